/*
 * Tap handler for a TwoButtonRow's second button. It calls GameController.onClick and then runs
 * secondAction with a null argument when it is set. The field is read on each tap.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class SecondButtonTapListener extends ActorGestureListener {
	final TwoButtonRow owner;

	SecondButtonTapListener(TwoButtonRow owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		GameController.onClick();
		if (owner.secondAction != null) {
			owner.secondAction.actionPerformed(null);
		}
	}
}
