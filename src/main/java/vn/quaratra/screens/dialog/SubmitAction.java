/*
 * Copies the OTP field's text to the clipboard through Platform, greys out and disables the paste
 * button by swapping its up drawable, then runs the dialog's onPasted.
 */
package vn.quaratra.screens.dialog;

import vn.quaririx.iwin.GameController;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class SubmitAction implements ActionCallback {

	final OtpDialog dialog;

	SubmitAction(OtpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(Object data) {
		dialog.pasteButton.getStyle().up = GameController.game.assets.disabledButton;
		dialog.pasteButton.setDisabled(true);
		Platform.instance.copyToClipboard(dialog.otpField.getText().toString());

		dialog.onPasted();

	}
}
