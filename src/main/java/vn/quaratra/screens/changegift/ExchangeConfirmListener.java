/*
 * Switches the card exchange screen to its exchange view: it highlights the ruby tab button, then
 * updates the exchange tab with message text 1260.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class ExchangeConfirmListener implements ActionCallback {
    final CardExchangeScreen screen;
    
    @Override
    public void actionPerformed(final Object o) {
        this.screen.highlightTab(this.screen.rubyTabButton);
        this.screen.updateTab(this.screen.EXCHANGE_TAB, MessageText.getText(1260));
    }
    
    ExchangeConfirmListener(final CardExchangeScreen cardExchangeScreen) {
        this.screen = cardExchangeScreen;
    }
}
