package vn.quaririx.iwin;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

/**
 * Always hides the wait dialog. Refreshes the game screen only if it is still the current screen.
 */
class ScreenReadyCallback implements ActionCallback {
    final ScreenLoadCallbackNext owner;

    ScreenReadyCallback(ScreenLoadCallbackNext owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param) {
        DialogUtil.hideWaitDialog();
        if (GameController.game.getCurrentScreen() == GameController.screens.gameScreen) {
            GameController.screens.gameScreen.refresh();
        }
    }
}
