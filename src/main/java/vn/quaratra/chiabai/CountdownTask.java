package vn.quaratra.chiabai;

import java.util.TimerTask;

import vn.quaratra.screens.MessageText;

/**
 * Timer tick that counts down from 5. Runs 1 to 5 leave 4 down to 0, so run 6 is the first to find
 * a negative value.
 */
class CountdownTask extends TimerTask {
    final XamScreen screen;
    int secondsLeft;
    final boolean autoMode;

    CountdownTask(XamScreen tienLenScreen, boolean autoMode) {
        super();
        this.screen = tienLenScreen;
        secondsLeft = 5;
        this.autoMode = autoMode;
    }

    @Override
    public void run() {
        --this.secondsLeft;
        int n = this.secondsLeft;
        // Once negative, the value stays negative. The branch repeats on every tick until
        // timerState is 2 or the timer is cancelled, which both paths do first.
        if (n < 0 && this.screen.skipMode != 2) {
            // In auto mode it sends the action itself, with the same teardown as TimeoutListener
            // state 1. Otherwise it only resets the confirm controls.
            if (this.autoMode) {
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
            } else {
                this.screen.timer.cancel();
                this.screen.skipMode = 0;
                this.screen.skipButton.setText(MessageText.getText(335));
                this.screen.remove(this.screen.countdownTrail);
                this.screen.remove(this.screen.decorBanner);
            }
        }
    }
}
