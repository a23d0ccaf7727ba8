/*
 * Pull-to-refresh only ends the list's loading state without fetching. Load-more loads a history
 * page for the screen's current historyType.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class PageSwitchListener implements ListRefreshOptions.PullListener {
	final ProfileScreen owner;
	
	PageSwitchListener(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(ListRefreshOptions options) {
		owner.historyList.finishLoading();
	}

	@Override
	public void onLoadMore(ListRefreshOptions options) {
		ProfileScreen.loadHistoryPageOf(owner, owner.historyType);
	}
}
