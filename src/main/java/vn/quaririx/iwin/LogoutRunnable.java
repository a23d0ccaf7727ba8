/*
 * Clears the shared initialized flag and logs out through LoginManager. It then posts
 * LogoutCallbackRunnable to the libGDX thread, so the caller is notified only after logOut
 * returns.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;
import com.facebook.login.LoginManager;

import vn.me.a.screen.ActionCallback;

class LogoutRunnable implements Runnable
{
    final FacebookSocialNetwork owner;
    final ActionCallback callback;

    LogoutRunnable(final FacebookSocialNetwork owner, final ActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        FacebookSocialNetwork.initialized = false;
        LoginManager.getInstance().logOut();
        Gdx.app.postRunnable(new LogoutCallbackRunnable(this));
    }
}
