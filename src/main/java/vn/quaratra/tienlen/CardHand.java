package vn.quaratra.tienlen;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.models.PlayerModel;

/**
 * A player model plus that player's cards. Each Card's selected flag decides what getSelectedCards
 * returns.
 */
public class CardHand extends PlayerModel {
	// mỗi người chơi có một bộ bài riêng
	public Array<Card> cards = new Array<Card>();
	public boolean selected = false;
	// Set while the player has passed (skipped) in the current round; a new round clears it.
	public boolean skipped = false;
	// The player's last shown combination or pay value (Tien Len solo), shown as a seat emote.
	public int combo;

	// list card Image
	public Array<Image> images;
	
	/**
	 * Returns the values of the selected cards, sorted by CardRules.sortBytes. The array is empty
	 * when nothing is selected.
	 */
	public byte[] getSelectedCards(){
		Array<Card> selectedCards = new Array<Card>();
		for (int i = 0; i < cards.size; i++) {
			Card currrent = cards.get(i);
			if(currrent.selected){
				selectedCards.add(currrent);
			}
		}
		byte[] cardData = new byte[selectedCards.size];
		
		for (int i = 0; i < cardData.length; i++) {
			cardData[i] = selectedCards.get(i).cardIndex;
		}
		CardRules.sortBytes(cardData);
		return cardData;
	}
	
	/**
	 * Deselects every selected card. Tiến Lên variants and Xâm animate through selectCard with
	 * delta, while other games clear the flag at once.
	 */
	public void updateCards(float delta){
		for (int i = cards.size -1; i >= 0 ; i--) {
			if(cards.get(i).selected){
				if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB || GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN
						|| GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO|| GameController.getCurrentGameType() == GameId.GAMEID_XAM) {
					CardRules.selectCard(cards.get(i), false, delta);
				} else {
					CardRules.setSelected(cards.get(i), false);
				}
			}
		}
	}
}
