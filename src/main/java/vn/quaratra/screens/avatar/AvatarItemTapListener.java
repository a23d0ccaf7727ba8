/*
 * Gives an avatar cell touch feedback and tap handling. Pressing dims it to 70% opacity, and
 * releasing or panning restores it. A tap calls GameController.onClick and then, if a callback was
 * supplied, passes it the cell's stored Avatar.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaririx.iwin.GameController;
import vn.me.a.screen.ActionCallback;

class AvatarItemTapListener extends ActorGestureListener {
	final AvatarItem item;
	final ActionCallback tapCallback;
	
	AvatarItemTapListener(AvatarItem item, ActionCallback tapCallback) {
		this.item = item;
		this.tapCallback = tapCallback;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		GameController.onClick();
		if (tapCallback != null) {
			// The avatar passed on is null if the cell has never been bound.
			Avatar avatar = (Avatar) item.getUserObject();
			tapCallback.actionPerformed(avatar);
		}
	}
	
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		item.getColor().a = 0.7f;
	}
	
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		item.getColor().a = 1f;
	}
	
	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		item.getColor().a = 1f;
	}
}
