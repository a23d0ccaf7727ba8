/*
 * Outcome listener for a resent top-up SMS. It reaches the original SmsSendAction through the
 * retry chain, sends the container request when shown, and shows the send-failed message with
 * tracking when hidden.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.TrackingService;
import vn.me.a.screen.VisibilityListener;

class SmsRetryCallback implements VisibilityListener {
	final SmsRetryAction retryAction;

	SmsRetryCallback(SmsRetryAction action) {
		this.retryAction = action;
	}

	@Override
	public void onShow(Object sender) {
		retryAction.retryAction.callback.smsAction.container.sendRequest(
				retryAction.retryAction.callback.smsAction.payment.data.content,
				retryAction.retryAction.callback.smsAction.payment.data.phone);
	}

	/**
	 * Unlike SmsSendCallback, a hidden result here offers no further retry and does not check for
	 * a "Cancelled" sender.
	 */
	@Override
	public void onHide(Object sender) {
		DialogUtil.showMessage(MessageText.getText(310));
		TrackingService.trackScreen("Không thể gửi tin nhắn");
	}
}
