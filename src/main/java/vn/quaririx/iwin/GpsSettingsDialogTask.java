package vn.quaririx.iwin;

import android.app.AlertDialog;

import vn.quaratra.screens.MessageText;

/**
 * Built on the UI thread, with the tracker's activity as the dialog context. Neither button
 * delivers a location to the pending callback.
 */
class GpsSettingsDialogTask implements Runnable{
	final LocationTracker owner;

	GpsSettingsDialogTask(LocationTracker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.activity);

		// Setting Dialog Title
		alertDialog.setTitle("GPS Setting");

		// Setting Dialog Message
		alertDialog.setMessage(MessageText.getText(915));

		// On pressing Settings button
		alertDialog.setPositiveButton("Settings", new GpsSettingsClickListener(this));

		// On pressing cancel button
		alertDialog.setNegativeButton("Cancel", new CommandMessage(this));

		// Showing Alert Message
		alertDialog.show();

	}
}
