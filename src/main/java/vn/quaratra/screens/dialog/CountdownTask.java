/*
 * On each timer tick, moves onto the libGDX render thread through postRunnable and counts down the
 * OTP dialog's resend button, starting from the OTP's expire time. While seconds remain, the
 * button shows the count and stays disabled; at zero it is re-enabled and the timer cancelled.
 */
package vn.quaratra.screens.dialog;

import java.util.Timer;
import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.MessageText;

class CountdownTask extends TimerTask {
final ResendCodeAction action;
final Timer timer;
	long secondsLeft;

	CountdownTask(ResendCodeAction action, Timer timer) {
		this.action = action;
		this.timer = timer;
		this.secondsLeft = action.dialog.otp.getExpireTime();
	}

	@Override
	public void run() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Example: an expire time of 3 shows (2s), then (1s), and the third tick
				// re-enables the button.
				secondsLeft--;
				if (secondsLeft > 0) {
					action.dialog.resendButton.setText(MessageText.getText(1356) + "(" + secondsLeft + "s)");
					action.dialog.resendButton.setDisabled(true);
				} else {
					action.dialog.resendButton.setText(MessageText.getText(1356));
					action.dialog.resendButton.setDisabled(false);
					timer.cancel();
				}
			}
		});
	}
}
