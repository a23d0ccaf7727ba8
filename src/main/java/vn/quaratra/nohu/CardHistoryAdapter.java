/*
 * Adapts an array of NoHuUserHistory entries for a ListenerList and produces a HistoryRow for each
 * index. A recycled row is rebound with setHistory instead of being rebuilt.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.nohu.NoHuUserHistory;

import vn.quaratra.screens.ui.list.ListenerList;

public class CardHistoryAdapter extends ListenerList {

	private Array<NoHuUserHistory> items = new Array<>();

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
	 * Always clears first. The input is copied only when its first element is a NoHuUserHistory,
	 * so a null, empty or differently typed array leaves the adapter empty.
	 */
	public void setItems(Array<?> items) {
		clearItems();
		if (items != null && items.size > 0) {
			if (items.first() instanceof NoHuUserHistory) {
				this.items.addAll((Array<? extends NoHuUserHistory>) items);
			}
		}
	}

	@Override
	public Actor obtainActor(int index, Actor recycled, Group parent) {

		final Actor view;
		HistoryRow row;
		if (recycled == null) {
			row = new HistoryRow((NoHuUserHistory) getItem(index));
		} else {
			// Recycled actors are cast to HistoryRow, so this list must hold only rows made here.
			row = (HistoryRow) recycled;
			row.setHistory((NoHuUserHistory) getItem(index));
		}
		view = row;
		return view;
	}
	
}
