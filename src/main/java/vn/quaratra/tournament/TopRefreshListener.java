/*
 * Handles pull gestures on the ranking list. A top pull restarts paging from a null token, and a
 * bottom pull fetches the next page.
 */
package vn.quaratra.tournament;

import com.badlogic.gdx.Gdx;

import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.me.util.Utils;

class TopRefreshListener implements ListRefreshOptions.PullListener {
	final TournamentScreen screen;
	
	TopRefreshListener(TournamentScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onRefresh(ListRefreshOptions ops) {
		Gdx.app.log("TournamentScreen", "onTopRefresh");
		// rankingLoading blocks a second request while one is pending. It is set here and is not
		// cleared in this class.
		if (!screen.rankingLoading) {
			screen.rankingReset = true;
			screen.rankingLoading = true;
			// Clearing the token before the call makes the request start over from the beginning.
			screen.rankingPageToken = null;
			TournamentService.getRanking(screen.rankingPageToken);
		}

	}

	@Override
	public void onLoadMore(ListRefreshOptions ops) {
		Gdx.app.log("TournamentScreen", "onBottomRefresh: " + screen.rankingPageToken);
		// Both an empty token and a pending load fall through to the else branch.
		if (!Utils.isEmpty(screen.rankingPageToken) && !screen.rankingLoading) {
			screen.rankingLoading = true;
			TournamentService.getRanking(screen.rankingPageToken);
		} else {
			// nothing more to load: end the pending refresh
			if (screen.rankingList.isRefreshing()) {
				screen.rankingList.finishLoading();
			}
		}
	}
}
