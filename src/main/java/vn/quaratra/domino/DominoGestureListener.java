/*
 * Turns scene2d gestures on one domino into drag state and listener calls on that domino.
 * Touch-down on pointer 0 records the actor's position and the touch point, and pan then moves the
 * stored position by the offset from that touch point, so touch-down must come before pan for the
 * offset to mean anything. Each callback is forwarded only while the domino is not face up and has
 * a listener. A tap goes to onExit, a fling to onEnter and a long press to onClick.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class DominoGestureListener extends ActorGestureListener {

    final Domino domino;

    DominoGestureListener(Domino domino, float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay) {
        super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay);
        this.domino = domino;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first pointer starts or ends a drag, so a second finger does not reset the
        // saved start.
        if (pointer == 0) {
            if (!domino.faceUp) {
                // lastPosition keeps the actor's spot at touch-down, and position starts equal to
                // it. Pan updates position; the actor itself is not moved here.
                domino.lastPosition.set(domino.getX(), domino.getY());
                domino.position.set(domino.lastPosition);
                domino.startPosition.set(x, y);
                domino.highlighted = true;
            }
            if (!domino.faceUp && domino.listener != null) {
                domino.listener.onTouchDown(domino, x, y);
            }
        }
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        if (!domino.faceUp) {
            // The offset is taken from the touch-down point: a start of (10,5) and a current point
            // of (40,5) give targetX 30, so position.x becomes lastPosition.x + 30.
            domino.targetX = x - domino.startPosition.x;
            domino.targetY = y - domino.startPosition.y;
            domino.position.x = domino.lastPosition.x + domino.targetX;
            domino.position.y = domino.lastPosition.y + domino.targetY;
        }

        if (!domino.faceUp && domino.listener != null) {
            domino.listener.onDrag(domino, x, y, deltaX, deltaY);
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0) {
            // The highlight is cleared even when the domino is face up, while touch-down sets it
            // only when the domino is face down.
            domino.highlighted = false;
            if (!domino.faceUp && domino.listener != null) {
                domino.listener.onTouchUp(domino, x, y);
            }
        }
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // Only single taps are forwarded; a tap with count 2 or more is ignored.
        if (!domino.faceUp && count == 1 && domino.listener !=
                null) domino.listener.onExit(domino, x, y);
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
        domino.highlighted = false;
        if (!domino.faceUp && domino.listener != null) domino.listener.onEnter(domino, velocityX, velocityY);
    }

    @Override
    public boolean longPress(Actor actor, float x, float y) {
        // The superclass result is returned unchanged, so the listener call has no effect on how
        // the long press is reported.
        boolean result = super.longPress(actor, x, y);
        if (!domino.faceUp && domino.listener != null) domino.listener.onClick(domino, x, y);
        return result;
    }

}
