/*
 * Uses the same count of seated playerList entries as StandUpListener. When no players remain and
 * nobody is seated it leaves the board.
 */
package vn.quaratra.b.poker;

import vn.me.a.screen.ActionCallback;

class StandUpWaitListener implements ActionCallback {

    final PokerHkScreen owner;

    StandUpWaitListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        int standoffSize = 0;
        for (int i = 0; i < this.owner.playerList.size; ++i) {
            if (this.owner.playerList.get(i) != null && this.owner.playerList.get(i).seat != -1) {
                ++standoffSize;
            }
        }
        if (this.owner.remainingPlayers < 1 && standoffSize < 1) {
            this.owner.leaveBoard();
        } else {
            // Otherwise it only sets isRoundOver, sending no command and leaving the bottom bar
            // untouched.
            this.owner.isRoundOver = true;
        }
    }

}
