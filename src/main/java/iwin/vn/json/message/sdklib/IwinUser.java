/*
 * Holds a username, boxed user id and Long win value, all package-private.
 */
package iwin.vn.json.message.sdklib;

public class IwinUser {
	String username;
	Integer userid;
	Long win;
}
