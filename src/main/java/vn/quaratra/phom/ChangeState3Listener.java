/*
 * Button callback that forwards action code 3 to the owning PhomSoLoScreen and then clears any
 * running actions on btnFourth.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ChangeState3Listener implements ActionCallback {
    final PhomSoLoScreen owner;

    ChangeState3Listener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.owner.onActionPressed((byte) 3);
        this.owner.btnFourth.clearActions();
    }
}
