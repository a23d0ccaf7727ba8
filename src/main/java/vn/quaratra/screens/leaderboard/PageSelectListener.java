package vn.quaratra.screens.leaderboard;

import vn.me.a.screen.ActionCallback;

/**
 * This class is built to be used internally in {@link LeaderboardScreen2} for listening to the selection of tab pages
 * of the tab-bar, please do not use for any other purposes.
 */
class PageSelectListener implements ActionCallback {

	final LeaderboardScreen2 screen;

	PageSelectListener(LeaderboardScreen2 screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object index) {
		// The tab bar passes the selected index as an Integer. 1 shows the second list, anything
		// else the first.
		screen.showListTab((Integer) index);
	}
}
