package vn.quaratra.binh;

import com.badlogic.gdx.utils.Array;

import vn.quaratra.tienlen.CardHand;
import vn.me.a.screen.ActionCallback;

class BinhLayoutCallback implements ActionCallback {
	final BinhScreen screen;
	final Array val$mscores;

	BinhLayoutCallback(BinhScreen binhScreen, Array array) {
		this.screen = binhScreen;
		val$mscores = array;
	}

	@Override
	public void actionPerformed(Object Object) {
		this.screen.boardLayer.clear();
		CardHand cardHand = null;
		int i = val$mscores.size - 1;
		int j;

		while (i >= 0) {
			cardHand = (CardHand) this.screen.getHandBySeat(((PokerHandState) val$mscores.get(i)).seat);
			if (cardHand != null) {
				// A negative kind returns only the back row, cards 8 to 12, and only when the hand
				// holds more than 8 cards; otherwise all 13 cards go back.
				if (((PokerHandState) val$mscores.get(i)).kind < 0) {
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

		// Runs after every hand's cards are back in the card layer; each non-null score is placed
		// at its computeSlot slot.
		for (i = 0; i < val$mscores.size; i++) {
			if (val$mscores.get(i) != null) {
				j = this.screen.computeSlot(val$mscores, (PokerHandState) val$mscores.get(i));
				this.screen.placeOpponentCards((PokerHandState) val$mscores.get(i), j);
			}
		}
	}
}
