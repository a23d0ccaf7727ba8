/*
 * Wraps a libGDX Array of TaiXiuUserOrder rows.
 */
package iwin.vn.json.message.taixiu;

import com.badlogic.gdx.utils.Array;

public class TaiXiuUserOrderList {
	public Array<TaiXiuUserOrder> userOrderList;
}
