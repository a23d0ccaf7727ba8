package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class LoginAction2 implements ActionCallback {

 final String phone;
 final String content;

 final GlobalLogicHandler parent;

 LoginAction2(GlobalLogicHandler owner, String content, String phone) {
        this.parent = owner;
        this.content = content;
        this.phone = phone;
    }

    @Override
    public void actionPerformed(Object object) {
        // Sends the stored text message (content to phone). LoginCallback continues when the
        // platform dialog shows or hides.
        Platform.instance.sendTextMessage(content, phone, new LoginCallback(this));
    }

}
