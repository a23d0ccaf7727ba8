/*
 * Callback that holds a reference to the card exchange screen but ignores every action it
 * receives.
 */
package vn.quaratra.screens.changegift;

import vn.me.a.screen.ActionCallback;

class BlankClickListener implements ActionCallback {
    final CardExchangeScreen screen;
    
    @Override
    public void actionPerformed(final Object o) {
    }
    
    BlankClickListener(final CardExchangeScreen cardExchangeScreen) {
        this.screen = cardExchangeScreen;
    }
}
