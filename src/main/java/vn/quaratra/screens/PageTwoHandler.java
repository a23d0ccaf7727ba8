/*
 * Selects the third history filter and sets historyType to 2 for later load-more calls. It then
 * requests the first page, clears the list and shows its loading circle.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class PageTwoHandler implements ActionCallback {
	final ProfileScreen owner;
	
	PageTwoHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		owner.highlightHistoryFilter(owner.historyFilter3);
		owner.historyType = 2;
		NetworkService.requestTransactionHistory(owner.historyType, 0);
		owner.clearHistory();
		owner.showLoadingCircle(true, owner.historyList);
	}
}
