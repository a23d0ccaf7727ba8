/*
 * Handles going back from the register screen: it slides to the main screen while the login-nick
 * flag is set, otherwise it returns to the remembered current screen or falls back to the main
 * screen.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class BackTransitionHandler implements ActionCallback {
	final RegisterScreen screen;

	BackTransitionHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		if (screen.loginNickVisible) {
			GameController.screens.showMainScreen(SlideDirection.fromLeft);
			// The flag is cleared after the slide, so a later back press takes the current-screen
			// path.
			screen.loginNickVisible = false;
			return;
		}
		if (GameController.currentScreen != null) {
			GameController.game.showScreen(GameController.currentScreen, false);
		} else {
			GameController.screens.showMainScreen(SlideDirection.fromLeft);
			if (!GameController.isLoggedIn()) {
			}
		}
	}
}
