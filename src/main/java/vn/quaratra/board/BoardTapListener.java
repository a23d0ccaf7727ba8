/*
 * Turns a tap on the board into either a selection or a move request. The tap position becomes a
 * cell, stored in the board's captureCount (column) and pendingCount (row). A tap on an empty or
 * enemy cell is checked against the board's highlights list and may be reported to moveListener. A
 * tap on one of the board's own side's pieces switches the selection to it.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class BoardTapListener extends ActorGestureListener {
	final ChessBoard owner;
	Piece targetPiece;

	BoardTapListener(ChessBoard owner, float halfTapSquareSize, float tapCountInterval,
			float longPressDuration, float maxFlingDelay) {
		super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay);
		this.owner = owner;
	}
	
	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		if (count == 1) {
			// Column is x divided by cell size, clamped to the last column. With cell size 40 and
			// 9 columns, x=95 gives 2, and x=350 (at least 320) gives 8.
			owner.captureCount = x >= (owner.cols - 1) * owner.getCellSize() ? owner.cols - 1
					: (int) (x / owner.getCellSize());
			owner.pendingCount = y >= (owner.rows - 1) * owner.getCellSize() ? owner.rows - 1
					: (int) (y / owner.getCellSize());
			// With nothing selected yet, the selection comes from whichever piece is checked in
			// selectionGroup, which may be null.
			if (owner.selected == null) {
				owner.animating = false;
				owner.selected = (Piece) owner.selectionGroup.getChecked();
			} else {
				targetPiece = owner.getPieceAt(owner.pendingCount, owner.captureCount);
				// An empty cell or an opposing piece counts as a possible target; the move is only
				// sent if the cell is one of the highlighted destinations.
				if (targetPiece == null || targetPiece.side != owner.side) {
					for (int i = 0; i < owner.highlights.size; i++)
						if (owner.highlights.get(i)[0] == owner.pendingCount
								&& owner.highlights.get(i)[1] == owner.captureCount) {
							// selecting for move piece
							if (owner.moveListener != null && owner.turn == owner.side) {
								// The move is sent as {fromRow, fromCol, toRow, toCol}, and only
								// when it is the board side's turn.
								owner.moveListener.actionPerformed(new int[] { owner.selected.row, owner.selected.col,
										owner.pendingCount,
										owner.captureCount });
							}
							break;
						}
					// The selection is cleared whether or not a move was sent, so tapping a cell
					// that is not highlighted just deselects.
					owner.clearSelection();
				} else {
					// Tapping another piece of the own side replaces the selection and marks that
					// piece checked before notifying its onSelect callback.
					owner.clearSelection();
					owner.animating = false;
					owner.selected = targetPiece;
					targetPiece.setChecked(true);
					if (targetPiece.onSelect != null)
						targetPiece.onSelect.actionPerformed(targetPiece);
				}
			}
		}
	}
}
