/*
 * Sends turn action 35 with this board's zone and table when the callback fires, ignoring the
 * object it receives.
 */
package vn.quaratra.board;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class SurrenderListener implements ActionCallback {
    final BoardScreen board;

    SurrenderListener(BoardScreen board) {
        this.board = board;
    }

    @Override
    public void actionPerformed(Object object) {
        NetworkService.sendTurnAction((byte) 35, this.board.zoneId, this.board.tableId);
    }
}
