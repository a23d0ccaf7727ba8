package vn.quaratra.board;

import com.badlogic.gdx.utils.Array;

/** Cell texts of one list row */
public class RowData {
	/**
	 * Keeps the caller's array itself, so later changes to that array show in the row.
	 */
	public Array<String> cells;

	public RowData(Array<String> cells) {
		this.cells = cells;
	}
}
