package vn.quaratra.network;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

class ReconnectCallback implements VisibilityListener {
 final ReconnectAction2 parent;

 ReconnectCallback(ReconnectAction2 ParentAction) {
        this.parent = ParentAction;
    }

    @Override
    public void onShow(Object object) {
        // Four parent hops lead back to RegisterAction. The SMS is reported again when the
        // platform dialog shows.
        NetworkService.reportSmsSent(parent.parent.parent.parent.content, parent.parent.parent.parent.phone);
    }

    @Override
    public void onHide(Object object) {
        DialogUtil.showMessage(MessageText.getText(310));
    }

}
