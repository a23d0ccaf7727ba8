/*
 * Wraps a private ArrayList of Stock entries, stored under the field countryList.
 */
package iwin.vn.json.message.stock;

import java.util.ArrayList;

public class StockList {
	private ArrayList<Stock> countryList;
}
