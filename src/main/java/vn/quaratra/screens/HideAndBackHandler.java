/*
 * Callback that hides the register screen's nick tip first, then slides back to the main screen
 * from the left.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class HideAndBackHandler implements ActionCallback {
	final RegisterScreen screen;

	HideAndBackHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		screen.nickTip.setVisible(false);
		GameController.screens.showMainScreen(SlideDirection.fromLeft);
	}
}
