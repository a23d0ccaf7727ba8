/*
 * Orders ChatRecord objects by name ignoring case, in reverse alphabetical order because the
 * second name is compared with the first; "Bob" sorts before "ann".
 */
package vn.quaratra.screens;

import java.util.Comparator;

import vn.me.a.screen.ChatRecord;

class FriendNameComparator implements Comparator {
	FriendNameComparator(RecentChatLoadListener recentChatLoadListener) {
		this.owner = recentChatLoadListener;
	}

	final RecentChatLoadListener owner;

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareByName((ChatRecord) arg0, (ChatRecord) arg1);
	}

	public int compareByName(ChatRecord w1, ChatRecord w2) {
		return w2.name.toLowerCase().compareTo(w1.name.toLowerCase());
	}
}
