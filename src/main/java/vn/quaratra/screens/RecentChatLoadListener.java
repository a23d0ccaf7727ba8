/*
 * Callback run when stored chat partners have loaded, merging them with the screen's server
 * friends into the friend list rows. Stored chats whose name matches no server friend are dropped,
 * one row is built per server friend, rows are sorted, pending friend requests go on top, and the
 * empty label, invite button and list visibility follow from the result.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Sort;

import vn.quaratra.models.PlayerModel;
import vn.quaratra.models.SimpleCallback;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;
import vn.me.util.AppLog;
import vn.me.sdklib.SdklibService;

class RecentChatLoadListener implements ActionCallback {
	RecentChatLoadListener(NewFriendScreen screen) {
		this.screen = screen;
	}

	final NewFriendScreen screen;

	@Override
	public void actionPerformed(Object data) {
		AppLog.info(screen.getScreenName(), "getMyRecentChat: " + data);
		screen.friendList.clear();
		if (data != null) {
			screen.recentChats.addAll((Array<ChatRecord>) data);
			screen.recentChats.shrink();
			screen.recentChats = screen.removeUnmatchedChats(screen.recentChats,
					screen.serverFriends);
			screen.recentChats = NewFriendScreen.sortByTime(screen.recentChats);
		}
		if (screen.serverFriends != null && screen.serverFriends.size > 0) {
			for (PlayerModel player : screen.serverFriends) {
				final ChatRecord recentChat = screen.toRecentChat(player);
				screen.friendList.add(recentChat);
			}
		}
		Sort.instance().sort(screen.friendList,
				new FriendNameComparator(this));
		screen.friendList = NewFriendScreen.sortByTime(screen.friendList);
		Sort.instance().sort(NewFriendScreen.friendRequests,
				new ModelNameComparator(this));
		// Each request is inserted at index 0, so the name-sorted requests end up reversed at the
		// top: Ann, Bob becomes Bob, Ann, then the friends.
		for (SimpleCallback model : NewFriendScreen.friendRequests) {
			final ChatRecord request = new ChatRecord();
			request.avatar = model.fromAvatar;
			request.name = model.fromName;
			request.lastMessage = MessageText.getText(440);
			request.id = model.fromId;
			request.time = -1;
			screen.friendList.insert(0, request);
		}
		screen.emptyLabel.setVisible(screen.friendList.size == 0);
		screen.inviteButton.setVisible(screen.emptyLabel.isVisible());
		if (SdklibService.isSupportLoginSdklib() && SdklibService.hasManager()) {
			screen.inviteButton.setVisible(false);

		}
		// With SDK login and no rows, the empty label and the list are both shown.
		screen.refreshList.setVisible(!screen.inviteButton.isVisible());
		screen.listAdapter.setItems(screen.friendList);
		screen.listAdapter.notifyListeners();
	}
}
