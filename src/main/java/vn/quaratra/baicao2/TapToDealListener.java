/*
 * Gesture listener on the deck. A single tap during the local turn, with fewer than five cards,
 * sends packet 21 with action byte 0. A press and release animates the deck cards' scale.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.network.NetworkService;

class TapToDealListener extends ActorGestureListener {
	private final BaiCaoTable table;

	TapToDealListener(BaiCaoTable table) {
		this.table = table;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (count == 1 && table.myTurn && table.cardCounts[0] < 5) {
			NetworkService.sendGamePacket((short) 21, table.zoneId, table.tableId, (byte) 0);
			table.pickCardButton.clearActions();
			// Clearing myTurn blocks repeat requests until something sets it true again, as
			// ShowTimeUpAction does.
			table.myTurn = false;
		}
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		super.touchDown(event, x, y, pointer, button);
		for (int i = 0; i < table.deckCards.length; i++) {
			// A press shrinks each deck card toward 0.8 over 0.2 s.
			table.deckCards[i].addAction(Actions.scaleTo(0.8f, 0.8f, 0.2f, Interpolation.swingIn));
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		super.touchUp(event, x, y, pointer, button);
		for (int i = 0; i < table.deckCards.length; i++) {
			// If the shrink has already finished, the card snaps back to full size. Otherwise it
			// is forced to 0.8 and eases back to 1 over 0.2 s.
			if (table.deckCards[i].getActions().size <= 0) {
				table.deckCards[i].clearActions();
				table.deckCards[i].setScale(1, 1);
			} else {
				table.deckCards[i].clearActions();
				table.deckCards[i].setScale(0.8f, 0.8f);
				table.deckCards[i].addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingIn));
			}
		}
	}
}
