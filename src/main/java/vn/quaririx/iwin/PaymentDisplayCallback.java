/*
 * Sends the payment by SMS with the payment's data.content as the text; payment and its data must
 * not be null.
 */
package vn.quaririx.iwin;

import iwin.vn.json.message.payment.Payment;
import vn.me.a.screen.ActionCallback;

final class PaymentDisplayCallback implements ActionCallback {
    final Payment payment;

    PaymentDisplayCallback(Payment payment) {
        this.payment = payment;
    }

    @Override
    public void actionPerformed(Object param) {
        GameController.sendSmsPayment(this.payment, this.payment.data.content);
    }
}
