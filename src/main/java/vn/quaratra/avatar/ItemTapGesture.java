/*
 * Turns a tap on a gift item view into a call of that item's onTap callback with its gift, playing
 * the click sound first.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class ItemTapGesture extends ActorGestureListener {

    final GiftLayer.GiftItemView item;

    ItemTapGesture(GiftLayer.GiftItemView item) {
        this.item = item;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        // Items without an onTap callback still get the base tap handling, but make no sound and
        // report nothing.
        if (item.onTap != null) {
            GameController.playSound(SoundManager.SoundEffect.CLICK);
            item.onTap.actionPerformed(item.gift);
        }
    }
}
