/*
 * Unregisters the tracker from its location updates; it is posted to the UI thread.
 */
package vn.quaririx.iwin;

class LocationStopTask implements Runnable{
	final LocationTracker owner;

	LocationStopTask(LocationTracker owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.locationManager.removeUpdates(owner);
	}
}
