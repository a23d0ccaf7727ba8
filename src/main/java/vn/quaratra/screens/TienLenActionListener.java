/*
 * Runs after the assets for the three Tien Len ids load: stores a TienLenFollowupListener as the
 * return listener, then begins the transition.
 */
package vn.quaratra.screens;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class TienLenActionListener implements ActionCallback {
	final GameTypeDispatchListener parent;
	
	TienLenActionListener(GameTypeDispatchListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void actionPerformed(Object param) {
		parent.parent.screen.setReturnListener(new TienLenFollowupListener(this));
		GameController.beginTransition();
	}
}
