/*
 * Dialog callback that sends a status query with the local seat for this screen's zone and table,
 * then clears the dialog-showing flag.
 */
package vn.quaratra.chiabai;

import vn.me.a.screen.ActionCallback;

class CancelListener implements ActionCallback {
    final XamScreen screen;

    CancelListener(XamScreen tienLenScreen) {
        super();
        this.screen = tienLenScreen;
    }

    @Override
    public void actionPerformed(Object object) {
        PacketSender.sendStatusQuery(this.screen.zoneId, this.screen.tableId);
        this.screen.showingDialog = false;
    }
}
