/*
 * Sends turn action 30 with this board's zone and table each time the callback fires; the argument
 * object is not used.
 */
package vn.quaratra.board;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class UndoRequestListener implements ActionCallback {
    final BoardScreen board;

    UndoRequestListener(BoardScreen board) {
        this.board = board;
    }

    @Override
    public void actionPerformed(Object object) {
        NetworkService.sendTurnAction((byte) 30, this.board.zoneId, this.board.tableId);
    }
}
