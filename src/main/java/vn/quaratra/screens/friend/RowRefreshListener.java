/*
 * Rebinds the row to its current ChatRecord on both show and hide, so its contents redraw from the
 * record either way; the user object must be a ChatRecord or null for the cast.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ChatRecord;
import vn.me.a.screen.VisibilityListener;

class RowRefreshListener implements VisibilityListener {
	final FriendRequestRow owner;

	RowRefreshListener(FriendRequestRow owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object param) {
		owner.bindRecord((ChatRecord) owner.getUserObject());
	}

	@Override
	public void onHide(Object param) {
		owner.bindRecord((ChatRecord) owner.getUserObject());
	}
}
