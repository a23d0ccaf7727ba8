/*
 * Runs on the render thread and hands the fix to the tracker's pending callback as a GeoPoint
 * built longitude first, then latitude.
 */
package vn.quaririx.iwin;

import android.location.Location;

import vn.me.a.platform.Platform;

class LocationDeliverTask implements Runnable{
	final LocationTracker owner;
	final Location location;

	LocationDeliverTask(LocationTracker owner, Location location) {
		this.owner = owner;
		this.location = location;
	}

	@Override
	public void run() {
		if (owner.pendingCallback == null) {
			return;
		}
		owner.pendingCallback.actionPerformed(new Platform.GeoPoint(location.getLongitude(), location.getLatitude()));
		// Clearing it makes any later queued delivery return early, so only one fix is handed
		// over.
		owner.pendingCallback = null;
	}
}
