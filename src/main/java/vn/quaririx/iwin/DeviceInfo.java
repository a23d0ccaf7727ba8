/*
 * Builds device identifiers from the telephony id, SIM serial, ANDROID_ID and Wi-Fi MAC address,
 * putting a fixed placeholder in place of any empty value. getDeviceId hashes each source into a
 * hex group, while getDeviceKey joins the raw values with dashes. On errors they catch, the
 * readers fall back to "0" or a default MAC. The Bluetooth lookups post a UI-thread task that
 * reports through a callback, and return a value at once.
 */
package vn.quaririx.iwin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import vn.me.a.screen.ActionCallback;
import vn.me.util.Utils;

public class DeviceInfo {
	public static String getDeviceId(Context context) {

		String deviceId = buildDeviceId(context);
		if (deviceId != null) {
			return deviceId;
		} else {
			final SharedPreferences prefs = context.getSharedPreferences("nameuudid_prefs", Context.MODE_PRIVATE);
			String randomDeviceId = prefs.getString("keyuudid_prefs", null);

			if (randomDeviceId == null) {
				randomDeviceId = UUID.randomUUID().toString();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("keyuudid_prefs", randomDeviceId);
				editor.commit();
			}
			return randomDeviceId;
		}
	}

	public static String getDeviceKey(Context context) {

		return buildDeviceKey(context);

	}

	/**
	 * The result is four formatHex groups joined by dashes, in the order ANDROID_ID, telephony id,
	 * SIM serial, MAC, so it is always 39 characters long.
	 */
	private static String buildDeviceId(Context context) {
		String telephonyId = getTelephonyId(context);
		if (Utils.isEmpty(telephonyId)) {
			telephonyId = "NoTelephonyId";
		}
		String sim = getSimSerial(context);
		if (Utils.isEmpty(sim)) {
			sim = "NoTelephonySIMSerialNumber";
		}

		String androidId = "";
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}

		if (Utils.isEmpty(androidId)) {
			androidId = "NoAndroidId";
		}

		String macAddress = getMacAddress(context);
		if (Utils.isEmpty(macAddress)) {
			macAddress = "NoMacAddress";
		}

		// String.hashCode depends only on the text, so the id stays fixed while all four sources
		// do, and a change in one source alters only its group.
		return formatHex(androidId.hashCode()) + "-" + formatHex(telephonyId.hashCode())
				+ "-" + formatHex(sim.hashCode()) + "-" + formatHex(macAddress.hashCode());
	}

	/**
	 * Uses the same sources and placeholders as buildDeviceId but joins them unhashed, so the
	 * key's length varies with the values.
	 */
	private static String buildDeviceKey(Context context) {

		String telephonyId = getTelephonyId(context);
		if (Utils.isEmpty(telephonyId)) {
			telephonyId = "NoTelephonyId";
		}
		String sim = getSimSerial(context);
		if (Utils.isEmpty(sim)) {
			sim = "NoTelephonySIMSerialNumber";
		}

		String androidId = "";
		try {
			androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}

		if (Utils.isEmpty(androidId)) {
			androidId = "NoAndroidId";
		}

		String macAddress = getMacAddress(context);
		if (Utils.isEmpty(macAddress)) {
			macAddress = "NoMacAddress";
		}

		return androidId + "-" + telephonyId
				+ "-" + sim + "-" + macAddress;

	}

	/**
	 * Returns "0" when the IMEI is null or empty, or when getDeviceId is denied.
	 */
	public static String getTelephonyId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = null;
		try {
			imei = tm.getDeviceId();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(imei)) {
			imei = "0";
		}
		return imei;
	}

	/**
	 * Returns "0" for a null serial or any exception; an empty serial is returned as is and the
	 * builders replace it with their placeholder.
	 */
	public static String getSimSerial(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String serial = "0";

		try {
			serial = tm.getSimSerialNumber();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (serial == null) {
			serial = "0";
		}
		return serial;
	}

	/**
	 * Zero-pads the unsigned hex form of num to eight digits and inserts a dash after the first
	 * four, e.g. 255 gives "000000ff" then "0000-00ff", and -1 gives "ffff-ffff".
	 */
	public static String formatHex(int num) {
		StringBuilder finalStr = new StringBuilder();
		String hex;
		for (hex = Integer.toHexString(num); hex.length() < 8; hex = "0" + hex)
		{}
		byte digit;int i = 0;
		for (int j = hex.length() - 1; j >= 0; j--) {
			if (i == 4) {
				finalStr.insert(0, "-");
				i = 0;
			}
			digit = hex.getBytes()[j];
			char charValue = (char) digit;
			finalStr.insert(0, String.valueOf(charValue));
			i++;
		}

		if (finalStr.toString().startsWith("-")) {
			finalStr = finalStr.delete(0, 1);
		}
		return finalStr.toString();
	}

	/**
	 * Below API 23 the MAC comes from the Wi-Fi connection info, keeping "0" if that throws and
	 * passing a null through; from API 23 on it comes from the wlan0 interface.
	 */
	public static String getMacAddress(Context context) {
		String macAddress = "0";
		if(android.os.Build.VERSION.SDK_INT < 23){
			try {
				WifiManager wifiMan = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiMan.getConnectionInfo();
				macAddress = wifiInfo.getMacAddress();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			macAddress = getWlanMacAddress();
		}
		return macAddress;
	}

	/**
	 * Returns "empty" at once; BluetoothAddressTask later sends the address, or "empty", to the
	 * callback on the UI thread. context must be an Activity.
	 */
	public static String fetchBluetoothAddress(final Context context, final ActionCallback callback) {
		((Activity) context).runOnUiThread(new BluetoothAddressTask(callback));
		return "empty";
	}

	/**
	 * Returns the default "02:00:00:00:00:00" when no interface is named wlan0, ignoring case, or
	 * when anything throws, and "" when wlan0 has no hardware address.
	 */
	public static String getWlanMacAddress(){
		String mac = "02:00:00:00:00:00";
		try {
			List<NetworkInterface> interfaces =
				Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : interfaces) {
				if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
					byte[] MacBytes = networkInterface.getHardwareAddress();
					if (MacBytes == null) {
						return "";
					}
					StringBuilder macAddressBuilder = new StringBuilder();
					for (byte b : MacBytes) {
						// The 0xFF mask prints negative bytes as two digits, e.g. (byte)-1 as
						// "ff"; bytes under 16 get no padding, so 0x0a prints as "a".
						macAddressBuilder.append(Integer.toHexString(b & 0xFF) + ":");
					}
					if (macAddressBuilder.length() > 0) {
						macAddressBuilder.deleteCharAt(macAddressBuilder.length() - 1);
					}
					mac = macAddressBuilder.toString();
					break;
				}
			}
		} catch (Exception e) {}
		return mac;
	}

	/**
	 * Below API 23 returns "empty" and delivers the address through the callback; from API 23 on
	 * returns the secure setting read here and also posts BluetoothSettingTask, which reads the
	 * same setting for the callback.
	 */
	public static String requestBluetoothAddress(final Context context, final ActionCallback callback) {
		if(Build.VERSION.SDK_INT < 23)
			return fetchBluetoothAddress(context, callback);
		else {
			((Activity) context).runOnUiThread(new BluetoothSettingTask(context, callback));
			return Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
		}
	}
}
