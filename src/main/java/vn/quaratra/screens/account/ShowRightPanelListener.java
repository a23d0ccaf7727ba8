/*
 * Callback that ignores its argument and slides the activities screen in from the right.
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ShowRightPanelListener implements ActionCallback {
	
	final MainScreen screen;
	
	ShowRightPanelListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object object) {
        GameController.screens.showActivities(SlideDirection.fromRight);
    }
}
