/*
 * Callback that opens the terms of use through the shared GuideService instance, regardless of its
 * argument.
 */
package vn.quaratra.screens;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class ConnectHandler implements ActionCallback {
	final RegisterScreen screen;

	ConnectHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		GuideService.getInstance().showTermsOfUse();
	}
}
