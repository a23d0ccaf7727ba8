/*
 * Button callback that forwards action code 2 to the owning PhomSoLoScreen and then clears any
 * running actions on btnThird.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ChangeState2Listener implements ActionCallback {
    final PhomSoLoScreen owner;

    ChangeState2Listener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.owner.onActionPressed((byte) 2);
        this.owner.btnThird.clearActions();
    }
}
