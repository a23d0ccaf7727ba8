/*
 * Gesture listener that, on a tap while the table is flagged open, clears that flag and resets the
 * round, but only when no dialogs exist or screen.areDialogsClosed() returns true; otherwise the
 * tap changes nothing.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class ScreenTapListener extends ActorGestureListener {

    final LiengScreen screen;

    ScreenTapListener(LiengScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        if (screen.tableOpen) {
            if (AbstractScreen.dialogs.size == 0 || screen.areDialogsClosed()) {
                screen.tableOpen = false;
                screen.resetRound();
            }
        }
    }
}
