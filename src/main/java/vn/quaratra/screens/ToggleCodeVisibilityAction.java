package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

/**
 * Callback that flips the OTP tip layer between visible and hidden on each call; the first call
 * shows it, since initUi() starts it hidden.
 */
class ToggleCodeVisibilityAction implements ActionCallback {
	ToggleCodeVisibilityAction(LoginOtpScreen screen) {
		this.screen = screen;
	}

	final LoginOtpScreen screen;

	@Override
	public void actionPerformed(Object object) {
		if (!screen.otpPanel.isVisible()) {
			screen.otpPanel.setVisible(true);
		} else {
			screen.otpPanel.setVisible(false);
		}
	}
}
