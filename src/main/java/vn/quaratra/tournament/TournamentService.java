/*
 * Static helpers build a request message for the tournament screens, wrap it in a JsonMessage with
 * its command, serialize it and send the string through NetworkService. None of them waits for or
 * returns an answer. Paged requests carry the page token the caller passes in, so the caller keeps
 * the paging state.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.cuocchaua.Match;
import iwin.vn.json.message.cuocchaua.MatchList;
import iwin.vn.json.message.tournament.FindMatch;
import iwin.vn.json.message.tournament.UserRankingList;

import vn.quaratra.network.NetworkService;

public class TournamentService {
	public static void findMatch(String searchString, Integer roundId) {
		Gdx.app.log("TournamentService", "findMatch: " + searchString + " - " + roundId);
		
		FindMatch msg = new FindMatch(searchString);
		// The round id travels in the message's leagueId field. Since it is an Integer, it may be
		// null.
		msg.leagueId = roundId;
		NetworkService.sendJsonString(new JsonMessage(IWINCommand.FIND_HIDDEN_CHESS_MATCH,msg).serialize());
	}

	public static void getRoundList() {
		Gdx.app.log("TournamentService", "getRoundList");
		NetworkService.sendJsonString(new JsonMessage(IWINCommand.GET_HIDDEN_CHESS_LEAGUE_LIST).serialize());
	}
		
	public static void getMatchList(int roundId, String matchPageToken) {
		Gdx.app.log("TournamentService", "getMatchList: " + roundId + " - " + matchPageToken);
		
		MatchList msg = new MatchList();
		msg.pageToken = matchPageToken;
		// As in findMatch, the round id is placed in leagueId.
		msg.leagueId = roundId;
		NetworkService.sendJsonString(new JsonMessage(IWINCommand.GET_HIDDEN_CHESS_MATCH_LIST, msg).serialize());
	}

	public static void getRanking(String rankingPageToken) {
		Gdx.app.log("TournamentService", "getRanking "+ rankingPageToken);
		UserRankingList msg = new UserRankingList();
		msg.pageToken = rankingPageToken;
		
		NetworkService.sendJsonString(new JsonMessage(IWINCommand.GET_HIDDEN_CHESS_RANKING, msg).serialize());
		
	}

	/**
	 * Sends the command alone, with no body and no log line.
	 */
	public static void getInfo(){
		NetworkService.sendJsonString(new JsonMessage(IWINCommand.GET_HIDDEN_CHESS_INFO).serialize());
	}
	
	public static void getMatchInfo(Match object) {
		Gdx.app.log("TournamentService", "getMatchInfo: " + object);
		// A null match is still logged, but nothing is sent.
		if(object != null)
			NetworkService.sendJsonString(new JsonMessage(IWINCommand.GET_HIDDEN_CHESS_MATCH_INFO, object).serialize());
	}
	
}
