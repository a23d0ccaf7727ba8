/*
 * Private holder of a stock id, country id and Long dividend.
 */
package iwin.vn.json.message.stock;

public class GetStockDividend {
	private Integer myStockID;
	private Integer countryID;
	private Long dividend;
}
