/*
 * Toggles friend mode on the owning PickRoomScreen2, then resets its room list to y 0.
 */
package vn.quaratra.screens.pickroom2;

import vn.me.a.screen.ActionCallback;

class RefreshListener implements ActionCallback {
	final PickRoomScreen2 owner;

	RefreshListener(PickRoomScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		owner.toggleFriendMode();
		owner.roomList.setY(0.0F);
	}
}
