/*
 * Holds one award as a type code taken from the constants below, a string value and a description.
 */
package iwin.vn.json.message.event;

public class EventAward {
	// AWARD
	public static final int WIN = 1;
	public static final int LUCKY_CIRCLE_POINT = 2;
	public static final int FIRE_CRACKER_POINT = 3;
	public static final int GREETING = 4;
	public static final int IPHONE6 = 5;
	public static final int ZENPHONE5 = 6;
	public Integer type;
	public String value;//so tien, diem, id phan qua
	public String des;
}
