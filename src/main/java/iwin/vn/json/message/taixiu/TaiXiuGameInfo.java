/*
 * Snapshot of one Tai Xiu round: player counts and money per side, bet limits, timers, three dice,
 * result, winnings, newest bet and history.
 */
package iwin.vn.json.message.taixiu;

import com.badlogic.gdx.utils.Array;

public class TaiXiuGameInfo {
	public int matchId;
	public int totalUserTai;
	public int totalUserXiu;
	public long totalWinTai;
	public long totalWinXiu;
	public long minBet;
	public long maxBet;
	public int moneyType;
	public int timeBetTotal;
	/**
	 * Remaining times are long while the matching totals are int.
	 */
	public long timeBetRemain;
	public int timeShowResultTotal;
	public long timeShowResultRemain;
	public byte result;
	public byte dice1;
	public byte dice2;
	public byte dice3;
	public long winTai;
	public long winXiu;
	public long winReceived;
	public TaiXiuUserBet newUserBet;
	/**
	 * libGDX Array of boxed Byte values, one per history entry.
	 */
	public Array<Byte> historyList;
}
