/*
 * Last step of Google sign-in. AccountCallback runs it directly when already connected, or
 * installs it as NetworkService's connection listener otherwise. It shows a wait dialog and sends
 * a token login under the "google" provider.
 */
package vn.quaratra.social.google;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ServerLoginCallback implements ActionCallback {
	final AccountCallback accountCallback;

	ServerLoginCallback(AccountCallback callback) {
		this.accountCallback = callback;
	}
	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showWaitDialog(MessageText.getText(1199) + "Google");
		NetworkService.loginWithToken("google", GooglePlus.getToken());
	}
}
