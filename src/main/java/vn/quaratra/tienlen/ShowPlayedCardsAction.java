/*
 * One-shot action for a played set. It plays the CHAT_HEO sound once, from the last card position,
 * for types 4, 5 or 6. It then removes the bytes from the local hand, hides the hand actors, shows
 * the played cards and rearranges the hand.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.services.SoundManager;

class ShowPlayedCardsAction extends Action {
	final TienLenScreen host;
	final int index;
	final byte[] cards;

	ShowPlayedCardsAction(TienLenScreen host, int index, byte[] cards) {
		this.host = host;
		this.index = index;
		this.cards = cards;
	}

	@Override
	public boolean act(float delta) {
		if (index == cards.length - 1) {
			byte type = CardRules.identifyType(cards);
			if (type == 4 || type == 5 || type == 6) {
				GameController.playSound(SoundManager.SoundEffect.CHAT_HEO);
			}
		}
		for (int i = 0; i < cards.length; i++) {
			// Requires myPlayerInfo to be a CardHand with a non-null cards list.
			host.removeCard(cards[i], ((CardHand) host.myPlayerInfo).cards);
		}

		for (int i = 0; i < host.handCards.size; i++) {
			host.handCards.get(i).remove();
		}

		for (int i = 0; i < host.playedCards.size; i++) {
			host.playedCards.get(i).setVisible(true);
		}
		host.arrangeHand(true);
		return true;
	}
}
