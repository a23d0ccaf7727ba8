/*
 * On the UI thread, opens an indeterminate, non-cancelable progress dialog and stores it in the
 * installer's progressDialog field so DismissProgressRunnable can close it.
 */
package vn.quaririx.iwin;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable
{
    final DownloadRunnable request;

    ShowProgressRunnable(final DownloadRunnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        this.request.owner.progressDialog = ProgressDialog.show(this.request.owner.activity, "Xin chờ..", "Please wait", true, false);
    }
}
