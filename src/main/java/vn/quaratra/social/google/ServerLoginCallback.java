package vn.quaratra.social.google;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screens.StringTable;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ServerLoginCallback implements ActionCallback {
	final AccountCallback accountCallback;

	ServerLoginCallback(AccountCallback callback) {
		this.accountCallback = callback;
	}
	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showWaitDialog(StringTable.getText(1199) + "Google");
		GlobalService.loginWithToken("google", GooglePlus.getToken());
	}
}
