/*
 * Guest account data: avatar number, user name, user id and money.
 */
package iwin.vn.json.message.login;

public class Guest{
	public Integer avatar;
	public String username;
	public Integer userid;
	public Long money;
}
