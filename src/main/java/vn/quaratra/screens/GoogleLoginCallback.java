/*
 * Connection callback that shows a wait dialog whose text ends in "Google" and sends the token
 * held by the GoogleLoginAction2 that created it.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class GoogleLoginCallback implements ActionCallback {
	final GoogleLoginAction2 parent;

	GoogleLoginCallback(GoogleLoginAction2 parent) {
		this.parent = parent;
	}

	@Override
	public void actionPerformed(Object object) {
		DialogUtil.showWaitDialog(MessageText.getText(1199) + "Google");
		NetworkService.loginWithGoogle(parent.token);
	}
}
