/*
 * Runs the board's tap handling when the paused board is tapped.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.me.a.screen.AbstractScreen;

class BoardTapListener extends ActorGestureListener {
    final DominoScreen board;

    BoardTapListener(DominoScreen board) {
        this.board = board;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        super.tap(event, x, y, count, button);
        // Needs stopped set and no open dialog, unless the screen lets taps pass dialogs; stopped
        // is cleared first, so further taps are ignored until it is set again.
        if (this.board.stopped && (AbstractScreen.dialogs.size == 0 || board.canTapThroughDialogs())) {
            this.board.stopped = false;
            this.board.handleBoardTap();
        }
    }
}
