/*
 * Callback that shows a wait dialog, then registers through NetworkService with the "google"
 * provider tag, the GooglePlus token and the screen's nick, password and referral code.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.social.google.GooglePlus;
import vn.me.a.screen.ActionCallback;

class GoogleLoginHandler implements ActionCallback {
	final RegisterScreen screen;

	GoogleLoginHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		DialogUtil.showWaitDialog(MessageText.getText(277));
		NetworkService.registerWithToken("google",
				GooglePlus.getToken(), screen.getNick(),
				screen.getPassword(), screen.getReferralCode());
	}
}
