/*
 * Button callback that forwards action code 6 to the owning PhomSoLoScreen and then clears any
 * running actions on btnSixth.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ChangeState6Listener implements ActionCallback {
    final PhomSoLoScreen owner;

    ChangeState6Listener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.owner.onActionPressed((byte) 6);
        this.owner.btnSixth.clearActions();
    }
}
