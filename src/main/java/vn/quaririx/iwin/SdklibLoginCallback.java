/*
 * Shows a wait dialog with message text 1199 plus "Sdklib", then logs in with the "sdklib"
 * provider and the access token of the sdklib manager.
 */
package vn.quaririx.iwin;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.sdklib.SdklibService;

final class SdklibLoginCallback implements ActionCallback {
    SdklibLoginCallback() {
    }

    @Override
    public void actionPerformed(Object param) {
        DialogUtil.showWaitDialog(MessageText.getText(1199) + "Sdklib");
        // Needs SdklibService to have a manager, since getManager() is dereferenced.
        NetworkService.loginWithToken("sdklib", SdklibService.getManager().getAccessToken());
    }
}
