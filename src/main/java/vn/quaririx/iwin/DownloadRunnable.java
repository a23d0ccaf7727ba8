/*
 * Body of the download thread: it posts the progress dialog to the UI thread, runs
 * AppInstaller.downloadApk synchronously, and then posts the dialog's dismissal.
 */
package vn.quaririx.iwin;

class DownloadRunnable implements Runnable
{
    final AppInstaller owner;
    final String url;

    DownloadRunnable(final AppInstaller owner, final String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        this.owner.activity.runOnUiThread(new ShowProgressRunnable(this));
        this.owner.downloadApk(this.url);
        this.owner.activity.runOnUiThread(new DismissProgressRunnable(this));
    }
}
