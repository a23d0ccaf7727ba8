package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

/**
 * "Already have an account": back to the login screen, where the register screen was opened from,
 * to log in with a nick.
 */
class LoginNickHandler implements ActionCallback {
	final RegisterScreen screen;

	LoginNickHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		// The tip is hidden first so it does not stay visible when the screen is shown again.
		screen.nickTip.setVisible(false);
		GameController.screens.showLogin(SlideDirection.fromLeft);
	}
}
