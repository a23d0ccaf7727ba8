/*
 * Result listener for the first SMS send. onShow forwards the content and phone to the container's
 * sendRequest. onHide, for any sender other than the string "Cancelled", tracks the failure and
 * shows a message whose action offers a retry.
 */
package vn.quaratra.screens.topup;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.TrackingService;
import vn.me.a.screen.VisibilityListener;

class SmsSendCallback implements VisibilityListener {
	final SmsSendAction smsAction;

	SmsSendCallback(SmsSendAction action) {
		this.smsAction = action;
	}

	@Override
	public void onShow(Object sender) {
		smsAction.container.sendRequest(smsAction.payment.data.content, smsAction.payment.data.phone);
	}

	@Override
	public void onHide(Object sender) {
		// Compares against the literal string, so a null sender counts as a failure.
		if (!"Cancelled".equals(sender)) {
			TrackingService.trackScreen("Không thể gửi tin nhắn");
			DialogUtil.showMessageAction(MessageText.getText(310), new SmsRetryConfirmListener(this));
		}
	}
}
