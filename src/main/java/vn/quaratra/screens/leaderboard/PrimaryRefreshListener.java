/*
 * Turns pulls on the first leaderboard list into paged server requests. A top pull resets page to
 * 0 and a bottom pull advances it, with the request kind picked from LeaderboardScreen2.mode and,
 * for richest, the currency type. The page counter is static on the screen and shared, and the
 * screen's maxPage limits how far load-more goes.
 */
package vn.quaratra.screens.leaderboard;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ui.list.ListRefreshOptions;

/**
 * This class is built to be used internally in {@link LeaderboardScreen2} for listening to the list of pull (reach both
 * directions), do not use for any other purposes.
 */
class PrimaryRefreshListener implements ListRefreshOptions.PullListener {

	final LeaderboardScreen2 screen;

	PrimaryRefreshListener(LeaderboardScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void onRefresh(ListRefreshOptions options) {
		// A refresh removes the page cap until a reply with an empty page sets it again.
		screen.maxPage = Integer.MAX_VALUE;
		switch (LeaderboardScreen2.mode) {
			case RICHEST_WIN_RUBY:
				if (GameController.currencyType == 2) {
					LeaderboardScreen2.page = 0;
					NetworkService.requestRichestRubyPage(LeaderboardScreen2.page);
				} else {
					LeaderboardScreen2.page = 0;
					NetworkService.requestRichestWinPage(LeaderboardScreen2.page);
				}
				break;
			case STRONGEST:
			default:
				LeaderboardScreen2.page = 0;
				NetworkService.requestStrongestPage(LeaderboardScreen2.page, screen.rankType);
				break;
		}

	}

	@Override
	public void onLoadMore(ListRefreshOptions options) {
		// Stops once the next page would reach maxPage; for example, with maxPage 4, page 3 never
		// advances.
		if (LeaderboardScreen2.page + 1 < (screen.maxPage)) {
			switch (LeaderboardScreen2.mode) {
				case RICHEST_WIN_RUBY:
					if (GameController.currencyType == 2) {
						LeaderboardScreen2.page++;
						NetworkService.requestRichestRubyPage(LeaderboardScreen2.page);
					} else {
						LeaderboardScreen2.page++;
						NetworkService.requestRichestWinPage(LeaderboardScreen2.page);
					}
					break;
				case STRONGEST:

				default:
					LeaderboardScreen2.page++;
					NetworkService.requestStrongestPage(LeaderboardScreen2.page, screen.rankType);
					break;
			}
		}
	}
}
