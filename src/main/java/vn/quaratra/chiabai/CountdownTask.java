/*
 * Timer task that drives the skip countdown. Each tick posts its work to the libGDX render thread,
 * so the screen is only touched there, and counts secondsLeft down from 5. When the count goes
 * below zero and skipMode is not 2, the timer is cancelled, the skip button text is reset, and
 * countdownTrail and decorBanner are removed.
 */
package vn.quaratra.chiabai;

import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.MessageText;

class CountdownTask extends TimerTask {
    final XamScreen screen;
    int secondsLeft;
    /**
     * When true, expiry also sends the action packet and hides the fire, auto-select and skip
     * controls and the turn marker.
     */
    final boolean autoMode;

    CountdownTask(XamScreen tienLenScreen, boolean autoMode) {
        super();
        this.screen = tienLenScreen;
        secondsLeft = 5;
        this.autoMode = autoMode;
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                --secondsLeft;
                int n = secondsLeft;
                // From 5 the ticks give 4, 3, 2, 1, 0, so the sixth tick is the first to reach -1
                // and act.
                if (n < 0 && screen.skipMode != 2) {
                    if (autoMode) {
                        screen.timer.cancel();
                        screen.skipMode = 2;
                        screen.currentTurnPlayer = -1;
                        PacketSender.sendAction(screen.zoneId, screen.tableId);
                        screen.hideFireButton();
                        screen.hideAutoSelect();
                        screen.hideSkipAndTimer();
                        screen.skipButton.clearActions();
                        screen.skipButton.setText(MessageText.getText(335));
                        screen.remove(screen.countdownTrail);
                        screen.remove(screen.decorBanner);
                        screen.skipMode = 0;
                        if (screen.turnMarker != null) {
                            screen.turnMarker.setVisible(false);
                        }
                    } else {
                        screen.timer.cancel();
                        screen.skipMode = 0;
                        screen.skipButton.setText(MessageText.getText(335));
                        screen.remove(screen.countdownTrail);
                        screen.remove(screen.decorBanner);
                    }
                }
            }
        });
    }
}
