/*
 * On the libGDX thread, passes a share error to shareCallback.onHide, preferring the exception's
 * cause when there is one. It then clears the listener so only one outcome is reported.
 */
package vn.quaririx.iwin;

import com.facebook.FacebookException;

class ShareFailureRunnable implements Runnable
{
    final ShareCallback owner;
    final FacebookException error;

    ShareFailureRunnable(final ShareCallback owner, final FacebookException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (this.owner.owner.shareCallback != null) {
            this.owner.owner.shareCallback.onHide(this.error.getCause() != null ? this.error.getCause() : this.error);
            this.owner.owner.shareCallback = null;
        }
    }
}
