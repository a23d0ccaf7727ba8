/*
 * On the libGDX thread, passes the result's post id to shareCallback.onShow. It then clears the
 * listener so no later outcome reaches it.
 */
package vn.quaririx.iwin;

import com.facebook.share.Sharer;

class ShareSuccessRunnable implements Runnable
{
    final ShareCallback owner;
    final Sharer.Result result;

    ShareSuccessRunnable(final ShareCallback owner, final Sharer.Result result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.owner.owner.shareCallback != null) {
            this.owner.owner.shareCallback.onShow(this.result.getPostId());
            this.owner.owner.shareCallback = null;
        }
    }
}
