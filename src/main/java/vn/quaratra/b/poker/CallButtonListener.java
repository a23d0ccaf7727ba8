package vn.quaratra.b.poker;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class CallButtonListener implements ActionCallback {

    final PokerHkScreen owner;

    CallButtonListener(final PokerHkScreen owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        if (obj != null) {
            // The button is made the only checked one whether or not the command below is sent.
            if (this.owner.callButton.isChecked()) {
                PokerHkScreen.checkOnlyButton(this.owner, this.owner.callButton);
            }
            // The table command goes out only when actionTaken is set. Buttons are disabled before
            // it is sent, then reset afterwards.
            if (this.owner.actionTaken) {
                PokerHkScreen.setActionButtonsDisabled(this.owner, true);
                NetworkService.sendTableCommand(this.owner.zoneId, this.owner.tableId, (byte) 3, -1);
                this.owner.uncheckAllButtons();
                this.owner.initBottomBar();
            }
        }
    }

}
