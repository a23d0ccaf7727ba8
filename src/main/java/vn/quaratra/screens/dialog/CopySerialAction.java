/*
 * Copies the serial field's text to the clipboard through the platform, then shows the serial's
 * copied marker and hides the pin's.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class CopySerialAction implements ActionCallback {
	final CardChargeDialog dialog;

	CopySerialAction(final CardChargeDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void actionPerformed(final Object object) {
		Platform.instance.copyToClipboard(dialog.serialField.getText().toString());
		dialog.setupDialog();
	}
}
