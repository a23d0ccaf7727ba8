/*
 * Restores the selected cards, locks the local player's own cards, and then shows message 625 in a
 * bubble at the current user's seat.
 */
package vn.quaratra.binh;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;

class BinhReloadCallback implements ActionCallback {
	final BinhScreen screen;

	BinhReloadCallback(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public void actionPerformed(Object data) {
		this.screen.restoreSelectedCards();
		this.screen.lockOwnCards();
		this.screen.showBubble(GameController.currentUser.seat, MessageText.getText(625));
	}
}
