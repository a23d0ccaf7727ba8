/*
 * Selects a named tab on the profile screen. If that screen is already current, only the tab
 * changes; otherwise the current user's profile is shown by seat first, and then the tab is
 * selected.
 */
package vn.quaratra.network;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class SwitchScreenAction implements ActionCallback {


 final String name;

 final GlobalLogicHandler parent;

 SwitchScreenAction(GlobalLogicHandler owner, String switchTo) {
        this.parent = owner;
        this.name = switchTo;
    }

    @Override
    public void actionPerformed(Object object) {
        if (GameController.game.getCurrentScreen() == GameController.screens.profileScreen) {
            GameController.screens.profileScreen.selectTab(name);
        } else {
            GameController.screens.showProfile(GameController.currentUser.seat);
            GameController.screens.profileScreen.selectTab(name);
        }
    }
}
