// STAND-IN for the OneSignal push SDK (served only as an Android AAR, which cannot go on this
// build's class path), under the names the code uses: w is the SDK's entry class and w.d its
// "notification opened" handler (message, additional data, whether the app was active). The push
// service cannot be reached from here, so no notification ever arrives; the app's handler is kept.
package com.onesignal;

import org.json.JSONObject;

import android.content.Context;

public final class w {
	private static d openedHandler;

	private w() {
	}

	public interface d {
		void a(String message, JSONObject additionalData, boolean isActive);
	}

	public static Builder startInit(Context context) {
		return new Builder();
	}

	/** The handler the app registered, or null. */
	public static d getNotificationOpenedHandler() {
		return openedHandler;
	}

	public static final class Builder {
		private d handler;

		public Builder setNotificationOpenedHandler(d handler) {
			this.handler = handler;
			return this;
		}

		public void init() {
			openedHandler = handler;
		}
	}
}
