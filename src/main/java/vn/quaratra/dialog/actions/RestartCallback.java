/*
 * Deferred restart that onStart queues during a draw; syncBetSlider runs it, clearing drawing,
 * showing the pot and restarting with -1.
 */
package vn.quaratra.dialog.actions;

import vn.me.a.screen.ActionCallback;

class RestartCallback implements ActionCallback {

    final TuXiScreen screen;

    RestartCallback(TuXiScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object source) {
        screen.drawing = false;
        screen.chipPot.setVisible(true);
        screen.onStart(-1);
    }
}
