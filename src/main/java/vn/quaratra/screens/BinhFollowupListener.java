/*
 * Return listener that starts Binh, reaching the screen through the parent chain back to
 * GameLoadListener.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class BinhFollowupListener implements ActionCallback {
	final BinhActionListener parent;
	BinhFollowupListener(BinhActionListener parent) {
		this.parent = parent;
	}
	@Override
	public void actionPerformed(Object param) {
		parent.parent.parent.screen.game.resourceManager.startBinh();
	}
}
