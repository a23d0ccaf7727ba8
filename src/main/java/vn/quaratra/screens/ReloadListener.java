/*
 * Visibility listener that refreshes the register screen's captcha both when its target is shown
 * and when it is hidden.
 */
package vn.quaratra.screens;

import vn.me.a.screen.VisibilityListener;

class ReloadListener implements VisibilityListener {
	final RegisterScreen screen;

	ReloadListener(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onShow(Object arg) {
		screen.refreshCaptcha();
	}

	@Override
	public void onHide(Object arg) {
		screen.refreshCaptcha();
	}
}
