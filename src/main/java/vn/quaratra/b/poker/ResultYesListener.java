/*
 * Hides the owner's dialog in every mode. In mode 1 only, it then opens the currency screen with a
 * null first argument and "win"; other modes just close the dialog.
 */
package vn.quaratra.b.poker;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class ResultYesListener implements ActionCallback {
    final PokerTable owner;
    final int mode;

    ResultYesListener(PokerTable owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void actionPerformed(Object source) {
        this.owner.hideDialog();
        if(this.mode == 1) {
            GameController.screens.showCurrencyScreen(null, "win");
        }

    }
}
