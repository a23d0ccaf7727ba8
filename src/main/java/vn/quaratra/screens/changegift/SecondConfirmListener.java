/*
 * Switches the card exchange screen to its history view. It highlights the card tab button,
 * updates the history tab with message text 1258, and then calls resetHistory.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class SecondConfirmListener implements ActionCallback {
    final CardExchangeScreen screen;
    
    @Override
    public void actionPerformed(final Object o) {
        this.screen.highlightTab(this.screen.cardTabButton);
        this.screen.updateTab(this.screen.HISTORY_TAB, MessageText.getText(1258));
        this.screen.resetHistory();
    }
    
    SecondConfirmListener(final CardExchangeScreen cardExchangeScreen) {
        this.screen = cardExchangeScreen;
    }
}
