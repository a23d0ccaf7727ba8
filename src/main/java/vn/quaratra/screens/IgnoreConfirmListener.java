/*
 * Confirm-dialog callback for ignoring gifts: on confirm it calls the network service's
 * invite-by-id request with the fixed argument 4.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class IgnoreConfirmListener implements ActionCallback {

	final IgnoreGiftListener owner;

	IgnoreConfirmListener(IgnoreGiftListener owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object data) {
		NetworkService
				.sendFacebookInviteById(4);

	}
}
