package vn.quaratra.board;

import com.badlogic.gdx.utils.Array;

/**
 * The moves of co tuong on a 10 x 9 grid of cell codes (side * 10 + kind, 0 empty). bottomSide is
 * the side that plays up the board from rows 0 to 4; with free on (co up) a face-down piece (kind 8)
 * moves as the piece of its start cell and advisors and elephants leave the palace and cross the
 * river.
 */
final class MoveRules {

	static final int ROWS = 10;
	static final int COLS = 9;

	/** Start position of co tuong, seen from the bottom side (row 0 is the bottom line). */
	static final int[][] START_LAYOUT = {
			{ 5, 4, 3, 2, 1, 2, 3, 4, 5 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 6, 0, 0, 0, 0, 0, 6, 0 },
			{ 7, 0, 7, 0, 7, 0, 7, 0, 7 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 7, 0, 7, 0, 7, 0, 7, 0, 7 },
			{ 0, 6, 0, 0, 0, 0, 0, 6, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 5, 4, 3, 2, 1, 2, 3, 4, 5 } };

	private MoveRules() {
	}

	static boolean inBoard(int row, int col) {
		return row >= 0 && row < ROWS && col >= 0 && col < COLS;
	}

	/** Whether any piece of the other side can take the general of side on grid. */
	static boolean isAttacked(int[][] grid, int side, int bottomSide, boolean free) {
		int generalRow = -1, generalCol = -1;
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				if (grid[row][col] == side * 10 + 1) {
					generalRow = row;
					generalCol = col;
				}
			}
		}
		if (generalRow < 0) {
			return false;
		}
		Array<int[]> targets = new Array<int[]>();
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				int code = grid[row][col];
				if (code != 0 && code / 10 != side) {
					targets.clear();
					addTargets(grid, row, col, targets, bottomSide, free);
					for (int i = 0; i < targets.size; i++) {
						if (targets.get(i)[0] == generalRow && targets.get(i)[1] == generalCol) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * The cells the piece on (row, col) of grid can reach by the rules of co tuong (in co up a
	 * face-down piece moves as the piece of its start cell, and revealed advisors and elephants are
	 * free of the palace and the river).
	 */
	static void addTargets(int[][] grid, int row, int col, Array<int[]> out, int bottomSide, boolean free) {
		int code = grid[row][col];
		int side = code / 10;
		int kind = code % 10;
		boolean faceDown = kind == 8;
		if (kind == 8) {
			kind = START_LAYOUT[row][col];
		}
		boolean bottom = side == bottomSide;
		int forward = bottom ? 1 : -1;
		switch (kind) {
		case 1: {
			int[][] steps = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
			for (int[] s : steps) {
				int r = row + s[0], c = col + s[1];
				if (inPalace(r, c, bottom)) {
					addIfFree(grid, side, r, c, out);
				}
			}
			// The generals may not face each other on an open file.
			for (int r = row + forward; r >= 0 && r < ROWS; r += forward) {
				if (grid[r][col] != 0) {
					if (grid[r][col] % 10 == 1 && grid[r][col] / 10 != side) {
						out.add(new int[] { r, col });
					}
					break;
				}
			}
			break;
		}
		case 2: {
			int[][] steps = { { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };
			for (int[] s : steps) {
				int r = row + s[0], c = col + s[1];
				if (inBoard(r, c) && ((free && !faceDown) || inPalace(r, c, bottom))) {
					addIfFree(grid, side, r, c, out);
				}
			}
			break;
		}
		case 3: {
			int[][] steps = { { 2, 2 }, { 2, -2 }, { -2, 2 }, { -2, -2 } };
			for (int[] s : steps) {
				int r = row + s[0], c = col + s[1];
				boolean ownHalf = bottom ? r <= 4 : r >= 5;
				if (inBoard(r, c) && (free || ownHalf) && grid[row + s[0] / 2][col + s[1] / 2] == 0) {
					addIfFree(grid, side, r, c, out);
				}
			}
			break;
		}
		case 4: {
			int[][] steps = { { 2, 1 }, { 2, -1 }, { -2, 1 }, { -2, -1 }, { 1, 2 }, { -1, 2 }, { 1, -2 }, { -1, -2 } };
			for (int[] s : steps) {
				int r = row + s[0], c = col + s[1];
				int legRow = row + (Math.abs(s[0]) == 2 ? s[0] / 2 : 0);
				int legCol = col + (Math.abs(s[1]) == 2 ? s[1] / 2 : 0);
				if (inBoard(r, c) && grid[legRow][legCol] == 0) {
					addIfFree(grid, side, r, c, out);
				}
			}
			break;
		}
		case 5:
		case 6: {
			int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
			for (int[] d : dirs) {
				boolean screen = false;
				for (int r = row + d[0], c = col + d[1]; inBoard(r, c); r += d[0], c += d[1]) {
					int other = grid[r][c];
					if (kind == 5) {
						if (other == 0) {
							out.add(new int[] { r, c });
							continue;
						}
						if (other / 10 != side) {
							out.add(new int[] { r, c });
						}
						break;
					}
					// The cannon slides to empty cells and takes by jumping one piece.
					if (!screen) {
						if (other == 0) {
							out.add(new int[] { r, c });
						} else {
							screen = true;
						}
					} else if (other != 0) {
						if (other / 10 != side) {
							out.add(new int[] { r, c });
						}
						break;
					}
				}
			}
			break;
		}
		case 7: {
			if (inBoard(row + forward, col)) {
				addIfFree(grid, side, row + forward, col, out);
			}
			boolean crossed = bottom ? row >= 5 : row <= 4;
			if (crossed) {
				if (inBoard(row, col - 1)) {
					addIfFree(grid, side, row, col - 1, out);
				}
				if (inBoard(row, col + 1)) {
					addIfFree(grid, side, row, col + 1, out);
				}
			}
			break;
		}
		default:
			break;
		}
	}
	static boolean inPalace(int row, int col, boolean bottom) {
		return col >= 3 && col <= 5 && (bottom ? row >= 0 && row <= 2 : row >= 7 && row <= 9);
	}
	static void addIfFree(int[][] grid, int side, int row, int col, Array<int[]> out) {
		if (grid[row][col] == 0 || grid[row][col] / 10 != side) {
			out.add(new int[] { row, col });
		}
	}
}
