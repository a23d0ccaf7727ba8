/*
 * Tickets button callback: signed-in players get the screen whose id the last quest list supplied,
 * while guests or logged-out players trigger a profile request for their seat.
 */
package vn.quaratra.luckycircle;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class TicketsActionListener implements ActionCallback {
    final LuckyCircleDialog owner;

    TicketsActionListener(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
        if (!GameController.isGuestOrLoggedOut()) {
            GameController.screens.openScreen(owner.ticketsScreenId, SlideDirection.fromRight, (byte) -1);
        } else {
            NetworkService.requestProfile(GameController.currentUser.seat);
        }
    }
}
