/*
 * Counts down the OTP resend delay on the login screen, starting from the required OTP's expire
 * time and losing one per timer tick. While time remains, the resend and option buttons stay
 * disabled and the button shows the seconds left. At zero they are re-enabled and the timer is
 * cancelled.
 */
package vn.quaratra.screens;

import java.util.Timer;
import java.util.TimerTask;

import com.badlogic.gdx.Gdx;

class CountdownTask extends TimerTask {

	final LoginOtpScreen screen;

	final Timer t;

	long countDown;

	CountdownTask(LoginOtpScreen screen, Timer t) {
		super();
		this.screen = screen;
		this.t = t;
		countDown = this.screen.requireAuthenOTP.getExpireTime();
	}

	@Override
	public void run() {
		// Timer ticks run on the timer's own thread, so the widget changes are posted to the
		// libGDX render thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				boolean hasToCancel = true;
				countDown--;
				// E.g. with an expire time of 60, the first tick shows 59s; the sixtieth tick
				// reaches 0, takes the else branch and cancels.
				if (countDown > 0) {
					screen.resendButton.setText(MessageText.getText(1356) + "("
							+ countDown + "s)");
					screen.resendButton.setDisabled(true);
					screen.firstOptionButton.setDisabled(true);
					screen.secondOptionButton.setDisabled(true);
					hasToCancel = false;
				} else {
					screen.resendButton.setText(MessageText.getText(1356));
					screen.resendButton.setDisabled(false);
					screen.firstOptionButton.setDisabled(false);
					screen.secondOptionButton.setDisabled(false);
					screen.thirdOtpButton.setDisabled(false);
					// When the OTP type is 1, resend stays disabled even after the countdown ends.
					if (screen.requireAuthenOTP.getTypeOTP() == 1)
						screen.resendButton.setDisabled(true);
				}
				if (hasToCancel)
					t.cancel();
				screen.updateResendState();
			}
		});
	}
}
