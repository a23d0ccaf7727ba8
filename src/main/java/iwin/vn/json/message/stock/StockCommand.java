/*
 * Names four stock commands as String constants, each equal to its own constant name.
 */
package iwin.vn.json.message.stock;

public class StockCommand {
	//Commands names
	public static final String GET_STOCK_LIST = "GET_STOCK_LIST";
	public static final String GET_MY_STOCK_LIST = "GET_MY_STOCK_LIST";
	public static final String BUY_STOCK = "BUY_STOCK";
	public static final String GET_DIVIDEND = "GET_DIVIDEND";
}
