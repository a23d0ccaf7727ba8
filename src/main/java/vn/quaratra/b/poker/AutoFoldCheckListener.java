/*
 * Callback for the fold button on a PokerHkScreen. When fired with a non-null source, it makes the
 * fold button the only checked one. If the owner's actionTaken flag is set, it also disables the
 * action buttons, sends command byte 5 and rebuilds the bottom bar.
 */
package vn.quaratra.b.poker;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class AutoFoldCheckListener implements ActionCallback {
    final PokerHkScreen owner;

    AutoFoldCheckListener(PokerHkScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object source) {
        // A null source does nothing, so neither the button state nor the network is touched.
        if(source != null) {
            if(this.owner.foldButton.isChecked()) {
                this.owner.checkOnlyButton(this.owner.foldButton);
            }

            if(this.owner.actionTaken) {
                // The order is fixed: buttons are disabled before the send, then every toggle is
                // unchecked and the bottom bar is rebuilt last.
                this.owner.setActionButtonsDisabled(true);
                NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte)5, -1);
                this.owner.uncheckAllButtons();
                this.owner.initBottomBar();
            }
        }

    }
}
