/*
 * Set by ServerLayer as NetworkService's connection listener for Apple ID server switches. When
 * invoked, it shows wait message 191 and logs in with the Game Center service's token.
 */
package vn.quaratra.screens.account;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.social.ios.GameCenter;
import vn.me.a.screen.ActionCallback;

class AppleLoginCallback implements ActionCallback {
	final ServerLayer owner;

	AppleLoginCallback(ServerLayer owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showWaitDialog(MessageText.getText(191));
		NetworkService.loginWithApple(GameCenter.getService().getToken());
	}
}
