/*
 * Gives a PlayerSeat a pressed look. Touching down shows the shared down background, and lifting
 * or panning restores the up background.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class SeatGestureListener extends ActorGestureListener {
	final PlayerSeat seat;

	SeatGestureListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		seat.background = PlayerSeat.buttonStyle.down;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		seat.background = PlayerSeat.buttonStyle.up;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		seat.background = PlayerSeat.buttonStyle.up;
	}
}
