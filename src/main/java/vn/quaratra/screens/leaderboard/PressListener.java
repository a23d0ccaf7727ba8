/*
 * Gives a TypeItem pressed feedback by swapping its background between the shared style's down and
 * up drawables.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PressListener extends ActorGestureListener {
	final TypeItem owner;

	PressListener(TypeItem owner) {
		this.owner = owner;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		owner.background = TypeItem.buttonStyle.down;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		owner.background = TypeItem.buttonStyle.up;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		// A pan restores the up look, so dragging the list from a row does not leave that row
		// looking pressed.
		owner.background = TypeItem.buttonStyle.up;
	}
}
