// STAND-IN for the OneSignal push SDK (served only as an Android AAR, which cannot go on this
// build's class path), under the names the code uses: w is the SDK's entry class and w.d its
// "notification opened" handler (message, additional data, whether the app was active).
package com.onesignal;

import org.json.JSONObject;

public final class w {
	private w() {
	}

	public interface d {
		void a(String message, JSONObject additionalData, boolean isActive);
	}
}
