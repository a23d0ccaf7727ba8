/*
 * Handles the result of the text message sent from FriendContactItem.refresh: onShow switches the
 * owning row's button to state 2, and onHide shows an info dialog.
 */
package vn.quaratra.screens.friend;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

class ContactActionCallback implements VisibilityListener {
	final FriendContactItem owner;
	ContactActionCallback(FriendContactItem owner) {
		this.owner = owner;
	}
	@Override
	public void onShow(Object user) {
		owner.applyState(2);
	}
	@Override
	public void onHide(Object user) {
		DialogUtil.showInfoDialog(MessageText.getText(310));
	}
}
