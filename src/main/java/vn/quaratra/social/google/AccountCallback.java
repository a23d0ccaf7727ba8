/*
 * Continues Google sign-in after SuccessTask. It stores the account taken from that task, sizes
 * its avatar link, and logs in through ServerLoginCallback, reconnecting to GooglePlus.server
 * first when not connected.
 */
package vn.quaratra.social.google;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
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
			// Cuts the link at the first ".jpg" and appends a size query: "a/p.jpg?x=1" becomes
			// "a/p.jpg?sz=N", with N from ScreenMetrics.minHeaderSize. When there is no ".jpg" or
			// the link is null, the exception is swallowed and the link is kept as it was.
			link = link.substring(0, link.indexOf(".jpg")) + ".jpg?sz=" + ScreenMetrics.minHeaderSize;
		} catch (Exception e) {
		}
		GooglePlus.account.picture = link;

		Gdx.app.log("GooglePlusUtils", "avatar link = " + link);
		DialogUtil.hideWaitDialog();
		NetworkService.connectionListener = new ServerLoginCallback(this);
		if (NetworkService.isConnected()) {
			NetworkService.connectionListener.actionPerformed(null);
		} else {
			NetworkService.currentServer = GooglePlus.server;
			NetworkService.reconnect();
			DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), GooglePlus.server.name));
		}
	}
}
