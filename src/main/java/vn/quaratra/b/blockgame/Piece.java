package vn.quaratra.b.blockgame;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The falling piece of the block game: four tiles of one kind (0 to 6, which is also the tile
 * frame) around a pivot cell. Rows count down from the top (row 0 is the hidden spawn row, 21 the
 * floor row) and columns from the left (0 to 9). The tiles are the group's children and stand at
 * their board cells (Tile.placeFromTop), so the group itself stays at (0, 0) on the board.
 * Orientation counts clockwise quarter turns; 3 is the spawn orientation.
 */
public class Piece extends Group {

	/** Cells (row offset, column offset from the pivot) of each kind in the spawn orientation. */
	private static final int[][][] SHAPES = {
			{ { 0, -1 }, { 0, 0 }, { 0, 1 }, { 0, 2 } }, // I
			{ { 0, 0 }, { 0, 1 }, { 1, 0 }, { 1, 1 } }, // O
			{ { 0, -1 }, { 0, 0 }, { 0, 1 }, { -1, 0 } }, // T
			{ { 0, -1 }, { 0, 0 }, { -1, 0 }, { -1, 1 } }, // S
			{ { -1, -1 }, { -1, 0 }, { 0, 0 }, { 0, 1 } }, // Z
			{ { -1, -1 }, { 0, -1 }, { 0, 0 }, { 0, 1 } }, // J
			{ { -1, 1 }, { 0, -1 }, { 0, 0 }, { 0, 1 } } // L
	};
	private static final int SPAWN_ORIENTATION = 3;
	private static final int SPAWN_ROW = 1;
	private static final int SPAWN_COLUMN = 4;

	public Tile[] tiles;
	private int kind;
	private int orientation = SPAWN_ORIENTATION;
	private int row;
	private int column;
	private float blockSize;

	private Piece(int kind, int row, int column, int orientation) {
		this.kind = kind;
		this.row = row;
		this.column = column;
		this.orientation = orientation;
		tiles = new Tile[4];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new Tile(kind, 0, 0);
			addActor(tiles[i]);
		}
		layoutTiles();
	}

	/** A new piece of the given kind at the spawn cell, in the spawn orientation. */
	public static Piece create(int kind) {
		return new Piece(kind, SPAWN_ROW, SPAWN_COLUMN, SPAWN_ORIENTATION);
	}

	/** A piece of the same kind, cells and orientation, with tiles of its own. */
	public Piece copy() {
		Piece piece = new Piece(kind, row, column, orientation);
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].copyTo(piece.tiles[i]);
		}
		piece.blockSize = blockSize;
		return piece;
	}

	/** Gives dest this piece's kind, cells and orientation (its tiles are kept, moved to the cells). */
	public void copyTo(Piece dest) {
		dest.kind = kind;
		dest.row = row;
		dest.column = column;
		dest.orientation = orientation;
		for (int i = 0; i < tiles.length; i++) {
			tiles[i].copyTo(dest.tiles[i]);
		}
		dest.refresh();
	}

	/** Turns a quarter clockwise (true) or counter-clockwise (false) about the pivot; O does not turn. */
	public void setClockwise(boolean clockwise) {
		setOrientation(clockwise ? orientation + 1 : orientation + 3);
	}

	public void setOrientation(int orientation) {
		this.orientation = ((orientation % 4) + 4) % 4;
		layoutTiles();
	}

	public void moveLeft() {
		column--;
		layoutTiles();
	}

	public void moveRight() {
		column++;
		layoutTiles();
	}

	public void moveDown() {
		row++;
		layoutTiles();
	}

	/** Steps back up one row: a drop loop moves down until it collides, this undoes that last step. */
	public void settle() {
		row--;
		layoutTiles();
	}

	/** Puts the tiles on their cells for the pivot, the kind's shape and the orientation. */
	private void layoutTiles() {
		int[][] shape = SHAPES[kind];
		int turns = kind == 1 ? 0 : ((orientation - SPAWN_ORIENTATION) % 4 + 4) % 4;
		for (int i = 0; i < tiles.length; i++) {
			int dr = shape[i][0];
			int dc = shape[i][1];
			for (int t = 0; t < turns; t++) {
				// One clockwise quarter with rows counting down: right goes below, below goes left.
				int r = dc;
				dc = -dr;
				dr = r;
			}
			tiles[i].row = row + dr;
			tiles[i].column = column + dc;
		}
		refresh();
	}

	public void setBlockSize(float size) {
		this.blockSize = size;
		refresh();
	}

	/** Sizes the tiles and moves each to the pixel position of its cell. */
	public void refresh() {
		for (int i = 0; i < tiles.length; i++) {
			if (tiles[i] != null) {
				tiles[i].setSize(blockSize, blockSize);
				tiles[i].placeFromTop(tiles[i].column, tiles[i].row);
				if (tiles[i].getParent() != this) {
					addActor(tiles[i]);
				}
			}
		}
	}

	/** Centres the piece's tiles in its parent (the next-piece box), whatever its cells on the board. */
	public void center() {
		refresh();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int i = 0; i < tiles.length; i++) {
			minX = Math.min(minX, tiles[i].getX());
			minY = Math.min(minY, tiles[i].getY());
			maxX = Math.max(maxX, tiles[i].getX() + tiles[i].getWidth());
			maxY = Math.max(maxY, tiles[i].getY() + tiles[i].getHeight());
		}
		float boxWidth = getParent() != null ? getParent().getWidth() : blockSize * 4;
		float boxHeight = getParent() != null ? getParent().getHeight() : blockSize * 4;
		setPosition((boxWidth - (maxX - minX)) / 2 - minX, (boxHeight - (maxY - minY)) / 2 - minY);
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public int getKind() {
		return kind;
	}

	/** The lowest row the piece covers. */
	public int getBottom() {
		int bottom = tiles[0].row;
		for (int i = 1; i < tiles.length; i++) {
			bottom = Math.max(bottom, tiles[i].row);
		}
		return bottom;
	}
}
