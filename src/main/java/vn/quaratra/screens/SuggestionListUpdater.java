/*
 * Callback that validates the password against the nick with TextUtils2.validatePassword and, when
 * some rules fail for a non-empty password, positions the keyboard helper, marks those rules and
 * shows socialButtons[1].
 */
package vn.quaratra.screens;

import java.util.List;

import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

class SuggestionListUpdater implements ActionCallback {
	final RegisterScreen screen;

	SuggestionListUpdater(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		List<String> suggestedPasswords = TextUtils2.validatePassword(
				screen.passwordField.getText(), screen.nickField.getText());

		if (suggestedPasswords.size() > 0
				&& !Utils.isEmpty(screen.passwordField.getText())) {
			// Viewports 480 wide or narrower pass 1 and align the helper's right edge with the
			// screen's; wider ones pass 2, also subtract the left panel's width and drop one row.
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
		}
	}
}
