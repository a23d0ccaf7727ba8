/*
 * Handles the negative answer of a ConfirmBuyAction dialog. In mode 1 it hides the owner's dialog;
 * in any other mode it calls the owner's back instead.
 */
package vn.quaratra.b.poker;

import vn.me.a.screen.ActionCallback;

class BuyConfirmNoListener implements ActionCallback {
    final ConfirmBuyAction parent;

    BuyConfirmNoListener(ConfirmBuyAction parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object source) {
        if(this.parent.mode == 1) {
            this.parent.owner.hideDialog();
        } else {
            this.parent.owner.back();
        }

    }
}
