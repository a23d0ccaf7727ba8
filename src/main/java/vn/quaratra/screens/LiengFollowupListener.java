/*
 * Return listener that starts the card game through the resource manager, the same call
 * PokerHkFollowupListener makes, reaching the screen through three parent links.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class LiengFollowupListener implements ActionCallback {
	final LiengActionListener parent;
	
	LiengFollowupListener(LiengActionListener parent) {
		this.parent = parent;
	}
	@Override
	public void actionPerformed(Object param) {
		parent.parent.parent.screen.game.resourceManager.startCardGame();
	}
}
