/*
 * Does the same as FlowInfoListener but is created by FacebookLoginListener: a non-null result is
 * cast to FacebookMyInfo and stored in FacebookUtils.myInfo, and null leaves it unchanged.
 */
package vn.quaratra.social.facebook;

import iwin.vn.json.message.facebook.FacebookMyInfo;

import vn.me.a.screen.ActionCallback;

class LoginInfoListener implements ActionCallback {

    final FacebookLoginListener loginListener;

    LoginInfoListener(FacebookLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void actionPerformed(final Object result) {
        if (result != null) {
            FacebookUtils.myInfo = (FacebookMyInfo)result;
        }
    }
}
