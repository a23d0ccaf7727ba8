/*
 * One Halloween item held in plain public fields. Two groups of integer id constants share the
 * values 1 to 5: one for wand grades and one for quest items.
 */
package iwin.vn.json.message.halloween;

public class HalloweenItem {
	public static final int ID_WOOD_WAND = 1;

	public static final int ID_STONE_WAND = 2;

	public static final int ID_IRON_WAND = 3;

	public static final int ID_SILVER_WAND = 4;

	public static final int ID_IVORY_WAND = 5;

	/**
	 * These item ids overlap the wand ids above, so the value 1 is both ID_WOOD_WAND and
	 * ID_PUMPINK.
	 */
	public static final int ID_PUMPINK = 1;

	public static final int ID_CANDLE = 2;

	public static final int ID_HAT = 3;

	public static final int ID_GOWN = 4;

	public static final int ID_BROOMSTICK = 5;

	public static final int ID_CRYSTAL_BALL = 6;
	
	public Integer id;
	public String name;
	public String imgUrl;
}
