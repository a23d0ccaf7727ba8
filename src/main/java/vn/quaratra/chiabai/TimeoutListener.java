/*
 * Callback that reacts to a timeout code passed as an Integer; anything else, including null,
 * counts as 0. Code 3 always starts the auto countdown; otherwise skipMode picks the step: 0
 * starts a countdown without auto action, 1 skips at once, 2 does nothing.
 */
package vn.quaratra.chiabai;

import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class TimeoutListener implements ActionCallback {
    final XamScreen screen;

    TimeoutListener(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public void actionPerformed(Object object) {
        int n = 0;
        if (object instanceof Integer) {
            n = (Integer) object;
        }

        if (n == 3) {
            this.screen.startAutoSkipCountdown(true);
        } else if (this.screen.skipMode == 0) {
            this.screen.startAutoSkipCountdown(false);
        } else if (this.screen.skipMode == 1) {
            // Same sequence as CountdownTask's auto expiry: cancel the timer, send the action
            // packet, hide the turn controls and reset skipMode to 0.
            this.screen.timer.cancel();
            this.screen.skipMode = 2;
            this.screen.currentTurnPlayer = -1;
            PacketSender.sendAction(this.screen.zoneId, this.screen.tableId);
            this.screen.hideFireButton();
            this.screen.hideAutoSelect();
            this.screen.hideSkipAndTimer();
            this.screen.skipButton.clearActions();
            this.screen.skipButton.setText(MessageText.getText(335));
            this.screen.remove(this.screen.countdownTrail);
            this.screen.remove(this.screen.decorBanner);
            this.screen.skipMode = 0;
            if (this.screen.turnMarker != null) {
                this.screen.turnMarker.setVisible(false);
            }
        }
    }
}
