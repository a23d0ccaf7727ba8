package vn.quaratra.social.ios;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screens.StringTable;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RetryLoginCallback implements ActionCallback {
	final TokenCallback source;

	RetryLoginCallback(TokenCallback source) {
		this.source = source;
	}

	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showWaitDialog(StringTable.getText(1199) + "Apple Game Center");
		GlobalService.loginWithApple(source.token);
	}

}
