/*
 * Confirms the amount picked in the raise dialog: a positive selectedAmount is sent as poker
 * command 39, then the range dialog is hidden.
 */
package vn.quaratra.b.poker;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class BetConfirmListener implements ActionCallback {

    final PokerHkScreen owner;

    BetConfirmListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        // A zero or negative amount sends nothing and leaves the dialog open.
        if (this.owner.selectedAmount > 0) {
            NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte) 39, this.owner.selectedAmount);
            this.owner.rangeDialog.hide();
        }
    }

}
