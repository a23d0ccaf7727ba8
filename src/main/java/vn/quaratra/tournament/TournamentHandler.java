/*
 * A lazily created single instance routes tournament server replies to the tournament screen. Each
 * callback forwards only while that screen is current; otherwise the reply is dropped. Round and
 * ranking replies hide the main screen's loading circle first, even when dropped, while match-list
 * replies leave it untouched.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.cuocchaua.League;
import iwin.vn.json.message.cuocchaua.LeagueList;
import iwin.vn.json.message.cuocchaua.MatchList;
import iwin.vn.json.message.tournament.UserRankingList;

import vn.quaririx.iwin.GameController;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class TournamentHandler {
	private static TournamentHandler instance;

	public static TournamentHandler getInstance() {
		if (instance == null) {
			instance = new TournamentHandler();
		}
		return instance;
	}

	public void onRoundList(LeagueList msg) {
		AppLog.info("TournamentMessageHandler", "onReceivedRoundList");
		GameController.screens.mainScreen.showLoadingCircle(false, GameController.screens.mainScreen.getLoadingRequest());
		if (GameController.game.getCurrentScreen() == GameController.screens.tournament) {
			Array<League> rounds = new Array<League>();
			// Null entries are skipped, and a null or empty message yields an empty list; a null
			// message also reports current round 0.
			if (msg != null && !Utils.isEmpty(msg.getLeagueList())) {
				for (League round : msg.getLeagueList()) {
					if (round != null) {
						rounds.add(round);
					}
				}
			}

			GameController.screens.tournament.onReceiveRoundList(rounds, msg != null ? msg.getCurrentRound() : 0);
		}
	}

	public void onMatchList(MatchList msg) {
		if (GameController.game.getCurrentScreen() == GameController.screens.tournament) {
			GameController.screens.tournament.onReceiveMatchList(msg);
		}
	}

	public void onRankingList(UserRankingList msg) {
		GameController.screens.mainScreen.showLoadingCircle(false, GameController.screens.mainScreen.getLoadingRequest());
		if (GameController.game.getCurrentScreen() == GameController.screens.tournament) {
			GameController.screens.tournament.onReceiveRankingList(msg);
		}
	}

}
