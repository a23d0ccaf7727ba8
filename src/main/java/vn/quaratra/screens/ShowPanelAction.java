/*
 * Callback that opens the login screen's social panel through showSocialPanel(true), ignoring the
 * event object.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ShowPanelAction implements ActionCallback {
	ShowPanelAction(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		screen.showSocialPanel(true);
	}
}
