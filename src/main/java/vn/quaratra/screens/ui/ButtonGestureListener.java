package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ButtonGestureListener extends ActorGestureListener {
	final IconTextButton owner;

	ButtonGestureListener(IconTextButton paramIconTextButton) {
		this.owner = paramIconTextButton;
	}

	public void tap(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		// Only a single tap toggles. Double taps and locked buttons are ignored.
		if ((paramInt1 != 1) || (owner.isLocked()))
			return;

		 // Toggling relays the button out before the change listener is notified.
		 owner.setChecked(!owner.isChecked());

		if (owner.changeListener != null) {
			owner.changeListener.actionPerformed(owner);
		}

	}

	public void touchDown(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		if(owner.isLocked())
			return;
		owner.applyState(IconButton.ButtonState.down);
		
	}

	public void touchUp(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		if(owner.isLocked())
			return;
		// Release shows the face that matches the current checked value without toggling it.
		owner.setChecked(owner.isChecked());
	}

	public void pan(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, float paramFloat3, float paramFloat4) {
		if(owner.isLocked())
			return;
		// Any drag shows the up face.
		owner.applyState(IconButton.ButtonState.up);
	}
}
