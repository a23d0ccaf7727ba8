/*
 * Builds and shows a Facebook game request that sends data, message and title to the given
 * recipient ids. TextUtils2 joins the ids into one JSON-array string, which is passed to setTo. If
 * the dialog can show the content, the listener becomes the owner's inviteCallback, which
 * GameRequestCallback later answers. Otherwise SendRequestErrorRunnable reports the failure on the
 * libGDX thread.
 */
package vn.quaririx.iwin;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.facebook.share.model.GameRequestContent;

import vn.quaratra.screens.TextUtils2;
import vn.me.a.screen.VisibilityListener;

class SendRequestRunnable implements Runnable
{
    final FacebookSocialNetwork owner;
    final String[] ids;
    final String data;
    final String message;
    final String title;
    final VisibilityListener callback;

    SendRequestRunnable(final FacebookSocialNetwork owner, final String[] ids, final String data, final String message, final String title, final VisibilityListener callback) {
        this.owner = owner;
        this.ids = ids;
        this.data = data;
        this.message = message;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String toJsonArray = TextUtils2.toJsonArray(this.ids);
        Log.d("AndroidSocialNetwork", "sendRequest: ids=" + toJsonArray);
        final GameRequestContent content = new GameRequestContent.Builder().setActionType(GameRequestContent.ActionType.SEND)
                .setData(this.data).setMessage(this.message).setTo(toJsonArray).setTitle(this.title).build();
        if (this.owner.gameRequestDialog.canShow(content)) {
            // Stored before show so GameRequestCallback finds the right listener; any earlier
            // pending listener is replaced.
            this.owner.inviteCallback = this.callback;
            this.owner.gameRequestDialog.show(content);
        }
        else {
            Gdx.app.postRunnable(new SendRequestErrorRunnable(this));
        }
    }
}
