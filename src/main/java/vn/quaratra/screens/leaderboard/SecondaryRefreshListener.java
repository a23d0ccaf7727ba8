package vn.quaratra.screens.leaderboard;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.ui.list.ListRefreshOptions;

/**
 * This class is built to be used internally in {@link LeaderboardScreen2} for listening to the list of pull
 * (top direction only), do not use for any other purposes.
 */
class SecondaryRefreshListener implements ListRefreshOptions.PullListener {

	final LeaderboardScreen2 screen;

	SecondaryRefreshListener(LeaderboardScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void onRefresh(ListRefreshOptions options) {
		// Nothing is sent for guests or logged-out users. Paging state is untouched, since this
		// list refreshes only from the top.
		switch (LeaderboardScreen2.mode) {
			case RICHEST_WIN_RUBY:
				if (!GameController.isGuestOrLoggedOut()) {
					if (GameController.currencyType == 2) {
						NetworkService.requestFriendsRichestList();
					} else {
						NetworkService.requestFriendsRichestList();
					}
				}
				break;
			case STRONGEST:
			default:
				if (!GameController.isGuestOrLoggedOut()) {
					NetworkService.requestStrongestList(screen.rankType);
				}
				break;
		}
	}

	@Override
	public void onLoadMore(ListRefreshOptions options) {
		// refresh are enabled only on 1 direction (top), do nothing here
	}

}
