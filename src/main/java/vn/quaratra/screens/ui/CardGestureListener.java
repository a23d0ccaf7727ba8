/*
 * Turns touch gestures on a UserCard into card actions: a horizontal drag toggles the card's
 * delete mode, and a single tap hands the card's ChatRecord to its tap listener. touchDown records
 * the start x, pan keeps the distance from it, and touchUp compares that distance with a fifth of
 * the card width. For example, on a 300-wide card a drag of 60 or more toggles the mode. Each
 * swipe step does nothing while the card's swipeEnabled is false, but taps still pass through.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class CardGestureListener extends ActorGestureListener {
    final UserCard card;
    float startX = 0;
    float panDistance = 0;

    CardGestureListener(UserCard card) {
        this.card = card;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (card.swipeEnabled)
            startX = x;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (!card.swipeEnabled)
            return;

        // a swipe over at least a fifth of the card toggles delete mode
        if (panDistance >= (card.getWidth() / 5))
            card.setDeleteMode(!card.deleteButton.isVisible());
        // Clearing the distance stops a later plain tap from reusing the previous drag and
        // toggling the mode again.
        panDistance = 0;
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        // Only horizontal distance counts and its sign is dropped, so a drag left or right toggles
        // the mode alike.
        if (card.swipeEnabled)
            panDistance = Math.abs(x - startX);
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // A double tap has a count of 2 and is ignored.
        if (count == 1 && card.tapListener != null) {
            card.tapListener.actionPerformed(card.item);
        }
    }
}
