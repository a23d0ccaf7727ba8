/*
 * Makes the screen leave the board whenever it is invoked, ignoring the passed data.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class RefreshListener2 implements ActionCallback {

    final GameScreen screen;

    RefreshListener2(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        screen.leaveBoard();
    }
}
