/*
 * Callback that shows the default wait dialog, asks the server to switch the OTP login type to 2,
 * then requests a fresh OTP status.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class FirstOptionAction implements ActionCallback {
	FirstOptionAction(LoginOtpScreen screen) {
		this.screen = screen;
	}
	final LoginOtpScreen screen;
	@Override
	public void actionPerformed(Object object) {
		DialogUtil.showDefaultWaitDialog();
		// Type 2 is the entry that LoginOtpScreen.showOtpOptions() maps to firstOptionButton.
		NetworkService.requestChangeOtpLoginType(2);
		NetworkService.requestOtpStatus();
	}
}
