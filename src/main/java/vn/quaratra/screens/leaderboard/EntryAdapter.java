/*
 * Feeds PlayerModel entries to a ListenerList as RankItem rows. Entries enter one Array through
 * setItems or addItems, getCount and getItem read it by position, and obtainActor binds one entry
 * to a new or recycled RankItem built with this adapter's two display flags.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ui.list.ListenerList;

public class EntryAdapter extends ListenerList {
	private Array<PlayerModel> items;

	private boolean showExtra = true;
	private boolean showBar = true;

	public EntryAdapter(boolean showExtra, boolean showBar) {
		this.showExtra = showExtra;
		this.showBar = showBar;

		items = new Array<PlayerModel>();
	}

	@Override
	public int getCount() {
		return items.size;
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public void clearItems() {
		items.clear();
	}

	public void setItems(Array<? extends Object> items) {
		clearItems();
		addItems(items);
	}

	/**
	 * Appends only when the batch is non-null, non-empty and its first element is a PlayerModel;
	 * otherwise nothing changes, so setItems with such a batch leaves the list empty.
	 */
	public void addItems(Array<? extends Object> items) {
		if (items != null && items.size > 0) {
			if (items.first() instanceof PlayerModel)
				this.items.addAll((Array<? extends PlayerModel>) items);
		}
	}

	@Override
	public Actor obtainActor(int position, Actor view, Group parent) {
		RankItem card;
		if (view == null) {
			card = new RankItem(showExtra, showBar);
		} else {
			card = (RankItem) view;
		}

		// Set on every bind because a recycled card keeps its old value; odd positions such as 3
		// are striped, even ones such as 4 are not.
		card.background = (position % 2) != 0 ? GameController.game.assets.rowBackground : null;

		PlayerModel user = (PlayerModel) getItem(position);

		card.setEntry(user);

		return card;
	}

}
