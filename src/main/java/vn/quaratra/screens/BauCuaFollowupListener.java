/*
 * Return listener that starts BauCua through the resource manager, reaching the screen through
 * three parent links back to GameLoadListener.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class BauCuaFollowupListener implements ActionCallback {
	final BauCuaActionListener parent;
	BauCuaFollowupListener(BauCuaActionListener parent) {
		this.parent = parent;
	}
	@Override
	public void actionPerformed(Object param) {
		parent.parent.parent.screen.game.resourceManager.startBauCua();
	}
}
