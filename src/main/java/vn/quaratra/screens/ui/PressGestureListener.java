package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PressGestureListener extends ActorGestureListener {
	PressGestureListener(PressableButton paramPressableButton) {
		super();
		this.owner = paramPressableButton;
	}

	final PressableButton owner;

	public void tap(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, int paramInt1, int paramInt2) {
		
		if(this.owner.clickAction!=null)
		this.owner.clickAction.actionPerformed(this.owner);
	}

	/**
	 * Does nothing while the owner reports pressed; otherwise it recenters the origin for the down
	 * state.
	 */
	public void touchDown(InputEvent paramInputEvent, float x, float y,
			int paramInt1, int paramInt2) {
		if (owner.isPressed())
			return;
		owner.centerOrigin(IconButton.ButtonState.down);
		
	}

	public void touchUp(InputEvent paramInputEvent, float x, float y,
			int paramInt1, int paramInt2) {

	}

	/**
	 * Dragging recenters the origin for the up state, but only while the owner is not pressed.
	 */
	public void pan(InputEvent paramInputEvent, float paramFloat1,
			float paramFloat2, float paramFloat3, float paramFloat4) {
		if(!owner.isPressed())
			owner.centerOrigin(IconButton.ButtonState.up);

	}
}
