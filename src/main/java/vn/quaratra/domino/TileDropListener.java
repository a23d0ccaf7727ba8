/*
 * Attached to each suggestion slot. When onExit fires for a slot showing the tray's selected tile,
 * it reports that tile, the adjoining end tile and the end (0 for "left", 1 for "right") to
 * onPlaceListener; otherwise it hides the suggestions.
 */
package vn.quaratra.domino;

class TileDropListener extends Domino.DominoListener {
		final DominoBoard board;

		TileDropListener(DominoBoard dominoboard) {
			board = dominoboard;
		}

		@Override
		public void onExit(Domino tile, float x, float y) {
			int endDir = -1;
			Domino endTile = null;
			if (board.placedTiles.size > 0) {
				if (tile.getName().equals("left")) {
					endDir = 0;
					endTile = board.placedTiles.first();
				} else if (tile.getName().equals("right")) {
					endDir = 1;
					endTile = board.placedTiles.peek();
				}
			}

			Domino selectedTile = board.tileSupplier.getSelected();
			if (selectedTile != null && selectedTile.getIndex() == tile.getIndex()) {
				// On an empty board the report carries a null end tile and end -1.
				if (board.placedTiles.size == 0 || endTile != null) {
					board.onPlaceListener.onPlaced(selectedTile, endTile, endDir);
				} else {
					board.hideSuggestions();
				}
			} else {
				board.hideSuggestions();
			}
		}
	}
