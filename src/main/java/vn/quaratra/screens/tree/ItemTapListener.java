/*
 * A single tap on a row holding a FriendRequestItem flips its selected flag and sets the checkbox
 * to match; double taps and other item types do nothing.
 */
package vn.quaratra.screens.tree;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaratra.models.FriendRequestItem;

class ItemTapListener extends ActorGestureListener {
	final SelectableItem item;
	
	ItemTapListener(SelectableItem i) {
		this.item = i;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (count == 1 && this.item.item instanceof FriendRequestItem) {
			FriendRequestItem i = (FriendRequestItem) this.item.item;
			i.setSelected(!i.isSelected());
			this.item.checkBox.setChecked(i.isSelected());
		}
	}
}
