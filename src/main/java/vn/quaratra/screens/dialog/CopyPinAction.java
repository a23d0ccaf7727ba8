/*
 * Copies the pin field's text to the clipboard through the platform, then shows the pin's copied
 * marker and hides the serial's.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class CopyPinAction implements ActionCallback {
	final CardChargeDialog dialog;

	CopyPinAction(final CardChargeDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void actionPerformed(final Object object) {
		Platform.instance.copyToClipboard(dialog.pinField.getText().toString());
		dialog.showPinCopied();
	}
}
