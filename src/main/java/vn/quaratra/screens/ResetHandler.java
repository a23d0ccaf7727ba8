/*
 * Requests the OTP status, switches to tab 3 and highlights the security tab. A loading circle
 * covers the root table until the reply arrives.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ResetHandler implements ActionCallback {
	final ProfileScreen owner;
	
	ResetHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		NetworkService.requestOtpStatus();
		owner.showTab(3);
		owner.showLoadingCircle(true, owner.rootTable);
		ProfileScreen.highlightTabOf(owner, owner.tabSecurityButton);
	}
}
