/*
 * Scene2D action that, on its first act call, sends poker command 36 with the screen's
 * selectedBuyIn as an int, then ends.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.network.NetworkService;
import vn.me.util.AppLog;

class AutoBuyAction extends Action {

    final PokerHkScreen owner;

    AutoBuyAction(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public boolean act(final float delta) {
        // resultPending is set before the send, so while it stays true no AutoBuyAction sends
        // another buy-in.
        if (!this.owner.resultPending) {
            this.owner.resultPending = true;
            AppLog.info(this.owner.logTag2, "AutoBuy money " + this.owner.selectedBuyIn);
            NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte) 36, (int) this.owner.selectedBuyIn);
        }
        // Returning true finishes the action after this one step.
        return true;
    }

}
