/*
 * Final step of the action sequence built by Piece.moveTo. It plays the move sound, then snaps the
 * piece's row, col and position to the target cell with placeAt, and makes the piece touchable
 * again.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.services.SoundManager;

class MovePieceAction extends Action {
	final Piece piece;
	final int row, col;

	MovePieceAction(Piece piece, int row, int col) {
		this.piece = piece;
		this.row = row;
		this.col = col;
	}

	@Override
	public boolean act(float delta) {
		GameController
				.playSound(SoundManager.SoundEffect.CO_MOVE);
		piece.placeAt(row, col);
		piece.setTouchable(Touchable.enabled);
		return true;
	}
}
