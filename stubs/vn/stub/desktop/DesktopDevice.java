// STAND-IN for the phone's device facts on the desktop window (vn.quaratra.device.DeviceManager
// reads them from Android): this computer's OS, language, host name and network card; there is no
// SIM, carrier, Android id, advertising id or Bluetooth here.
package vn.stub.desktop;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.quaratra.device.DeviceInfo;

public class DesktopDevice implements DeviceInfo {
	static final String APP_NAME = "Game";
	static final String BUNDLE_ID = "iwin.vn.m";
	static final String NONE = "";
	static final String NO_BLUETOOTH = "empty";

	@Override
	public int getIsJailBreak() {
		return 0;
	}

	@Override
	public boolean isIpadMini1() {
		return false;
	}

	@Override
	public String getOs() {
		return System.getProperty("os.name");
	}

	@Override
	public String getOsVersion() {
		// a number, as the Android device's API level is (the screens parse it)
		return String.valueOf(Gdx.app.getVersion());
	}

	/** A random id made on the first run and kept in the preferences. */
	@Override
	public String getUniqueID() {
		Preferences preferences = Gdx.app.getPreferences("desktop-device");
		String id = preferences.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.putString("id", id);
			preferences.flush();
		}
		return id;
	}

	@Override
	public String getDeviceInfo() {
		return getOs() + "-" + System.getProperty("os.arch") + "-" + getDeviceName() + "-" + getMac();
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public String getAppName() {
		return APP_NAME;
	}

	@Override
	public String getVersion() {
		String version = DesktopDevice.class.getPackage().getImplementationVersion();
		return version != null ? version : "1.0";
	}

	@Override
	public String getBundleID() {
		return BUNDLE_ID;
	}

	@Override
	public String getDeviceName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (java.io.IOException e) {
			return "localhost";
		}
	}

	@Override
	public String getCarrier() {
		return NONE;
	}

	@Override
	public String getNet() {
		return Platform.instance.getNetworkType().toString();
	}

	@Override
	public String getFingerPrint() {
		return getOs() + "/" + getOsVersion() + "/" + System.getProperty("java.version");
	}

	@Override
	public String getCarrierCode() {
		return NONE;
	}

	@Override
	public String getLocationCode() {
		return Locale.getDefault().getISO3Country();
	}

	@Override
	public String getAndroidId() {
		return NONE;
	}

	/** The hardware address of the first network card that is up, as aa:bb:..; "0" without one. */
	@Override
	public String getMac() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				byte[] address = networkInterface.getHardwareAddress();
				if (networkInterface.isUp() && !networkInterface.isLoopback() && address != null) {
					StringBuilder mac = new StringBuilder();
					for (byte b : address) {
						mac.append(mac.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return mac.toString();
				}
			}
		} catch (java.net.SocketException e) {
			return "0";
		}
		return "0";
	}

	@Override
	public String getSimSeri() {
		return NONE;
	}

	@Override
	public String getAdvertisingId() {
		return null;
	}

	@Override
	public String getBlueToothAddress(ActionCallback cb) {
		cb.actionPerformed(NO_BLUETOOTH);
		return NO_BLUETOOTH;
	}

	@Override
	public String getSubscriberId() {
		return NONE;
	}
}
