/*
 * The lobby levels that belong to one money type.
 */
package iwin.vn.json.message.lobby;

import com.badlogic.gdx.utils.Array;

public class LobbyList {
	public int moneyType;

	public Array<LobbyItem> list;
}
