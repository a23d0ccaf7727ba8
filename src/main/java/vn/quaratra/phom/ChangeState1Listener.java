/*
 * Button callback that forwards action code 1 to the owning PhomSoLoScreen and then clears any
 * running actions on btnFirst.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ChangeState1Listener implements ActionCallback {
    final PhomSoLoScreen owner;

    ChangeState1Listener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.owner.onActionPressed((byte) 1);
        this.owner.btnFirst.clearActions();
    }
}
