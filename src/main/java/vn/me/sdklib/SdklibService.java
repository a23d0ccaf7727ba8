/*
 * Finds a platform-specific ISdklibManager by reflection the first time getManager is called. It
 * probes for the libGDX iOS RoboVM backend first and the Android backend second. When a manager is
 * found and no callback exists yet, it installs a default callback: a received token triggers a
 * reconnect and token login, and a logout logs the game out. The static avatar URL and full name
 * fields are shared with other code.
 */
package vn.me.sdklib;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

public class SdklibService {

	public static final String TAG = "SdklibService";
	public static String sdklibAvatarUrl = "";
	public static String fullname = "";
	private static ISdklibManager manager = null;
	public static ISdklibCallback callback = null;

	public static boolean isSupportLoginSdklib() {
		String bundleId = DeviceProvider.getInstance().getBundleID();
		// True only for a non-null bundle id that contains one of the two Sdklib markers.
		return bundleId != null
				&& (bundleId.contains(".sdklib.") || bundleId
						.contains(".iwinsdklib"));
	}

	/**
	 * Returns null instead of throwing when the class cannot be loaded, which lets resolve use it
	 * as a backend probe. Stack traces are printed only at debug log level.
	 */
	private static Class<?> findClass(String className) {
		Class<?> result = null;
		try {
			result = Class.forName(className);
		} catch (Exception e) {
			if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// Loads the platform specific manager by reflection, depending on the running backend
	private static void resolve() {
		try {
			boolean isRoboVM = findClass(
					"com.badlogic.gdx.backends.iosrobovm.IOSApplication") != null;
			// The iOS backend is checked first, so only the RoboVM manager is tried when that
			// class is present. If instantiation fails, manager stays null.
			if (isRoboVM) {
				try {
					manager = (ISdklibManager) (Class
							.forName("vn.me.sdklib.ios.RoboVMSdklibManager")
							.newInstance());
					Gdx.app.log(TAG, "SdklibService successfully instantiated.");
				} catch (Exception e) {
					if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
						e.printStackTrace();
					}
				}
			} else {
				boolean isAndroid = findClass("com.badlogic.gdx.backends.android.AndroidApplication") != null;
				if (isAndroid) {
					try {
						manager = (ISdklibManager) (Class
								.forName("vn.me.sdklib.android.AndroidSdklibManager")
								.newInstance());
						Gdx.app.log(TAG, "SdklibService successfully instantiated.");
					} catch (Exception e) {
						if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
							e.printStackTrace();
						}
					}
				} else {
					Gdx.app.log(TAG, "SdklibService not instantiated via reflection.");
				}
			}
		} catch (Exception e) {
			if (Gdx.app.getLogLevel() == Application.LOG_DEBUG) {
				e.printStackTrace();
			}
		}
	}

	public static ISdklibManager getManager() {
		// A failed resolve leaves manager null, so each later call retries the reflection.
		if (manager == null) {
			resolve();
			// A callback assigned earlier by other code is kept and not replaced.
			if (manager != null && callback == null) {
				callback = new ISdklibCallback() {
					@Override
					public void userLoginWithAccessToken(final String token) {
						NetworkService.connectionListener = new ActionCallback() {
							@Override
							public void actionPerformed(Object data) {
								DialogUtil.showWaitDialog(MessageText.getText(191));

								NetworkService.loginWithToken("sdklib", token);
							}
						};
						// Unlike the account screen, this path reconnects to whatever
						// NetworkService.currentServer already holds.
						DialogUtil.showWaitDialog(String.format(
								MessageText.getText(1057),
								NetworkService.currentServer.name));
						NetworkService.reconnect();
					}

					@Override
					public void userDidLogout() {
						Gdx.app.log("Login Dialog", "Sdklib logout");
						GameController.logout();
						// Logging out also resets the cached avatar URL to empty.
						sdklibAvatarUrl = "";
					}
				};
			}
		}
		return manager;
	}

	public static boolean hasManager() {
		// Calling this can trigger manager resolution and callback setup as a side effect.
		return getManager() != null;
	}

}
