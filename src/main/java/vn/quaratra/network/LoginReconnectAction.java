package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class LoginReconnectAction implements ActionCallback {


 final LoginConfirmAction parent;

 LoginReconnectAction(LoginConfirmAction owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        // Three parent hops reach the LoginAction2 that holds the SMS content and phone.
        Platform.instance.sendTextMessageTo(parent.parent.parent.phone, parent.parent.parent.content, new LoginReconnectCallback(this));
    }

}
