/*
 * One lobby level: money type and amount, an enable flag, waiting counts and a hex color string.
 */
package iwin.vn.json.message.lobby;

public class LobbyItem {
	public int moneyType;

	public int money;

	public boolean isEnable;

	public int boardsWaitingCount;

	public int usersWaitingCount;

	public String colorHexString;
}
