/*
 * Callback that toggles the nick tip: a hidden tip is shown with the screen's current message, and
 * a visible one is hidden.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class TogglePopupHandler implements ActionCallback {
	final RegisterScreen screen;

	TogglePopupHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		if (!screen.nickTip.isVisible()) {
			screen.showNickTip(screen.message);
		} else {
			screen.nickTip.setVisible(false);
		}
	}
}
