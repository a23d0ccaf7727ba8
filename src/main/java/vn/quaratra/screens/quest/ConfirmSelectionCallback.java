/*
 * Answer handler for the case 13 yes/no question; a true answer accepts the quest.
 */
package vn.quaratra.screens.quest;

import vn.me.a.screen.ActionCallback;

class ConfirmSelectionCallback implements ActionCallback {

	boolean confirmed;
	final QuestListItem owner;

	ConfirmSelectionCallback(QuestListItem owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(Object ret) {
		// ret must be a non-null Boolean; anything else throws on the cast or the unboxing.
		confirmed = (Boolean) ret;
		if (confirmed) {
			owner.submitQuest();
		}
	}

}
