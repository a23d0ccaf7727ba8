/*
 * Pans the board's inner content group while the user drags on the board: touchDown records the
 * content's position and the touch point, returning true so drag events follow, and touchDragged
 * offsets that position by the drag distance.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class BoardDragListener extends InputListener {
		private float dragDeltaX;
		private float dragDeltaY;
		final DominoBoard board;
		private Vector2 startPosition;
		private Vector2 touchOrigin;

		BoardDragListener(DominoBoard dominoboard) {
			board = dominoboard;

			touchOrigin = new Vector2();
			startPosition = new Vector2();
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			startPosition.set(board.boardContent.getX(), board.boardContent.getY());
			touchOrigin.set(x, y);
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			dragDeltaX = x - touchOrigin.x;
			dragDeltaY = y - touchOrigin.y;
			// Clamped to the range from board size minus content size up to 0, so no gap opens at
			// an edge; e.g. board 400 wide and content 600 wide allows -200 to 0.
			board.boardContent.setX(Math.min(0, Math.max(board.getWidth() - board.boardContent.getWidth(),
					startPosition.x + dragDeltaX)));
			board.boardContent.setY(Math.min(0, Math.max(board.getHeight() - board.boardContent.getHeight(),
					startPosition.y + dragDeltaY)));
		}
	}
