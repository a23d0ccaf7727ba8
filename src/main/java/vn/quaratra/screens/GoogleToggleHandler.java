/*
 * Decides by the profile screen's googleButton name: deactivates OTP method 1 for one name,
 * activates it for the other, and sends nothing for any other name.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class GoogleToggleHandler implements ActionCallback {
	final ProfileScreen owner;
	
	GoogleToggleHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		if (owner.googleButton.getName().equals("DEACTIVE_GOOGLE")) {
			NetworkService.sendDeactiveOtp(1);
		} else if (owner.googleButton.getName().equals("ACTIVE_GOOGLE")) {
			NetworkService.sendActiveOtp(1);
		}
	}
}
