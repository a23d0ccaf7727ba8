/*
 * A lobby chat text for one game id, tagged with the sender's user id.
 */
package iwin.vn.json.message.lobby;

public class LobbyChatMessage {
	public byte gameId;

	public int userId;

	public String message;

}
