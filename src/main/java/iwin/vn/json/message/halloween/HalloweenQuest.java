/*
 * One Halloween quest: a text, a status code taken from the STATUS_ constants, and the item it
 * concerns.
 */
package iwin.vn.json.message.halloween;

public class HalloweenQuest {
	/**
	 * These values match the item ids with the same names in HalloweenItem.
	 */
	public static final int ID_PUMPINK = 1;

	public static final int ID_CANDLE = 2;

	public static final int ID_HAT = 3;

	public static final int ID_GOWN = 4;

	public static final int ID_BROOMSTICK = 5;

	public static final int ID_CRYSTAL_BALL = 6;
	
	public static final int STATUS_NEW = 1;
	
	public static final int STATUS_IN_PROCESS = 2;
	
	public static final int STATUS_DONE = 3;
	
	public static final int STATUS_CLOSED = 4;
	
	public String des;
	/**
	 * Holds one of STATUS_NEW to STATUS_CLOSED (1 to 4). Because it is an Integer, it can be null.
	 */
	public Integer status;
	public HalloweenItem item;	
}
