/*
 * Holds a growable list of game records, empty on construction.
 */
package vn.quaratra.board;

import com.badlogic.gdx.utils.Array;

public class CoPhoData {
	public Array<GameRecord> items = new Array<GameRecord>();
}
