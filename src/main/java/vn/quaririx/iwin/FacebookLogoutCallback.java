package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

/**
 * Runs when the Facebook sign-out is done (possibly off the render thread); the iWin logout then
 * runs on the render thread with the caller's callback.
 */
final class FacebookLogoutCallback implements ActionCallback {
    final ActionCallback callback;

    FacebookLogoutCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void actionPerformed(final Object params) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                GameController.logout(callback);
            }
        });
    }
}
