/*
 * Holds a bet outcome: choice, bet amounts and totals, min and max bet, a byte code and message.
 */
package iwin.vn.json.message.taixiu;

public class TaiXiuBetResult {
	public byte betChoice;
	public long betWin;
	public long userBetWin;
	public long totalUserBet;
	public long totalBetWin;
	public long maxBet;
	public long minBet;
	public byte code;
	public String message;
}
