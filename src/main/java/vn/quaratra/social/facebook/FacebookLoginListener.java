/*
 * Handles the result of the login begun in loginAndLoadInfo. onShow fetches the user's info and
 * starts the login flow with result.toString() as the token, while onHide does nothing, so a
 * hidden login ends the flow.
 */
package vn.quaratra.social.facebook;

import vn.me.a.crypto.ServerInfo;
import vn.me.a.screen.VisibilityListener;
import vn.me.a.platform.Platform;

final class FacebookLoginListener implements VisibilityListener {
    final ServerInfo callback;

    FacebookLoginListener(ServerInfo serverInfo) {
        callback = serverInfo;
    }

    @Override
    public void onShow(Object result) {
        Platform.instance.getSocialPlatform().fetchMyInfo(new LoginInfoListener(this));
        FacebookUtils.loadInfoAndRun(result.toString(), callback);
    }

    @Override
    public void onHide(Object result) {

    }
}
