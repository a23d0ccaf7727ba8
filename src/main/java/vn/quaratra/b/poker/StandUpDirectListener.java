/*
 * Runs the stand-up steps once confirmed, reaching the screen through the confirm listener's
 * owner. It marks the round over, shows the waiting label, hides the bottom bar and sends poker
 * command 30.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class StandUpDirectListener implements ActionCallback {

    final StandUpConfirmListener owner;

    StandUpDirectListener(final StandUpConfirmListener owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        Gdx.app.log("Poker", "dung len");
        // isRoundOver is set before the command goes out.
        this.owner.owner.isRoundOver = true;
        this.owner.owner.showWaitingLabel();
        this.owner.owner.bottomControlBar.setVisible(false);
        NetworkService.sendPokerCommand(this.owner.owner.zoneId, this.owner.owner.tableId, (byte) 30, -1);
    }

}
