/*
 * Visibility hooks for a dialog: when it is shown, the SMS is reported as sent with key and value,
 * and when it is hidden, message text 310 appears.
 */
package vn.quaririx.iwin;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.VisibilityListener;

final class ErrorResultCallback implements VisibilityListener {
    final String key;
    final String value;

    ErrorResultCallback(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void onShow(Object param) {
        NetworkService.reportSmsSent(this.key, this.value);
    }

    @Override
    public void onHide(Object param) {
        DialogUtil.showMessage(MessageText.getText(310));
    }
}
