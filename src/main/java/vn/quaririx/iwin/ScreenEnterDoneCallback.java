package vn.quaririx.iwin;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

/**
 * Always hides the wait dialog. Reloads the game hall (table lobby) only if it is still the current
 * screen.
 */
class ScreenEnterDoneCallback implements ActionCallback {
    final ScreenEnterCallback owner;

    ScreenEnterDoneCallback(ScreenEnterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param) {
        DialogUtil.hideWaitDialog();
        if (GameController.game.getCurrentScreen() == GameController.screens.tableLobbyScreen) {
            GameController.screens.tableLobbyScreen.reloadTitle();
        }
    }
}
