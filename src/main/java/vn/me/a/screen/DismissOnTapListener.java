/*
 * Tap listener on a background image created by ModalLayer.setBackground; a tap removes the layer
 * only while its closable flag is set, otherwise nothing happens.
 */
package vn.me.a.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class DismissOnTapListener extends ActorGestureListener {

    final ModalLayer layer;

    DismissOnTapListener(ModalLayer modalLayer) {
        super();
        layer = modalLayer;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        if (layer.closable) {
            layer.remove();
        }
    }
}
