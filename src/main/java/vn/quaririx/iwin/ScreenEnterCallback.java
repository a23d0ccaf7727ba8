/*
 * Shows the game hall for gameId, raises the wait dialog and sets the game type on the server;
 * ScreenEnterDoneCallback hides the dialog when that completes.
 */
package vn.quaririx.iwin;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ScreenEnterCallback implements ActionCallback {
    final ChannelEntryCallback owner;

    ScreenEnterCallback(ChannelEntryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object param) {
        GameController.screens.showGameHall(SlideDirection.fromRight, owner.gameId);
        DialogUtil.showDefaultWaitDialog();
        NetworkService.setGameType(owner.gameId, new ScreenEnterDoneCallback(this));
    }
}
