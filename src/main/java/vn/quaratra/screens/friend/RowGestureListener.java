/*
 * Handles gestures on a friend request row: touchDown and pan track horizontal travel, and touchUp
 * turns a wide enough swipe into a selection toggle. A long press also toggles selection, and a
 * tap opens the chat or shows a message, but only for records whose time is not -1.
 */
package vn.quaratra.screens.friend;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ChatRecord;

class RowGestureListener extends ActorGestureListener {
	final FriendRequestRow owner;
	float pressX = 0;
	float dragDistance = 0;

	RowGestureListener(FriendRequestRow i) {
		owner = i;
	}

	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
		pressX = x;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// a horizontal swipe of at least a fifth of the row toggles selection
		if (dragDistance >= owner.getWidth() / 5)
			if (event.getTarget() instanceof FriendRequestRow)
				((FriendRequestRow) event.getTarget()).toggleSelected();
		// Reset on every release so a later gesture is not judged by an old distance; on a
		// 500-wide row a swipe of 100 or more toggles.
		dragDistance = 0;
	}

	@Override
	public void pan(InputEvent event, float x, float y, float velocityX, float velocityY) {
		// Only horizontal travel from the press point counts.
		dragDistance = Math.abs(x - pressX);
	}

	@Override
	public boolean longPress(Actor actor, float x, float y) {
		if (owner.getUserObject() instanceof ChatRecord) {
			if (((ChatRecord) owner.getUserObject()).time != -1) {
				owner.toggleSelected();
				owner.layoutRow();
			}
		}
		return true;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (event.getTarget() instanceof FriendRequestRow) {
			ChatRecord record = (ChatRecord) ((FriendRequestRow) event.getTarget()).getUserObject();
			// A tap needs both a time and an id other than -1.
			if (record != null && record.time != -1) {
				if (record.id != -1) {

					// Avatar -2 records show their last message in a dialog instead of calling
					// GameController.openChat.
					if (record.avatar == -2) {
						DialogUtil.showMessage(record.lastMessage);
					} else {
						GameController.openChat(record.name, record.id, record.avatar);
					}
				}
			}
		}
		// The base handler runs for every tap, whether or not a chat was opened.
		super.tap(event, x, y, count, button);
	}
}
