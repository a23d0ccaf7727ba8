/*
 * Callback that leaves the board, but only while GameController has a current screen.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class RefreshListener implements ActionCallback {
    final GameScreen gameScreen;

    RefreshListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        if (GameController.currentScreen != null) {
            gameScreen.leaveBoard();
        }
    }
}
