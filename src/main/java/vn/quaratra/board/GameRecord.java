package vn.quaratra.board;

import com.badlogic.gdx.utils.Array;

/**
 * Plain move data. steps starts as an empty array.
 */
public class GameRecord {
	public int moveNumber;
	public String notation;
	public long time;
	public int fromIndex, toIndex;
	public byte flags;
	public Array<PieceMove> steps = new Array<PieceMove>();
	/** Who the game was played against and at what table, for the co pho list. */
	public String username;
	public long money;
	public int boardMoney;
	public int avatar;
	public int level;
}
