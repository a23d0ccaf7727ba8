/*
 * Tab callback that logs the received data and runs the global click handler. It passes the data
 * to the screen's tab handler only when the data is an IconTextButton; any other data is just
 * logged.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.Gdx;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.IconTextButton;
import vn.me.a.screen.ActionCallback;

class GamesTabListener implements ActionCallback {
    
	final MainScreen screen;
	
	GamesTabListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
    public void actionPerformed(Object data) {
        Gdx.app.log("MainScreen", "actionTabButtonGames - actionPerformed: "
                + data);
        GameController.onClick();
        if (data instanceof IconTextButton) {
            screen.onTabClicked((IconTextButton) data);
        }
    }
}
