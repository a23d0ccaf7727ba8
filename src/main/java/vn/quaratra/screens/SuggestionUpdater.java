/*
 * Callback that runs the same password check and helper placement as SuggestionListUpdater, but
 * also removes the helper when nothing fails, records the outcome in captchaValid, syncs the
 * mismatch indicator socialButtons[2] and refreshes the submit button.
 */
package vn.quaratra.screens;

import java.util.List;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class SuggestionUpdater implements ActionCallback {
	final RegisterScreen screen;

	SuggestionUpdater(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		List<String> suggestedPasswords = TextUtils2.validatePassword(
				screen.passwordField.getText(), screen.nickField.getText());

		if (suggestedPasswords.size() > 0 && !Utils.isEmpty(screen.passwordField.getText())) {
			if (AbstractScreen.VIEWPORT_WIDTH <= 480) {
				screen.keyboardHelper.showAt(1,
						screen.getWidth()
								- screen.keyboardHelper.contentWidth(),
						screen.passwordField.getTop());
			} else {
				screen.keyboardHelper.showAt(2,
						(screen.getWidth()
								- screen.leftPanel.getWidth()
								- screen.keyboardHelper.contentWidth() + ScreenMetrics.margin / 2),
						screen.passwordField.getTop() - ScreenMetrics.rowHeight);
			}
			screen.keyboardHelper.markFailedRules(suggestedPasswords);
			screen.socialButtons[1].setVisible(true);
			// captchaValid ends true only when validation reported failed rules and the password
			// field counts as non-empty; otherwise the else branch sets it false.
			screen.captchaValid = true;
		} else {
			screen.keyboardHelper.remove();
			screen.socialButtons[1].setVisible(false);
			screen.captchaValid = false;
		}

		// For example, password "abc" with repeat "ab" shows socialButtons[2], while matching
		// texts hide it.
		if (!screen.rePasswordField.getText().equals(
				screen.passwordField.getText())) {
			screen.socialButtons[2].setVisible(true);
		} else {
			screen.socialButtons[2].setVisible(false);
		}

		screen.updateSubmitButton();
	}
}
