/*
 * Accepts the quest on any show event from FacebookUtils.removeFriend; hide events do nothing.
 */
package vn.quaratra.screens.quest;

import vn.me.a.screen.VisibilityListener;

class SubmitCallback implements VisibilityListener {

	final QuestListItem owner;

	SubmitCallback(QuestListItem owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object ret) {
		owner.submitQuest();
	}

	@Override
	public void onHide(Object ret) {
	}

}
