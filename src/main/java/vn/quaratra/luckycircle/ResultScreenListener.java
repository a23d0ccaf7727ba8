/*
 * Confirm callback that opens the screen of the dialog's pending ticket offer, read when the
 * button is pressed rather than when the callback was created.
 */
package vn.quaratra.luckycircle;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ResultScreenListener implements ActionCallback {
    final LuckyCircleDialog owner;

    ResultScreenListener(LuckyCircleDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object obj) {
        GameController.screens.openScreen(owner.pendingTickets.screenId.intValue(), SlideDirection.fromRight, (byte) -1);
    }
}
