package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

/**
 * Receives the clipboard text from the platform on Android and, like the desktop branch of
 * OtpDialog.checkClipboard, marks the code as pasted when it equals the OTP field text.
 */
class SubmitListener implements ActionCallback {
	final OtpDialog dialog;

	SubmitListener(final OtpDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void actionPerformed(final Object object) {
		// The result must be a String or null; null changes nothing.
		final String response = (String) object;
		if (response != null && response.equals(dialog.otpField.getText().toString())) {
			dialog.onPasted();
		}
	}
}
