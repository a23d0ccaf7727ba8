/*
 * Result handler for the Facebook addFriend call in QuestListItem.shareJsonData: any show event
 * accepts the quest without checking the result, and a hide event shows message 966.
 */
package vn.quaratra.screens.quest;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

class RewardCallback implements VisibilityListener {

	final QuestListItem owner;

	RewardCallback(QuestListItem owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object ret) {
		owner.submitQuest();
	}

	@Override
	public void onHide(Object ret) {
		DialogUtil.showMessage(MessageText.getText(966));
	}

}
