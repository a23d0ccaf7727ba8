/*
 * Runs on the UI thread to start the launcher activity of another installed app. If the package is
 * missing, or the package manager gives no launch intent for it, LaunchErrorRunnable is posted to
 * the libGDX thread to report the failure. A successful launch calls no callback.
 */
package vn.quaririx.iwin;

import android.content.Intent;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;

class LaunchAppRunnable implements Runnable
{
    final AppInstaller owner;
    final String packageName;
    final ActionCallback callback;

    LaunchAppRunnable(final AppInstaller owner, final String packageName, final ActionCallback callback) {
        this.owner = owner;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.owner.isAppInstalled(this.packageName)) {
            new Intent();
            final Intent launchIntentForPackage = this.owner.activity.getPackageManager().getLaunchIntentForPackage(this.packageName);
            if (launchIntentForPackage == null) {
                Gdx.app.postRunnable(new LaunchErrorRunnable(this));
                return;
            }
            // Adds the launcher category to the intent from the package manager before starting
            // it.
            launchIntentForPackage.addCategory("android.intent.category.LAUNCHER");
            this.owner.activity.startActivity(launchIntentForPackage);
        }
        else {
            Gdx.app.postRunnable(new LaunchErrorRunnable(this));
        }
    }
}
