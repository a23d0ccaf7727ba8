/*
 * Wraps a private ArrayList of MatchInfo records.
 */
package iwin.vn.json.message.tournament;

import java.util.ArrayList;

public class MatchList {
	private ArrayList<MatchInfo> matchList;
}
