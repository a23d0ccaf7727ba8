/*
 * Receives the outcomes of the Facebook share dialog and posts each one to the libGDX thread. A
 * success becomes ShareSuccessRunnable with the result, an error becomes ShareFailureRunnable, and
 * a cancel becomes ShareCancelRunnable. Those runnables read and clear the owner's shareCallback,
 * so this class keeps no state of its own.
 */
package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback<Sharer.Result>
{
    final FacebookSocialNetwork owner;

    ShareCallback(final FacebookSocialNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(final Sharer.Result result) {
        this.handleSuccess(result);
    }

    public void handleSuccess(final Sharer.Result result) {
        Gdx.app.postRunnable(new ShareSuccessRunnable(this, result));
    }

    @Override
    public void onError(final FacebookException ex) {
        Gdx.app.postRunnable(new ShareFailureRunnable(this, ex));
    }

    @Override
    public void onCancel() {
        Gdx.app.postRunnable(new ShareCancelRunnable(this));
    }
}
