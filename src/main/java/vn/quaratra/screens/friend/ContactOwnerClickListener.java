/*
 * Forwards a click on a contact row's toggle button to FriendContactItem.refresh, which either
 * expands the row or sends a text message.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class ContactOwnerClickListener implements ActionCallback { 
	final FriendContactItem owner;
	ContactOwnerClickListener(FriendContactItem owner) {
		this.owner = owner;
	}
	@Override
	public void actionPerformed(Object user) {
		owner.refresh();
	}
}
