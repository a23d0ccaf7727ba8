/*
 * Wraps a private ArrayList of RoundData entries.
 */
package iwin.vn.json.message.tournament;

import java.util.ArrayList;

public class RoundList {
	private ArrayList<RoundData> roundList;
}
