/*
 * Whenever the bet slider moves, rounds its value to an index into PickRoomScreen2.moneyLevels and
 * shows that level in the bet field. For example, a value of 2.6 shows moneyLevels[3].
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class BetSliderListener2 extends ChangeListener {
	final CreateRoomDialog seat;

	BetSliderListener2(CreateRoomDialog seat) {
		this.seat = seat;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		seat.betField.setText(String.valueOf(PickRoomScreen2.moneyLevels[Math.round(seat.betSlider
				.getValue())]));
	}
}
