/*
 * Private fields only, no accessors: country id, share count, success flag and message.
 */
package iwin.vn.json.message.stock;

public class BuyingStock {
	private Integer countryID;
	private Integer numberOfStock;
	private Boolean isSucceed;
	
	private String message;
}
