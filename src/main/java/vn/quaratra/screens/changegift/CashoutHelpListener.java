/*
 * Opens the cashout help guide when the action fires, but only once the guide service has guides
 * loaded; before that the action does nothing.
 */
package vn.quaratra.screens.changegift;

import vn.quaratra.services.GuideService;
import vn.me.a.screen.ActionCallback;

class CashoutHelpListener implements ActionCallback {
    final CardExchangeScreen screen;
    
    @Override
    public void actionPerformed(final Object o) {
        if (GuideService.getInstance().getGuides() != null) {
            GuideService.getInstance().showGuide(GuideService.getInstance().getGuides().cashoutHelp);
        }
    }
    
    CashoutHelpListener(final CardExchangeScreen cardExchangeScreen) {
        this.screen = cardExchangeScreen;
    }
}
