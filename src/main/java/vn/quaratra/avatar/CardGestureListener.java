package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Forwards tap and fling gestures on a playing card to the card.
 */
class CardGestureListener extends ActorGestureListener {

    final Card card;

    CardGestureListener(Card card) {
        this.card = card;
    }

    /**
     * Unlike CardTouchListener, this listener does not filter by pointer. Taps and flings fire in
     * addition to the touch callbacks.
     */
    public void tap(InputEvent e, float x, float y, int pointer, int button) {
        card.tap();
    }

    public void fling(InputEvent e, float velX, float velY, int pointer) {
        card.fling(velX, velY);
    }
}
