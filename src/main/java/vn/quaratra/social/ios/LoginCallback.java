/*
 * Receives the token from the interactive Game Center login, expecting a String as data. It saves
 * the token in the service and continues with loginWithToken for the server captured at creation.
 */
package vn.quaratra.social.ios;

import vn.me.a.crypto.ServerInfo;
import vn.me.a.screen.ActionCallback;

final class LoginCallback implements ActionCallback {
	final ServerInfo server;

	LoginCallback(ServerInfo server) {
		this.server = server;
	}

	@Override
	public void actionPerformed(Object data) {
		String token = (String) data;
		GameCenter.getService().setToken(token);
		GameCenterUtils.loginWithToken(token, server);
	}
}
