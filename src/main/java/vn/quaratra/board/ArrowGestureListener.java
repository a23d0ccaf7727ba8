/*
 * Handles gestures on one of the two arrow images of a CapturedPiecesPanel, picked by index. The
 * arrow grows to 110% while pressed and returns to normal size on release or drag. A single tap
 * toggles the panel.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ArrowGestureListener extends ActorGestureListener {
	final CapturedPiecesPanel owner;
	final int index;
	
	ArrowGestureListener(CapturedPiecesPanel owner, int index) {
		super();
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.arrows[index].setScale(1.1f);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		owner.arrows[index].setScale(1.0f);
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Only the first tap of a burst toggles, so a quick double tap does not open and then
		// close the panel.
		if(count == 1)
			owner.toggle();
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		owner.arrows[index].setScale(1.0f);
	}
}
