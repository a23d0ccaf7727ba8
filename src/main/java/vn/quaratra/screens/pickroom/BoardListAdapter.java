/*
 * Supplies BoardItem tiles to a ListenerList-based list from a private array of LobbyItem entries.
 * Entries are added one at a time or in bulk, and obtainActor reuses a recycled BoardItem when the
 * list passes one in, then binds the entry at the requested position.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.lobby.LobbyItem;

import vn.quaratra.screens.ui.list.ListenerList;

public class BoardListAdapter extends ListenerList {

	private Array<LobbyItem> items = new Array<LobbyItem>();
	private Drawable itemBackground;

	public BoardListAdapter(Drawable itemBackground) {
		this.itemBackground = itemBackground;
	}

	@Override
	public int getCount() {
		return items.size;
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * Objects that are not LobbyItem are dropped without notice.
	 */
	public void addItem(Object item) {
		if (item instanceof LobbyItem) {
			items.add((LobbyItem) item);
		}
	}

	/**
	 * Only the first element's type is checked before the whole array is appended; null or empty
	 * input adds nothing.
	 */
	public void addItems(Array<? extends Object> newItems) {
		if ((newItems != null) && (newItems.size > 0)
				&& (newItems.first() instanceof LobbyItem)) {
			items.addAll((Array<? extends LobbyItem>) newItems);
		}
	}

	@Override
	public Actor obtainActor(int position, Actor recycledView, Group container) {
		final BoardItem item;
		// A recycled view must be a BoardItem made here; new tiles all share the itemBackground
		// passed to the constructor.
		if (recycledView == null) {
			item = new BoardItem(itemBackground);
		} else {
			item = (BoardItem) recycledView;
		}
		item.setItem((LobbyItem) getItem(position));
		return item;
	}
}
