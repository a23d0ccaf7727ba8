/*
 * Handles the positive answer of a ConfirmBuyAction dialog. It hides the owner's dialog in every
 * mode, and in mode 1 only it then opens the currency screen with a null first argument and "win".
 */
package vn.quaratra.b.poker;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class BuyConfirmYesListener implements ActionCallback {
    final ConfirmBuyAction parent;

    BuyConfirmYesListener(ConfirmBuyAction parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object source) {
        this.parent.owner.hideDialog();
        if(this.parent.mode == 1) {
            GameController.screens.showCurrencyScreen(null, "win");
        }

    }
}
