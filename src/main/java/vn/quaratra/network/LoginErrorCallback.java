/*
 * Visibility listener for the SMS sent by LoginErrorAction. It only shows message text, one text
 * when the platform dialog shows and another when it hides, and reports nothing to the server.
 */
package vn.quaratra.network;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

class LoginErrorCallback implements VisibilityListener {
 final LoginErrorAction parent;

 LoginErrorCallback(LoginErrorAction ParentAction) {
        this.parent = ParentAction;
    }

    @Override
    public void onShow(Object object) {
        DialogUtil.showMessage(MessageText.getText(252));
    }

    @Override
    public void onHide(Object object) {
        DialogUtil.showMessage(MessageText.getText(310));
    }

}
