/*
 * Callback used with the photo pickers: a byte array argument is sent as raw bytes through
 * NetworkService, and anything else, including null, shows a text message through DialogUtil.
 */
package vn.quaratra.screens.avatar;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class ByteDataHandler implements ActionCallback {

    final AvatarScreen screen;

    ByteDataHandler(AvatarScreen rightBottomMenu) {
        this.screen = rightBottomMenu;
    }

    @Override
    public void actionPerformed(Object arg0) {
        if (arg0 != null && arg0 instanceof byte[]) {
            final byte[] dataSend = (byte[]) arg0;
            NetworkService.sendRawBytes(dataSend);
        }else{
            DialogUtil.showMessage(MessageText.getText(851));
        }
    }

}
