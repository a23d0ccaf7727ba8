/*
 * Asks the user to confirm a top-up; only on confirmation does ConfirmedPaymentCallback send the
 * stored payment and message through sendTopUp.
 */
package vn.quaririx.iwin;

import iwin.vn.json.message.payment.Payment;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

final class ConfirmPaymentCallback implements ActionCallback {
    final Payment payment;
    final String message;

    ConfirmPaymentCallback(Payment payment, String message) {
        this.payment = payment;
        this.message = message;
    }

    @Override
    public void actionPerformed(Object param) {
        // The stored message is not shown in the dialog; it is only forwarded.
        DialogUtil.showConfirm(MessageText.getText(682), new ConfirmedPaymentCallback(this), null);
    }
}
