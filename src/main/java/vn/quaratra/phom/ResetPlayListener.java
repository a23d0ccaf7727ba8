/*
 * Button callback that forwards action code 0 to the owning PhomSoLoScreen and then clears any
 * running actions on btnSecond.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ResetPlayListener implements ActionCallback {
    final PhomSoLoScreen owner;

    ResetPlayListener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.owner.onActionPressed((byte) 0);
        this.owner.btnSecond.clearActions();
    }
}
