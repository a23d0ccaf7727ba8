package vn.quaratra.screens;

import java.util.Timer;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

/**
 * Callback that asks the server to resend the code for the current OTP type, refreshes the OTP
 * status, and starts a ResendCountdownTask whose timer goes into screen.timers so hide() cancels
 * it.
 */
class ResendOtpAction implements ActionCallback {
	ResendOtpAction(LoginOtpScreen screen) {
		this.screen = screen;
	}

	final LoginOtpScreen screen;

	@Override
	public void actionPerformed(Object object) {
			NetworkService.requestResendOtp(screen.requireAuthenOTP.getTypeOTP());
			NetworkService.requestOtpStatus();
			Timer timer = new Timer();
			timer.schedule(new ResendCountdownTask(ResendOtpAction.this, timer), 0, 1000);
			screen.timers.add(timer);
	}
}
