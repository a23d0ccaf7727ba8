/*
 * Same as HideLoadingThenAction but owned by a ScreenOpenAction. It hides the wait dialog, then
 * runs the wrapped callback with null and drops the incoming argument.
 */
package vn.quaratra.network;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class HideLoadingThenAction2 implements ActionCallback {

 final ActionCallback next;

 final ScreenOpenAction parent;

 HideLoadingThenAction2(ScreenOpenAction owner, ActionCallback nextAction) {
        this.parent = owner;
        this.next = nextAction;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.hideWaitDialog();
        next.actionPerformed(null);
    }
}
