/*
 * On the libGDX thread, reports a cancelled share through onHide with null, then clears
 * shareCallback so that listener is answered only once.
 */
package vn.quaririx.iwin;

class ShareCancelRunnable implements Runnable
{
    final ShareCallback owner;

    ShareCancelRunnable(final ShareCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.owner.shareCallback != null) {
            this.owner.owner.shareCallback.onHide((Object)null);
            this.owner.owner.shareCallback = null;
        }
    }
}
