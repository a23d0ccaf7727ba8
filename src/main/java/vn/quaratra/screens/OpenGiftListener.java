/*
 * Open button handler for the gift screen. It gathers the ids of the selected list items and sends
 * them in one open request with an empty second argument, logging each id. When nothing is
 * selected, it shows message 881 instead.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import vn.quaratra.base.BaseItem;
import vn.quaratra.models.FriendRequestItem;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class OpenGiftListener implements ActionCallback {

	final GiftScreen owner;

	OpenGiftListener(GiftScreen owner) {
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

		// Exactly one request is sent, however many gifts are selected.
		if (requestList.size() > 0) {
			NetworkService.openFacebookRequest(requestList, "");
			for (long id : requestList) {
				Gdx.app.log("Request open gift", "id : " + id);
			}
		} else {
			DialogUtil.showMessageAction(
					MessageText.getText(881),
					(ActionCallback) null);
		}
	}
}
