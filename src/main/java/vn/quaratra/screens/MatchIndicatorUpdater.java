/*
 * Callback that shows socialButtons[2] only while the two password fields differ, then refreshes
 * the submit button.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class MatchIndicatorUpdater implements ActionCallback {
	final RegisterScreen screen;

	MatchIndicatorUpdater(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		if (screen.rePasswordField.getText().equals(
				screen.passwordField.getText())) {
			screen.socialButtons[2].setVisible(false);
		} else {
			screen.socialButtons[2].setVisible(true);
		}

		// When both fields are empty, socialButtons[1] is hidden as well as [2].
		if (screen.passwordField.getText().length() == 0
				&& screen.rePasswordField.getText().length() == 0) {
			screen.socialButtons[2].setVisible(false);
			screen.socialButtons[1].setVisible(false);
		}

		screen.updateSubmitButton();
	}
}
