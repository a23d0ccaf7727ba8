/*
 * A tap listener that acts only after a round has finished. On such a tap it clears the board: it
 * takes every player's cards off the stage and empties their lists, hides all deck cards, removes
 * resultLayer, and then resets the round.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.tienlen.CardHand;
import vn.me.util.AppLog;

class BinhTapListener extends ActorGestureListener {
	final BinhScreen screen;

	BinhTapListener(BinhScreen binhScreen) {
		this.screen = binhScreen;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);

		// The flag is cleared first, so later taps do nothing until roundFinished is set again.
		if (screen.roundFinished) {
			screen.roundFinished = false;
			AppLog.info("BinhScreen", "click ket thuc van");

			for (int i = 0; i < screen.playerList.size; ++i) {

				// Players with a null or empty card list are skipped.
				if (((CardHand) screen.playerList.get(i)).cards == null || ((CardHand) screen.playerList.get(i)).cards.size == 0)
					continue;
				for (int j = 0; j < ((CardHand) screen.playerList.get(i)).cards.size; j++) {

					((CardHand) screen.playerList.get(i)).cards.get(j).remove();
				}

				((CardHand) screen.playerList.get(i)).cards.clear();
			}
			if (screen.cardDeck != null) {
				for (int i = 0; i < screen.cardDeck.length; i++) {
					screen.cardDeck[i].setVisible(false);
				}
			}

			// resultLayer is emptied of its children and then detached from its parent before
			// resetRound runs.
			screen.resultLayer.clear();
			screen.resultLayer.remove();
			screen.resetRound();
		}
	}
}
