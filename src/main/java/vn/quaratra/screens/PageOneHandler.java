/*
 * Selects the second history filter and sets historyType to 1, which the load-more listener reads
 * later. It then requests the first page of that type, clears the list and shows a loading circle.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class PageOneHandler implements ActionCallback {
	final ProfileScreen owner;
	
	PageOneHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		owner.highlightHistoryFilter(owner.historyFilter2);
		owner.historyType = 1;
		NetworkService.requestTransactionHistory(owner.historyType, 0);
		owner.clearHistory();
		owner.showLoadingCircle(true, owner.historyList);
	}
}
