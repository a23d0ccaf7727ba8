/*
 * Asks for the lobby list of one game id and money type.
 */
package iwin.vn.json.message.lobby;

public class RequestLobbyList {
	public int moneyType;

	public byte gameId;
}
