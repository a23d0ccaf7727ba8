/*
 * When fired, sends action code 0 through PhomScreen.dispatchAction, then stops any actions still
 * running on btnPhom.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomEvent0Listener implements ActionCallback {
    final PhomScreen screen;

    PhomEvent0Listener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        PhomScreen.dispatchAction(this.screen, (byte) 0);
        this.screen.btnPhom.clearActions();
    }
}
