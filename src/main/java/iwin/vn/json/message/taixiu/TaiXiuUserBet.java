/*
 * One user's bet: username, byte choice, long amount and long time.
 */
package iwin.vn.json.message.taixiu;

public class TaiXiuUserBet {
	public String username;
	public byte betChoice;
	public long betMoney;
	public long time;
}
