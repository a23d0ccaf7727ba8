/*
 * Countdown started by ResendOtpAction. It ticks once per second from the OTP expiry time and
 * posts its work to the render thread. While the count is positive, resend shows the seconds left
 * and it and the first two option buttons are disabled; at zero all four buttons are enabled and
 * the timer cancels itself.
 */
package vn.quaratra.screens;

import java.util.Timer;
import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

class ResendCountdownTask extends TimerTask {
    final ResendOtpAction outer;
    final Timer timer;
    long remainingSeconds;

    ResendCountdownTask(ResendOtpAction outer, Timer timer) {
        this.outer = outer;
        this.timer = timer;
        // Each resend starts its own count from the full expiry time.
        remainingSeconds = outer.screen.requireAuthenOTP.getExpireTime();
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // There is no null check here, unlike OtpCountdownTask, so the screen's buttons
                // must already exist; buildScreen() creates them.
                remainingSeconds -= 1;
                if (remainingSeconds > 0) {
                    outer.screen.resendButton.setText(MessageText.getText(1356) + "(" + remainingSeconds + "s)");
                    outer.screen.resendButton.setDisabled(true);
                    outer.screen.firstOptionButton.setDisabled(true);
                    outer.screen.secondOptionButton.setDisabled(true);
                } else {
                    outer.screen.resendButton.setText(MessageText.getText(1356));
                    outer.screen.resendButton.setDisabled(false);
                    outer.screen.firstOptionButton.setDisabled(false);
                    outer.screen.secondOptionButton.setDisabled(false);
                    outer.screen.thirdOtpButton.setDisabled(false);
                    timer.cancel();
                }
                outer.screen.updateResendState();
            }
        });
    }
}
