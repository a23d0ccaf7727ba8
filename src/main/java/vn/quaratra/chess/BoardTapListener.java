/*
 * Maps a tap on the board actor to a board cell. It scans an 8x8 grid of squares, each
 * owner.squareSize wide, stores the square that was hit as the owner's cursor and calls
 * onBoardTouch. A tap outside the grid changes nothing.
 */
package vn.quaratra.chess;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BoardTapListener extends ActorGestureListener {
    final ChessScreen.ChessBoard board;
    final ChessScreen screen;

    BoardTapListener(ChessScreen.ChessBoard board, ChessScreen screen) {
        this.board = board;
        this.screen = screen;
    }

    @Override
    public void tap(InputEvent event, float x, float y, int count, int button) {
        int i = 0;
        while (i < 8) {
            int j = 0;
            while (j < 8) {
                // Both bounds are strict, so a tap exactly on a square edge falls in no square and
                // is ignored. Example: with squareSize 60, y 130 lies in i 2 (120 to 180), but y
                // 120 matches neither i 1 nor i 2.
                if ((this.board.owner.squareSize * i) >= y || (this.board.owner.squareSize * i) + this.board.owner.squareSize <= y || (this.board.owner.squareSize * j) >= x || (this.board.owner.squareSize * j) + this.board.owner.squareSize <= x) {
                    j++;
                } else {
                    this.board.owner.cursorCol = j;
                    // Grid rows count up from the bottom in y, so they are flipped for the cursor:
                    // i 2 becomes cursorRow 5.
                    this.board.owner.cursorRow = 7 - i;
                    Gdx.app.log("Tap On Board", new StringBuilder(String.valueOf("row: ")).append(this.board.owner.cursorRow).append(", col: ").append(this.board.owner.cursorCol).toString());
                    this.board.owner.onBoardTouch();
                    return;
                }
            }
            i++;
        }
    }
}
