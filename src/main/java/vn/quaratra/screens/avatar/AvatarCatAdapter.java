/*
 * Feeds avatar categories to a scrolling list. setCats replaces the held AvatarCat array, and
 * getCount and getItem expose it. obtainActor builds a new AvatarCatItem or reuses the one handed
 * back, then binds it to the category at the given index.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.avatar.AvatarCat;

import vn.quaratra.screens.ui.list.ListenerList;

public class AvatarCatAdapter extends ListenerList {
	private Array<AvatarCat> cats = new Array<AvatarCat>();
	private float itemWidth;
	private float itemHeight;

	public AvatarCatAdapter(float itemWidth, float itemHeight) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	@Override
	public int getCount() {
		return cats.size;
	}

	public Object getItem(int index) {
		return cats.get(index);
	}

	public void clearCats() {
		cats.clear();
	}

	public void setCats(Array<? extends Object> data) {
		clearCats();
		// Only the first element's type is checked. A null, empty or non-category array leaves the
		// list empty, because clearCats has already run.
		if (data == null || data.size <= 0 || !(data.first() instanceof AvatarCat)) {
			return;
		}

		cats.addAll((Array<? extends AvatarCat>) data);
	}

	@Override
	public Actor obtainActor(int index, Actor reusableView, Group parent) {
		AvatarCatItem view;
		if (reusableView == null) {
			view = new AvatarCatItem(itemWidth, itemHeight);
		}
		else {
			// The cast requires the recycled actor to be one this method built; bind then
			// overwrites its old content.
			view = (AvatarCatItem) reusableView;
		}

		view.bind((AvatarCat) getItem(index));
		return view;
	}
}
