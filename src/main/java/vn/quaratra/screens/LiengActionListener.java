/*
 * Runs after the Lieng assets load through loadCardGame: stores a LiengFollowupListener as the
 * return listener, then begins the transition through GameController.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class LiengActionListener implements ActionCallback {
	final GameTypeDispatchListener parent;
	
	LiengActionListener(GameTypeDispatchListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void actionPerformed(Object param) {
		parent.parent.screen.setReturnListener(new LiengFollowupListener(this));
		GameController.beginTransition();
	}
}
