/*
 * Handles the entry from the prompt of DialogUtil.showNicknameDialog. A name equal to the current
 * user's title only gets a message, and an empty one is ignored. Any other name is kept in
 * GameController.pendingUserName while the prompt closes, a wait dialog shows and match info is
 * requested.
 */
package vn.quaratra.screens.dialog;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class NicknameInputListener implements ActionCallback {

    @Override
    public void actionPerformed(Object arg) {
        FilteredTextField text = (FilteredTextField) arg;
        if(GameController.currentUser.getTitle().equals(text.getText())) {
        	DialogUtil.showMessageAction(MessageText.getText(795), null);
        }
        else if (text.getText().length() > 0) {
            GameController.pendingUserName = text.getText();
            // the prompt has its entry: it closes (as the table-password prompts do)
            DialogUtil.closeInputDialog();
            DialogUtil.showDefaultWaitDialog();
            NetworkService.requestMatchInfo(GameController.pendingUserName);
        }
    }

}
