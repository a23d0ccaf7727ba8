/*
 * A callback that sends command 24 with invite false for the screen's zone and table through
 * sendDrawReply.
 */
package vn.quaratra.chess;

import vn.me.a.screen.ActionCallback;

class SendCancelListener implements ActionCallback {
    final ChessScreen screen;

    SendCancelListener(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        CoVuaSender.sendDrawReply(this.screen.zoneId, this.screen.tableId, false);
    }
}
