/*
 * Same choice as BuyConfirmNoListener but with owner and mode held directly. Mode 1 hides the
 * owner's dialog, and any other mode calls the owner's back.
 */
package vn.quaratra.b.poker;

import vn.me.a.screen.ActionCallback;

class ResultNoListener implements ActionCallback {
    final int mode;
    final PokerTable owner;

    ResultNoListener(PokerTable owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void actionPerformed(Object source) {
        if(this.mode == 1) {
            this.owner.hideDialog();
        } else {
            this.owner.back();
        }

    }
}
