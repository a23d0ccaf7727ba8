/*
 * A callback that clears any actions on the ready button and then asks BoardCommands for a quick
 * play in the screen's current zone and table.
 */
package vn.quaratra.tienlen;

import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class ExitListener implements ActionCallback {
    final TienLenScreen screen;

    ExitListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        screen.readyButton.clearActions();
        BoardCommands.quickPlay(screen.zoneId, screen.tableId);
    }
}
