/*
 * Copies two values from an opened push notification's extra data into static fields of the
 * application class: "screen" goes to referrerCode and "game" to deviceId.
 */
package vn.quaririx.iwin;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationDataHandler implements com.onesignal.OneSignal.NotificationOpenedHandler {
	
	final iWinApplication application;
	
	NotificationDataHandler(iWinApplication application) {
		this.application = application;
	}
	
	@Override
	public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
		if (additionalData != null) {
			// Each key is read in its own try because getString throws when a key is missing, so a
			// missing "screen" neither stops "game" from being read nor changes referrerCode.
			try {
				String screen = additionalData.getString("screen");
				iWinApplication.referrerCode = screen;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				String game = additionalData.getString("game");
				iWinApplication.deviceId = game;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
}
