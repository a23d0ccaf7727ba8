package vn.quaririx.iwin;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * The application object: registers the push notification handler, and holds what an opened
 * notification carried (NotificationDataHandler writes it) until the activity hands it to the game.
 */
public class iWinApplication extends Application {
	/** The notification's "screen" value: the screen to open. */
	public static String referrerCode;
	/** The notification's "game" value: the game to open. */
	public static String deviceId;

	@Override
	public void onCreate() {
		super.onCreate();
		OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationDataHandler(this)).init();
	}
}
