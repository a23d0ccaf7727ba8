/*
 * Selects the first history filter and sets historyType to 0 for later load-more calls. It then
 * requests the first page, clears the list and shows its loading circle.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class PageZeroHandler implements ActionCallback {
	final ProfileScreen owner;
	
	PageZeroHandler(ProfileScreen owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object source) {
		owner.highlightHistoryFilter(owner.historyFilter1);
		owner.historyType = 0;
		NetworkService.requestTransactionHistory(owner.historyType, 0);
		owner.clearHistory();
		owner.showLoadingCircle(true, owner.historyList);
	}
}
