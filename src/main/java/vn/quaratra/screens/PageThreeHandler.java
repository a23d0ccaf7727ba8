/*
 * Selects the fourth history filter and sets historyType to 3 for later load-more calls. It then
 * requests page 0 of that type, empties the list and shows a loading circle over it.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class PageThreeHandler implements ActionCallback {
	final ProfileScreen owner;
	
	PageThreeHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		owner.highlightHistoryFilter(owner.historyFilter4);
		owner.historyType = 3;
		NetworkService.requestTransactionHistory(owner.historyType, 0);
		owner.clearHistory();
		owner.showLoadingCircle(true, owner.historyList);
	}
}
