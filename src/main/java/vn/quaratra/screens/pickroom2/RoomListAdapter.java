/*
 * Supplies PlayerModel rows to a recycling list. setItems replaces the contents. obtainActor
 * creates a PlayerSeat for a row, or rebinds the PlayerSeat the list hands back for reuse.
 */
package vn.quaratra.screens.pickroom2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ui.list.ListenerList;

public class RoomListAdapter extends ListenerList {
	private Array<PlayerModel> items = new Array();

	@Override
	public int getCount() {
		return items.size;
	}

	public Object getItem(int row) {
		return items.get(row);
	}

	public void clearItems() {
		items.clear();
	}

	public void setItems(Array<?> pendingItems) {
		clearItems();

		// Only the first element's type is checked. A null array, an empty one, or one starting
		// with another type leaves the adapter empty.
		if (pendingItems != null && pendingItems.size > 0 && pendingItems.first() instanceof PlayerModel) {
			items.addAll((Array<? extends PlayerModel>) pendingItems);
		}
	}

	@Override
	public Actor obtainActor(int position, Actor actor, Group parent) {
		// A null actor means there is nothing to reuse. Any non-null actor must be a PlayerSeat,
		// or the cast fails.
		if (actor == null) {
			return new PlayerSeat((PlayerModel) getItem(position));
		} else {
			PlayerSeat seat = (PlayerSeat) actor;
			seat.setPlayer((PlayerModel) getItem(position));
			return seat;
		}
	}
}
