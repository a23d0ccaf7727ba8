/*
 * Declines a pending friend request: it takes the ChatRecord held by the parent of the row's
 * acceptButton, sends the decline, and removes that id from NewFriendScreen and the adapter.
 */
package vn.quaratra.screens.friend;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.NewFriendScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

class DeclineRequestHandler implements ActionCallback {
	final FriendRequestRow owner;

	DeclineRequestHandler(FriendRequestRow owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object obj) {
		if (owner.acceptButton.hasParent()) {
			if (owner.acceptButton.getParent().getUserObject() instanceof ChatRecord) {
				ChatRecord record = (ChatRecord) owner.acceptButton.getParent().getUserObject();
				NetworkService.declineFriendRequest(record.id);
				NewFriendScreen.removeFriendRequest(record.id);
				owner.adapter.removeById(record.id);
				// Notification comes after both removals, so listeners see the list without the
				// request.
				owner.adapter.notifyListeners();
			}
		}
	}
}
