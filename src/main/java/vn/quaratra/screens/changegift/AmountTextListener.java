/*
 * Callback on the exchange screen's quantity field that only writes a log line when text entry
 * finishes.
 */
package vn.quaratra.screens.changegift;

import vn.me.util.AppLog;
import vn.me.a.screen.ActionCallback;

class AmountTextListener implements ActionCallback {
    final CardExchangeScreen owner;

    AmountTextListener(CardExchangeScreen screen) {
        owner = screen;
    }

    @Override
    public void actionPerformed(Object value) {
        AppLog.info(CardExchangeScreen.TAG, "finish text");
    }
}
