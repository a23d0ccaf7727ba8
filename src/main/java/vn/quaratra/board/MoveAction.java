/*
 * A scene2d Action that holds one move's fields until the stage runs it, then passes them to
 * BoardScreen.applyMove in the order the constructor received them. Queuing the move this way
 * applies it when the action updates rather than when it is built.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;

class MoveAction extends Action {
    final BoardScreen board;
    final byte sourceRow;
    final byte sourceCol;
    final byte targetRow;
    final byte targetCol;
    final byte pieceType;
    final byte side;
    final byte captureFlag;
    final byte checkFlag;
    final byte endFlag;
    final byte resultFlag;
    final int timeLeft;

    MoveAction(BoardScreen board, byte sourceRow, byte sourceCol, byte targetRow, byte targetCol,
               byte pieceType, byte side, byte captureFlag, byte checkFlag, byte endFlag,
               byte resultFlag, int timeLeft) {
        this.board = board;
        this.sourceRow = sourceRow;
        this.sourceCol = sourceCol;
        this.targetRow = targetRow;
        this.targetCol = targetCol;
        this.pieceType = pieceType;
        this.side = side;
        this.captureFlag = captureFlag;
        this.checkFlag = checkFlag;
        this.endFlag = endFlag;
        this.resultFlag = resultFlag;
        this.timeLeft = timeLeft;
    }

    /**
     * Applies the move on the first act call and returns true, so the action completes after one
     * frame and delta is ignored.
     */
    @Override
    public boolean act(float delta) {
        this.board.applyMove(this.sourceRow, this.sourceCol, this.targetRow, this.targetCol,
                this.pieceType, this.side, this.captureFlag, this.checkFlag, this.endFlag,
                this.resultFlag, this.timeLeft);
        return true;
    }
}
