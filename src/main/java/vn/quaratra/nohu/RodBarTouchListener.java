/*
 * Forwards single-pointer touches on the RodBar knob to its press, drag and release handlers, and
 * ignores all input while the bar is disabled.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class RodBarTouchListener extends InputListener {
	final RodBar owner;

	RodBarTouchListener(final RodBar owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Returning true claims the touch so drag and up events reach this listener; pointers
		// above 0 are ignored.
		if (owner.enabled && (pointer <= 0)) {
		owner.lastTouch.set(x,  y);
		owner.onPress(x , y );
		return true;
	}
		return false;
}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		if (owner.enabled && (pointer <= 0)) {
		owner.dragging = true;
		// Deltas are cast to int, so a 0.6-unit move gives 0 while lastTouch still advances.
		owner.onDrag( (int)( (x  ) -(owner.lastTouch.x)) 
				, (int)( (y ) -(owner.lastTouch.y)));
		owner.lastTouch.set(x,  y);
	}

}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		if (owner.enabled && (pointer <= 0)) {
		owner.onRelease();
	owner.dragging = false;
}
}
}
