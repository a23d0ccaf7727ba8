/*
 * Step of the register SMS retry path. It shows confirm text 682 with ReconnectAction2, which
 * resends the same message, as its action and none for the other choice.
 */
package vn.quaratra.network;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class RegisterConfirmAction implements ActionCallback {

 final RegisterCallback parent;

 RegisterConfirmAction(RegisterCallback owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.showConfirm(MessageText.getText(682), new ReconnectAction2(this), null);
    }

}
