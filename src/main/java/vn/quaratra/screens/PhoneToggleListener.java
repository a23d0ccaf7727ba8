/*
 * Decides by the profile screen's phoneButton name: deactivates or activates OTP method 3, and
 * sends nothing for any other name.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class PhoneToggleListener implements ActionCallback {
	final ProfileScreen owner;
	
	PhoneToggleListener(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		if (owner.phoneButton.getName().equals("DEACTIVE_PHONE")) {
			NetworkService.sendDeactiveOtp(3);
		} else if (owner.phoneButton.getName().equals("ACTIVE_PHONE")) {
			NetworkService.sendActiveOtp(3);
		}
	}
}
