/*
 * Callback that ignores its argument and slides the win-free screen in from the right through the
 * global screen manager.
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ClosePanelListener implements ActionCallback {
	
	final MainScreen screen;
	
	ClosePanelListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object object) {
        GameController.screens.showWinFree(SlideDirection.fromRight);
    }
}
