/*
 * Callback that calls GameCenterUtils.loginDefault() only when the login screen's checkNetwork()
 * returns true; otherwise nothing happens.
 */
package vn.quaratra.screens;

import vn.quaratra.social.ios.GameCenterUtils;
import vn.me.a.screen.ActionCallback;

class SocialPostAction implements ActionCallback {
	SocialPostAction(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void actionPerformed(Object object) {
		if (screen.checkNetwork()) {
			GameCenterUtils.loginDefault();
		}
	}
}
