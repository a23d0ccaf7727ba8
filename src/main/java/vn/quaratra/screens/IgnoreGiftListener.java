/*
 * Ignore button handler: it collects the ids of the selected gift items. If any are selected it
 * asks for confirmation, otherwise it shows message 881. In both cases it then returns to the
 * friend screen.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.base.BaseItem;
import vn.quaratra.models.FriendRequestItem;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class IgnoreGiftListener implements ActionCallback {

	final GiftScreen owner;

	IgnoreGiftListener(GiftScreen owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(Object data) {
		List<Long> requestList = new ArrayList<Long>();
		// The raw cast assumes every list item is a FriendRequestItem, as showGifts builds them.
		Array<BaseItem> listItems = (Array) owner.giftListView.getItems();
		for (BaseItem i : listItems) {
			if (((FriendRequestItem) i).isSelected()) {
				requestList.add(((FriendRequestItem) i).getRequest().getId());
			}
		}

		if (requestList.size() > 0) {

			DialogUtil.showConfirm(
					MessageText.getText(902),
					new IgnoreConfirmListener(this), null);

		} else {
			DialogUtil.showMessageAction(
					MessageText.getText(881),
					(ActionCallback) null);
		}
		// Runs right after the dialog opens, without waiting for the user's answer.
		owner.back();
	}
}
