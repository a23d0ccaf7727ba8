package vn.quaratra.screens;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class PageSwitchListener implements ListRefreshOptions.PullListener {
	final ProfileScreen owner;
	
	PageSwitchListener(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPullDown(ListRefreshOptions options) {
		owner.historyList.finishLoading();
	}

	@Override
	public void onPullUp(ListRefreshOptions options) {
		owner.loadHistoryPage(owner.historyType);
	}
}
