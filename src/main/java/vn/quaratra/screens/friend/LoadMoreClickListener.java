/*
 * Handles the load-more button under a contact row: it builds up to five more friend rows, then
 * redoes the layout, which drops the button once every friend has a row.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class LoadMoreClickListener implements ActionCallback {
	final FriendContactItem owner;
	LoadMoreClickListener(FriendContactItem owner){
		this.owner = owner;
	}
	@Override
	public void actionPerformed(Object user) {
		owner.addNextItems();
		owner.refreshLayout();
	}
}
