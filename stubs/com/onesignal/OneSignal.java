// STAND-IN for the OneSignal push SDK (not served by this build's Maven): its entry class and its
// "notification opened" handler (message, additional data, whether the app was active). The push
// service cannot be reached from here, so no notification ever arrives; the app's handler is kept.
package com.onesignal;

import org.json.JSONObject;

import android.content.Context;

public final class OneSignal {
	private static NotificationOpenedHandler openedHandler;

	private OneSignal() {
	}

	public interface NotificationOpenedHandler {
		void notificationOpened(String message, JSONObject additionalData, boolean isActive);
	}

	public static Builder startInit(Context context) {
		return new Builder();
	}

	/** The handler the app registered, or null. */
	public static NotificationOpenedHandler getNotificationOpenedHandler() {
		return openedHandler;
	}

	public static final class Builder {
		private NotificationOpenedHandler handler;

		public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
			this.handler = handler;
			return this;
		}

		public void init() {
			openedHandler = handler;
		}
	}
}
