/*
 * Gesture listener that replaces touch-down with an empty body; the other gesture callbacks keep
 * the base ActorGestureListener behaviour.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class EmptyTouchListener extends ActorGestureListener {
	
	final MainScreen screen;
	
	EmptyTouchListener(MainScreen screen) {
		this.screen = screen;
	}
	
	@Override
    public void touchDown(InputEvent event, float x, float y, int count,
            int button) {
        // noop
    }
}
