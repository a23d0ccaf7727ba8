/*
 * Forwards the action button's callback to the owning FriendListItem's handleButtonAction,
 * ignoring the parameter.
 */
package vn.quaratra.screens.friend;

import vn.me.a.screen.ActionCallback;

class ItemButtonListener implements ActionCallback {
	final FriendListItem owner;

	ItemButtonListener(FriendListItem owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object param) {
		owner.handleButtonAction();
	}
}
