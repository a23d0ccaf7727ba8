/*
 * Press feedback for a single piece, which grows while pressed and goes back to normal size on
 * release or drag. A single tap on a piece that is already checked repeats its onSelect callback.
 */
package vn.quaratra.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

class PieceGestureListener extends ActorGestureListener {
	final Piece piece;
	
	PieceGestureListener(Piece owner) {
		super();
		piece = owner;
	}
	
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		Gdx.app.log("Piece", "touchDown!");
		// The growth is relative, so a second press before release adds another tenth. Release
		// resets the scale fully.
		piece.scaleBy(0.1f);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		Gdx.app.log("Piece", "touchUp!");
		piece.setScale(1.0f);
	}

	@Override
	public void tap(InputEvent event, float x, float y, int count, int button) {
		// Taps on a piece that is not checked are left to the board's own tap handling.
		if(count == 1 && piece.isChecked() && piece.onSelect != null) {
			piece.onSelect.actionPerformed(piece);
		}
	}

	@Override
	public void pan(InputEvent event, float x, float y, float deltaX,
			float deltaY) {
		piece.setScale(1.0f);
	}
}
