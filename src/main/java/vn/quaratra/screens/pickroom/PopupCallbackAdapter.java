/*
 * Connects a list's pull gestures to PickRoomScreen2: pull-to-refresh calls the owner's
 * viewportListener with null, and load-more does nothing.
 */
package vn.quaratra.screens.pickroom;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class PopupCallbackAdapter implements ListRefreshOptions.PullListener {

	final PickRoomScreen2 owner;

	PopupCallbackAdapter(PickRoomScreen2 newOwner) {
		super();

		this.owner = newOwner;
	}

	@Override
	public void onLoadMore(ListRefreshOptions options) {
	}

	@Override
	public void onRefresh(ListRefreshOptions options) {
		owner.viewportListener.actionPerformed(null);
	}
}
