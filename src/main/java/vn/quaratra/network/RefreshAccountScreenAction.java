/*
 * Hides the wait dialog and, only if the profile screen is current, requests the current user's
 * profile again by seat. On any other screen it only hides the dialog.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RefreshAccountScreenAction implements ActionCallback {

 final GlobalLogicHandler parent;

 RefreshAccountScreenAction(GlobalLogicHandler owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.hideWaitDialog();
                                if (GameController.game.getCurrentScreen() == GameController.screens.profileScreen) {
                                    NetworkService.requestProfile(GameController.currentUser.seat);
                                }
    }

}
