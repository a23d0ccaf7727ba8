/*
 * Wins button callback: signed-in players get the currency screen for wins, sliding in from the
 * right, while guests or logged-out players trigger a profile request for their seat.
 */
package vn.quaratra.luckycircle;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class WinsActionListener implements ActionCallback {
    final LuckyCircleDialog owner;

    WinsActionListener(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
        if (!GameController.isGuestOrLoggedOut()) {
            GameController.screens.showCurrencyScreen(SlideDirection.fromRight, "win");
        } else {
            NetworkService.requestProfile(GameController.currentUser.seat);
        }
    }
}
