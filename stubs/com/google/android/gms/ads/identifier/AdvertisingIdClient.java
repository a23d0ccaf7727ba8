// STAND-IN for Google Play services' advertising id (served only as an Android AAR, which cannot go
// on this build's class path): Play services is not on this device, so there is no advertising id.
package com.google.android.gms.ads.identifier;

import java.io.IOException;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class AdvertisingIdClient {
	/** ConnectionResult.SERVICE_MISSING */
	static final int SERVICE_MISSING = 1;

	public static final class Info {
		private final String id;
		private final boolean limitAdTracking;

		public Info(String id, boolean limitAdTracking) {
			this.id = id;
			this.limitAdTracking = limitAdTracking;
		}

		public String getId() {
			return id;
		}

		public boolean isLimitAdTrackingEnabled() {
			return limitAdTracking;
		}
	}

	public static Info getAdvertisingIdInfo(Context context) throws IOException, IllegalStateException, c, d {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException("Calling this from your main thread can lead to deadlock");
		}
		throw new c(SERVICE_MISSING);
	}
}
