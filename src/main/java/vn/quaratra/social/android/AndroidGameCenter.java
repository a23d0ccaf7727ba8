/*
 * Lazily creates the Google game-service implementation by reflection, and only when the libGDX
 * Android backend class can be loaded, so shared code has no compile-time link to Android classes.
 * getService calls initService while service is null, so a failed attempt is tried again on the
 * next call. loadClass turns a missing class into null.
 */
package vn.quaratra.social.android;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaratra.device.DeviceProvider;

public class AndroidGameCenter {
	private static GameCenterPlatform service = null;
	
	public static boolean isAndroid() {
		// Compares the reported OS name ignoring case.
		return DeviceProvider.getInstance().getOs().equalsIgnoreCase("android");
	}

	private static Class<?> loadClass(String name) {
		Class<?> classAndPackageName;
		try {
			classAndPackageName = Class.forName(name);
		} catch (Exception e) {
			if (Gdx.app.getLogLevel() == Application.LOG_DEBUG)
				e.printStackTrace();
			classAndPackageName = null;
		}
		return classAndPackageName;
	}

	private static void initService() {

		try {
			if (loadClass("com.badlogic.gdx.backends.android.AndroidApplication") != null) {
				try {
					// The class needs an accessible no-argument constructor and must implement
					// GameCenterPlatform; otherwise the exception is caught and service stays
					// null.
					service = (GameCenterPlatform) Class.forName("vn.quaririx.iwin.GoogleGameService").newInstance();
					Gdx.app.log("GameCenterService", "GameService successfully instantiated.");
				} catch (Exception e) {
					if (Gdx.app.getLogLevel() == Application.LOG_DEBUG)
						e.printStackTrace();
				}
			} else if (loadClass("com.badlogic.gdx.backends.iosrobovm.IOSApplication") == null) {
				Gdx.app.log("GameCenterService", "GameService not instantiated via reflection.");
			}
		} catch (Exception e) {
			if (Gdx.app.getLogLevel() == Application.LOG_DEBUG)
				e.printStackTrace();
		}
	}

	public static GameCenterPlatform getService() {
		if (service == null)
			initService();
		return service;
	}
}
