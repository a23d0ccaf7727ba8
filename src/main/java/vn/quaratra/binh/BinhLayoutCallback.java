/*
 * Moves opponents' hand cards back onto tableLayer, then lays out each non-null opponent's cards
 * in the slot that computeSlot gives for it. Opponents are walked backwards for the move and
 * forwards for the layout, and boardLayer is cleared first.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.tienlen.CardHand;
import vn.me.a.screen.ActionCallback;

class BinhLayoutCallback implements ActionCallback {
	final BinhScreen screen;
	final Array opponents;

	BinhLayoutCallback(BinhScreen binhScreen, Array opponents) {
		this.screen = binhScreen;
		this.opponents = opponents;
	}

	@Override
	public void actionPerformed(Object data) {
		this.screen.boardLayer.clear();
		CardHand cardHand = null;
		int i = opponents.size - 1;
		int j;

		while (i >= 0) {
			cardHand = (CardHand) this.screen.getHandBySeat(((PokerHandState) opponents.get(i)).seat);
			if (cardHand != null) {
				// A negative kind moves only cards 8-12, the back row. Any other kind moves all 13
				// cards, so that hand must hold at least 13.
				if (((PokerHandState) opponents.get(i)).kind < 0) {
					for (j = 8; j < 13; j++) {
						if (cardHand.cards.size > 8) {
							screen.tableLayer.addActor(cardHand.cards.get(j));
						}
					}
				} else {
					for (j = 0; j < 13; j++) {
						screen.tableLayer.addActor(cardHand.cards.get(j));
					}
				}
			}
			i--;
		}

		for (i = 0; i < opponents.size; i++) {
			if (opponents.get(i) != null) {
				// The slot is computed against the whole opponents array.
				j = this.screen.computeSlot(opponents, (PokerHandState) opponents.get(i));
				this.screen.placeOpponentCards((PokerHandState) opponents.get(i), j);
			}
		}
	}
}
