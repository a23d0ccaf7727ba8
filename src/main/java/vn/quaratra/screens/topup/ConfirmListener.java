package vn.quaratra.screens.topup;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ConfirmListener implements ActionCallback {
    final ShopScreen screen;

    ConfirmListener(ShopScreen screen) {
        this.screen = screen;
    }

    /**
     * Code 1 ("verify now") opens the player's own profile (currentUser.seat is the player's id)
     * and code 2 pops this screen. Any other code does nothing.
     */
    @Override
    public void actionPerformed(Object data) {
        if (screen.errorCode == 1) {
            GameController.screens.showProfile(GameController.currentUser.seat);
        } else if (screen.errorCode == 2) {
            GameController.game.popScreen();
        }
    }
}
