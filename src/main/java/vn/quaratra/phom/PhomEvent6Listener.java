/*
 * When fired, sends action code 6 through PhomScreen.dispatchAction, then stops any actions still
 * running on btnPoong.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomEvent6Listener implements ActionCallback {
    final PhomScreen screen;

    PhomEvent6Listener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        PhomScreen.dispatchAction(this.screen, (byte) 6);
        this.screen.btnPoong.clearActions();
    }
}
