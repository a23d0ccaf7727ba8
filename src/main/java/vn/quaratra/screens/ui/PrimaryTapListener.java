/*
 * Tap handler for the first button of the two-button TwoButtonRow. Like FirstButtonTapListener, it
 * calls GameController.onClick and then runs firstAction with a null argument if it is set.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;

class PrimaryTapListener extends ActorGestureListener {
	final TwoButtonRow owner;

	PrimaryTapListener(TwoButtonRow owner) {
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
