/*
 * Owner stats and bet settings with a list of boards; the primitive counts default to 0.
 */
package iwin.vn.json.message.game;

import java.util.List;

public class GetOnwerBoardListResponse {
	public int win;
	public int draw;
	public int lose;
	public int leave;
	public int moneyType;
	public int moneyBet;
	public List<BoardOwner> boardOwners;
}
