/*
 * Button callback that asks the server for the match before the dialog's current one; the dialog's
 * matchId changes only when updateMatch receives the reply.
 */
package vn.quaratra.taixiu;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class PreviousMatchListener implements ActionCallback {

    final TaiXiuDialog owner;

    PreviousMatchListener(TaiXiuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object extradata) {
        NetworkService.requestTaiXiuMatchHistory(owner.matchId - 1);
    }
}
