/*
 * Tap handler for the button of the one-button TwoButtonRow. It calls GameController.onClick and
 * then, if firstAction is set, runs it with a null argument. The field is read on each tap, so
 * later reassignment takes effect.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class FirstButtonTapListener extends ActorGestureListener {
	final TwoButtonRow owner;

	FirstButtonTapListener(TwoButtonRow owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		GameController.onClick();
		if (owner.firstAction != null) {
			owner.firstAction.actionPerformed(null);
		}
	}
}
