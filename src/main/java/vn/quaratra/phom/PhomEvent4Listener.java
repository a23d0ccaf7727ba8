/*
 * When fired, sends action code 4 through PhomScreen.dispatchAction, then stops any actions still
 * running on btnSend.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomEvent4Listener implements ActionCallback {
    final PhomScreen screen;

    PhomEvent4Listener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        PhomScreen.dispatchAction(this.screen, (byte) 4);
        this.screen.btnSend.clearActions();
    }
}
