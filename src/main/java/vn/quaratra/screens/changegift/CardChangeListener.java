/*
 * Reacts to a card choice on the exchange screen. Once rates are loaded, it looks up the ruby
 * price of the selected telco's selected card and shows it. It then lets the screen recompute the
 * quantity-based total.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.ActionCallback;

class CardChangeListener implements ActionCallback {
    final CardExchangeScreen owner;

    CardChangeListener(CardExchangeScreen screen) {
        owner = screen;
    }

    @Override
    public void actionPerformed(Object value) {
        if (owner.rubyInfo == null)
            return;

        int ruby = owner.rubyInfo.rates.get(owner.telcoList.getSelectedIndex()).cards
                .get(owner.cardList.getSelectedIndex()).ruby;
        owner.priceLabel.setText(TextUtils2.formatWithDots(ruby));
        owner.updatePriceLabel();
    }
}
