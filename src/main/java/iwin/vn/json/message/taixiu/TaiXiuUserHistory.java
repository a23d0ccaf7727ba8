/*
 * One history row per match: result type, bet, received and returned amounts, result text, choice
 * and time.
 */
package iwin.vn.json.message.taixiu;

public class TaiXiuUserHistory {
	public long matchId;
	public byte resultType;
	public long betWin;
	public long receivedWin;
	public long returnWin;
	public String result;
	public byte betChoice;
	public long time;

}
