/*
 * Routes server replies to the betting screen. Each forward method drops the reply unless the
 * betting screen is the current screen, except the ticket price, which only needs the screen to
 * exist. List replies are copied into libGDX Arrays with null entries skipped. The screen's
 * setters therefore always get a non-null, possibly empty list, and a null or empty message
 * becomes an empty list.
 */
package vn.quaratra.cuocchau.screen;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.BetMatch;
import iwin.vn.json.message.cuocchaua.GetMatchWinMoney;
import iwin.vn.json.message.cuocchaua.League;
import iwin.vn.json.message.cuocchaua.LeagueList;
import iwin.vn.json.message.cuocchaua.Match;
import iwin.vn.json.message.cuocchaua.MatchList;
import iwin.vn.json.message.cuocchaua.MyMatch;
import iwin.vn.json.message.cuocchaua.MyMatchList;
import iwin.vn.json.message.cuocchaua.TicketPrice;

import vn.quaririx.iwin.GameController;
import vn.me.util.Utils;

public class CuocChauResponseHandler {

	private static CuocChauResponseHandler instance;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static CuocChauResponseHandler getInstance() {

		if (instance == null) {

			instance = new CuocChauResponseHandler();
		}
		return instance;
	}

	/**
	 * The price is passed on even while another screen is shown, so it is ready when a purchase is
	 * opened.
	 */
	public void forwardTicketPrice (final TicketPrice obj ) { 
		if (GameController.screens.cuocChauScreen != null ) 
			GameController.screens.cuocChauScreen.setTicketPrice(obj); 
	}
	
	public void forwardMatchList (final MatchList obj) {
		if (GameController.game.getCurrentScreen() != GameController.screens.cuocChauScreen) {
			return;
		}

		// A fresh Array is built on each reply, so the screen never holds the message's own list.
		Array<Match> matchList = new Array<Match>();
		if (obj != null && obj.getMatchList() != null
				&& obj.getMatchList().size() > 0) {
			for (Match iMatch : obj.getMatchList()) {
				if (iMatch != null)
					matchList.add(iMatch);
			}
		}
		GameController.screens.cuocChauScreen.setMatchList(matchList);
	}

	public void forwardMyMatchList (final MyMatchList obj) {
		if (GameController.game.getCurrentScreen() != GameController.screens.cuocChauScreen) {
			return;
		}

		Array<MyMatch> myMatchList = new Array<MyMatch>();
		int indexPage = 0;
		int totalPage = 0;
		// A null reply leaves page 0 of 0, which setMyMatches treats as a replacement with no
		// bets, so it clears the list.
		if (obj != null) {
			indexPage = obj.indexPage;
			totalPage = obj.totalPages;

			if (!Utils.isEmpty(obj.matchList)) {
				for (MyMatch mm : obj.matchList) {
					if (mm != null) {
						myMatchList.add(mm);
					}
				}
			}
		}

		GameController.screens.cuocChauScreen.setMyMatches(indexPage, totalPage, myMatchList);
	}

	/**
	 * The outcome goes to onBetResult, which also hides the wait dialog that BuyStockListener
	 * opened.
	 */
	public void forwardBetMatch (final BetMatch obj ) { 
		if( GameController.game.getCurrentScreen() == GameController.screens.cuocChauScreen ) 
			GameController.screens.cuocChauScreen.onBetResult(obj); 
	}

	public void forwardWinMoney (final GetMatchWinMoney obj ) { 
		if( GameController.game.getCurrentScreen() == GameController.screens.cuocChauScreen ) 
			GameController.screens.cuocChauScreen.onWinMoney(obj); 
	}

	/**
	 * The count of leagues decides the layout in setLeagueList: exactly one hides the league
	 * panel.
	 */
	public void forwardLeagueList (final LeagueList msg ) { 
		if (GameController.game.getCurrentScreen() != GameController.screens.cuocChauScreen) {
			return;
		}

		Array<League> leagueList = new Array<League>();
		if (msg != null && msg.getLeagueList() != null
				&& msg.getLeagueList().size() > 0) {
			for (League iLeague : msg.getLeagueList()) {
				if (iLeague != null)
					leagueList.add(iLeague);
			}
		}
		GameController.screens.cuocChauScreen.setLeagueList(leagueList);
	}
}
