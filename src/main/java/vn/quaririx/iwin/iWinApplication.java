package vn.quaririx.iwin;

import android.app.Application;

/**
 * The application object: holds what an opened push notification carried (NotificationDataHandler
 * writes it).
 */
public class iWinApplication extends Application {
	/** The notification's "screen" value. */
	public static String referrerCode;
	/** The notification's "game" value. */
	public static String deviceId;
}
