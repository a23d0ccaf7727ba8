package vn.quaratra.network;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

/**
 * onShow reports the stored SMS content and phone at once. onHide opens a retry path through
 * LoginConfirmAction and then LoginReconnectAction.
 */
class LoginCallback implements VisibilityListener {
 final LoginAction2 parent;

 LoginCallback(LoginAction2 ParentAction) {
        this.parent = ParentAction;
    }

    @Override
    public void onShow(Object object) {
        DialogUtil.showMessage(MessageText.getText(278));
        NetworkService.reportSmsSent(parent.content, parent.phone);
    }

    @Override
    public void onHide(Object object) {
        DialogUtil.showMessageAction(MessageText.getText(35), new LoginConfirmAction(this));
    }

}
