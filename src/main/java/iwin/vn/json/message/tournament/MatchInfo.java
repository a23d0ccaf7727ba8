/*
 * Private match record: id, two usernames, round id, java.util.Date start time and result.
 */
package iwin.vn.json.message.tournament;

import java.util.Date;

public class MatchInfo {
	private Integer matchId;
	private String username1;
	private String username2;
	private Integer roundId;
	private Date startTime;
	private Integer result;
}
