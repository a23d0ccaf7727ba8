/*
 * On each nick edit, this drops the nick tip, recomputes captchaValid from the password and the
 * nick, refreshes the register button, and hides the nick indicator when the nick is empty.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class NickChangedListener implements ActionCallback
{
	final RegisterScreen screen;

	NickChangedListener(RegisterScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object data)
	{
		screen.nickTip.remove();
		if (!Utils.isEmpty(screen.passwordField.getText()))
		{
			if (TextUtils2
					.validatePassword(
							screen.passwordField.getText(),
							screen.nickField.getText()).size() == 0)
				screen.captchaValid = false;

			// This containment test runs after the rule check, so a match wins. For example, nick
			// "abc" with password "abc1" ends with captchaValid true.
			if (screen.nickField.getText().contains(
					screen.passwordField.getText())
					|| screen.passwordField.getText().contains(
							screen.nickField.getText())) {
				screen.captchaValid = true;
			}
		}
		screen.updateSubmitButton();
		if (Utils.isEmpty(screen.nickField.getText().toString()))
			screen.socialButtons[0].setVisible(false);
	}
}
