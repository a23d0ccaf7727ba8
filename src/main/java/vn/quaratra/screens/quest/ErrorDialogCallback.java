/*
 * Closes any wait dialog and shows message 947 with no follow-up action; QuestListItem shares one
 * instance for the invite call in case 11.
 */
package vn.quaratra.screens.quest;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

final class ErrorDialogCallback implements ActionCallback {

	@Override
	public void actionPerformed(Object ret) {
		DialogUtil.hideWaitDialog();
		DialogUtil.showMessageAction(MessageText.getText(947), (ActionCallback) null);
	}
}
