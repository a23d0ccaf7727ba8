/*
 * Callback that asks the server for the friend list again through the screen, whatever data it
 * receives.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class RefreshActionListener implements ActionCallback {
	RefreshActionListener(NewFriendScreen screen) {
		this.screen = screen;
	}

	final NewFriendScreen screen;

	@Override
	public void actionPerformed(Object data) {
		screen.refreshFriends();
	}
}
