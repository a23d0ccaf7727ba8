/*
 * Callback that opens the currency screen from the right. A global currency type of 1 opens "win",
 * and any other value, for example 2, opens "ruby".
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.SlideDirection;
import vn.me.a.screen.ActionCallback;

class ShowCurrencyPanelListener implements ActionCallback {
	
	final MainScreen screen;
	
	ShowCurrencyPanelListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object object) {
        String screenName = GameController.currencyType == 1 ? "win" : "ruby";
        GameController.screens.showCurrencyScreen(SlideDirection.fromRight, screenName);
    }
}
