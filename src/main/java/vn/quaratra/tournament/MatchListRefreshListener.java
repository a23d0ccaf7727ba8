/*
 * Handles pull gestures on the match list of a TournamentScreen. A pull to refresh restarts paging
 * for the selected league, and a load-more asks for the next page using the stored token.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.cuocchaua.League;

import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.me.util.Utils;

class MatchListRefreshListener implements ListRefreshOptions.PullListener {
	final TournamentScreen screen;
	
	MatchListRefreshListener(TournamentScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onRefresh(ListRefreshOptions ops) {
		League item = screen.getSelectedLeague();
		// Ignored while no league is selected or a match load is already pending, so a second pull
		// cannot send a duplicate first-page request.
		if (item != null && !screen.matchLoading) {
			screen.matchLoading = true;
			screen.matchReset = true;

			screen.showLoadingCircle(true, screen.matchList);

			// Clearing the token before the call makes the request start over instead of
			// continuing from the last page.
			screen.matchPageToken = null;
			TournamentService.getMatchList(item.getLeagueId(), screen.matchPageToken);
		}

	}

	@Override
	public void onLoadMore(ListRefreshOptions ops) {
		Gdx.app.log("TournamentScreen", "matchList - onBottomRefresh: " + screen.matchPageToken);
		// An empty token means there is no next page to ask for, so no request is sent.
		if (!Utils.isEmpty(screen.matchPageToken)) {
			League league = screen.getSelectedLeague();
			if(league != null)
				screen.requestMatches(league.getLeagueId(), screen.matchPageToken);
		}

	}
	
}
