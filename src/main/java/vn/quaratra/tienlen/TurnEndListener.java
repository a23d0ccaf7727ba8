/*
 * A callback that plays the selected cards when the turn holder is the local seat. Before that, it
 * stops a running countdown so the countdown cannot expire after the cards are played.
 */
package vn.quaratra.tienlen;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class TurnEndListener implements ActionCallback {
    final TienLenScreen screen;

    TurnEndListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        if (screen.currentPlayerId == GameController.currentUser.seat) {
            // The countdown is cancelled only when skipTimerState is 1. Its text, trail and banner
            // are then reverted the same way CountdownTask does on a non-reset expiry.
            if (screen.skipTimerState == 1) {
                screen.countdownTimer.cancel();
                screen.skipTimerState = 0;
                screen.skipButton.setText(MessageText.getText(335));
                screen.remove(screen.countdownTrail);
                screen.remove(screen.decorBanner);
            }
            screen.fireCards();
        }
    }
}
