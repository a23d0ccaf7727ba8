/*
 * Callback that answers the waiting-room prompt by calling confirmJoinWaitingRoom with flag 1 for
 * the owner's room and the current currency.
 */
package vn.quaratra.phom;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class SendSelectListener implements ActionCallback {
    final PhomSoLoScreen owner;

    SendSelectListener(PhomSoLoScreen owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object userData) {
        NetworkService.confirmJoinWaitingRoom((int) this.owner.roomId, GameController.currencyType, 1);
    }
}
