/*
 * Confirm action from ErrorTask's dialog. It restarts sign-in against the server stored by the
 * last loginToServer call.
 */
package vn.quaratra.social.google;

import vn.me.a.screen.ActionCallback;

class RetryCallback implements ActionCallback {
	final ErrorTask errorTask;

	RetryCallback(ErrorTask errorTask) {
		this.errorTask = errorTask;
	}

	@Override
	public void actionPerformed(Object data) {
		GooglePlus.loginToServer(GooglePlus.server);
	}
}
