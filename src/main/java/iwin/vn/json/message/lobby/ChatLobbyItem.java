/*
 * One lobby chat line: sender type, sender id and name, text, and a chat time value.
 */
package iwin.vn.json.message.lobby;

public class ChatLobbyItem {
	public int userType;

	public int userId;

	public String userName;

	public String message;

	public long chatTime;

}
