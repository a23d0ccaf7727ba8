/*
 * Holds one board row of ten tile slots, where a null slot is an empty cell, along with selected
 * and locked flags that clearFlags resets.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.scenes.scene2d.Group;

public class TileRow extends Group {
	public Tile tiles[] = new Tile[10];
	private boolean selected;
	private boolean locked;
	
	public TileRow() {
		this.selected = false;
		this.locked = false;
		for (int i=0; i< this.tiles.length; i++) {
			tiles[i] = null;
		}
	}
	
	public void select() {
		this.selected = true;
	}
	
	public void lock() {
		this.locked = true;
	}
	
	public void clearFlags() {
		if (this.selected) {
			this.selected = false;
		}
		if (this.locked) {
			this.locked = false;
		}
	}
	
	/**
	 * Builds a garbage row with every slot filled by frame 7 except holeColumnStart. holeWidth is
	 * used as each tile's side and as the row height, so 16 gives a row 160 wide. A start outside
	 * 0 to 9 leaves no hole.
	 */
	public static TileRow createRow(int holeColumnStart, int row, int holeWidth) {
		TileRow result = new TileRow();
		for (int col=0; col<result.tiles.length; col++) {
			result.tiles[col] = col != holeColumnStart ? new Tile(7, col, row) : null;
			if (result.tiles[col] != null) {
				result.tiles[col].setSize(holeWidth, holeWidth);
			}
		}
		result.setSize(result.tiles.length * holeWidth, holeWidth);
		return result;
	}
	
	public void setRow(int row) {
		for (int col=0; col<tiles.length; col++) {
			if (tiles[col] != null) {
				tiles[col].placeFromTop(col, row);
			}			
		}
	}
	
	public boolean isFull() {
		for (int col=0; col<tiles.length; col++) {
			if (tiles[col] == null) return false;			
		}
		return true;
	}
}
