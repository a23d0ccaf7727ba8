/*
 * Sends the payment's SMS content to its phone number through the platform. A new SmsSendCallback
 * holds this action so later steps can reach the container and payment; payment.data must be
 * non-null.
 */
package vn.quaratra.screens.topup;

import iwin.vn.json.message.payment.Payment;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.Platform;

class SmsSendAction implements ActionCallback {
	final TopupTabContainer container;
	final Payment payment;

	SmsSendAction(TopupTabContainer container, Payment payment) {
		this.container = container;
		this.payment = payment;
	}

	@Override
	public void actionPerformed(Object sender) {
		Platform.instance.sendTextMessage(payment.data.content,
				payment.data.phone, new SmsSendCallback(this));
	}
}
