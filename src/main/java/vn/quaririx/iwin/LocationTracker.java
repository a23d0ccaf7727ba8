/*
 * Fetches one location fix for a callback. requestLocation stores the callback and has the UI
 * thread register this listener with the enabled providers. The first fix posts an unregister to
 * the UI thread and a delivery to the render thread, which passes the fix on and clears the
 * callback. If neither provider is enabled the callback stays pending.
 */
package vn.quaririx.iwin;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

public class LocationTracker implements LocationListener {
	protected LocationManager locationManager;
	boolean gpsEnabled = false;
	boolean networkEnabled = false;

	ActionCallback pendingCallback;

	final Activity activity;

	public LocationTracker (Activity activity) {
		this.activity = activity;
		locationManager = (LocationManager) this.activity
				.getSystemService(Context.LOCATION_SERVICE);
	}

	public void requestLocation(final ActionCallback callback) {
		// A later call before a fix replaces this callback, and the delivery goes to whichever
		// callback is stored when it runs.
		pendingCallback = callback;
		activity.runOnUiThread(new LocationRequestTask(this));
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.runOnUiThread(new LocationStopTask(this));

		if (pendingCallback != null) {
			Gdx.app.postRunnable (new LocationDeliverTask(this, location));
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public boolean checkProvidersEnabled () {
		gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		return gpsEnabled || networkEnabled;

	}

	public void showGpsSettingsDialog() {
		activity.runOnUiThread(new GpsSettingsDialogTask(this));
	}

}
