package vn.quaratra.network;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

class LoginReconnectCallback implements VisibilityListener {
 final LoginReconnectAction parent;

 LoginReconnectCallback(LoginReconnectAction ParentAction) {
        this.parent = ParentAction;
    }

    @Override
    public void onShow(Object object) {
        // Four parent hops lead back to LoginAction2. The SMS is reported again when the
        // platform dialog shows.
        NetworkService.reportSmsSent(parent.parent.parent.parent.content, parent.parent.parent.parent.phone);
    }

    @Override
    public void onHide(Object object) {
        DialogUtil.showMessage(MessageText.getText(310));
    }

}
