/*
 * One ordered row: byte order position, username and long win value.
 */
package iwin.vn.json.message.taixiu;

public class TaiXiuUserOrder {
	public byte order;
	public String username;
	public long win;
}
