/*
 * Installs, launches and finds other Android apps for the game through the MessageHandler
 * interface. installApp picks one of three routes. A store link goes to openMarket, very old
 * platform versions hand the URL to libGDX's openURI, and otherwise a DownloadRunnable thread
 * calls downloadApk. downloadApk streams the file with download and then opens the package
 * installer through a VIEW intent. Launching and error reporting move to the UI thread through
 * helper runnables, which read this class's activity and progressDialog fields directly.
 */
package vn.quaririx.iwin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.badlogic.gdx.Gdx;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import vn.me.a.screen.ActionCallback;
import vn.me.a.platform.MessageHandler;
import vn.me.util.AppLog;

public class AppInstaller  implements MessageHandler{
    /**
     * Used by the helper runnables for UI-thread posting, package lookups and starting activities,
     * which is why it is package-visible rather than private.
     */
    Activity activity;
    /**
     * Assigned by ShowProgressRunnable and dismissed by DismissProgressRunnable, both on the UI
     * thread; it is null until the first download starts.
     */
    ProgressDialog progressDialog;

    public AppInstaller( Activity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean isAppInstalled(final String packageName) {
        final PackageManager packageManager = this.activity.getPackageManager();
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded, and
            // NameNotFoundException is the not-installed signal.
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        }
        catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    @Override
    public void launchApp(final String packageName, final ActionCallback actionCallback) {
        // The lookup and the activity start happen on the UI thread; a missing package reaches
        // actionCallback on the libGDX thread through LaunchErrorRunnable.
        this.activity.runOnUiThread(new LaunchAppRunnable(this, packageName, actionCallback));
    }

    public void openMarket(final String packageName) {
        try {
            final String format = String.format("market://details?id=%s", packageName);
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(format)));
        }
        catch (Exception ex) {
            AppLog.info("openMarketFromPackageName", ex.getMessage() + ex.getCause());
        }
    }

    @Override
    public void installApp(final String url, final ActionCallback actionCallback, final ActionCallback listener) {
        if (url.contains("details?id=")) {
            this.openMarket(url.substring(url.indexOf("=") + 1));
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            Gdx.app.getNet().openURI(url);
        }
        else {
            // Network and file I/O must stay off the UI thread, so the download runs on its own
            // thread, and the runnable shows and dismisses the progress dialog around it.
            new Thread(new DownloadRunnable(this, url)).start();
        }
    }

    final void downloadApk(final String apkUrl) {
        try {
            final URL url = new URL(apkUrl);
            final HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            // Connecting before any file is created means an unreachable host fails before
            // anything is written to storage.
            httpURLConnection.connect();
            final String[] splitPath = splitPath(apkUrl, "/", 0);
            String fileName;
            if (splitPath.length > 0) {
                fileName = splitPath[splitPath.length - 1];
            }
            else {
                fileName = "app.apk";
            }
            // Environment reports "mounted" when shared storage is available for reading and
            // writing; any other state falls back to app-private storage.
            if ("mounted".equals(Environment.getExternalStorageState())) {
                final String downloadPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
                final File downloadDir = new File(downloadPath);
                // The result of mkdirs is ignored; it returns false when the directory already
                // exists, which is the normal case after the first download.
                downloadDir.mkdirs();
                final File apkFile = new File(downloadDir, fileName);
                final FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
                download(httpURLConnection, fileOutputStream);
                final Intent intent = new Intent("android.intent.action.VIEW");
                // The URI is rebuilt from the same directory and name as apkFile, so it points at
                // the file just written.
                intent.setDataAndType(Uri.fromFile(new File(downloadPath + fileName)), "application/vnd.android.package-archive");
                this.activity.startActivity(intent);
            }
            else {
                final FileOutputStream openFileOutput = this.activity.openFileOutput(fileName, 1);
                download(httpURLConnection, openFileOutput);
                final Intent intent = new Intent("android.intent.action.VIEW");
                // getFilesDir is the directory that openFileOutput writes into, so this URI
                // matches the file just written.
                intent.setDataAndType(Uri.fromFile(new File(this.activity.getApplicationContext().getFilesDir() + "/" + fileName)), "application/vnd.android.package-archive");
                this.activity.startActivity(intent);
            }
        }
        catch (IOException ex) {
            // A toast needs the UI thread, while this method runs on the download thread.
            this.activity.runOnUiThread(new DownloadErrorRunnable(this, ex));
        }
    }

    /** Copies the connection's body into out, then closes both and disconnects. */
    private static void download(HttpURLConnection httpURLConnection, FileOutputStream out) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            // Reads in 1 KB chunks and writes only the count actually read, so a short final chunk
            // is copied exactly.
            final byte[] array = new byte[1024];
            int read;
            while ((read = bufferedInputStream.read(array)) != -1) {
                out.write(array, 0, read);
            }
        }
        finally {
            try {
                // Closing the output flushes the file before the installer intent reads it;
                // disconnect sits in an inner finally so it runs even if a close throws.
                out.close();
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            }
            finally {
                httpURLConnection.disconnect();
            }
        }
    }

    // Splits text at every occurrence of separator, recursing to size the result array.
    public static String[] splitPath(final String text, final String separator, final int partIndex) {
        final int index = text.indexOf(separator);
        String[] array;
        int length;
        if (index >= 0) {
            // Worked example: splitPath("a/b/c", "/", 0) recurses with "b/c" at index 1 and "c" at
            // index 2. The deepest call finds no separator and allocates a 3-slot array. Each
            // level then fills its own slot on the way back, giving [a, b, c].
            array = splitPath(text.substring(index + separator.length()), separator, partIndex + 1);
            length = index;
        }
        else {
            // Only the deepest call allocates, so the size partIndex+1 equals the number of parts.
            // Text with no separator returns a one-element array holding all of it, and a leading
            // separator gives an empty first part, e.g. "/x" gives ["", "x"].
            array = new String[partIndex + 1];
            length = text.length();
        }
        array[partIndex] = text.substring(0, length);
        return array;
    }

    @Override
    public void openStorePage(final String packageName) {
        this.openMarket(packageName);
    }
}
