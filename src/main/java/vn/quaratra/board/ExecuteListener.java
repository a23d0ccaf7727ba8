/*
 * Callback that runs the screen's executeMove whatever data it receives; the payload is ignored.
 */
package vn.quaratra.board;

import vn.me.a.screen.ActionCallback;

class ExecuteListener implements ActionCallback {
    final BoardScreen screen;

    ExecuteListener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        this.screen.executeMove();
    }
}
