/*
 * Copies the dialog's player count into the current screen's seatCounter and clears running
 * actions on the create button. It does nothing when there is no current screen.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ApplyAmountListener implements ActionCallback {
	final CreateRoomDialog seat;

	ApplyAmountListener(CreateRoomDialog seat) {
		this.seat = seat;
	}

	@Override
	public void actionPerformed(Object data) {
		if (GameController.currentScreen != null) {
			GameController.currentScreen.seatCounter = seat.playerCount;
			if (seat.createButton != null)
				seat.createButton.clearActions();
		}
	}
}
