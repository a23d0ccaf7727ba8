/*
 * Callback for the header button that opens the nickname dialog through DialogUtil, whatever data
 * it receives.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class HeaderButtonListener implements ActionCallback {
	HeaderButtonListener(NewFriendScreen screen) {
		this.screen = screen;
	}

	final NewFriendScreen screen;

	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showNicknameDialog();
	}
}
