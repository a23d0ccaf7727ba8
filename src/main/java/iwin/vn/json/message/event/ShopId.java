/*
 * Holds integer shop ids 1 to 4; TRONG_SAT and BUA carry different numbers here than in
 * EventItemId.
 */
package iwin.vn.json.message.event;

public class ShopId {
	// SHOP ID
	public static final int TRONG_SAT =	1;
	public static final int BUA = 2;
	public static final int COMBO_TRONG_BUA = 3;
	public static final int NAP_WIN_TANG_TRONG_SAT = 4;
}
