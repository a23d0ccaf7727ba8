/*
 * Holds a message together with a phone number and a full name.
 */
package iwin.vn.json.message.event;

public class UserInfo{
	public String message;
	public String phone;
	public String fullname;
}
