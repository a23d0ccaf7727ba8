package vn.quaratra.chess;

import java.util.TimerTask;

import vn.me.util.AppLog;

class CountdownTask extends TimerTask {
    final ChessScreen screen;

    CountdownTask(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Timer.cancel stops later runs but not the one in progress, so this tick returns
        // without counting down.
        if (!this.screen.inGame) {
            this.screen.timer.cancel();
            return;
        }
        // On the local side's turn secondTimeLeft counts down, otherwise firstTimeLeft;
        // localSideFirst decides which label shows the value.
        if (this.screen.currentSide == this.screen.mySide) {
            this.screen.secondTimeLeft--;
            if (this.screen.localSideFirst) {
                // Shown as minutes:seconds with no zero padding, so 65 seconds shows as "1:5".
                this.screen.firstClockLabel.setText(new StringBuilder(String.valueOf(this.screen.secondTimeLeft / 60)).append(":").append(this.screen.secondTimeLeft % 60).toString());
                AppLog.info("CoVuaScreen", "quotaTimeM\u00ecnh " + this.screen.secondTimeLeft);
                return;
            }
            this.screen.secondClockLabel.setText(new StringBuilder(String.valueOf(this.screen.secondTimeLeft / 60)).append(":").append(this.screen.secondTimeLeft % 60).toString());
            AppLog.info("", "quotaTimeNguoiKhac " + this.screen.secondTimeLeft);
            return;
        }
        this.screen.firstTimeLeft--;
        if (this.screen.localSideFirst) {
            this.screen.secondClockLabel.setText(new StringBuilder(String.valueOf(this.screen.firstTimeLeft / 60)).append(":").append(this.screen.firstTimeLeft % 60).toString());
            AppLog.info("", "quotaTimeNguoiKhac " + this.screen.firstTimeLeft);
            return;
        }
        this.screen.firstClockLabel.setText(new StringBuilder(String.valueOf(this.screen.firstTimeLeft / 60)).append(":").append(this.screen.firstTimeLeft % 60).toString());
        AppLog.info("CoVuaScreen", "quotaTimeminh " + this.screen.firstTimeLeft);
    }
}
