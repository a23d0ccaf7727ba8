/*
 * Button callback that asks the server for the match after the dialog's current one; the dialog's
 * matchId changes only when updateMatch receives the reply.
 */
package vn.quaratra.taixiu;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class NextMatchListener implements ActionCallback {

    final TaiXiuDialog owner;

    NextMatchListener(TaiXiuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object extradata) {
        NetworkService.requestTaiXiuMatchHistory(owner.matchId + 1);
    }
}
