/*
 * Validates the quantity field before an exchange is submitted. A usable quantity sends the
 * captcha id and the typed captcha text to the server. An empty or zero quantity shows a message
 * and resets the field to 1 instead.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class QuantityInputListener implements ActionCallback {
    final CardExchangeScreen screen;
    
    @Override
    public void actionPerformed(final Object o) {
        // Nothing happens before ruby info has arrived.
        if (this.screen.rubyInfo != null) {
            final String text = this.screen.amountField.getText().toString();
            if (!Utils.isEmpty(text)) {
                try {
                    // Zero shows message 1275, resets the field to 1 and returns without
                    // submitting.
                    if (Integer.parseInt(text) == 0) {
                        DialogUtil.showMessage(MessageText.getText(1275));
                        this.screen.amountField.setText("1");
                        return;
                    }
                }
                catch (Exception ex) {}
                // Unparsable input is still submitted
                NetworkService.checkCaptcha(this.screen.captchaView.captchaId, this.screen.captchaView.textField.getText());
            }
            else {
                // An empty field shows message 1274, resets it to 1 and sends nothing.
                DialogUtil.showMessage(MessageText.getText(1274));
                this.screen.amountField.setText("1");
            }
        }
    }
    
    QuantityInputListener(final CardExchangeScreen cardExchangeScreen) {
        this.screen = cardExchangeScreen;
    }
}
