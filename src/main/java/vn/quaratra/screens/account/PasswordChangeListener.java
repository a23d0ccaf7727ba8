/*
 * Handles the password dialog's result, which arrives as an array of three text fields. It hides
 * the top dialog on the shared dialog stack, then sends fields 0 and 1 only when fields 1 and 2
 * hold equal text; otherwise it shows an info message and sends nothing.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

class PasswordChangeListener implements ActionCallback {
    final AccountMenuLayer menu;

    PasswordChangeListener(AccountMenuLayer menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(Object source) {
        // Any other source type is ignored and leaves the dialog showing.
        if (source instanceof FilteredTextField[]) {
            ((Dialog) AbstractScreen.dialogs.peek()).hide();

            FilteredTextField[] fields = (FilteredTextField[]) source;
            if (fields != null) {
                // String.equals is exact and case-sensitive; e.g. "abc" and "Abc" fail and only
                // show the info dialog.
                if (fields[1].getText().equals(fields[2].getText())) {
                    DialogUtil.showWaitDialog(MessageText.getText(253));
                    NetworkService.sendPasswordChange(fields[0].getText(), fields[1].getText());
                } else
                    DialogUtil.showInfoDialog(MessageText.getText(226));
            }
        }
    }
}
