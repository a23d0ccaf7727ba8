/*
 * Callback that submits the typed OTP. A non-empty code is sent behind a wait dialog with the
 * current OTP type, purpose and checkbox state, and an empty one shows a toast instead.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ToastUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class SubmitOtpAction implements ActionCallback {
	SubmitOtpAction(LoginOtpScreen screen) {
		this.screen = screen;
	}

	final LoginOtpScreen screen;

	@Override
	public void actionPerformed(Object object) {
		if (!Utils.isEmpty(screen.otpInput.getText())) {
			DialogUtil.showDefaultWaitDialog();
			NetworkService.sendAuthorizeOtpWithFlag(screen.otpInput.getText(), screen.
					requireAuthenOTP.getTypeOTP(), screen.requireAuthenOTP.getPurpose(), screen.showCodeCheckBox.isChecked());
			// The field is cleared right after sending, so a second press before any reply takes
			// the empty branch.
			screen.otpInput.setText("");
		} else {
			ToastUtil.createLongToast(MessageText.getText(1343));
		}
	}
}
