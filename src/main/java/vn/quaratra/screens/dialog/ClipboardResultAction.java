/*
 * Receives the clipboard text on Android and marks the dialog's pin or serial, with the pin taking
 * precedence; null or non-matching text changes nothing.
 */
package vn.quaratra.screens.dialog;

import vn.me.a.screen.ActionCallback;

class ClipboardResultAction implements ActionCallback {
	final CardChargeDialog dialog;

	ClipboardResultAction(final CardChargeDialog dlg) {
		dialog = dlg;
	}

	@Override
	public void actionPerformed(final Object object) {
		final String response = (String) object;
		if (response != null) {
			if (response.equals(dialog.pinField.getText().toString())) {
				dialog.showPinCopied();
			} else if (response.equals(dialog.serialField.getText().toString())) {
				dialog.setupDialog();
			}

		}
	}
}
