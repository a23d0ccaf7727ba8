/*
 * Sends turn action 31 with this board's zone and table whenever the callback fires; the passed
 * object is ignored.
 */
package vn.quaratra.board;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class DrawRequestListener implements ActionCallback {
    final BoardScreen board;

    DrawRequestListener(BoardScreen board) {
        this.board = board;
    }

    @Override
    public void actionPerformed(Object object) {
        NetworkService.sendTurnAction((byte) 31, this.board.zoneId, this.board.tableId);
    }
}
