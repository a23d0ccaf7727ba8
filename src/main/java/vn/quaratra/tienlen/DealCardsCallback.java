package vn.quaratra.tienlen;

import vn.quaratra.avatar.Card;
import vn.me.a.screen.ActionCallback;
import vn.me.util.AppLog;

/**
 * Runs after dealing: it clears the dealing flag, turns any turn-data cards face up, then starts
 * the game on the client.
 */
class DealCardsCallback implements ActionCallback {
	final TienLenScreen screen;

	DealCardsCallback(TienLenScreen screen) {
		this.screen = screen;
	}

	@Override
	public void actionPerformed(Object d) {
		screen.chiabaiPlaying = false;
		// the deal is over: card input (blocked by playSpreadAnimation meanwhile) is taken again
		screen.animating = false;
		if(screen.getTurnData().cards != null)
		for (Card c : screen.getTurnData().cards) {
			c.setFaceUp(true);
		}
		screen.startGameAtClient();
		AppLog.info("TienLenScreen", "chia bai xong");
	}
}
