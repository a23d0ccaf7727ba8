/*
 * One-shot action for a played set: it removes each played byte from the local hand when that hand
 * exists, takes the handCards actors off their parent and shows every playedCards actor.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.services.SoundManager;

class ShowCardsAction extends Action {
	final TienLenScreen host;
	final byte[] cards;
	final int index;

	ShowCardsAction(TienLenScreen host, byte[] cards, int index) {
		this.host = host;
		this.cards = cards;
		this.index = index;
	}

	@Override
	public boolean act(float delta) {
		if (host.myPlayerInfo != null && ((CardHand) host.myPlayerInfo).cards != null) {
			for (int i = 0; i < cards.length; i++) {
				host.removeCard(cards[i], ((CardHand) host.myPlayerInfo).cards);
			}
		}
		for (int i = 0; i < host.handCards.size; i++) {
			host.handCards.get(i).remove();
		}
		for (int i = 0; i < host.playedCards.size; i++) {
			host.playedCards.get(i).setVisible(true);
		}

		// Only the action for the last card position checks the combination, so the CHAT_HEO sound
		// for types 4, 5 or 6 plays once per set.
		if (index == cards.length - 1) {
			byte type = CardRules.identifyType(cards);
			if (type == 4 || type == 5 || type == 6) {
				GameController.playSound(SoundManager.SoundEffect.CHAT_HEO);
			}
		}

		return true;
	}
}
