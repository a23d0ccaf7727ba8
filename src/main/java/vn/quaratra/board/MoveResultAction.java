/*
 * Runs as one action to finish a move. It records the destination cell on the board and may change
 * the landed piece's kind. It then clears the selection, ends the board's moving state and
 * notifies cancelListener with null.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.services.SoundManager;

class MoveResultAction extends Action {
	final ChessBoard owner;
	final int toRow, toCol, kind;
	final Piece piece;

	MoveResultAction(ChessBoard owner, int toRow, int toCol, int kind, Piece piece) {
		this.owner = owner;
		this.toRow = toRow;
		this.toCol = toCol;
		this.kind = kind;
		this.piece = piece;
	}
	
	@Override
	public boolean act(float delta) {
		owner.toRow = toRow;
		owner.toCol = toCol;
		// The same game-type check gates both the kind change and the sounds.
		boolean playSound = GameController.getCurrentGameType() == GameId.GAMEID_CO_UP
				|| GameController.getCurrentGameType() == GameId.GAMEID_GIAI_DAU_CO_UP;
		// A kind of -1 leaves the piece and grid unchanged.
		if (kind != -1 && playSound) {
			piece.setPiece(kind, piece.side);
			// Grid cells encode side times ten plus kind, so side 1 with kind 5 stores 15.
			owner.grid[toRow][toCol] = piece.side * 10 + kind;
			// Kind 1 and any kind outside 2–7 change the piece but play no sound.
			switch (kind) {
			case 5:
				GameController
						.playSound(SoundManager.SoundEffect.CO_XE);
				break;
			case 4:
				GameController
						.playSound(SoundManager.SoundEffect.CO_MA);
				break;
			case 6:
				GameController
						.playSound(SoundManager.SoundEffect.CO_PHAO);
				break;
			case 2:
				GameController
						.playSound(SoundManager.SoundEffect.CO_SI);
				break;
			case 3:
				GameController
						.playSound(SoundManager.SoundEffect.CO_TUONG);
				break;
			case 7:
				GameController
						.playSound(SoundManager.SoundEffect.CO_CHOT);
				break;
			}
		}
		// Clearing state runs for every kind, so the board always leaves its moving state.
		owner.clearSelection();
		owner.moving = false;
		if (owner.cancelListener != null)
			owner.cancelListener.actionPerformed(null);
		return true;
	}
}
