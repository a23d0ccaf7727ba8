/*
 * Button callback that requests history for the dialog's latestMatchId, the value last set by
 * show() or setLatestMatchId.
 */
package vn.quaratra.taixiu;

import vn.quaratra.network.NetworkService;
import vn.me.a.screen.ActionCallback;

class RebetListener implements ActionCallback {
    final TaiXiuDialog owner;

    RebetListener(TaiXiuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object extradata) {
        NetworkService.requestTaiXiuMatchHistory(owner.latestMatchId);
    }
}
