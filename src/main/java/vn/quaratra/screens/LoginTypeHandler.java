package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class LoginTypeHandler implements ActionCallback {
	final RegisterScreen screen;

	LoginTypeHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		// The listener is set before reconnecting so the reconnect result reaches the handler for
		// this login type.
		switch (screen.loginType) {
		case facebook:
			NetworkService.connectionListener = screen.confirmCallback;
			break;
		case google:
			NetworkService.connectionListener = screen.retryCallback;
			break;
		default:
			NetworkService.connectionListener = screen.closeCallback;
			break;
		}
		// Refreshed from the session so the wait message names the server being reconnected.
		// A first registration has no saved session yet: the current server stays.
		if (GameController.game.getUserSettings().getServerInfo() != null) {
			NetworkService.currentServer = GameController.game.getUserSettings()
					.getServerInfo();
		}
		NetworkService.reconnect();
		DialogUtil.showWaitDialog(String.format(
				MessageText.getText(1057),
				NetworkService.currentServer.name));
	}
}
