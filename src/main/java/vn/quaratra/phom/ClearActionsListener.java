/*
 * Callback that passes action code 1 to the Phom screen and then clears any running actions on its
 * first button.
 */
package vn.quaratra.phom;

import vn.me.a.screen.ActionCallback;

class ClearActionsListener implements ActionCallback {

    final PhomSoLoScreen screen;

    ClearActionsListener(PhomSoLoScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object bind) {
        screen.onActionPressed((byte) 1);
        screen.btnFirst.clearActions();
    }
}
