/*
 * Describes one stock: id, name, image link, unit price, index, difference and a can-buy flag.
 */
package iwin.vn.json.message.stock;

public class Stock {
	private Integer id;
	private String name;
	private String imgLink;
	private Long pricePerStock;
	private Float stockIndex;
	private Integer difference;
	private Boolean canBuy;
}
