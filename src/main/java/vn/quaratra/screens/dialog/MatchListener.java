/*
 * Calls the dialog's onPasted only when the callback data is a String equal to the OTP field's
 * current text; null is ignored.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class MatchListener implements ActionCallback {

	final OtpDialog dialog;

	MatchListener(OtpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		String s = (String) data;
		if (s != null && s.equals(dialog.otpField.getText().toString())) {
			dialog.onPasted();
		}
	}
}
