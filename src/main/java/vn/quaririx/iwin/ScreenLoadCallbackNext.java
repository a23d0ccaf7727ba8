/*
 * Shows the game room for gameId, raises the wait dialog and sets the game type on the server;
 * ScreenReadyCallback hides the dialog when that completes.
 */
package vn.quaririx.iwin;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ScreenLoadCallbackNext implements ActionCallback {
    final ScreenLoadCallback owner;

    ScreenLoadCallbackNext(ScreenLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param) {
        GameController.screens.showGameRoom(SlideDirection.fromRight, owner.gameId);
        DialogUtil.showDefaultWaitDialog();
        NetworkService.setGameType(owner.gameId, new ScreenReadyCallback(this));
    }
}
