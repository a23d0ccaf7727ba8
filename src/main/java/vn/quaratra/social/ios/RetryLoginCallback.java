/*
 * TokenCallback installs this as NetworkService's connection listener. It ignores its argument,
 * shows a wait dialog and sends an Apple login with the token that TokenCallback holds.
 */
package vn.quaratra.social.ios;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RetryLoginCallback implements ActionCallback {
	final TokenCallback source;

	RetryLoginCallback(TokenCallback source) {
		this.source = source;
	}

	@Override
	public void actionPerformed(Object data) {
		DialogUtil.showWaitDialog(MessageText.getText(1199) + "Apple Game Center");
		NetworkService.loginWithApple(source.token);
	}

}
