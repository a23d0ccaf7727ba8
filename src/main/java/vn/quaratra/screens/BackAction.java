/*
 * Callback that returns to the main screen with a slide from the right, whatever object the event
 * passes in.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class BackAction implements ActionCallback {
	final LoginOtpScreen screen;

	BackAction(LoginOtpScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object object) {
		GameController.screens.showMainScreen(SlideDirection.fromRight);
	}
}
