/*
 * Turns gestures on an IconTextButton into state changes. A press shows the down face, and a pan
 * sets the up face. A release re-applies the checked or up face, and a single tap flips checked
 * and fires the button's changeListener. Every handler returns at once while the button is locked.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ButtonGestureListener extends ActorGestureListener {
	final IconTextButton owner;

	ButtonGestureListener(IconTextButton owner) {
		this.owner = owner;
	}

	public void tap(InputEvent event, float x,
			float y, int count, int button) {
		// Only a tap counted as the first of a run toggles, so the later taps of a quick multi-tap
		// do nothing.
		if ((count != 1) || (owner.isLocked()))
			return;

		 owner.setChecked(!owner.isChecked());

		if (owner.changeListener != null) {
			owner.changeListener.actionPerformed(owner);
		}

	}

	public void touchDown(InputEvent event, float x,
			float y, int pointer, int button) {
		if(owner.isLocked())
			return;
		owner.applyState(IconButton.ButtonState.down);
		
	}

	public void touchUp(InputEvent event, float x,
			float y, int pointer, int button) {
		if(owner.isLocked())
			return;
		// Setting checked to its current value restores its face after the down face shown by
		// touchDown.
		owner.setChecked(owner.isChecked());
	}

	public void pan(InputEvent event, float x,
			float y, float deltaX, float deltaY) {
		if(owner.isLocked())
			return;
		owner.applyState(IconButton.ButtonState.up);
	}
}
