/*
 * Callback that ignores its argument and runs the Phom screen's back-click handler.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class RefreshListener implements ActionCallback {

    final PhomSoLoScreen screen;

    RefreshListener(PhomSoLoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object bind) {
        screen.onBackClick();
    }
}
