/*
 * Each onShow sends the next batch of queued Facebook invites; onHide does nothing.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.VisibilityListener;

final class InviteSendListener implements VisibilityListener {
	@Override
	public void onShow(Object param) {
		FriendListItem.sendPendingInvites();
	}

	@Override
	public void onHide(Object param) {

	}
}
