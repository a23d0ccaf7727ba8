/*
 * Hides the wait dialog and, if the profile screen is the current screen, switches it to its info
 * tab. On other screens nothing more happens, so no screen is opened.
 */
package vn.quaratra.network;

import vn.quaratra.screens.ProfileScreen;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RefreshProfileScreenAction implements ActionCallback {

 final GlobalLogicHandler parent;

 RefreshProfileScreenAction(GlobalLogicHandler owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.hideWaitDialog();
                                if (GameController.game.getCurrentScreen() == GameController.screens.profileScreen) {
                                    GameController.screens.profileScreen.selectTab(ProfileScreen.tabInfo);
                                }
    }

}
