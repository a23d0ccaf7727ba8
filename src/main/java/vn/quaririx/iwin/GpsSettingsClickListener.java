/*
 * Positive-button listener for the GPS settings dialog: opens the system location-source settings
 * from the tracker's activity, reached through the dialog task's owner.
 */
package vn.quaririx.iwin;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class GpsSettingsClickListener implements DialogInterface.OnClickListener{
	final GpsSettingsDialogTask owner;

	GpsSettingsClickListener(GpsSettingsDialogTask owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog,int which) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		owner.owner.activity.startActivity(intent);
	}
}
