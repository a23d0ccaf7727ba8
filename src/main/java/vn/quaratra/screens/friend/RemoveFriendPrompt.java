/*
 * Asks for confirmation before removing the friend shown in a request row: the dialog wraps the
 * record's name in two message texts, and confirming runs RemoveFriendConfirm on the record read
 * at prompt time.
 */
package vn.quaratra.screens.friend;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ChatRecord;

class RemoveFriendPrompt implements ActionCallback {
	final FriendRequestRow owner;

	RemoveFriendPrompt(FriendRequestRow owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object obj) {
		if (owner.getUserObject() != null) {
			ChatRecord record = (ChatRecord) owner.getUserObject();
			DialogUtil.showConfirm(MessageText.getText(786) + record.name + MessageText.getText(787), new RemoveFriendConfirm(this, record), null);
		}
	}
}
