/*
 * Return listener that starts Covua through the resource manager, reaching the screen through
 * three parent links back to GameLoadListener.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class CovuaFollowupListener implements ActionCallback {
	final CovuaActionListener parent;
	
	CovuaFollowupListener(CovuaActionListener parent) {
		this.parent = parent;
	}
	@Override
	public void actionPerformed(Object param) {
		parent.parent.parent.screen.game.resourceManager.startCovua();
	}
}
