/*
 * Runs after the PokerHk assets load through loadCardGame: stores a PokerHkFollowupListener as the
 * return listener, then begins the transition through GameController.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class PokerHkActionListener implements ActionCallback {
	final GameTypeDispatchListener parent;
	
	PokerHkActionListener(GameTypeDispatchListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void actionPerformed(Object param) {
		parent.parent.screen.setReturnListener(new PokerHkFollowupListener(this));
		GameController.beginTransition();
	}
}
