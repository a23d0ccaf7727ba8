/*
 * Holds a move's indexes and from square and passes them to the screen's applyMove when the action
 * runs. It finishes after that single call by returning true.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.scenes.scene2d.Action;

class MoveAction extends Action {
    final byte fromCol;
    final int fromIndex;
    final byte fromRow;
    final int toIndex;
    final ChessScreen screen;

    MoveAction(ChessScreen screen, int fromIndex, byte fromRow, byte fromCol, int toIndex) {
        this.screen = screen;
        this.fromIndex = fromIndex;
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toIndex = toIndex;
    }

    @Override
    public boolean act(float delta) {
        this.screen.applyMove(this.fromIndex, this.fromRow, this.fromCol, this.toIndex);
        return true;
    }
}
