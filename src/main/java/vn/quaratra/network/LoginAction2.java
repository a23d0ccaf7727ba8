package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class LoginAction2 implements ActionCallback {

 final String password;
 final String user;

 final GlobalLogicHandler parent;

 LoginAction2(GlobalLogicHandler owner, String username, String password) {
        this.parent = owner;
        this.user = username;
        this.password = password;
    }

    @Override
    public void actionPerformed(Object object) {
        // Starts the platform login with the stored credentials. LoginCallback continues when the
        // platform dialog shows or hides.
        Platform.instance.sendTextMessage(user, password, new LoginCallback(this));
    }

}
