/*
 * A callback that hides the given dialog each time it fires and ignores the data it receives.
 */
package vn.quaratra.screens;

import vn.quaratra.screens.ui.CloseableDialog;
import vn.me.a.screen.ActionCallback;

final class HideDialogAction implements ActionCallback {

    final CloseableDialog dialog;

    HideDialogAction(CloseableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object data) {
        dialog.hide();
    }
}
