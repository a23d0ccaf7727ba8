/*
 * Sends turn action 36 for the screen's zone and table whenever invoked; the callback data is
 * ignored.
 */
package vn.quaratra.board;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class SendPacket36Listener implements ActionCallback {
    final BoardScreen screen;

    SendPacket36Listener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        NetworkService.sendTurnAction((byte) 36, this.screen.zoneId, this.screen.tableId);
    }
}
