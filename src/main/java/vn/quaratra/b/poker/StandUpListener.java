/*
 * Stand-up handler that calls leaveBoard when no players remain and nobody is seated. Otherwise it
 * marks the round over, shows the waiting label, hides the bottom bar and sends poker command 30.
 */
package vn.quaratra.b.poker;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class StandUpListener implements ActionCallback {

    final PokerHkScreen owner;

    StandUpListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        // Counts playerList entries that are non-null and whose seat is not -1.
        int standoffSize = 0;
        for (int i = 0; i < this.owner.playerList.size; ++i) {
            if (this.owner.playerList.get(i) != null && this.owner.playerList.get(i).seat != -1) {
                ++standoffSize;
            }
        }
        // Both counts must be below 1 to leave. For example, remainingPlayers 0 with every seat at
        // -1 calls leaveBoard, while a single seated entry sends command 30 instead.
        if (this.owner.remainingPlayers < 1 && standoffSize < 1) {
            this.owner.leaveBoard();
        } else {
            this.owner.isRoundOver = true;
            this.owner.showWaitingLabel();
            this.owner.bottomControlBar.setVisible(false);
            NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte) 30, -1);
        }
    }

}
