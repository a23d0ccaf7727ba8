/*
 * Marks all own cards selected when the list exists. It then updates the hand of every player
 * whose seat is neither -1 nor the local seat from getHandForSeat, and finally calls onCardsDealt.
 */
package vn.quaratra.binh;

import vn.quaratra.avatar.Card;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.models.PlayerModel;
import vn.me.a.screen.ActionCallback;

class BinhResetCallback implements ActionCallback {
	final BinhScreen screen;

	BinhResetCallback(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public void actionPerformed(Object data) {
		if (screen.getMyPlayer().cards != null) {
			for (Card card : screen.getMyPlayer().cards) {
				card.setSelected(true);
			}
		}
		for (PlayerModel playerModel : screen.playerList) {
			if (playerModel.seat == -1 || playerModel.seat == screen.myPlayerInfo.seat)
				continue;
			// Each such playerList entry must be a CardHand, or this cast throws.
			screen.updateHandSeat((CardHand) playerModel, this.screen.getHandForSeat(playerModel.seat));
		}

		screen.onCardsDealt();
	}
}
