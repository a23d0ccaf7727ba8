/*
 * For a signed-in user, closes the profile screen and then opens the currency screen through
 * RubyLoginGateSuccessHandler. For a guest or signed-out user, it requests the current user's
 * profile by seat instead.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class RubyLoginGateHandler implements ActionCallback {
	final ProfileScreen owner;

	RubyLoginGateHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		if (GameController.isGuestOrLoggedOut() == false) {
			owner.closeAndThen(new RubyLoginGateSuccessHandler(this));
		} else {
			NetworkService.requestProfile(GameController.currentUser.seat);
		}
	}
}
