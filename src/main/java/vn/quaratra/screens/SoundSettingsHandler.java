/*
 * Callback that only calls GameController.getLoginSessionData, keeping no result and touching
 * neither its argument nor the screen.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class SoundSettingsHandler implements ActionCallback {
	final RegisterScreen screen;

	SoundSettingsHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		GameController.getLoginSessionData();
	}
}
