/*
 * Re-sorts the local player's hand, but only when the game type is GAMEID_TIENLEN_MB, then moves
 * on to the next sort mode and lays the hand out again. Any fire state on the screen is cleared
 * first.
 */
package vn.quaratra.tienlen;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.CardRules;
import vn.me.a.screen.ActionCallback;

class CardRotationListener implements ActionCallback {
    final TienLenScreen screen;

    CardRotationListener(TienLenScreen screen) {
        this.screen = screen;
    }

    @Override
    public void actionPerformed(Object data) {
        if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
            screen.clearFireState();
            if (screen.myPlayerInfo == null) {
                return;
            }
            // An absent or empty hand returns early, so sortMode does not advance.
            if (((CardHand) screen.myPlayerInfo).cards == null || ((CardHand) screen.myPlayerInfo).cards.size == 0) {
                return;
            }
            // Mode 0 sorts by rank and mode 1 by CardRules.sortByRules; any other value leaves the
            // order as it is but still advances the mode.
            switch (screen.sortMode) {
                case 0:
                    CardRules.sortByRank(((CardHand) screen.myPlayerInfo).cards);
                    break;
                case 1:
                    CardRules.sortByRules(((CardHand) screen.myPlayerInfo).cards);
                    break;
            }
            // The mode wraps to 0 at sortModeCount, so a count of 2 alternates 0, 1, 0.
            screen.sortMode++;
            if (screen.sortMode >= screen.sortModeCount) {
                screen.sortMode = 0;
            }
            screen.sortButton.clearActions();
            screen.arrangeHand(true);
        }
    }
}
