/*
 * Drives an IconButton's visual states from gestures. A press shows the down state, a release or
 * pan restores it, and a single tap toggles checked and fires the button's internal relay. Every
 * handler does nothing while the button is locked.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ButtonTouchListener2 extends ActorGestureListener {
	final IconButton owner;

	ButtonTouchListener2(IconButton owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {

		if (count != 1 || owner.isLocked()) {
			return;
		}


		owner.setChecked(!owner.isChecked());

		if (owner.internalListener != null) {
			owner.internalListener.actionPerformed(owner);
		}
	}


	@Override
	public void touchDown(InputEvent event, float x, float y, int count, int button) {

		if (owner.isLocked()) {
			return;
		}

		owner.setState(IconButton.ButtonState.down);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int count, int button) {

		if (owner.isLocked()) {
			return;
		}

		// Reapplying the current checked value moves the state from down back to checked or up,
		// without toggling it.
		owner.setChecked(owner.isChecked());
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

		if (owner.isLocked()) {
			return;
		}

		owner.setState(IconButton.ButtonState.up);
	}
}
