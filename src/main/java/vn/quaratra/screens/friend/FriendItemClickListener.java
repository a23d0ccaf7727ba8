/*
 * Routes a click on a friend row's action button to FriendItem.performAction on the row it was
 * built for.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class FriendItemClickListener implements ActionCallback {

	private FriendItem owner;
	
	FriendItemClickListener(FriendItem dialog){
		this.owner = dialog;
	}
	
	@Override
	public void actionPerformed(Object user) {
		owner.performAction();
	}

}
