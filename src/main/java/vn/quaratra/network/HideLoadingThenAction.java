/*
 * Wraps another callback so that the wait dialog is hidden first. The wrapped callback then runs
 * with a null argument, whatever argument arrived.
 */
package vn.quaratra.network;

import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class HideLoadingThenAction implements ActionCallback {

 final ActionCallback next;

 final FeatureRequestAction parent;

 HideLoadingThenAction(FeatureRequestAction owner, ActionCallback nextAction) {
        this.parent = owner;
        this.next = nextAction;
    }

    @Override
    public void actionPerformed(Object object) {
        DialogUtil.hideWaitDialog();
        next.actionPerformed(null);
    }
}
