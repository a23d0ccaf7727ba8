/*
 * Capture listener on the whole screen: after a result, a tap resets the round, but only while no
 * dialog is open and neither the win nor the draw flag is set, and the reset clears resumable.
 */
package vn.quaratra.dialog.actions;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class ResumeTapListener extends ActorGestureListener {

    final TuXiScreen screen;

    ResumeTapListener(TuXiScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent inputEvent, float x, float y, int count, int button) {
        super.tap(inputEvent, x, y, count, button);
        if (screen.resumable && AbstractScreen.dialogs.size == 0 && !screen.winning && !screen.drawing) {
            screen.resumable = false;
            screen.resetRound();
        }
    }
}
