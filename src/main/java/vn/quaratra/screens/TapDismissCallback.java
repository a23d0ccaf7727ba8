/*
 * Callback passed to the popup panel by the tap listener. It hides the keyboard of the chat input
 * label.
 */
package vn.quaratra.screens;

import vn.me.a.screen.ActionCallback;

class TapDismissCallback implements ActionCallback {
    final TapDismissListener owner;
    TapDismissCallback(TapDismissListener tapDismissListener) {
        owner = tapDismissListener;
    }


    @Override
    public void actionPerformed(Object obj) {
        owner.screen.inputBox.label.hideKeyboard();
    }
}
