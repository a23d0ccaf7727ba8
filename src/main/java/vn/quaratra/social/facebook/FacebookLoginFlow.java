/*
 * Runs once the iWin logout finishes. It starts fetching the user's own info, installs
 * LoginCompleteListener as the network connection listener, and then either runs that listener at
 * once when connected or points NetworkService at the stored server and reconnects behind a wait
 * dialog.
 */
package vn.quaratra.social.facebook;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.crypto.ServerInfo;
import vn.me.a.platform.Platform;
import vn.me.a.screen.ActionCallback;

final class FacebookLoginFlow implements ActionCallback {

    /**
     * Holds the string passed by loadInfoAndRun, which is the social access token in the calls
     * shown; LoginCompleteListener sends it as the login id.
     */
    final String fbId;
    final ServerInfo callback;

    FacebookLoginFlow(String fbId, ServerInfo callback) {
        this.fbId = fbId;
        this.callback = callback;
    }

    @Override
    public void actionPerformed(Object result) {
        DialogUtil.hideWaitDialog();

        Platform.instance.getSocialPlatform().fetchMyInfo(new FlowInfoListener(this));
        NetworkService.connectionListener = new LoginCompleteListener(this);

        if (NetworkService.isConnected()) {
            NetworkService.connectionListener.actionPerformed(null);
        } else {
            NetworkService.currentServer = callback;
            DialogUtil.showWaitDialog(String.format(MessageText.getText(1057), NetworkService.currentServer.name));
            NetworkService.reconnect();
        }
    }
}
