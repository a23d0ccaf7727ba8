/*
 * Pull listener for the player's bets: pulling down reloads page 0, which setMyMatches treats as a
 * replacement of all rows.
 */
package vn.quaratra.cuocchau.screen;

import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListRefreshOptions.PullListener;

class MyMatchRefreshListener implements PullListener {

	final CuocChauGameScreen screen;

	MyMatchRefreshListener(final CuocChauGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onRefresh(ListRefreshOptions refreshOptions) {
		CuocChauService.requestMyMatchList(0);
	}

	@Override
	public void onLoadMore(ListRefreshOptions refreshOptions) {
		// nextPosition yields -1 when no page is left. In that case a running load indicator is
		// stopped here, since no request is sent.
		int pos = screen.myMatchAdapter.nextPosition();
		if (pos != -1)
			CuocChauService.requestMyMatchList(pos);
		else if (screen.myMatchTable.isRefreshing()) {
			screen.myMatchTable.finishLoading();
		}
	}
}
