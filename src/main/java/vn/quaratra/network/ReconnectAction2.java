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
        // Three parent hops reach the RegisterAction that holds the SMS content and phone.
        Platform.instance.sendTextMessageTo(parent.parent.parent.phone, parent.parent.parent.content, new ReconnectCallback(this));
    }

}
