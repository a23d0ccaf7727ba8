/*
 * Wraps a libGDX Array of TaiXiuUserHistory rows.
 */
package iwin.vn.json.message.taixiu;

import com.badlogic.gdx.utils.Array;

public class TaiXiuUserHistoryList {
	public Array<TaiXiuUserHistory> userHistoryList;
}
