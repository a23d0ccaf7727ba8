/*
 * Same countdown as CountdownTask but holding the OtpDialog directly. Each tick is posted to the
 * render thread, decrements from the OTP's expire time, shows the remaining seconds on the
 * disabled resend button, and at zero restores its text, enables it and cancels the timer.
 */
package vn.quaratra.screens.dialog;

import java.util.Timer;
import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.MessageText;

class CountdownTask2 extends TimerTask {
	final OtpDialog dialog;
	final Timer timer;
	long secondsLeft;

	CountdownTask2(OtpDialog dialog, Timer timer) {
		this.dialog = dialog;
		this.timer = timer;
		this.secondsLeft = dialog.otp.getExpireTime();
	}

	@Override
	public void run() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				secondsLeft--;
				if (secondsLeft > 0) {
					dialog.resendButton.setText(MessageText.getText(1356) + "(" + secondsLeft + "s)");
					dialog.resendButton.setDisabled(true);
				} else {
					dialog.resendButton.setText(MessageText.getText(1356));
					dialog.resendButton.setDisabled(false);
					timer.cancel();
				}
			}
		});
	}
}
