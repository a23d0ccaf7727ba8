/*
 * Gesture listener that each InviteCell attaches to itself, holding that row in a package-visible
 * field; row taps that change selection are handled by RowTapListener, set as the list's item
 * listener.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

// Gesture callbacks on a row are deliberately no-ops.
class CellTouchListener extends ActorGestureListener {
	final InvitationLayer.InviteCell row;

	CellTouchListener(InvitationLayer.InviteCell row) {
		this.row = row;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
	}
}
