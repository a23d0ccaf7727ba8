/*
 * Reports acceptance to the gift layer's callback as {0, selectedGift}; the gift may be null, and
 * nothing happens when no callback is set.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class AcceptButtonListener implements ActionCallback {

    final GiftLayer layer;

    AcceptButtonListener(GiftLayer layer) {
        this.layer = layer;
    }

    @Override
    public void actionPerformed(Object data) {
        if (layer.callback != null)
            layer.callback.actionPerformed(new Object[] { 0, layer.selectedGift });
    }
}
