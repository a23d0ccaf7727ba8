/*
 * Gesture listener that asks its InfoDialog to refresh the scroll arrows on every tap, touch down,
 * touch up and pan. This keeps the arrows in step while the user drags the message pane.
 */
package vn.quaratra.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class ScrollGestureListener extends ActorGestureListener {
    final InfoDialog dialog;

    ScrollGestureListener(final InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        dialog.updateScrollArrows();
    }

    @Override
    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
        dialog.updateScrollArrows();
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        dialog.updateScrollArrows();
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        dialog.updateScrollArrows();
    }
}
