/*
 * Negative-button listener for the GPS settings dialog; it only cancels the dialog and starts
 * nothing.
 */
package vn.quaririx.iwin;

import android.content.DialogInterface;

class CommandMessage implements DialogInterface.OnClickListener{
	final GpsSettingsDialogTask owner;

	CommandMessage(GpsSettingsDialogTask owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
