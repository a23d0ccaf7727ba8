/*
 * Dialog callback that sends the cancel packet with the local seat for this table, clears the
 * dialog-showing flag and then shows the wait label.
 */
package vn.quaratra.chiabai;

import vn.me.a.screen.ActionCallback;

class ConfirmListener implements ActionCallback {
    final XamScreen screen;

    ConfirmListener(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public void actionPerformed(Object object) {
        PacketSender.sendCancel(this.screen.zoneId, this.screen.tableId);
        this.screen.showingDialog = false;
        this.screen.showWaitLabel();
    }
}
