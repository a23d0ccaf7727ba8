/*
 * When fired, sends action code 5 through PhomScreen.dispatchAction, then stops any actions still
 * running on btnStart.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomEvent5Listener implements ActionCallback {
    final PhomScreen screen;

    PhomEvent5Listener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        PhomScreen.dispatchAction(this.screen, (byte) 5);
        this.screen.btnStart.clearActions();
    }
}
