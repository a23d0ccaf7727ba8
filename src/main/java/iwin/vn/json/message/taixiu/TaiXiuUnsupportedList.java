/*
 * Lists screen and game ids as libGDX Arrays, plus ruby and win enable flags.
 */
package iwin.vn.json.message.taixiu;

import com.badlogic.gdx.utils.Array;

public class TaiXiuUnsupportedList {
	public Array<Integer> screenList;
	public Array<Integer> gameList;
	public boolean isRubyEnabled;
	public boolean isWinEnabled;
}
