/*
 * Shows a long toast on the UI thread for a download IOException, appending the exception message
 * straight after the fixed prefix with no separator.
 */
package vn.quaririx.iwin;

import android.widget.Toast;

import java.io.IOException;

class DownloadErrorRunnable implements Runnable
{
    final AppInstaller owner;
    final IOException error;

    DownloadErrorRunnable(final AppInstaller owner, final IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.activity.getApplicationContext(), "Update error!" + this.error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
