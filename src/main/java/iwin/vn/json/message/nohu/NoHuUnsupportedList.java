/*
 * Enable flags for win and ruby money, plus arrays of game ids and screen ids.
 */
package iwin.vn.json.message.nohu;

import com.badlogic.gdx.utils.Array;

public class NoHuUnsupportedList {
	public boolean isWinEnabled;
	public boolean isRubyEnabled;
	public Array<Integer> gameList;
	public Array<Integer> screenList;
}
