/*
 * Callback for the stand-up button: marks the round over, shows the waiting label, hides the
 * bottom control bar and sends a poker command for the screen's zone and table.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class StandListener implements ActionCallback {

    final PokerHkScreen owner;

    StandListener(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object bind) {
        Gdx.app.log("Poker", "dung len");
        owner.isRoundOver = true;
        owner.showWaitingLabel();
        owner.bottomControlBar.setVisible(false);
        NetworkService.sendPokerCommand(owner.zoneId, owner.tableId, (byte) 30, -1);
    }
}
