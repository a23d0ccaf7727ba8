/*
 * Drives the first resend countdown. The Timer calls run() on its own thread each second, and each
 * call posts the widget work to the libGDX render thread. While the count is positive, the resend
 * button shows the seconds left and it and the first two option buttons stay disabled. At zero,
 * all four buttons are enabled, the label is reset and the timer is cancelled.
 */
package vn.quaratra.screens;

import java.util.Timer;
import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

/**
 * The countdown started by buildScreen() while the option buttons may not yet exist.
 */
class OtpCountdownTask extends TimerTask {
    final LoginOtpScreen screen;
    final Timer timer;
    long remainingSeconds;

    OtpCountdownTask(LoginOtpScreen screen, Timer timer) {
        this.screen = screen;
        this.timer = timer;
        remainingSeconds = screen.requireAuthenOTP.getExpireTime();
    }

    @Override
    public void run() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // A tick that finds any button still null is skipped without counting down, so
                // counting starts only once all four exist.
                if(screen.resendButton!=null&&screen.firstOptionButton!=null&&
                screen.secondOptionButton!=null&&screen.thirdOtpButton!=null){
                    // Example: an expiry of 60 shows 59s on the first tick, which runs at once,
                    // and re-enables the buttons on the 60th tick, about 59 seconds later. An
                    // expiry of 0 or less re-enables them on the first tick.
                    remainingSeconds -= 1;
                    if (remainingSeconds > 0) {
                        screen.resendButton.setText(MessageText.getText(1356) + "(" + remainingSeconds + "s)");
                        screen.resendButton.setDisabled(true);
                        screen.firstOptionButton.setDisabled(true);
                        screen.secondOptionButton.setDisabled(true);
                    } else {
                        screen.resendButton.setText(MessageText.getText(1356));
                        screen.resendButton.setDisabled(false);
                        screen.firstOptionButton.setDisabled(false);
                        screen.secondOptionButton.setDisabled(false);
                        screen.thirdOtpButton.setDisabled(false);
                        timer.cancel();
                    }
                    // Runs on both branches, so for OTP type 1 resend always ends the tick
                    // disabled.
                    screen.updateResendState();
                }
            }
        });
    }
}
