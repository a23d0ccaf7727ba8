/*
 * Gesture listener: on a tap while tapPending is set, it clears the flag and hides the tap
 * overlay, provided no dialog is open or the screen allows dismissal.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class TapDismissListener extends ActorGestureListener {
    final BoardScreen screen;

    TapDismissListener(BoardScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        // Base tap handling runs first, whether or not the overlay is dismissed.
        super.tap(event, x, y, count, button);
        if (this.screen.tapPending && (AbstractScreen.dialogs.size == 0 || this.screen.canDismiss())) {
            this.screen.tapPending = false;
            this.screen.hideTapOverlay();
        }

    }
}
