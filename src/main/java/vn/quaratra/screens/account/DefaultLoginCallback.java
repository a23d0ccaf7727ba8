/*
 * Connection listener that ServerLayer installs for any login type without its own case. When
 * invoked, it shows wait message 191 and logs in as a guest.
 */
package vn.quaratra.screens.account;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class DefaultLoginCallback implements ActionCallback {

	final ServerLayer owner;

	DefaultLoginCallback(ServerLayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showWaitDialog(MessageText.getText(191));
		NetworkService.loginAsGuest();
	}
}
