/*
 * Handles a tap on a category cell. The tapped actor's user object is taken as the QuestCategory,
 * marked as selected, and its quests are requested from the server.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import iwin.vn.json.message.quest.QuestCategory;

import vn.quaratra.screens.ui.list.ListRefreshOptions;

class CategoryTapListener extends ActorGestureListener {

	final WinFreeScreen owner;

	CategoryTapListener(WinFreeScreen owner) {
		this.owner = owner;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		Gdx.app.log(WinFreeScreen.TAG, "roundList.setOnItemGestureListener - tap");

		// Only single taps act; double taps are ignored.
		if (count == 1) {
			owner.showLoadingCircle(true, owner.questList);
			QuestCategory category = (QuestCategory) event.getTarget().getUserObject();
			owner.categoryAdapter.setSelectedId(category.getId());
			WinFreeService.loadQuestsByCategory(category.getId());

			// Since quests holds Quest objects rather than QuestListItem, setItems only clears the
			// rows, so the old category's quests disappear until showQuests fills the list.
			owner.adapter.setItems(owner.quests);
			owner.adapter.notifyListeners();
			float oldPos = owner.categoryList.getScrollY();
			owner.categoryList.setScrollY(oldPos);
			owner.categoryList.setRefreshMode(ListRefreshOptions.RefreshMode.REFRESHABLE_BOTH);
			// Touch stays off until showQuests re-enables it, so a second category cannot be
			// tapped while a request is pending.
			owner.categoryList.setTouchable(Touchable.disabled);
		}
	}

}
