package vn.quaririx.iwin;

import com.badlogic.gdx.Gdx;

import vn.me.a.screen.ActionCallback;
import vn.quaratra.models.AppOrCategory;
import vn.quaratra.screens.dialog.DialogUtil;

/**
 * Runs when the app's web link could not be opened: the error text the platform gives is shown.
 */
final class DownloadFailureCallback implements ActionCallback {
    final AppOrCategory link;

    DownloadFailureCallback(AppOrCategory link) {
        this.link = link;
    }

    @Override
    public void actionPerformed(Object error) {
        Gdx.app.log("GameController", "open link failed: " + link.linkWeb);
        if (error != null) {
            DialogUtil.showMessage(error.toString());
        }
    }
}
