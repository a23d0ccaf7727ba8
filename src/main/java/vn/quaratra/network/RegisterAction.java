package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class RegisterAction implements ActionCallback {


 final String phone;
 final String content;

 final GlobalLogicHandler parent;

 RegisterAction(GlobalLogicHandler owner, String content, String phone) {
        this.parent = owner;
        this.content = content;
        this.phone = phone;
    }

    @Override
    public void actionPerformed(Object object) {
        // Sends the stored text message (content to phone). RegisterCallback continues when
        // the platform dialog shows or hides.
        Platform.instance.sendTextMessage(content, phone, new RegisterCallback(this));
    }

}
