/*
 * Supplies quest rows to a ListView: items holds QuestListItem objects, and obtainActor binds one
 * of them to a QuestDialog cell, reusing a passed-in cell when there is one. setItems does not
 * notify by itself, so callers follow it with notifyListeners to rebuild the rows.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ui.list.ListenerList;

public class WinFreeAdapter extends ListenerList {
	private Array<QuestListItem> allItems = new Array<QuestListItem>();
	private Array<QuestListItem> items = new Array<QuestListItem>();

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
	 * Clears first, so null or empty input leaves no rows. Only the first element's type is
	 * checked: an array of Quest objects is skipped entirely, while a QuestListItem first element
	 * adds the whole array.
	 */
	public void setItems(Array<? extends Object> itemList) {
		clearItems();
		if(itemList == null || itemList.size <=0) return;

		if (itemList.first() instanceof QuestListItem) {
			// add to items
			items.addAll((Array<? extends QuestListItem>) itemList);
		}
	}

	@Override
	public Actor obtainActor(int pos, Actor convertView, Group cellParent) {
		QuestDialog dialog;
		// A recycled cell is rebound instead of created; a cell of another type would fail the
		// cast.
		if (convertView == null) {
			dialog = new QuestDialog();
		} else {
			dialog = (QuestDialog) convertView;
		}
		dialog.background = GameController.game.resourceManager.rowBackground;
		dialog.setListener(this);
		dialog.showQuest((QuestListItem) getItem(pos));
		return dialog;
	}

	/**
	 * A row ran its quest action; the rows are rebuilt so buttons and progress show the new state.
	 */
	public void onQuestActionPerformed() {
		notifyListeners();
	}

	@Override
	public void notifyListeners() {
		Gdx.app.log("WinfreeAdapter", "notifyDataSetChanged");
		super.notifyListeners();
	}
}
