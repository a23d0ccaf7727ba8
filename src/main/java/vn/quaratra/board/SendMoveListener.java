/*
 * Sends the move in data as packet 25 for the screen's zone and table, but only when sending is
 * enabled and the board is not moving.
 */
package vn.quaratra.board;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class SendMoveListener implements ActionCallback {
    final BoardScreen screen;

    SendMoveListener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        if (this.screen.sendEnabled && !this.screen.board.moving) {
            // Each coordinate pair goes out swapped: move[1], move[0], then move[3], move[2].
            int[] move = (int[]) data;
            NetworkService.sendBoardMove((byte) 25, this.screen.zoneId, this.screen.tableId, (byte) move[1], (byte) move[0], (byte) move[3], (byte) move[2]);
        }
    }
}
