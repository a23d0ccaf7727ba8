/*
 * On the libGDX thread, tells the logout caller that logout finished by passing null, if a
 * callback was given.
 */
package vn.quaririx.iwin;

class LogoutCallbackRunnable implements Runnable
{
    final LogoutRunnable request;

    LogoutCallbackRunnable(final LogoutRunnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.callback != null) {
            this.request.callback.actionPerformed(null);
        }
    }
}
