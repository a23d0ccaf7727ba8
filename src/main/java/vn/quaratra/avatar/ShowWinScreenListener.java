/*
 * Callback that always opens the currency screen from the right on the win tab, whatever the
 * currency type is.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ShowWinScreenListener implements ActionCallback {
    final GameScreen gameScreen;

    ShowWinScreenListener(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void actionPerformed(Object arg0) {
        GameController.screens.showCurrencyScreen(SlideDirection.fromRight, "win");
    }
}
