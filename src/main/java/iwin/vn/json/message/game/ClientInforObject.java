/*
 * Carries client app, device, network and screen details, plus flags, channel, bundle id and a
 * signature string, and prints part of them.
 */
package iwin.vn.json.message.game;

public class ClientInforObject {
	/**
	 * Known bundle id strings.
	 */
	public static final String GOWIN_BUNDLE_ID = "vn.me.gowin";
	public static final String IWIN_BUNDLE_ID = "vn.quaririx.iwin";
	public String version;
	public String phone;
	public String lang;
	public String os;
	public String osVersion;
	public String device;
	public String carrier;
	public String net;
	/**
	 * isJaibreak is an Integer flag, not a Boolean like the two flags further down.
	 */
	public Integer isJaibreak;
	public String subscriberId;
	public String androidId;
	public String simseri;
	public String mac;
	public String deviceUDID;
	public String bluetoothAddress;
	public Integer width;
	public Integer height;
	public String notifyKey;

	public Boolean isExistHackInApp;
	public Boolean isFirstLoginOk;

	public String channel;
	public String bundleId;

	public String cs;// deviceUDID + "-" + md5(phone)
	public String fingerPrint;// Đây là trường mã hoá chứa thông tin version, os, osVersion, device, androidId, imei, country, lang, net

	// client regist
	public String advertisingId;

	/**
	 * toString includes phone, deviceUDID and notifyKey but leaves out subscriberId, androidId,
	 * simseri, mac, bluetoothAddress, cs, fingerPrint and advertisingId.
	 */
	@Override
	public String toString() {
		return "ClientInforObject [version=" + version + ", phone=" + phone
				+ ", lang=" + lang + ", os=" + os + ", device=" + device
				+ ", osVersion=" + osVersion + ", carrier=" + carrier
				+ ", net=" + net + ", isJaibreak=" + isJaibreak
				+ ", notifyKey=" + notifyKey + ", deviceUDID=" + deviceUDID
				+ ", bundleId=" + bundleId + ", width=" + width + ", height="
				+ height + ", isExistHackInApp=" + isExistHackInApp
				+ ", isFirstLoginOk=" + isFirstLoginOk + ", channel=" + channel
				+ "]";
	}
}
