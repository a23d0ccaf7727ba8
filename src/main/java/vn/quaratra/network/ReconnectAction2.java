package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class ReconnectAction2 implements ActionCallback {


 final RegisterConfirmAction parent;

 ReconnectAction2(RegisterConfirmAction owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        // Three parent hops reach the RegisterAction that holds the user and password.
        Platform.instance.sendTextMessageTo(parent.parent.parent.password, parent.parent.parent.user, new ReconnectCallback(this));
    }

}
