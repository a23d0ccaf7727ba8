/*
 * When the buy button is pressed, sends a buy request for the avatar stored on the dialog and
 * removes the dialog without waiting for any reply.
 */
package vn.quaratra.screens.avatar;

import iwin.vn.json.message.avatar.Avatar;

import vn.me.a.screen.ActionCallback;

class AvatarDialogBuyListener implements ActionCallback {
	final AvatarDialog dialog;
	
	AvatarDialogBuyListener(AvatarDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		AvatarRequests.buyAvatar((Avatar) dialog.getUserObject());
		dialog.remove();
	}
}
