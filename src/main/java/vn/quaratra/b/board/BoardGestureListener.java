/*
 * Turns taps and pinches on the board into game actions, with all state kept on the shared
 * CaroScreen that BoardView reads when drawing. While buzzing is enabled and lastPlayerId equals
 * the current user's seat, a single tap on an empty cell (-1) marks it pending (2). A tap on that
 * pending cell sends it as the move and locks the board. A pinch adjusts the zoom.
 */
package vn.quaratra.b.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import vn.quaririx.iwin.GameController;
import vn.quaratra.board.command.BoardCommands;

class BoardGestureListener extends ActorGestureListener {
	final CaroScreen board;
	BoardGestureListener(CaroScreen board,float halfTapSquareSize, float tapCountInterval,
			float longPressSeconds, float maxFlingDelay) {
		super(halfTapSquareSize, tapCountInterval, longPressSeconds, maxFlingDelay);
		this.board = board;
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		super.tap(event, x, y, count, button);
		if (board.isBuzzEnabled  && board.lastPlayerId == GameController.currentUser.seat) {
			if (count == 1) {
				// Board rows count from the top, but touch y counts from the bottom, so y is
				// flipped against the actor height: height 400, cellSize 20 and y 395 give row 0.
				final byte r = (byte) ((board.boardActor.getHeight() - y) / board.cellSize);
				final byte c = (byte) (x / board.cellSize);
				if (board.board[r][c] == 2) {
					board.board[r][c] = -1;
					board.highlightRow = board.highlightCol = -1;
					BoardCommands.sendCardSelection(board.zoneId, board.tableId, c, r);
					board.lastRow = r; board.lastCol = c;
					// lastRow and lastCol pick the cell that BoardView animates. Disabling touch
					// stops further taps from reaching this listener.
					board.sendInitCommand();
					board.boardActor.setTouchable(Touchable.disabled);
				} else if (board.board[r][c] == -1) {
                     // Only one cell can be pending at a time, so the previous highlight goes back
                     // to empty before the new one is set.
                     if(board.highlightRow!=-1 && board.highlightCol!=-1)
                        board.board[board.highlightRow][board.highlightCol] = -1;
                     board.highlightRow = r;
                     board.highlightCol = c;
					board.board[r][c] = 2;
				}
			}
		}
	}

	@Override
	public void zoom(InputEvent event, float initialDistance, float distance) {
		super.zoom(event, initialDistance, distance);
		// (distance - initialDistance) / tableBounds.height increases or decreases the zoom
		board.setZoom(board.zoomRatio + (distance - initialDistance) / board.tableBounds.height );
	}
}
