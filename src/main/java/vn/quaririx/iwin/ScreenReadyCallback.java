package vn.quaririx.iwin;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

/**
 * Always hides the wait dialog. Reloads the game room only if it is still the current screen.
 */
class ScreenReadyCallback implements ActionCallback {
    final ScreenLoadCallbackNext owner;

    ScreenReadyCallback(ScreenLoadCallbackNext owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param) {
        DialogUtil.hideWaitDialog();
        if (GameController.game.getCurrentScreen() == GameController.screens.popupScreenA) {
            GameController.screens.popupScreenA.refreshLobby();
        }
    }
}
