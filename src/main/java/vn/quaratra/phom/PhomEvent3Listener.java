/*
 * When fired, sends action code 3 through PhomScreen.dispatchAction, then stops any actions still
 * running on btnEat.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class PhomEvent3Listener implements ActionCallback {
    final PhomScreen screen;

    PhomEvent3Listener(final PhomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(final Object data) {
        PhomScreen.dispatchAction(this.screen, (byte) 3);
        this.screen.btnEat.clearActions();
    }
}
