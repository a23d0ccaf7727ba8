/*
 * Holds the device and app details the client reports, filled in field by field through setters.
 * The class has no getters, so outside toString its private fields can be read only by reflection,
 * such as by a JSON mapper. toString writes one line that starts with "ClientDeviceInfo{" and
 * lists 21 of the 23 fields as name=value in declaration order, leaving out hash and checksum.
 * Fields never set print as null, or as false and 0 for the boolean and the ints.
 */
package iwin.vn.json.message.game;

/**
 * The device description sent with SET_CLIENT_DEVICE_INFO (command 2800). hash and checksum are
 * SHA-1 over toString(), taken after the other fields are set, so toString lists every field but
 * those two in a fixed order.
 */
public class ClientDeviceInfo {
	private String deviceId;
	private String uniqueId;
	private String advertisingId;
	private String macAddress;
	private String androidId;
	private String simSerial;
	private String fingerPrint;
	private String subscriberId;
	private String deviceName;
	private String os;
	private String osVersion;
	private String platform;
	/**
	 * If never set, this stays false, and toString prints it as false.
	 */
	private boolean jailBreak;
	private String appVersion;
	private String bundleId;
	/**
	 * Both sizes default to 0 and print as 0 when no setter was called.
	 */
	private int width;
	private int height;
	private String carrier;
	private String language;
	private String network;
	private String referrer;
	/**
	 * Neither hash nor checksum appears in toString, so setting them after the string is taken
	 * leaves that string unchanged.
	 */
	private String hash;
	private String checksum;

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setAdvertisingId(String advertisingId) {
		this.advertisingId = advertisingId;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public void setSimSerial(String simSerial) {
		this.simSerial = simSerial;
	}

	public void setFingerPrint(String fingerPrint) {
		this.fingerPrint = fingerPrint;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setJailBreak(boolean jailBreak) {
		this.jailBreak = jailBreak;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public void setHash(String hash) {
		this.hash = hash;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	@Override
	public String toString() {
		// Renaming, reordering or adding a listed field changes this string. For example, with
		// only deviceId set to "a", it begins "ClientDeviceInfo{deviceId=a, uniqueId=null" and
		// ends "network=null, referrer=null}".
		return "ClientDeviceInfo{" + "deviceId=" + deviceId + ", uniqueId=" + uniqueId + ", advertisingId=" + advertisingId + ", macAddress=" + macAddress + ", androidId=" + androidId + ", simSerial=" + simSerial + ", fingerPrint=" + fingerPrint + ", subscriberId=" + subscriberId + ", deviceName=" + deviceName + ", os=" + os + ", osVersion=" + osVersion + ", platform=" + platform + ", jailBreak=" + jailBreak + ", appVersion=" + appVersion + ", bundleId=" + bundleId + ", width=" + width + ", height=" + height + ", carrier=" + carrier + ", language=" + language + ", network=" + network + ", referrer=" + referrer + "}";
	}
}
