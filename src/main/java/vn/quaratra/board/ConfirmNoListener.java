/*
 * Confirm dialog's no answer: sends deal action 26 with value -1 for the zone and table of the
 * owning screen.
 */
package vn.quaratra.board;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ConfirmNoListener implements ActionCallback {
    final ShowConfirmAction action;

    ConfirmNoListener(ShowConfirmAction action) {
        this.action = action;
    }

    @Override
    public void actionPerformed(Object data) {
        NetworkService.sendDealAction((byte) 26, this.action.screen.zoneId, this.action.screen.tableId, (byte) -1);
    }
}
