/*
 * Button callback that removes its owning Tai Xiu dialog from the screen when triggered.
 */
package vn.quaratra.taixiu;

import vn.me.a.screen.ActionCallback;

class CloseListener implements ActionCallback {

    final TaiXiuDialog owner;

    CloseListener(TaiXiuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(Object extradata) {
        owner.remove();
    }
}
