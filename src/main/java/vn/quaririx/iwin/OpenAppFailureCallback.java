package vn.quaririx.iwin;

import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;
import vn.quaratra.models.AppOrCategory;

/**
 * Runs when the installed app could not be started: the app's web link is opened instead.
 */
final class OpenAppFailureCallback implements ActionCallback {
    final AppOrCategory link;

    OpenAppFailureCallback(AppOrCategory link) {
        this.link = link;
    }

    @Override
    public void actionPerformed(Object error) {
        Platform.instance.getMessageHandler().installApp(link.linkWeb, null,
                new DownloadFailureCallback(link));
    }
}
