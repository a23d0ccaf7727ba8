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
    Activity activity;
    ProgressDialog progressDialog;

    public AppInstaller( Activity activity ) {
        this.activity = activity;
    }

    @Override
    public boolean hasPermission(final String s) {
        final PackageManager packageManager = this.activity.getPackageManager();
        try {
            packageManager.getPackageInfo(s, PackageManager.GET_META_DATA);
            return true;
        }
        catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    @Override
    public void sendMessage(final String s, final ActionCallback actionCallback) {
        this.activity.runOnUiThread(new LaunchAppRunnable(this, s, actionCallback));
    }

    public void openMarket(final String s) {
        try {
            final String format = String.format("market://details?id=%s", s);
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(format)));
        }
        catch (Exception ex) {
            AppLog.info("openMarketFromPackageName", ex.getMessage() + ex.getCause());
        }
    }

    @Override
    public void sendMessageWithCallback(final String s, final ActionCallback actionCallback, final ActionCallback actionCallback2) {
        if (s.contains("details?id=")) {
            this.openMarket(s.substring(s.indexOf("=") + 1));
        }
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            Gdx.app.getNet().openURI(s);
        }
        else {
            new Thread(new DownloadRunnable(this, s)).start();
        }
    }

    final void downloadApk(final String s) {
        try {
            final URL url = new URL(s);
            final HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
            httpURLConnection.setInstanceFollowRedirects(true);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            final String[] splitPath = splitPath(s, "/", 0);
            String s2;
            if (splitPath.length > 0) {
                s2 = splitPath[splitPath.length - 1];
            }
            else {
                s2 = "app.apk";
            }
            if ("mounted".equals(Environment.getExternalStorageState())) {
                final String string = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";
                final File file = new File(string);
                file.mkdirs();
                final File file2 = new File(file, s2);
                final FileOutputStream fileOutputStream = new FileOutputStream(file2);
                download(httpURLConnection, fileOutputStream);
                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(new File(string + s2)), "application/vnd.android.package-archive");
                this.activity.startActivity(intent);
            }
            else {
                final FileOutputStream openFileOutput = this.activity.openFileOutput(s2, 1);
                download(httpURLConnection, openFileOutput);
                final Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setDataAndType(Uri.fromFile(new File(this.activity.getApplicationContext().getFilesDir() + "/" + s2)), "application/vnd.android.package-archive");
                this.activity.startActivity(intent2);
            }
        }
        catch (IOException ex) {
            this.activity.runOnUiThread(new DownloadErrorRunnable(this, ex));
        }
    }

    /** Copies the connection's body into out, then closes both and disconnects. */
    private static void download(HttpURLConnection httpURLConnection, FileOutputStream out) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            final byte[] array = new byte[1024];
            int read;
            while ((read = bufferedInputStream.read(array)) != -1) {
                out.write(array, 0, read);
            }
        }
        finally {
            try {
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

    // Splits s at every occurrence of s2, recursing to size the result array.
    public static String[] splitPath(final String s, final String s2, final int n) {
        final int index = s.indexOf(s2);
        String[] array;
        int length;
        if (index >= 0) {
            array = splitPath(s.substring(index + s2.length()), s2, n + 1);
            length = index;
        }
        else {
            array = new String[n + 1];
            length = s.length();
        }
        array[n] = s.substring(0, length);
        return array;
    }

    @Override
    public void removeMessage(final String s) {
        this.openMarket(s);
    }
}
