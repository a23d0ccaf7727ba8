/*
 * Turns first-pointer touch events into Card calls. touchDown records the press; touchDragged
 * reports whole-unit deltas since the last point, then advances that point; touchUp ends the drag,
 * hides the shared ghost, reports the drop and detaches the shared slot. touchDown returns false
 * for other pointers, so scene2d sends no drag or up events for them.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Listens for touches on a playing card; only the first pointer is handled.
 */
class CardTouchListener extends InputListener {

    final Card card;

    CardTouchListener(Card card) {
        this.card = card;
    }

    public boolean touchDown(InputEvent e, float x, float y, int pointer,
                             int button) {
        if (pointer > 0) {
            return false;
        }
        card.press(x, y);
        card.pressPoint.set(x, y);
        return true;
    }

    public void touchDragged(InputEvent e, float x, float y, int pointer) {
        if (pointer > 0) {
            return;
        }
        card.dragging = true;
        card.dragBy((int) (x - card.lastTouch.x), (int) (y - card.lastTouch.y));
        card.lastTouch.set(x, y);
    }

    public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
        if (pointer > 0) {
            return;
        }
        card.dragging = false;
        Card.DRAG_GHOST.setVisible(false);

        card.drop();
        // The reset happens after drop, so listeners still read the press position in onTouchUp.
        card.pressPoint.set(0, 0);
        Card.DROP_SLOT.remove();
    }
}
