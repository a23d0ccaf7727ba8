/*
 * Shares one URL through the owner's ShareDialog when link content is reported as showable. The
 * listener is stored as the owner's shareCallback before show, so the runnables posted by
 * ShareCallback can answer and clear it. Otherwise ShareLinkErrorRunnable reports the failure on
 * the libGDX thread.
 */
package vn.quaririx.iwin;

import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import vn.me.a.screen.VisibilityListener;

class ShareLinkRunnable implements Runnable
{
    final FacebookSocialNetwork owner;
    final String url;
    final VisibilityListener callback;

    ShareLinkRunnable(final FacebookSocialNetwork owner, final String url, final VisibilityListener callback) {
        this.owner = owner;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        final String url = this.url;
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            this.owner.shareCallback = this.callback;
            final ShareLinkContent build = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
            this.owner.shareDialog.show(build);
        }
        else {
            Gdx.app.postRunnable(new ShareLinkErrorRunnable(this));
        }
    }
}
