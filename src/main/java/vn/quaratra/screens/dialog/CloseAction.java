/*
 * Hides the given OtpDialog whenever triggered; the data argument is ignored.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class CloseAction implements ActionCallback {

	final OtpDialog dialog;

	CloseAction(OtpDialog dialog) {

		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(Object data) {

		dialog.hide();
	}
}
