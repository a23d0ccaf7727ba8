/*
 * Opens history tab 2, empties the list behind a loading circle and resets the filter to the first
 * one with historyType 0. It then requests page 0 of that type; unlike the filter handlers, it
 * clears the list before sending the request.
 */
package vn.quaratra.screens;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class TabTwoHandler implements ActionCallback {
	final ProfileScreen owner;
	
	TabTwoHandler(ProfileScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(Object source) {
		owner.showTab(2);
		ProfileScreen.highlightTabOf(owner, owner.tabHistoryButton);
		owner.clearHistory();
		owner.showLoadingCircle(true, owner.historyList);
		owner.highlightHistoryFilter(owner.historyFilter1);
		owner.historyType = 0;
		NetworkService.requestTransactionHistory(owner.historyType, 0);
	}
}
