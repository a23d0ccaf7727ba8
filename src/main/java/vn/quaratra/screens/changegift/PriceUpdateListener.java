/*
 * Recomputes the price shown on the exchange screen when the quantity changes. The price is the
 * ruby cost of the selected card times the quantity. The card is found by the selected telco index
 * and then the selected card index. If the quantity is above the server's maximum, it is clamped
 * to that maximum.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ToastUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;
import vn.me.util.Utils;

class PriceUpdateListener implements ActionCallback {
    final CardExchangeScreen screen;
    
    @Override
    public void actionPerformed(final Object o) {
        // No price can be computed until the screen has received its ruby info.
        if (this.screen.rubyInfo == null) {
            return;
        }
        final String text = this.screen.amountField.getText().toString();
        // An empty field, text that does not parse, or zero all count as a quantity of 1. Negative
        // numbers are passed through unchanged.
        int quantity = 1;
        if (!Utils.isEmpty(text)) {
            try {
                final int parsed = Integer.parseInt(text);
                if (parsed != 0) {
                    quantity = parsed;
                }
            }
            catch (Exception ex) {}
        }
        // Both selected indices must be valid for the rates and card lists, or get fails.
        final int ruby = this.screen.rubyInfo.rates.get(this.screen.telcoList.getSelectedIndex()).cards.get(this.screen.cardList.getSelectedIndex()).ruby;
        // Clamp the quantity to the allowed maximum
        if (quantity > this.screen.rubyInfo.maxCardChange) {
            AppLog.info(CardExchangeScreen.TAG, "test lon hon so");
            ToastUtil.createLongToast(String.format(MessageText.getText(1270), new StringBuilder(String.valueOf(this.screen.rubyInfo.maxCardChange)).toString()));
            this.screen.amountField.setText("" + this.screen.rubyInfo.maxCardChange);
            this.screen.priceLabel.setText(TextUtils2.formatWithDots((long) (ruby * this.screen.rubyInfo.maxCardChange)));
        }
        else {
            this.screen.priceLabel.setText(TextUtils2.formatWithDots((long) (ruby * quantity)));
        }
        AppLog.info(CardExchangeScreen.TAG, "so luong: " + quantity + " gia: ");
        AppLog.info(CardExchangeScreen.TAG, text + "  ");
    }
    
    PriceUpdateListener(final CardExchangeScreen cardExchangeScreen) {
        this.screen = cardExchangeScreen;
    }
}
