/*
 * Copies the select-all checkbox's state onto every row item whose cbSelected checkbox exists and
 * is visible, then relays out the list. Opened rows have hidden checkboxes, so they stay
 * unselected. Non-group actors and rows without an item are skipped.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

import vn.quaratra.models.FriendRequestItem;
import vn.quaratra.screens.ui.ListItem;
import vn.me.a.screen.ActionCallback;

class SelectAllListener implements ActionCallback {

	final GiftScreen owner;

	SelectAllListener(GiftScreen owner) {
		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(Object data) {

		for (int i = 0; i < owner.giftListView.getContentActors().size; i++) {
			Actor e = owner.giftListView.getContentActors().get(i);
			if (e instanceof Group) {
				Group group = (Group) e;
				// Cast before any check: every group in the list is expected to be a ListItem.
				ListItem li = (ListItem) (e);
				FriendRequestItem item = (FriendRequestItem) (li.getItem());
				if (item == null)
					continue;
				CheckBox cb = (CheckBox) group.findActor("cbSelected");
				if (cb == null || !cb.isVisible())
					continue;
				else {
					item.setSelected(owner.selectAllCheckBox.isChecked());
					continue;
				}
			}
		}
		owner.giftListView.layout();
	}
}
