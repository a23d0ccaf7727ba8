/*
 * Completes a move on the owner's board array and moves the piece actor to its new cell. In the
 * animation-only branch, pieceCode is written at the owner's toRow and toCol and a move sound
 * plays. Otherwise capturedPiece is written at the given row and col, and onPieceEaten is called.
 * Both branches clear animationBusy.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class MoveResultAction extends Action {
    final ChessScreen.ChessBoard board;
    final int col;
    final boolean isAnimationOnly;
    final int row;
    final ChessScreen.ChessPiece targetPiece;

    MoveResultAction(ChessScreen.ChessBoard board, boolean isAnimationOnly, int row, int col, ChessScreen.ChessPiece targetPiece) {
        this.board = board;
        this.isAnimationOnly = isAnimationOnly;
        this.row = row;
        this.col = col;
        this.targetPiece = targetPiece;
    }

    @Override
    public boolean act(float delta) {
        if (!this.isAnimationOnly) {
            Gdx.app.log("Move ok", "to " + this.row + ", " + this.col);
            this.board.owner.board[this.row][this.col] = this.board.owner.capturedPiece;
            this.board.owner.isCapture = false;
            this.board.owner.capturedPiece = 0;
            if (this.board.owner.hasPendingDraw) {
                this.board.owner.showCheckForSide(this.board.owner.pendingDrawReply);
            }
            // The piece already at the destination is looked up before targetPiece is moved onto
            // that cell.
            this.board.onPieceEaten(this.targetPiece, this.board.findPieceAt(this.row, this.col));
            this.targetPiece.setCell(this.row, this.col);
        } else {
            this.board.owner.board[this.board.owner.toRow][this.board.owner.toCol] = this.board.owner.pieceCode;
            this.board.owner.pieceCode = 0;
            this.board.owner.isMovePending = false;
            this.targetPiece.setCell(this.board.owner.toRow, this.board.owner.toCol);
            GameController.playSound(SoundManager.SoundEffect.CO_MOVE);
        }
        this.board.owner.animationBusy = false;
        return true;
    }
}
