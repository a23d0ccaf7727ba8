/*
 * Callback that hides the wait dialog when fired. Its argument and the GlobalLogicHandler owner
 * are not used.
 */
package vn.quaratra.network;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class HideLoadingAction implements ActionCallback {

 final GlobalLogicHandler parent;

 HideLoadingAction(GlobalLogicHandler owner) {
        this.parent = owner;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.hideWaitDialog();
    }
}
