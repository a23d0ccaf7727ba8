/*
 * Callback that expects a GameSlotPanel, reads the Byte game id stored in it by setGameId, and
 * joins that game.
 */
package vn.quaratra.screens.account;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class SelectGameListener implements ActionCallback {
	
	final MainScreen screen;
	
	SelectGameListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void actionPerformed(Object object) {
        GameController.joinGame(((Byte) ((GameSlotPanel) object).getUserObject()).byteValue());
    }
}
