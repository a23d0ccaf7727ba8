/*
 * Action on the SMS failure message that opens a confirm dialog whose confirm runs SmsRetryAction,
 * passing null as the other callback.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class SmsRetryConfirmListener implements ActionCallback {
	final SmsSendCallback callback;

	SmsRetryConfirmListener(SmsSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void actionPerformed(Object sender) {
		DialogUtil.showConfirm(MessageText.getText(682),
				new SmsRetryAction(this), null);
	}
}
