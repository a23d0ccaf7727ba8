/*
 * Fields for an Apple player identity check: player id, public key URL, signature, salt,
 * timestamp, bundle id and alias.
 */
package iwin.vn.json.message.login;

public class AppleVerify {
	public String playerID;
	public String publicKeyURL;
	public String signature;
	public String salt;
	public Long timestamp;
	public String bundleID;
	public String aliasName;
}
