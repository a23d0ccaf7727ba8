/*
 * Runs after the BauCua assets load: stores a BauCuaFollowupListener as the screen's return
 * listener, then begins the transition through GameController.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class BauCuaActionListener implements ActionCallback {
	final GameTypeDispatchListener parent;
	
	BauCuaActionListener(GameTypeDispatchListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void actionPerformed(Object param) {
		parent.parent.screen.setReturnListener(new BauCuaFollowupListener(this));
		GameController.beginTransition();
	}
}
