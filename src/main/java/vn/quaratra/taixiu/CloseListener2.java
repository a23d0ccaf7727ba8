/*
 * Removes the history dialog it was built with when the close button's callback fires, ignoring
 * the key.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class CloseListener2 implements ActionCallback {
    final TaiXiuHistoryDialog dialog;

    CloseListener2(TaiXiuHistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(Object key) {
        dialog.remove();
    }
}
