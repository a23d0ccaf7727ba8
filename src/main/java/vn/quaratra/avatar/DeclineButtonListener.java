/*
 * Reports a decline to the gift layer's callback as {1, selectedGift}, pairing with code 0 for
 * accept; without a callback it does nothing.
 */
package vn.quaratra.avatar;

import vn.me.a.screen.ActionCallback;

class DeclineButtonListener implements ActionCallback {

    final GiftLayer layer;

    DeclineButtonListener(GiftLayer layer) {
        this.layer = layer;
    }

    @Override
    public void actionPerformed(Object data) {
        if (layer.callback != null)
            layer.callback.actionPerformed(new Object[] { 1, layer.selectedGift });
    }
}
