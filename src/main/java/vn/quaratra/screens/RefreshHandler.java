/*
 * Callback that calls the register screen's updateSubmitButton on every invocation, regardless of
 * its argument.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class RefreshHandler implements ActionCallback {
	final RegisterScreen screen;

	RefreshHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		screen.updateSubmitButton();
	}
}
