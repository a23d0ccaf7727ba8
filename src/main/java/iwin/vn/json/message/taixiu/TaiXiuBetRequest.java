/*
 * Holds a bet request: username, byte bet choice and long betWin value.
 */
package iwin.vn.json.message.taixiu;

public class TaiXiuBetRequest {
	public String username;
	public byte betChoice;
	public long betWin;
}
