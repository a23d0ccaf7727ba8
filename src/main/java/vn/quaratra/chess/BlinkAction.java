/*
 * A scene2d action that toggles the board's alpha between 1 and 0.5 on each run, and returns true
 * so it finishes after one step.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.scenes.scene2d.Action;

class BlinkAction extends Action {
    final ChessScreen.ChessBoard board;
    final ChessScreen screen;

    BlinkAction(ChessScreen.ChessBoard board, ChessScreen screen) {
        this.board = board;
        this.screen = screen;
    }

    @Override
    public boolean act(float v) {
        if (this.board.alpha == 1.0f) {
            this.board.alpha = 0.5f;
        } else {
            this.board.alpha = 1.0f;
        }
        return true;
    }
}
