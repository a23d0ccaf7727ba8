/*
 * Retry action for the OTP login screen: it shows the default wait dialog, then requests OTP login
 * type 1 and asks for the current OTP status.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ConnectRetryAction implements ActionCallback {

	final LoginOtpScreen screen;

	ConnectRetryAction(LoginOtpScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showDefaultWaitDialog();
		NetworkService.requestChangeOtpLoginType(1);
		NetworkService.requestOtpStatus();
	}
}
