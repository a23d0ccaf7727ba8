/*
 * When the cancel button is pressed, removes the purchase dialog from its parent without sending
 * any request.
 */
package vn.quaratra.screens.avatar;

import vn.me.a.screen.ActionCallback;

class AvatarDialogCloseListener implements ActionCallback {
	final AvatarDialog dialog;
	
	AvatarDialogCloseListener(AvatarDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		dialog.remove();
	}
}
