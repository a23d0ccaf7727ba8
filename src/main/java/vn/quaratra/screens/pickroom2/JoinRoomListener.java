/*
 * Join callback for lobby cards. The source must be a PlayerCard, and its seatNumber is sent with
 * the current currency type to join a waiting room. Any other source type throws
 * ClassCastException.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class JoinRoomListener implements ActionCallback {
	final PickRoomScreen owner;

	JoinRoomListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source)
	{
		NetworkService.joinWaitingRoom(GameController.currencyType, ((PlayerCard) source).seatNumber);
	}
}
