/*
 * Pull listener for the invite list: pulling at the top fires the layer's closeAction, which
 * requests table info; load-more does nothing.
 */
package vn.quaratra.avatar;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class TopRefreshListener implements ListRefreshOptions.PullListener {
	final InvitationLayer owner;

	TopRefreshListener(InvitationLayer owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(ListRefreshOptions options) {
		owner.closeAction.actionPerformed(null);
	}

	@Override
	public void onLoadMore(ListRefreshOptions options) {
	}
}
