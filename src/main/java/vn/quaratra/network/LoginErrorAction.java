package vn.quaratra.network;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

class LoginErrorAction implements ActionCallback {

 final String password;
 final String user;

 final GlobalLogicHandler parent;

 LoginErrorAction(GlobalLogicHandler owner, String username, String password) {
        this.parent = owner;
        this.user = username;
        this.password = password;
    }

    @Override
    public void actionPerformed(Object object) {
        // Same platform login as LoginAction2, but LoginErrorCallback only shows messages and
        // never sends the credentials.
        Platform.instance.sendTextMessage(user, password, new LoginErrorCallback(this));
    }

}
