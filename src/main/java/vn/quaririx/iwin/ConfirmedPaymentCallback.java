/*
 * Confirm-button action that sends a top-up with the payment and message read from the parent
 * ConfirmPaymentCallback at click time.
 */
package vn.quaririx.iwin;

import vn.me.a.screen.ActionCallback;

class ConfirmedPaymentCallback implements ActionCallback {
    final ConfirmPaymentCallback parent;

    ConfirmedPaymentCallback(ConfirmPaymentCallback parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object param) {
        GameController.sendTopUp(this.parent.payment, this.parent.message);
    }
}
