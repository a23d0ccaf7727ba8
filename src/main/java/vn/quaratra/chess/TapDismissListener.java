/*
 * A gesture listener that resets the round on a tap made after the game has ended while no dialogs
 * are open. It also clears gameEnded, so later taps do nothing until gameEnded is set again.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class TapDismissListener extends ActorGestureListener {
    final ChessScreen screen;

    TapDismissListener(ChessScreen screen) {
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        if (this.screen.gameEnded && AbstractScreen.dialogs.size == 0) {
            this.screen.gameEnded = false;
            this.screen.resetRound();
        }
    }
}
