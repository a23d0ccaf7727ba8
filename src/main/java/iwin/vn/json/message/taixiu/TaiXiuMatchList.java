/*
 * Wraps a libGDX Array of TaiXiuMatch records.
 */
package iwin.vn.json.message.taixiu;

import com.badlogic.gdx.utils.Array;

public class TaiXiuMatchList {
	public Array<TaiXiuMatch> matchList;
}
