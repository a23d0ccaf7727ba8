/*
 * Callback that holds a reference to the card exchange screen but does nothing when its action
 * fires.
 */
package vn.quaratra.screens.changegift;

import vn.me.a.screen.ActionCallback;

class BlankActionListener implements ActionCallback {
    final CardExchangeScreen screen;
    
    @Override
    public void actionPerformed(final Object o) {
    }
    
    BlankActionListener(final CardExchangeScreen cardExchangeScreen) {
        this.screen = cardExchangeScreen;
    }
}
