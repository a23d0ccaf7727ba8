/*
 * Holds a result code, message and description as package-private fields with no accessors.
 */
package iwin.vn.json.message.sdklib;

public class APIResult {
	int code;
	String message;
	String desc;
}
