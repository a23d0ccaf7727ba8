/*
 * Toggles the owning PaymentOptionItem's selection on each tap. It flips the selected flag through
 * setSelected before the base gesture listener handles the tap.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class OptionTapListener extends ActorGestureListener {
	final PaymentOptionItem owner;

	OptionTapListener(PaymentOptionItem owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		owner.setSelected(!owner.selected);
		super.tap(event, x, y, count, button);
	}	
}
