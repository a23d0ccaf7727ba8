/*
 * Feeds PackageItem rows to a ListenerList. It keeps its own Array of the given items and one
 * width for every row, and builds or reuses a PackageItemView per index.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaratra.screens.ui.list.ListenerList;

public class PackageItemAdapter extends ListenerList {
	private Array<PackageItem> items = new Array<PackageItem>();
	private float itemWidth;

	@Override
	public int getCount() {
		return items.size;
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	/**
	 * Replaces the contents, and null or empty input leaves the list empty. Elements must be
	 * PackageItem instances, since getItem results are cast to PackageItem in obtainActor.
	 */
	public void setItems(Array<? extends Object> newItems) {
		items.clear();
		if (newItems != null && newItems.size > 0) {
			items.addAll((Array<? extends PackageItem>) newItems);
		}
	}

	@Override
	public Actor obtainActor(int index, Actor convertActor, Group parent) {
		PackageItemView view;
		// A recycled actor is refilled instead of rebuilt, so it must be a PackageItemView.
		if (convertActor == null) {
			view = new PackageItemView();
		} else {
			view = (PackageItemView) convertActor;
		}
		view.setItem((PackageItem) getItem(index), itemWidth);

		return view;
	}

	/**
	 * Width handed to every view in obtainActor; until this is called it is 0.
	 */
	public void setItemWidth(float width) {
		this.itemWidth = width;
	}

}
