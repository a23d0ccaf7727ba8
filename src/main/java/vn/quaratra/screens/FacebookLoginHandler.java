/*
 * Callback that shows a wait dialog, then sends a Facebook registration carrying the current
 * access token, the screen's nick, password and referral code, and the device version.
 */
package vn.quaratra.screens;

import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.social.facebook.FacebookUtils;
import vn.me.a.screen.ActionCallback;

class FacebookLoginHandler implements ActionCallback {
	final RegisterScreen screen;

	FacebookLoginHandler(RegisterScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object arg) {
		DialogUtil.showWaitDialog(MessageText.getText(277));
		NetworkService.sendFacebookRegister(
				FacebookUtils.getAccessToken(), screen.getNick(),
				screen.getPassword(), screen.getReferralCode(), DeviceProvider
						.getInstance().getVersion());
	}
}
