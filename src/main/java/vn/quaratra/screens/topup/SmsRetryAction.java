/*
 * Confirm action of the SMS retry dialog that resends the original payment's content to its phone
 * and reports the outcome to a new SmsRetryCallback.
 */
package vn.quaratra.screens.topup;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Platform;

class SmsRetryAction implements ActionCallback {
	final SmsRetryConfirmListener retryAction;

	SmsRetryAction(SmsRetryConfirmListener retryAction) {
		this.retryAction = retryAction;
	}

	@Override
	public void actionPerformed(Object sender) {
		// The arguments go phone first, then content, the reverse of the sendTextMessage call in
		// SmsSendAction.
		Platform.instance.sendTextMessageTo(retryAction.callback.smsAction.payment.data.phone, retryAction.callback.smsAction.payment.data.content, new SmsRetryCallback(this));
	}
}
