/*
 * Callback that opens the shared TaiXiuDialog for the layer's matchId. The id is read at click
 * time, so it follows whatever match the layer holds then.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class ShowHistoryListener implements ActionCallback {

    final TaiXiuLayer owner;

    ShowHistoryListener(final TaiXiuLayer owner) {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(Object obj) {
        TaiXiuDialog.getInstance().show(true, owner.matchId);
    }

}
