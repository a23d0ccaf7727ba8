/*
 * Callback that starts a Google login by installing a connection listener, reconnecting, and
 * showing a wait dialog that names the current server.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class GoogleLoginAction2 implements ActionCallback {
	final LoginScreen screen;
	final String token;

	GoogleLoginAction2(LoginScreen screen, String token) {
		this.screen = screen;
		this.token = token;
	}

	@Override
	public void actionPerformed(Object object) {
		// The listener is installed before reconnect() is called; GoogleLoginCallback later reads
		// the token kept in this object.
		NetworkService.connectionListener = new GoogleLoginCallback(this);
		NetworkService.reconnect();
		DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
	}

}
