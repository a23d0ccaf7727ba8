/*
 * Starts an Apple token login. It installs a RetryLoginCallback for this token as NetworkService's
 * connection listener, then reconnects to the current server and shows a wait dialog naming it.
 */
package vn.quaratra.social.ios;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

final class TokenCallback implements ActionCallback {
	final String token;

	TokenCallback(String token) {
		this.token = token;
	}

	@Override
	public void actionPerformed(Object data) {
		NetworkService.connectionListener = new RetryLoginCallback(this);
		NetworkService.reconnect();
		DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
	}
}
