/*
 * Mirrors AndroidGameCenter for Game Center. It creates a GameCenterManager by reflection only
 * when the RoboVM iOS backend class can be loaded, and retries on each getService call while none
 * exists. The first time a manager is created, fallback also gets a DefaultGameCenter if it has
 * none.
 */
package vn.quaratra.social.ios;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaratra.device.DeviceProvider;

public class GameCenter {
	private static GameCenterManager manager = null;
	public static GameCenterBase fallback = null;

	public static boolean isIosSupported() {
		boolean isIos = DeviceProvider.getInstance().getOs().equals("iOS");
		// The version must parse as a plain integer such as "8"; a value like "7.1" makes parseInt
		// throw NumberFormatException. It is parsed even when the OS is not "iOS".
		int osVersion = Integer.parseInt(DeviceProvider.getInstance().getOsVersion());
		boolean greaterThanIos7 = osVersion >= 7;
		return isIos && greaterThanIos7;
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
			if (loadClass("com.badlogic.gdx.backends.iosrobovm.IOSApplication") != null) {
				try {
					manager = (GameCenterManager) Class.forName("vn.quaririx.iwin.gamecenter.RoboVMGameCenterManager").newInstance();
					Gdx.app.log("GameCenterService", "GameService successfully instantiated.");
				} catch (Exception e) {
					if (Gdx.app.getLogLevel() == Application.LOG_DEBUG)
						e.printStackTrace();
				}
			} else if (loadClass("com.badlogic.gdx.backends.android.AndroidApplication") == null) {
				Gdx.app.log("GameCenterService", "GameService not instantiated via reflection.");
			}
		} catch (Exception e) {
			if (Gdx.app.getLogLevel() == Application.LOG_DEBUG)
				e.printStackTrace();
		}
	}

	public static GameCenterManager getService() {
		if (manager == null) {
			initService();
			if (manager != null && fallback == null)
				fallback = new DefaultGameCenter();
		}
		return manager;
	}

	/**
	 * Calls getService, so checking availability also triggers the reflective setup.
	 */
	public static boolean isAvailable() {
		return getService() != null;
	}
}
