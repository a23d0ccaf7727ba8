/*
 * Runs after the Xam assets load through loadGame: stores a XamReloadListener as the screen's
 * return listener, then begins the transition.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class XamActionListener implements ActionCallback {
	final GameTypeDispatchListener parent;
	
	XamActionListener(GameTypeDispatchListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void actionPerformed(Object param) {
		parent.parent.screen.setReturnListener(new XamReloadListener(this));
		GameController.beginTransition();
	}
}
