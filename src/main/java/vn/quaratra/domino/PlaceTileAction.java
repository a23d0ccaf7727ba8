/*
 * Scene2d action that commits a tile to the board when run: it inserts the tile into placedTiles
 * at the chosen end and puts it on boardContent at the captured slot position. It then marks the
 * tile selected, lays out the board again, hides the suggestions, recomputes both end numbers and
 * runs the optional follow-up action, working directly on DominoBoard's package fields.
 */
package vn.quaratra.domino;

import com.badlogic.gdx.scenes.scene2d.Action;

import vn.quaratra.screens.TextUtils2;
import vn.me.util.AppLog;

class PlaceTileAction extends Action {
		final DominoBoard board;
		final int tileIndex, endIndex;
		final float targetX, targetY, targetRotation;
		final Action nextAction;
		PlaceTileAction(DominoBoard dominoboard, int tileIndex, int endIndex, float x, float y, float r, Action nextAction) {
			board = dominoboard;
			this.tileIndex = tileIndex;
			this.endIndex = endIndex;
			this.targetX = x;
			this.targetY = y;
			this.targetRotation = r;
			this.nextAction = nextAction;
		}

		@Override
		public boolean act(float delta) {
			Domino placedTile = Domino.getByIndex(tileIndex);

			// dat con co sau khi thuc hien tile move animation
			if (board.placedTiles.size == 0) {
				for (int i = 0; i < board.tileDirections.length; i++) {
					board.tileDirections[i] = 0;
				}
				board.placedTiles.add(placedTile);
	
				if (placedTile.isDouble()) {
					placedTile.rotate180();
				} else {
					placedTile.rotate0();
				}

				placedTile.setPosition(board.boardContent.getWidth() / 2 - board.tileWidth / 2, 
					board.boardContent.getHeight() / 2 - board.tileHeight / 2);
				board.boardContent.addActor(placedTile);
				
			} else {
				if (endIndex == 0) {
					// Inserting at the front keeps placedTiles ordered so first() is the left end.
					board.placedTiles.insert(0, placedTile);
				} else {
					board.placedTiles.add(placedTile);
				}
				
				placedTile.setPosition(targetX, targetY);
				placedTile.setRotation(targetRotation);
				board.boardContent.addActor(placedTile);
			}

			board.setSelectedTile(placedTile);
			board.relayoutBoard();
			board.hideSuggestions();
			
			// End numbers use the same face for each direction as showSuggestion's matching, so
			// the next suggestion is compared against these values.
			if (board.placedTiles.size == 1) {
				board.endNumberLeft = board.placedTiles.first().getLeftValue();
				board.endNumberRight = board.placedTiles.first().getRightValue();
			} else {
				// size > 1
				Domino leftTile = board.placedTiles.first();
				int leftDir = board.tileDirections[0];
				switch (leftDir) {
				case 1:
				case 3:
					board.endNumberLeft = leftTile.getTopValue();
					break;
				case 2:
					board.endNumberLeft = leftTile.getRightValue();
					break;
				default:
					board.endNumberLeft = leftTile.getLeftValue();
					break;
				}
				Domino rightTile = board.placedTiles.peek();
				int rightDir = board.tileDirections[1];
				switch (rightDir) {
				case 1:
				case 3:
					board.endNumberRight = rightTile.getBottomValue();
					break;
				case 2:
					board.endNumberRight = rightTile.getLeftValue();
					break;
				default:
					board.endNumberRight = rightTile.getRightValue();
					break;
				}
			}
			
			AppLog.info("DominoBoard", TextUtils2.describeFields("", "endNumberLeft", "endNumberRight", 
				board.endNumberLeft, board.endNumberRight));

			// The follow-up runs synchronously with delta 0; returning true marks this action
			// finished after one call.
			if (nextAction != null) nextAction.act(0);
			return true;
		}
	}
