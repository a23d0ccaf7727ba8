/*
 * Confirm callback that asks NetworkService to join the waiting room for the owner's roomId in the
 * current GameController currency, then switches to the waiting view and hides the countdown.
 */
package vn.quaratra.phom;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class ConfirmListener implements ActionCallback {
    final PhomSoLoScreen owner;

    ConfirmListener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        NetworkService.joinWaitingRoom(GameController.currencyType, (int) this.owner.roomId);
        this.owner.showWaitingView();
        this.owner.countDown.setVisible(false);
    }
}
