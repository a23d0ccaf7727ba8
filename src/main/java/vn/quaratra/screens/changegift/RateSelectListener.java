/*
 * Telco-selection callback: an Integer index rebuilds the exchange screen's card list and rate
 * table for that telco, and any other value is ignored.
 */
package vn.quaratra.screens.changegift;

import vn.me.util.AppLog;
import vn.me.a.screen.ActionCallback;

class RateSelectListener implements ActionCallback {
    final CardExchangeScreen owner;

    RateSelectListener(CardExchangeScreen screen) {
        owner = screen;
    }

    @Override
    public void actionPerformed(Object value) {
        if (value instanceof Integer) {
            int n = (Integer) value;
            AppLog.info(CardExchangeScreen.TAG, "doi mang " + n);
            owner.updateCardList(n);
        }
    }
}
