/*
 * Dims the owning PaymentItem to 70% opacity while a touch is down. It restores full opacity on
 * release, or as soon as the gesture turns into a pan, so a drag that scrolls away does not leave
 * the item dimmed.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PressDimListener extends ActorGestureListener {
    final PaymentItem owner;

    PressDimListener(PaymentItem owner) {
        this.owner = owner;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        owner.getColor().a = 0.7f;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        owner.getColor().a = 1.0f;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        owner.getColor().a = 1.0f;
    }
}
