package vn.quaratra.social.google;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.GlobalService;
import vn.quaratra.screens.Dimens;
import vn.quaratra.screens.StringTable;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class AccountCallback implements ActionCallback {
	final SuccessTask task;

	AccountCallback(SuccessTask task) {
		this.task = task;
	}
	@Override
	public void actionPerformed(Object data) {
		GooglePlus.account = (GoogleAccount) task.data;
		String link = GooglePlus.account.picture;
		try {
			link = link.substring(0, link.indexOf(".jpg")) + ".jpg?sz=" + Dimens.minHeaderSize;
		} catch (Exception e) {
		}
		GooglePlus.account.picture = link;

		Gdx.app.log("GooglePlusUtils", "avatar link = " + link);
		DialogUtil.hideWaitDialog();
		GlobalService.connectionListener = new ServerLoginCallback(this);
		if (GlobalService.isConnected()) {
			GlobalService.connectionListener.actionPerformed(null);
		} else {
			GlobalService.currentServer = GooglePlus.server;
			GlobalService.reconnect();
			DialogUtil.showWaitDialog(String.format(StringTable.getText(1057), GooglePlus.server.name));
		}
	}
}
