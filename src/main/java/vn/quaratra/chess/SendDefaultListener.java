/*
 * A callback that sends command 27 with the screen's zone and table bytes through sendRequestDraw.
 */
package vn.quaratra.chess;

import vn.me.a.screen.ActionCallback;

class SendDefaultListener implements ActionCallback {
    final ChessScreen screen;

    SendDefaultListener(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        CoVuaSender.sendRequestDraw(this.screen.zoneId, this.screen.tableId);
    }
}
