/*
 * Handles the password-change form. Given the form's text fields, it hides the top dialog, then
 * either sends the change request or shows a mismatch notice and reopens the form.
 */
package vn.quaratra.network;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

final class PasswordChangeAction implements ActionCallback {

    PasswordChangeAction() {
    }

    @Override
    public void actionPerformed(Object object) {
        // Any argument that is not a FilteredTextField array does nothing.
        if (object instanceof FilteredTextField[]) {
            ((Dialog) AbstractScreen.dialogs.peek()).hide();
            FilteredTextField[] params = (FilteredTextField[]) object;
            if (params != null) {
                // The array needs at least three fields. Fields 1 and 2 must hold equal text, and
                // fields 0 and 1 are passed to sendPasswordChange.
                if (params[1].getText().equals(params[2].getText())) {
                    DialogUtil.showWaitDialog(MessageText.getText(253));
                    NetworkService.sendPasswordChange(params[0].getText(), params[1].getText());
                    GlobalLogicHandler.dialogState = 2;
                } else {
                    DialogUtil.showInfoDialog(MessageText.getText(226));
                    // On a mismatch the stored GlobalLogicHandler.dialog is shown again on the
                    // current screen so the user can retry.
                    GlobalLogicHandler.dialog.show(GameController.game.getCurrentScreen());
                }
            }
        }
    }

}
