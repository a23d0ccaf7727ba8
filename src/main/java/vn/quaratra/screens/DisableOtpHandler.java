/*
 * Asks the server to deactivate OTP method 2, whatever the click source.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class DisableOtpHandler implements ActionCallback{
	final ProfileScreen owner;

	DisableOtpHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		NetworkService.sendDeactiveOtp(2);
	}
}
