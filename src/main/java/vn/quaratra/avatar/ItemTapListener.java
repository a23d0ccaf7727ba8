/*
 * On a tap, sends a BoardCommands kick request with flag byte 0 for the entry at this listener's
 * index in the layer's tabs2 list.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.services.SoundManager;

class ItemTapListener extends ActorGestureListener {

    final GiftLayer layer;
    final int index;

    ItemTapListener(GiftLayer layer, int i) {
        this.layer = layer;
        index = i;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // Acts only on single taps and only once tabs2 exists; the index must lie within tabs2, or
        // get throws.
        if (count == 1 && layer.tabs2 != null) {
            GameController.playSound(SoundManager.SoundEffect.CLICK);
            BoardCommands.sendKickPlayer(layer.tabs2.get(index).id, (byte) 0);
        }
    }
}
