/*
 * Runs on the UI thread: refreshes the tracker's provider flags and registers the tracker for
 * updates from each enabled provider; with none enabled nothing is requested.
 */
package vn.quaririx.iwin;

import android.location.LocationManager;

class LocationRequestTask implements Runnable{
	final LocationTracker owner;

	LocationRequestTask(LocationTracker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Check if GPS or Network location providers are enabled
		if(owner.checkProvidersEnabled()) {
			if (owner.gpsEnabled) {
				// Zero minimum time and distance ask for every update.
				owner.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
						0, 0, owner);
			}
			if (owner.networkEnabled) {
				owner.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
						0, 0, owner);
			}

		}
	}
}
