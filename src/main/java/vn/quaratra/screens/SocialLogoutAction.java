/*
 * Callback that calls FacebookUtils.retryPending() only when the login screen's checkNetwork()
 * returns true; otherwise nothing happens.
 */
package vn.quaratra.screens;

import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;

class SocialLogoutAction implements ActionCallback {
	SocialLogoutAction(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		if (screen.checkNetwork()) {
			FacebookUtils.retryPending();
		}
	}
}
