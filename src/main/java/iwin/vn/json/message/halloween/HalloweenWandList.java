/*
 * Wraps a list of wand entries so they travel as one message object.
 */
package iwin.vn.json.message.halloween;

import java.util.ArrayList;

public class HalloweenWandList {
	public ArrayList<HalloweenWandItem> list;

}
