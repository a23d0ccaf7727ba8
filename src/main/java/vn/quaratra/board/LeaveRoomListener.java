/*
 * Callback that clears the timer actor's actions, then calls BoardCommands.quickPlay with the
 * screen's zone and table.
 */
package vn.quaratra.board;

import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class LeaveRoomListener implements ActionCallback {
    final BoardScreen screen;

    LeaveRoomListener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        this.screen.timerActor.clearActions();
        BoardCommands.quickPlay(this.screen.zoneId, this.screen.tableId);
    }
}
