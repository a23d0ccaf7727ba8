/*
 * On the libGDX thread, passes a fixed Vietnamese error message to the launch callback, if one was
 * given.
 */
package vn.quaririx.iwin;

class LaunchErrorRunnable implements Runnable
{
    final LaunchAppRunnable request;

    LaunchErrorRunnable(final LaunchAppRunnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.callback != null) {
            this.request.callback.actionPerformed((Object)"Không tồn tại package này trên máy.");
        }
    }
}
