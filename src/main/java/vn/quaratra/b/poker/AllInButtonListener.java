/*
 * Callback for the all-in control on a PokerHkScreen. With a non-null argument it passes a checked
 * all-in button to checkOnlyButton. Once the screen's actionTaken flag is set, it sends poker
 * command 6 with value -1 and resets the action bar.
 */
package vn.quaratra.b.poker;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class AllInButtonListener implements ActionCallback {

    final PokerHkScreen owner;

    AllInButtonListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        if (obj != null) {
            if (this.owner.allInButton.isChecked()) {
                this.owner.checkOnlyButton(this.owner.allInButton);
            }
            // Nothing is sent until actionTaken is true, so a click before that only updates the
            // check state. The buttons are disabled before the send, and they are unchecked and
            // the bottom bar rebuilt after it.
            if (this.owner.actionTaken) {
                this.owner.setActionButtonsDisabled(true);
                NetworkService.sendPokerCommand(this.owner.zoneId, this.owner.tableId, (byte) 6, -1);
                this.owner.uncheckAllButtons();
                this.owner.initBottomBar();
            }
        }
    }

}
