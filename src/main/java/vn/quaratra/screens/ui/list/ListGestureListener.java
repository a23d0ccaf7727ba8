/*
 * Turns scene2d gestures on a list into scroll state on the owning ListRefreshOptions. Pans move
 * scrollY and settling directly, then clamp them. Flings faster than a threshold start a timed
 * fling. Releasing the first finger while the list sits exactly at a bounce limit starts the top
 * or bottom bounce. Every callback is also forwarded to the owner's delegate listener when one is
 * set, and any new touch-down stops a fling that is still running.
 */
package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ListGestureListener extends ActorGestureListener{
    final ListRefreshOptions owner;

    ListGestureListener(ListRefreshOptions listRefreshOptions) {
        owner = listRefreshOptions;
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only the first finger's press is kept, so a second finger's release does not count.
        if (pointer == 0) {
            this.pointer = pointer;
            this.button = button;
        }
        if (owner.delegate != null) owner.delegate.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if(pointer ==this.pointer && button == this.button) {
            // Exact equality works because clampPosition pins scrollY at the overscroll ends. For
            // example, with bounceLimit 50 and maxScrollY 400, the ends are -50 and 450, and only
            // a release at one of those values bounces.
            if (owner.scrollY == -owner.bounceLimit) {
                owner.bounceTop();
            } else if (owner.scrollY == owner.maxScrollY + owner.bounceLimit){
                owner.bounceBottom();
            }
        }
        if (owner.delegate != null) owner.delegate.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        owner.showScrollbars();
        // The horizontal delta is subtracted and the vertical delta added, so dragging right
        // lowers settling and dragging up raises scrollY.
        owner.settling -= deltaX;
        owner.scrollY += deltaY;
        owner.clampPosition();
        owner.notifyScrolled(event);
        if (owner.delegate != null) owner.delegate.pan(event, x, y, deltaX, deltaY);
    }

    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int pointer) {
        // Each axis is checked on its own. A speed of 150 or less on an axis leaves that axis's
        // fling velocity as it was, though a fast fling on the other axis still restarts the
        // shared flingTimer.
        if (Math.abs(velocityX) > 150) {
            owner.flingTimer = owner.flingDuration;
            owner.flingVelocityX = velocityX;
            owner.notifyScrolled(event);
        }
        if (Math.abs(velocityY) > 150) {
            owner.flingTimer = owner.flingDuration;
            // The Y velocity is negated to match the direction that pan uses for scrollY.
            owner.flingVelocityY = -velocityY;
            owner.notifyScrolled(event);
        }
        if (owner.delegate != null) owner.delegate.fling(event, velocityX, velocityY, pointer);
    }

    @Override
    public boolean handle(Event e) {
        // Events the base gesture handling rejects are neither processed here nor passed to the
        // delegate.
        if (!super.handle(e)) return false;
        InputEvent event = (InputEvent) e;
        if (event.getType() == InputEvent.Type.touchDown) {
            // A new press cancels any fling in progress by zeroing its timer, so the list stops
            // under the finger.
            owner.flingTimer = 0f;
        }
        if (owner.delegate != null) owner.delegate.handle(e);
        return true;
    }

    /**
     * Pointer and button of the first finger's press, recorded in touchDown and compared in
     * touchUp.
     */
    private int pointer, button;
}
