/*
 * Maps the bet slider's position to an entry of PickRoomScreen2.moneyLevels, stores it as the
 * owner's selectedRoomId and shows it dot-formatted in the amount field.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import vn.quaratra.screens.TextUtils2;

class BetSliderListener extends ChangeListener {
	final PickRoomScreen2 owner;

	BetSliderListener(PickRoomScreen2 owner) {
		this.owner = owner;
	}

	@Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor) {
		try {
			// Rounding snaps a fractional slider value to the nearest index, e.g. 2.6 becomes 3.
			// Any exception, such as an index outside moneyLevels, is swallowed and leaves the
			// previous values.
			int index = Math.round(owner.betSlider.getValue());
			owner.selectedRoomId = PickRoomScreen2.moneyLevels[index];
			owner.amountField.setText(TextUtils2.formatWithDots(owner.selectedRoomId) + "");
			TextUtils2.formatWithDots(owner.selectedRoomId);
			owner.amountField.setCursorPosition(0);
		} catch (Exception e) {
		}
	}
}
