/*
 * Button callback that asks the screen to leave the board on each press, ignoring the event
 * object.
 */
package vn.quaratra.lieng;

import vn.me.a.screen.ActionCallback;

class CloseButtonListener implements ActionCallback {

    final LiengScreen screen;

    CloseButtonListener(LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object object) {
        screen.leaveBoard();
    }
}
