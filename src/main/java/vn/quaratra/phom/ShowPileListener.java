/*
 * Callback that clears readyButton's running actions, then asks BoardCommands for a quick play on
 * the owner's current zone and table.
 */
package vn.quaratra.phom;

import vn.quaratra.board.command.BoardCommands;
import vn.me.a.screen.ActionCallback;

class ShowPileListener implements ActionCallback {
    final PhomSoLoScreen owner;

    ShowPileListener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        this.owner.readyButton.clearActions();
        BoardCommands.quickPlay(this.owner.zoneId, this.owner.tableId);
    }
}
