/*
 * Fling listener on the invite list: each pan moves the list by deltaY, then sets its y back to
 * cellSize, so the list ends every pan where buildUi placed it.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.screens.ScreenMetrics;

class ListPanListener extends ActorGestureListener {
	final InvitationLayer owner;

	ListPanListener(InvitationLayer owner) {
		this.owner = owner;
	}
	
	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		owner.inviteList.moveBy(0, deltaY);
		owner.inviteList.setY(ScreenMetrics.cellSize);
	}
}
