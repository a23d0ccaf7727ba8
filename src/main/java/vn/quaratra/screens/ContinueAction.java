/*
 * Callback that calls the login screen's login() only after validateInputs() returns true; a false
 * result does nothing.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ContinueAction implements ActionCallback {
	ContinueAction(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		if (screen.validateInputs()) {
			screen.login();
		}
	}
}
