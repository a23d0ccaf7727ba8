/*
 * Callback that submits the register screen's captcha box, the same action ClearHandler performs.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ResetHandler2 implements ActionCallback {
	final RegisterScreen screen;

	ResetHandler2(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		screen.captchaBox.submit();
	}
}
