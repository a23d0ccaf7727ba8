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
        // Three parent hops reach the LoginAction2 that holds the user and password.
        Platform.instance.sendTextMessageTo(parent.parent.parent.password, parent.parent.parent.user, new LoginReconnectCallback(this));
    }

}
