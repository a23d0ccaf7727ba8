/*
 * When fired, sends action code 1 through PhomScreen.dispatchAction, then stops any actions still
 * running on btnPass.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomEvent1Listener implements ActionCallback {
    final PhomScreen screen;

    PhomEvent1Listener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        PhomScreen.dispatchAction(this.screen, (byte) 1);
        this.screen.btnPass.clearActions();
    }
}
