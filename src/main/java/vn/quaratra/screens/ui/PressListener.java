/*
 * Gives CircularImage its press feedback and click dispatch. touchDown shrinks the image through
 * setState(down), and touchUp or a pan returns it to up. A tap reaches clickHandler. Each callback
 * does nothing while the owner reports pressed.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Handle event press
 */
final class PressListener extends ActorGestureListener {
	final CircularImage owner;

	PressListener(CircularImage owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Only the first tap of a series counts, so a double tap sends a single click.
		if (count == 1 && !owner.isPressed() && owner.clickHandler != null) {
			owner.clickHandler.actionPerformed(owner);
		}
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int count, int button) {
		if (!owner.isPressed()) {
			owner.setState(IconButton.ButtonState.down);
		}
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int count, int button) {
		if (!owner.isPressed()) {
			owner.setState(IconButton.ButtonState.up);
		}
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		if (!owner.isPressed()) {
			owner.setState(IconButton.ButtonState.up);
		}
	}
}
