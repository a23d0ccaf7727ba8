/*
 * Handles a pull on the quest list by showing the spinner and asking again for the categories and
 * the selected category's quests, as reloadSelectedCategory does. With no selected category it
 * does nothing.
 */
package vn.quaratra.screens.quest;

import iwin.vn.json.message.quest.QuestCategory;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class CategoryRefreshListener implements ListRefreshOptions.PullListener {

	final WinFreeScreen owner;

	CategoryRefreshListener(WinFreeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(ListRefreshOptions options) {
		QuestCategory selected = owner.getSelectedCategory();
		if (selected != null) {
			owner.showLoadingCircle(true, owner.questList);
			WinFreeService.loadCategories();
			WinFreeService.loadQuestsByCategory(selected.getId());
		}
	}

	/**
	 * Loading more is not handled; the quest list only enables a pull from the top.
	 */
	@Override
	public void onLoadMore(ListRefreshOptions options) {
	}

}
