/*
 * Callback that submits the local player's play, but only when currentTurnPlayer equals the local
 * seat.
 */
package vn.quaratra.chiabai;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class TurnChangeListener implements ActionCallback {
    final XamScreen screen;

    TurnChangeListener(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public void actionPerformed(Object object) {
        if (this.screen.currentTurnPlayer == GameController.currentUser.seat) {
            // A countdown in skipMode 1 is cancelled and the skip button reset first, so the
            // countdown stops before the play is submitted.
            if (this.screen.skipMode == 1) {
                this.screen.timer.cancel();
                this.screen.skipMode = 0;
                this.screen.skipButton.setText(MessageText.getText(335));
                this.screen.remove(this.screen.countdownTrail);
                this.screen.remove(this.screen.decorBanner);
            }
            this.screen.submitPlay();
        }
    }
}
