/*
 * Runs when a server connection is ready during FacebookLoginFlow. It shows a wait dialog with
 * text 1199 followed by "Facebook", then sends the social login with the flow's fbId and the
 * device version.
 */
package vn.quaratra.social.facebook;

import vn.quaratra.device.DeviceProvider;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class LoginCompleteListener implements ActionCallback {

    final FacebookLoginFlow flow;

    LoginCompleteListener(FacebookLoginFlow flow) {
        this.flow = flow;
    }

    @Override
    public void actionPerformed(Object result) {
        DialogUtil.showWaitDialog(MessageText.getText(1199) + "Facebook");
        NetworkService.sendFacebookLogin(flow.fbId, DeviceProvider.getInstance().getVersion());
    }
}
