/*
 * A java.util.Timer task that counts down a turn timer. Each run posts a decrement of remaining to
 * the libGDX render thread. Once remaining drops below zero, it cancels the screen's
 * countdownTimer, sets the skip button back to text 335 and removes the countdown trail and
 * banner. With reset set, it also ends the local turn: it disables the skip, fire and auto-select
 * buttons and sends the action packet. Without reset, only the display is reverted.
 */
package vn.quaratra.tienlen;

import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.MessageText;

class CountdownTask extends TimerTask {
    final TienLenScreen screen;
    final boolean reset;
    /**
     * Starts at 5, so the expiry branch runs on the sixth posted run, the first one where the
     * value reaches -1.
     */
    int remaining = 5;

    CountdownTask(TienLenScreen screen, boolean reset) {
        this.screen = screen;
        this.reset = reset;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's own thread, so the screen and scene2d actors are changed
        // only inside a Runnable posted to the render thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                remaining--;
                // Expiry is also skipped while skipTimerState is 2; the reset branch sets 2 and
                // then 0 again within the same run.
                if (remaining < 0 && screen.skipTimerState != 2) {
                    if ( reset ) {
                        // Time is up: disable the buttons and pass the turn
                        screen.countdownTimer.cancel();
                        screen.skipTimerState = 2;
                        // -1 clears the turn holder; TurnEndListener fires cards only when this
                        // value equals the local seat.
                        screen.currentPlayerId = -1;
                        screen.canDrag = false;
                        screen.skipButton.setDisabled(true);
                        screen.fireButton.setDisabled(true);
                        screen.autoSelectButton.setDisabled(true);
                        // Sends TienLenPackets.sendAction with the screen's zone and table ids,
                        // which picks the message format from the game type.
                        TienLenPackets.sendAction(screen.zoneId, screen.tableId);
                        screen.skipButton.clearActions();
                        if(screen.turnIndicator != null)
                            screen.turnIndicator.setVisible(false);
                        screen.skipButton.setText(MessageText.getText(335));
                        screen.remove(screen.countdownTrail);
                        screen.skipTimerState = 0;
                        screen.remove(screen.decorBanner);
                    } else {
                        // The non-reset expiry leaves the buttons, dragging and turn holder as
                        // they are.
                        screen.countdownTimer.cancel();
                        screen.skipTimerState = 0;
                        screen.skipButton.setText(MessageText.getText(335));
                        screen.remove(screen.countdownTrail);
                        screen.remove(screen.decorBanner);
                    }
                }
            }
        });
    }
}
