package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class RegisterAction implements ActionCallback {


 final String password;
 final String user;

 final GlobalLogicHandler parent;

 RegisterAction(GlobalLogicHandler owner, String username, String password) {
        this.parent = owner;
        this.user = username;
        this.password = password;
    }

    @Override
    public void actionPerformed(Object object) {
        // Starts the platform login with the stored credentials. RegisterCallback continues when
        // the platform dialog shows or hides.
        Platform.instance.sendTextMessage(user, password, new RegisterCallback(this));
    }

}
