/*
 * Forwards taps and pans on one seat to PokerTable.onSeatGesture with a gesture code: 0 for a tap,
 * and 1 or 2 for a pan.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SeatGestureListener extends ActorGestureListener {
	final PokerTable table;
	final int seatIndex;

	SeatGestureListener(PokerTable _table, int _i) {
		this.table = _table;
		this.seatIndex = _i;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int tapCount, int button) {
		super.tap(event, x, y, tapCount, button);

		if (tapCount == 1) {
			table.onSeatGesture(seatIndex, 0);
		} else if (tapCount == 2) {
			// A double tap sends code 0 to seats 0 and 1, whichever seat was tapped.
			table.onSeatGesture(0, 0);
			table.onSeatGesture(1, 0);
		}
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		super.pan(event, x, y, deltaX, deltaY);
		// The signed deltas are compared, so a pan with deltaX -5 and deltaY 2 gives code 2.
		if (deltaX > deltaY) {
			table.onSeatGesture(seatIndex, 1);
		} else {
			table.onSeatGesture(seatIndex, 2);
		}
	}
}
