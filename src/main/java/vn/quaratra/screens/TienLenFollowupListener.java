/*
 * Return listener that starts Tien Len through the resource manager, reaching the screen through
 * three parent links back to GameLoadListener.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class TienLenFollowupListener implements ActionCallback {
	final TienLenActionListener parent;
	
	TienLenFollowupListener(TienLenActionListener parent) {
		this.parent = parent;
	}
	@Override
	public void actionPerformed(Object param) {
		parent.parent.parent.screen.game.resourceManager.startTienLen();
	}
}
