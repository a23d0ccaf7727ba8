package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class LoginErrorAction implements ActionCallback {

 final String phone;
 final String content;

 final GlobalLogicHandler parent;

 LoginErrorAction(GlobalLogicHandler owner, String content, String phone) {
        this.parent = owner;
        this.content = content;
        this.phone = phone;
    }

    @Override
    public void actionPerformed(Object object) {
        // Same text message as LoginAction2, but LoginErrorCallback only shows messages and
        // never reports the SMS to the server.
        Platform.instance.sendTextMessage(content, phone, new LoginErrorCallback(this));
    }

}
