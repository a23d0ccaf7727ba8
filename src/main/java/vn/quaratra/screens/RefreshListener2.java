/*
 * Pull listener for the friend list: a pull at the top shows the loading circle and requests
 * friends again, and setServerFriends later hides the circle; load-more does nothing.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class RefreshListener2 implements ListRefreshOptions.PullListener {
	RefreshListener2(NewFriendScreen screen) {
		this.screen = screen;
	}

	final NewFriendScreen screen;

	@Override
	public void onLoadMore(ListRefreshOptions refreshMode) {

	}

	@Override
	public void onRefresh(ListRefreshOptions refreshMode) {
		screen.showLoadingCircle(true, screen.refreshList);
		screen.refreshFriends();

	}
}
