/*
 * Starts a Facebook login through LoginManager with the read permissions from SocialPlatform.
 * Before the login call, it sets the shared initialized flag and stores the listener in the
 * owner's loginCallback field.
 */
package vn.quaririx.iwin;

import com.facebook.login.LoginManager;

import vn.me.a.screen.VisibilityListener;
import vn.me.a.platform.SocialPlatform;

class LoginRunnable implements Runnable
{
    final FacebookSocialNetwork owner;
    final VisibilityListener callback;

    LoginRunnable(final FacebookSocialNetwork owner, final VisibilityListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        FacebookSocialNetwork.initialized = true;
        this.owner.loginCallback = this.callback;
        LoginManager.getInstance().logInWithReadPermissions(this.owner.host.getActivity(), SocialPlatform.readPermissions);
    }
}
