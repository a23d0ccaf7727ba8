/*
 * Records one match: id, time, boxed result and dice, and its user bets.
 */
package iwin.vn.json.message.taixiu;

import com.badlogic.gdx.utils.Array;

public class TaiXiuMatch {
	public Array<TaiXiuUserBet> userBets;
	public int id;
	public Byte result; 
	public Byte dice1,dice2,dice3;
	public long time;
}
