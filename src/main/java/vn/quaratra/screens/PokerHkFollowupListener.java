/*
 * Return listener that starts the card game through the resource manager, the same call
 * LiengFollowupListener makes, reaching the screen through three parent links.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class PokerHkFollowupListener implements ActionCallback {
	final PokerHkActionListener parent;
	
	PokerHkFollowupListener(PokerHkActionListener parent) {
		this.parent = parent;
	}
	@Override
	public void actionPerformed(Object param) {
		parent.parent.parent.screen.game.resourceManager.startCardGame();
	}
}
