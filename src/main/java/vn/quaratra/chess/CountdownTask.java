/*
 * A timer task that, on each run, lowers one side's remaining time by one and redraws that side's
 * clock label. Which counter ticks depends on whether currentSide equals mySide, and
 * localSideFirst picks which label shows it. Once inGame is false the task cancels the screen's
 * timer.
 */
package vn.quaratra.chess;

import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

import vn.me.util.AppLog;

class CountdownTask extends TimerTask {
    final ChessScreen screen;

    CountdownTask(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // postRunnable runs the body on the libgdx application thread, so the counters and labels
        // change there and not on the Timer's thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Timer.cancel stops later runs but not the one in progress, so this tick returns
                // without counting down.
                if (!screen.inGame) {
                    screen.timer.cancel();
                    return;
                }
                // On mySide's turn, secondTimeLeft ticks and is shown in firstClockLabel if
                // localSideFirst is set, otherwise in secondClockLabel. firstTimeLeft uses the
                // opposite labels.
                if (screen.currentSide == screen.mySide) {
                    screen.secondTimeLeft--;
                    if (screen.localSideFirst) {
                        // The time is shown as quotient and remainder of 60 with no padding, so
                        // 125 shows as 2:5.
                        screen.firstClockLabel.setText(new StringBuilder(String.valueOf(screen.secondTimeLeft / 60)).append(":").append(screen.secondTimeLeft % 60).toString());
                        AppLog.info("CoVuaScreen", "quotaTimeM\u00ecnh " + screen.secondTimeLeft);
                        return;
                    }
                    screen.secondClockLabel.setText(new StringBuilder(String.valueOf(screen.secondTimeLeft / 60)).append(":").append(screen.secondTimeLeft % 60).toString());
                    AppLog.info("", "quotaTimeNguoiKhac " + screen.secondTimeLeft);
                    return;
                }
                screen.firstTimeLeft--;
                if (screen.localSideFirst) {
                    screen.secondClockLabel.setText(new StringBuilder(String.valueOf(screen.firstTimeLeft / 60)).append(":").append(screen.firstTimeLeft % 60).toString());
                    AppLog.info("", "quotaTimeNguoiKhac " + screen.firstTimeLeft);
                    return;
                }
                screen.firstClockLabel.setText(new StringBuilder(String.valueOf(screen.firstTimeLeft / 60)).append(":").append(screen.firstTimeLeft % 60).toString());
                AppLog.info("CoVuaScreen", "quotaTimeminh " + screen.firstTimeLeft);
            }
        });
    }
}
