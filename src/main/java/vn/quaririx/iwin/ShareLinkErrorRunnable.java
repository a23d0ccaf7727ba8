/*
 * On the libGDX thread, tells the link-share caller through onHide with a fixed message that the
 * share dialog cannot be shown.
 */
package vn.quaririx.iwin;

class ShareLinkErrorRunnable implements Runnable
{
    final ShareLinkRunnable request;

    ShareLinkErrorRunnable(final ShareLinkRunnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.callback != null) {
            this.request.callback.onHide("can not show share dialog!");
        }
    }
}
