/*
 * Integer ids 1 to 3 for the three envelope item kinds.
 */
package iwin.vn.json.message.newyear;

public class EnvelopItemId {

	public static final int PHUC = 1;
	public static final int LOC = 2;
	public static final int THO = 3;
}
