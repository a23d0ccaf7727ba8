/*
 * A gift-layer callback that ignores every call; the stored layer is never read.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class NoOpListener implements ActionCallback {

    final GiftLayer layer;

    NoOpListener(GiftLayer layer) {
        this.layer = layer;
    }

    @Override
    public void actionPerformed(Object data) {
    }
}
