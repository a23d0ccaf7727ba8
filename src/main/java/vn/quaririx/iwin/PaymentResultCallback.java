/*
 * Visibility hooks for a payment dialog: showing it reports the SMS as sent with key and value,
 * and hiding it moves on to confirmPayment with the payment and content.
 */
package vn.quaririx.iwin;

import iwin.vn.json.message.payment.Payment;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.VisibilityListener;

final class PaymentResultCallback implements VisibilityListener {
    final String key;
    final Payment payment;
    final String content;
    final String value;

    /**
     * The arguments come in a different order from the fields: key, value, payment, content.
     */
    PaymentResultCallback(String key, String value, Payment payment, String content) {
        this.key = key;
        this.value = value;
        this.payment = payment;
        this.content = content;
    }

    @Override
    public void onShow(Object param) {
        NetworkService.reportSmsSent(this.key, this.value);
    }

    @Override
    public void onHide(Object param) {
        GameController.confirmPayment(this.payment, this.content);
    }
}
