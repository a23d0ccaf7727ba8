/*
 * Holds one owned holding: its Stock, share count, price, index, time, dividend and a
 * can-get-dividend flag.
 */
package iwin.vn.json.message.stock;

public class MyStock {
	private Integer id;
	private Stock stock;
	private Integer numberOfStock;
	private Long price;
	private Float stockIndex;
	private Long time;
	private Long dividend;
	private Boolean canGetDividend;
}
