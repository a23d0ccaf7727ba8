/*
 * On the libGDX thread, reports through onHide with a fixed message that a share dialog could not
 * be shown; it leaves the owner's shareCallback untouched.
 */
package vn.quaririx.iwin;

import vn.me.a.screen.VisibilityListener;

class ShareErrorRunnable implements Runnable
{
    final FacebookSocialNetwork owner;
    final VisibilityListener callback;

    ShareErrorRunnable(final FacebookSocialNetwork owner, final VisibilityListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onHide("can not show share dialog!");
        }
    }
}
