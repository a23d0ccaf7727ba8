/*
 * Reads the chosen entry of the dialog's player count box into playerCount as a byte, falling back
 * to maxPlayers when the text cannot be parsed.
 */
package vn.quaratra.screens.pickroom2;

import vn.me.a.screen.ActionCallback;

class AmountInputListener implements ActionCallback {
	final CreateRoomDialog seat;

	AmountInputListener(CreateRoomDialog seat) {
		this.seat = seat;
	}

	@Override
	public void actionPerformed(Object data) {
		try {
			seat.playerCount = Byte.parseByte(seat.playerCountBox.getSelectedText());
		} catch (NumberFormatException e) {
			seat.playerCount = seat.maxPlayers;
		}
	}
}
