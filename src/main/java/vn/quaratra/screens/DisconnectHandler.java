/*
 * Callback that opens the login help through the shared GuideService instance, regardless of its
 * argument.
 */
package vn.quaratra.screens;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class DisconnectHandler implements ActionCallback {
	final RegisterScreen screen;

	DisconnectHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		GuideService.getInstance().showLoginHelp();
	}
}
