/*
 * Callback that ignores its argument and slides the leaderboard game screen in from the right.
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class HideRightPanelListener implements ActionCallback {
	
	final MainScreen screen;
	
	HideRightPanelListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object object) {
        GameController.screens.showLeaderboardGameScreen(SlideDirection.fromRight);
    }
}
