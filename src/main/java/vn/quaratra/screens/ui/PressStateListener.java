/*
 * Keeps a ListItem's pressed flag true from touch down to touch up, so ListItem.draw paints the
 * pressed background while the row is held.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PressStateListener extends ActorGestureListener {
    final ListItem owner;

    PressStateListener(ListItem owner) {
        this.owner = owner;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressed = true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.pressed = false;
    }
}
