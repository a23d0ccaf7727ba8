/*
 * A callback that runs the screen's skip handling with true, then clears the auto-select button's
 * actions only if that button exists.
 */
package vn.quaratra.tienlen;

import vn.me.a.screen.ActionCallback;

class ResetListener implements ActionCallback {
    final TienLenScreen screen;

    ResetListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        screen.handleSkip(true);
        if(screen.autoSelectButton != null)
            screen.autoSelectButton.clearActions();
    }
}
