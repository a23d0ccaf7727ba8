/*
 * Callback that always opens the "ruby" currency screen from the right, whatever the current
 * currency type is.
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ShowRubyPanelListener implements ActionCallback {
	
	final MainScreen screen;
	
	ShowRubyPanelListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object object) {
		GameController.screens.showCurrencyScreen(SlideDirection.fromRight, "ruby");
    }
}
