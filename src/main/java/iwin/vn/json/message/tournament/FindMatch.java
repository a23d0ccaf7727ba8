/*
 * Holds a team name, set by the only constructor, and a league id left null until assigned.
 */
package iwin.vn.json.message.tournament;

public class FindMatch {
	public String teamName;
	public Integer leagueId;

	public FindMatch(String teamName) {
		this.teamName = teamName;
	}
	
}
