/*
 * Sends command byte 36 with the owner's selectedChips as the amount, then removes the owner's
 * popup group. This happens only when a positive amount has been chosen.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class BuyChipClickListener implements ActionCallback {
    final PokerTable owner;

    BuyChipClickListener(PokerTable owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        // With zero or a negative selection the click does nothing, and the popup stays open.
        if(this.owner.selectedChips > 0) {
            NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte)36, this.owner.selectedChips);
            this.owner.popupGroup.remove();
            Gdx.app.log("Poker", "mua chip");
        }

    }
}
