/*
 * Opens a screen by id and mode once game assets are ready. If they are unloaded, a wait dialog
 * shows and the load runs the chain when it finishes; otherwise the chain runs at once.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ScreenOpenAction implements ActionCallback {

 final int id;
 final byte mode;

 final GlobalLogicHandler parent;

 ScreenOpenAction(GlobalLogicHandler owner, int id, byte mode) {
        this.parent = owner;
        this.id = id;
        this.mode = mode;
    }

    @Override
    public void actionPerformed(Object object) {
        ScreenOpenInnerAction screenOpenAction = new ScreenOpenInnerAction(this);
        // HideLoadingThenAction2 hides the wait dialog before ScreenOpenInnerAction opens the
        // screen.
        ActionCallback nextAction = new HideLoadingThenAction2(this, screenOpenAction);

        if (!GameController.game.assets.loaded) {
            DialogUtil.showDefaultWaitDialog();
            GameController.game.assets.load(nextAction);
        } else {
            nextAction.actionPerformed(null);
        }

    }

}
