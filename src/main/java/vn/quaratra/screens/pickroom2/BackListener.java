/*
 * Forwards any action callback to the owning pick-room screen's back navigation and ignores the
 * parameter.
 */
package vn.quaratra.screens.pickroom2;

import vn.me.a.screen.ActionCallback;

class BackListener implements ActionCallback {
	final PickRoomScreen owner;

	BackListener(PickRoomScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object param) {
		owner.back();
	}
}
