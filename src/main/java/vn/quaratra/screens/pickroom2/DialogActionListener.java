/*
 * Passes a pull-to-refresh gesture on the list to the owning PickRoomScreen2's refresh callback
 * with a null parameter. Load-more requests do nothing.
 */
package vn.quaratra.screens.pickroom2;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class DialogActionListener implements ListRefreshOptions.PullListener {
	final PickRoomScreen2 owner;

	DialogActionListener(PickRoomScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(ListRefreshOptions listRefreshOptions) {
		owner.refreshListener.actionPerformed(null);
	}

	@Override
	public void onLoadMore(ListRefreshOptions listRefreshOptions) {
	}
}
