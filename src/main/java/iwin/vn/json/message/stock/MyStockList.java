/*
 * Wraps a private ArrayList of MyStock entries.
 */
package iwin.vn.json.message.stock;

import java.util.ArrayList;

public class MyStockList {
	private ArrayList<MyStock> stockList;
}
