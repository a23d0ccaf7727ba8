package vn.quaririx.iwin;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

/**
 * Always hides the wait dialog. Reloads the game lobby only if it is still the current screen.
 */
class RefreshCallback implements ActionCallback {
    final TableSync parent;

    RefreshCallback(TableSync parent) {
        this.parent = parent;
    }

    @Override
    public void actionPerformed(Object param) {
        DialogUtil.hideWaitDialog();
        if (GameController.game.getCurrentScreen() == GameController.screens.roomLobbyScreen) {
            GameController.screens.roomLobbyScreen.reloadTitle();
        }
    }
}
