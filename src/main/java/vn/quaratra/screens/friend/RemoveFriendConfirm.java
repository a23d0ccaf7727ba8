package vn.quaratra.screens.friend;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

/**
 * Deselects and removes the record captured at prompt time.
 * This holds even if the row was rebound meanwhile.
 */
class RemoveFriendConfirm implements ActionCallback {
	final ChatRecord user;
	final RemoveFriendPrompt parent;

	@Override
	public void actionPerformed(Object obj) {
		FriendRequestRow.selectedIds.removeValue(user.id, false);
		NetworkService.removeFriend(user.id);
	}

	RemoveFriendConfirm(RemoveFriendPrompt parent, ChatRecord user) {
		this.parent = parent;
		this.user = user;
	}
}
