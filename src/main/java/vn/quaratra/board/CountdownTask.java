/*
 * Timer task that passes the screen's countdown to showCountdown for id, decrementing it on each
 * run.
 */
package vn.quaratra.board;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final BoardScreen screen;
    final int id;

    CountdownTask(BoardScreen screen, int id) {
        this.screen = screen;
        this.id = id;
    }

    @Override
    public void run() {
        // Cancelling stops later runs, but this run still shows the negative value.
        if (this.screen.countdown < 0) {
            this.screen.countdownTimer.cancel();
        }
        this.screen.showCountdown(this.id, this.screen.countdown--);
    }
}
