package vn.quaratra.social.ios;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screens.StringTable;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

final class TokenCallback implements ActionCallback {
	final String token;

	TokenCallback(String token) {
		this.token = token;
	}

	@Override
	public void actionPerformed(Object data) {
		GlobalService.connectionListener = new RetryLoginCallback(this);
		GlobalService.reconnect();
		DialogUtil.showWaitDialog(String.format(StringTable.getText(1057), GlobalService.currentServer.name));
	}
}
