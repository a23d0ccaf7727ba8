/*
 * Button callback that forwards action code 4 to the owning PhomSoLoScreen and then clears any
 * running actions on btnFifth.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ChangeState4Listener implements ActionCallback {
    final PhomSoLoScreen owner;

    ChangeState4Listener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.owner.onActionPressed((byte) 4);
        this.owner.btnFifth.clearActions();
    }
}
