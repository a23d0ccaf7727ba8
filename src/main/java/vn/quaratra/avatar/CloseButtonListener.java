/*
 * Closes the gift layer whenever it is invoked, playing the click sound first; the passed data is
 * ignored.
 */
package vn.quaratra.avatar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;

class CloseButtonListener implements ActionCallback {

    final GiftLayer layer;

    CloseButtonListener(GiftLayer layer) {
        this.layer = layer;
    }

    @Override
    public void actionPerformed(Object data) {
        GameController.playSound(SoundManager.SoundEffect.CLICK);
        layer.hide();
    }
}
