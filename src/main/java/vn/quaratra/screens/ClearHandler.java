/*
 * Callback that submits the register screen's captcha box whenever it is invoked, regardless of
 * its argument.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class ClearHandler implements ActionCallback {
	final RegisterScreen screen;

	ClearHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		screen.captchaBox.submit();
	}
}
