/*
 * On the UI thread after a download, closes the progress dialog that ShowProgressRunnable opened,
 * if one was created.
 */
package vn.quaririx.iwin;

class DismissProgressRunnable implements Runnable
{
    final DownloadRunnable request;

    DismissProgressRunnable(final DownloadRunnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (this.request.owner.progressDialog != null) {
            this.request.owner.progressDialog.dismiss();
        }
    }
}
