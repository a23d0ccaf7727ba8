/*
 * Callback for the view button on a PokerHkScreen. When fired with a non-null source, it makes the
 * view button the only checked one. If the owner's actionTaken flag is set, it also disables the
 * action buttons, sends command byte 4 and rebuilds the bottom bar.
 */
package vn.quaratra.b.poker;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class AutoPassCheckListener implements ActionCallback {
    final PokerHkScreen owner;

    AutoPassCheckListener(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        // A null source does nothing, so neither the button state nor the network is touched.
        if(source != null) {
            if(this.owner.viewButton.isChecked()) {
                this.owner.checkOnlyButton(this.owner.viewButton);
            }

            if(this.owner.actionTaken) {
                // The order is fixed: buttons are disabled before the send, then every toggle is
                // unchecked and the bottom bar is rebuilt last.
                this.owner.setActionButtonsDisabled(true);
                NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte)4, -1);
                this.owner.uncheckAllButtons();
                this.owner.initBottomBar();
            }
        }

    }
}
