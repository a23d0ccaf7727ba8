package vn.quaririx.iwin;

/** Settings of the build that the device facts read. */
public class AppConfig {

	/**
	 * This app's version, the manifest's android:versionName ("1.0"), in the form
	 * DeviceManager.getVersion hands to MessageDecoder: the bytes of the project's TeaCipher.
	 */
	public static final byte[] encodedVersion = { 0, 0, 0, 3, 107, -92, -61, -59, 84, -28, -103, 109 };
}
