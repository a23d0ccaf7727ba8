package vn.quaratra.screens.dialog;

import java.util.Timer;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ResendCodeAction implements ActionCallback {

	final OtpDialog dialog;

	ResendCodeAction(OtpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(final Object data) {
		// send request to server to get another otp code
		NetworkService.requestResendOtp(dialog.otp.getTypeOTP());

		// disable the button and count down the period between 2 requests
		Timer timer = new Timer();
		// Zero delay and one-second period: the first tick runs immediately, and the task cancels
		// the timer itself when the count ends.
		timer.schedule(new CountdownTask(this, timer), 0L, 1000L);

	}
}
