/*
 * If the profile is verified, it shows a wait dialog and activates OTP method 2. Otherwise it asks
 * for confirmation with message 1354; confirming runs SecurityConfirmHandler, and cancelling does
 * nothing.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class SecurityToggleHandler implements ActionCallback {
	final ProfileScreen owner;
	
	SecurityToggleHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		if (owner.profile.verified) {
			DialogUtil.showDefaultWaitDialog();
			NetworkService.sendActiveOtp(2);
		} else {
			DialogUtil.showConfirm(MessageText.getText(1354), new SecurityConfirmHandler(this), null);
		}
	}
}
