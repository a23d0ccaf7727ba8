/*
 * Holds a private ranking list readable through a getter that hands back the same list object,
 * plus a page token and a separate myRanking row.
 */
package iwin.vn.json.message.tournament;

import java.util.ArrayList;

public class UserRankingList {
	private ArrayList<UserRanking> rankingList;
	public String pageToken;
	public UserRanking myRanking;
	
	public ArrayList<UserRanking> getRankingList() {
		return rankingList;
	}
	
	
}
