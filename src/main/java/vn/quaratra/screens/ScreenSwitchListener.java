/*
 * Callback for the invite button that opens the friend search screen sliding in from the right,
 * whatever data it receives.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ScreenSwitchListener implements ActionCallback {
	ScreenSwitchListener(NewFriendScreen screen) {
		this.screen = screen;
	}

	final NewFriendScreen screen;

	@Override
	public void actionPerformed(Object data) {
		GameController.screens.showFriendSearch(SlideDirection.fromRight);
	}
}
