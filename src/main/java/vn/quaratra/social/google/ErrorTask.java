/*
 * Handles a failed Google sign-in on the main thread. It logs the error, hides the wait dialog
 * and, only when the error is non-null, offers a retry through RetryCallback.
 */
package vn.quaratra.social.google;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.util.AppLog;

class ErrorTask implements Runnable {
	final GoogleListener listener;
	final Object error;

	ErrorTask(GoogleListener l, Object error) {
		this.listener = l;
		this.error = error;
	}

	@Override
	public void run() {
		AppLog.error("GooglePlusUtils", "error: " + error);
		DialogUtil.hideWaitDialog();
		if (error != null) {
			DialogUtil.showConfirm(MessageText.getText(1024), new RetryCallback(this), null);
		}
	}
}
