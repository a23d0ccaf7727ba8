/*
 * Play-now request that names a money type and a money amount.
 */
package iwin.vn.json.message.lobby;

public class DoPlayNow {
	public int moneyType;

	public int money;
}
