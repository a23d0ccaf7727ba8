/*
 * When fired, sends action code 2 through PhomScreen.dispatchAction, then stops any actions still
 * running on btnDraw.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomEvent2Listener implements ActionCallback {
    final PhomScreen screen;

    PhomEvent2Listener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        PhomScreen.dispatchAction(this.screen, (byte) 2);
        this.screen.btnDraw.clearActions();
    }
}
