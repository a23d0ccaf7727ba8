/*
 * Callback that logs the username and chosen channel, shows a wait dialog, and sends the login
 * screen's mode with the username to the server.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

class ForgotPasswordAction implements ActionCallback {
	final LoginScreen screen;
	final String username;

	ForgotPasswordAction(LoginScreen screen, String username) {
		this.screen = screen;
		this.username = username;
	}

	@Override
	public void actionPerformed(Object object) {
		// Mode 0 is logged as email; every other mode value is logged as phone.
		AppLog.info("fogetPassword : ", "username=" + username + " use "
				+ (screen.mode == 0 ? "email" : "phone"));
		DialogUtil.showDefaultWaitDialog();
		// The mode is read at click time, so a change made after this callback was built still
		// applies.
		NetworkService.sendSecureData(screen.mode, username);
	}

}
