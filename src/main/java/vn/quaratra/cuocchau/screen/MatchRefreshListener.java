/*
 * Pull listener for the match list: pulling down re-requests every match from the server, and
 * load-more does nothing, because the match request takes no page.
 */
package vn.quaratra.cuocchau.screen;

import vn.quaratra.screens.ui.list.ListRefreshOptions;
import vn.quaratra.screens.ui.list.ListRefreshOptions.PullListener;

class MatchRefreshListener implements PullListener {

	final CuocChauGameScreen screen;

	MatchRefreshListener(final CuocChauGameScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onRefresh(ListRefreshOptions refreshOptions) {
		CuocChauService.requestMatchList();
	}

	@Override
	public void onLoadMore(ListRefreshOptions refreshOptions) {
	}
}
