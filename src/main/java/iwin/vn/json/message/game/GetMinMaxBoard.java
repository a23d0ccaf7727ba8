/*
 * A read-only view of a board's game, room and board ids together with its money limits.
 */
package iwin.vn.json.message.game;

public class GetMinMaxBoard {
	public Byte getGameId() {
		return gameId;
	}

	public Byte getRoomId() {
		return roomID;
	}

	public Byte getBoardId() {
		return boardID;
	}

	public int getMinMoney() {
		return minMoney;
	}

	public long getMaxMoney() {
		return maxMoney;
	}

	public long getMaxMoneyRoom() {
		return maxMoneyRoom;
	}

	Byte gameId;
	Byte roomID;
	Byte boardID;
	/**
	 * minMoney is an int while both max values are long, and the primitives default to 0 when
	 * absent.
	 */
	int minMoney;
	long maxMoney;
	long maxMoneyRoom;
}
