/*
 * On the libGDX thread, tells the request caller through onHide with a fixed message that the
 * game-request dialog could not be shown.
 */
package vn.quaririx.iwin;

class SendRequestErrorRunnable implements Runnable
{
    final SendRequestRunnable request;

    SendRequestErrorRunnable(final SendRequestRunnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.callback != null) {
            this.request.callback.onHide("can not show share dialog!");
        }
    }
}
