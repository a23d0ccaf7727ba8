/*
 * Refreshes the OTP dialog's image both when the watched view is shown and when it is hidden.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.VisibilityListener;

class ResultCallback implements VisibilityListener {

	final OtpDialog dialog;

	ResultCallback(OtpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onShow(Object data) {
		dialog.refreshImage();
	}

	@Override
	public void onHide(Object data) {
		dialog.refreshImage();
	}
}
