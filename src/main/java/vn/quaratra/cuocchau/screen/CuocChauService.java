/*
 * Builds and sends the betting requests. Each method wraps a command, plus a payload where one is
 * needed, in a JsonMessage, serializes it and hands the string to NetworkService. Replies are not
 * returned here; CuocChauResponseHandler forwards them to the screen.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.cuocchaua.BetMatch;
import iwin.vn.json.message.cuocchaua.GetMatchWinMoney;
import iwin.vn.json.message.cuocchaua.MyMatchList;

import vn.quaratra.network.NetworkService;

public final class CuocChauService {

	public static void requestTicketPrice() {
		JsonMessage jMes = new JsonMessage(IWINCommand.GET_TICKET_PRICE);
		NetworkService.sendJsonString(jMes.serialize());
	}
	
	public static void requestLeagueList() {
		JsonMessage jMes = new JsonMessage(IWINCommand.GET_LEAGUE_LIST);
		NetworkService.sendJsonString(jMes.serialize());
	}

	public static void requestMatchList() {
		JsonMessage jMes = new JsonMessage(IWINCommand.GET_MATCH_LIST);
		NetworkService.sendJsonString(jMes.serialize());
	}

	/**
	 * indexPage 0 asks for the first page; MyMatchRefreshListener sends 0 for reloads and later
	 * pages for load-more.
	 */
	public static void requestMyMatchList(int indexPage) {
		MyMatchList myMatches = new MyMatchList();
		myMatches.indexPage = indexPage;
		JsonMessage jMes = new JsonMessage(IWINCommand.GET_MY_MATCH_LIST,
				myMatches);		
		NetworkService.sendJsonString(jMes.serialize());
	}

	/**
	 * ticket is the number of tickets chosen in the buy dialog, not a price.
	 */
	public static void requestBet (int matchId, int teamId, int ticket) {
		BetMatch msg = new BetMatch();
		msg.setMatchID(matchId);
		msg.setTeamID(teamId);
		msg.setTickets(ticket);

		NetworkService.sendJsonString(new JsonMessage(IWINCommand.BET_TEAM, msg).serialize());
	}

	/**
	 * myMatchId identifies the player's bet whose winnings are claimed; the reply reaches
	 * onWinMoney.
	 */
	public static void requestWinMoney(int myMatchId) {
		Gdx.app.log("CuocChauAService", "getWinMoney: " + myMatchId);
		GetMatchWinMoney msg = new GetMatchWinMoney();
		msg.setMyMatchID(myMatchId);

		NetworkService.sendJsonString(new JsonMessage(IWINCommand.GET_WIN, msg).serialize());
	}
}
