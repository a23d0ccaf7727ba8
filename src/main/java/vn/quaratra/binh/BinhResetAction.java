/*
 * Restores the user's cards with resetMyCards, locks them with lockMyCards, then shows message
 * text 625 in a bubble at the user's own seat.
 */
package vn.quaratra.binh;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class BinhResetAction implements ActionCallback {
    final OpenPokerScreen screen;

    BinhResetAction(OpenPokerScreen screen) {
        this.screen = screen;
    }


    @Override
    public void actionPerformed(Object param1) {
        screen.resetMyCards();
        screen.lockMyCards();

        screen.showBubble(GameController.currentUser.seat, MessageText.getText(625));
    }
}
