/*
 * Sends deal action 26 with value -1 for the screen's zone and table, ignoring the callback data.
 */
package vn.quaratra.board;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class SendPacket26ResetListener implements ActionCallback {
    final BoardScreen screen;

    SendPacket26ResetListener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        NetworkService.sendDealAction((byte) 26, this.screen.zoneId, this.screen.tableId, (byte) -1);
    }
}
