/*
 * Gesture listener that forwards every tap on a modal layer's background to the layer's tryClose,
 * so only closable layers are dismissed.
 */
package vn.me.a.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BackgroundTapListener extends ActorGestureListener {

    final ModalLayer layer;

    BackgroundTapListener(ModalLayer layer) {
        super();
        this.layer = layer;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        layer.tryClose();
    }
}
