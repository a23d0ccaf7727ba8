/*
 * Stand-up handler. It asks for confirmation when buzzing is enabled, the round is not over, and
 * the player's first two card entries are set. Otherwise it stands up at once: it marks the round
 * over, shows the waiting label, hides the bottom bar and sends poker command 30.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.me.a.screen.ActionCallback;

class StandUpConfirmListener implements ActionCallback {

    final PokerHkScreen owner;

    StandUpConfirmListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        // myCards is null-checked before it is indexed. Both of its first two entries must be
        // above -1 for the confirm dialog to appear.
        if (this.owner.isBuzzEnabled && !this.owner.isRoundOver && this.owner.myCards != null && this.owner.myCards[0] > -1 && this.owner.myCards[1] > -1) {
            // After confirmation, StandUpDirectListener runs the same stand-up steps; null goes in
            // as the second callback.
            DialogUtil.showConfirm(MessageText.getText(88), new StandUpDirectListener(this), null);
        } else {
            Gdx.app.log("Poker", "dung len");
            this.owner.isRoundOver = true;
            this.owner.showWaitingLabel();
            this.owner.bottomControlBar.setVisible(false);
            NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte) 30, -1);
        }
    }

}
