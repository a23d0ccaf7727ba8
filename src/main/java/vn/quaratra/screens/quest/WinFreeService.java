/*
 * Sends the two quest requests as serialized JsonMessage strings through NetworkService. Both
 * methods are static, return at once and do not wait for a reply.
 */
package vn.quaratra.screens.quest;

import com.badlogic.gdx.Gdx;

import iwin.vn.json.message.IWINCommand;
import iwin.vn.json.message.JsonMessage;
import iwin.vn.json.message.quest.QuestCategory;

import vn.quaratra.network.NetworkService;

public class WinFreeService {

	public static void loadCategories() {
		Gdx.app.log("WinFreeService", "getQuestCategoryList");
		NetworkService.sendJsonString(new JsonMessage(IWINCommand.GET_QUEST_CATEGORY_LIST).serialize());
	}

	public static void loadQuestsByCategory(int categoryId) {
		Gdx.app.log("WinFreeService", "getQuestListByCategoryId: " + categoryId);
		// The request body is a QuestCategory carrying only the id.
		QuestCategory questCategory = new QuestCategory();
		questCategory.setId(Integer.valueOf(categoryId));
		JsonMessage msg = new JsonMessage(IWINCommand.GET_QUESTS_BY_CATEGORY_ID, questCategory);
		NetworkService.sendJsonString(msg.serialize());
	}

}
