/*
 * Gesture handling for PressableButton. A tap runs the button's clickAction. touchDown and pan
 * reset the button's origin to its centre unless it is pressed, and touchUp does nothing.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PressGestureListener extends ActorGestureListener {
	PressGestureListener(PressableButton owner) {
		super();
		this.owner = owner;
	}

	final PressableButton owner;

	public void tap(InputEvent event, float x,
			float y, int count, int button) {
		
		if(this.owner.clickAction!=null)
		this.owner.clickAction.actionPerformed(this.owner);
	}

	public void touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		if (owner.isPressed())
			return;
		// centerOrigin does not read its state argument, so the down here and the up in pan both
		// only centre the origin.
		owner.centerOrigin(IconButton.ButtonState.down);
		
	}

	public void touchUp(InputEvent event, float x, float y,
			int pointer, int button) {

	}

	public void pan(InputEvent event, float x,
			float y, float deltaX, float deltaY) {
		if(!owner.isPressed())
			owner.centerOrigin(IconButton.ButtonState.up);

	}
}
