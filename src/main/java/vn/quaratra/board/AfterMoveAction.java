/*
 * Finishes a capture as a one-shot scene2d action, passing the moving and taken pieces to the
 * board's capturePiece. In the CO_UP game type it then has the current screen redraw the board.
 */
package vn.quaratra.board;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;

class AfterMoveAction extends Action {
	final ChessBoard owner;
	final Piece fromPiece, toPiece;

	AfterMoveAction(ChessBoard owner, Piece fromPiece, Piece toPiece) {
		this.owner = owner;
		this.fromPiece = fromPiece;
		this.toPiece = toPiece;
	}

	@Override
	public boolean act(float delta) {
		owner.capturePiece(fromPiece, toPiece);
		if(GameController.getCurrentGameType() == GameId.GAMEID_CO_UP) {
			((BoardScreen) GameController.currentScreen).refreshBoard();
		}
		// Returning true ends the action, so it runs for only one frame.
		return true;
	}
}
