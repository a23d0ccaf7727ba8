package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ChangeState1Listener implements ActionCallback {
    final PhomSoLoScreen owner;

    ChangeState1Listener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        // Passes 1, then drops actions still queued on btnFirst so they never run.
        PhomSoLoScreen.access$2000(this.owner, (byte) 1);
        this.owner.btnFirst.clearActions();
    }
}
