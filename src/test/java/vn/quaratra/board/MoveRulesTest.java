/*
 * Tests MoveRules on 10x9 grids where each cell holds side * 10 + kind, with 0 for empty. The
 * tests ask addTargets for a piece's target squares and isAttacked for check; the free flag
 * switches on the co up rules.
 */
package vn.quaratra.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.utils.Array;

/** Co tuong (and co up) moves and check on the 10x9 board, with either side at the bottom. */
public class MoveRulesTest {

	/** The start position with side {@code bottom} on rows 0-4 (cell = side * 10 + kind). */
	static int[][] start(int bottom) {
		int[][] grid = new int[10][9];
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 9; c++) {
				int kind = MoveRules.START_LAYOUT[r][c];
				if (kind != 0) {
					// Rows 0-4 take side bottom and rows 5-9 the other side; for example, bottom 1
					// with kind 1 in row 0 stores 11.
					grid[r][c] = (r <= 4 ? bottom : 1 - bottom) * 10 + kind;
				}
			}
		}
		return grid;
	}

	/**
	 * Collects the targets of the piece at row, col into a fresh Array, so each call sees only its
	 * own results.
	 */
	static Array<int[]> targets(int[][] grid, int row, int col, int bottom, boolean free) {
		Array<int[]> out = new Array<int[]>();
		MoveRules.addTargets(grid, row, col, out, bottom, free);
		return out;
	}

	@Test
	public void startPositionMovesForEitherSideAtTheBottom() {
		// The same counts must hold whichever side sits on rows 0-4.
		for (int bottom = 0; bottom < 2; bottom++) {
			int[][] grid = start(bottom);
			assertEquals("chariot", 2, targets(grid, 0, 0, bottom, false).size);
			assertEquals("cannon", 12, targets(grid, 2, 1, bottom, false).size);
			Array<int[]> horse = targets(grid, 9, 1, bottom, false);
			assertEquals("top horse", 2, horse.size);
			// Index 0 of a target is its row: the horse on row 9 reaches row 7.
			assertEquals(7, horse.get(0)[0]);
			Array<int[]> soldier = targets(grid, 6, 0, bottom, false);
			assertEquals("top soldier", 1, soldier.size);
			assertEquals(5, soldier.get(0)[0]);
			assertFalse(MoveRules.isAttacked(grid, bottom, bottom, false));
			assertFalse(MoveRules.isAttacked(grid, 1 - bottom, bottom, false));
		}
	}

	@Test
	public void generalsFacingOnAnOpenFileIsCheck() {
		int[][] grid = new int[10][9];
		grid[0][4] = 1;
		grid[9][4] = 11;
		// Side 0's kind 1 at 0,4 and side 1's at 9,4 face each other on an empty column; 17 (side
		// 1, kind 7) at 4,4 blocks them.
		assertTrue(MoveRules.isAttacked(grid, 0, 0, false));
		grid[4][4] = 17;
		assertFalse(MoveRules.isAttacked(grid, 0, 0, false));
	}

	@Test
	public void elephantIsBlockedByItsEyeAndTheRiver() {
		int[][] grid = new int[10][9];
		grid[0][2] = 3;
		assertEquals(2, targets(grid, 0, 2, 0, false).size);
		// 1,3 lies midway between 0,2 and 2,4, so it cuts one of the two targets.
		grid[1][3] = 7;
		assertEquals("eye blocked", 1, targets(grid, 0, 2, 0, false).size);

		int[][] river = new int[10][9];
		river[4][2] = 3;
		assertEquals("no crossing", 2, targets(river, 4, 2, 0, false).size);
		assertEquals("co up: free", 4, targets(river, 4, 2, 0, true).size);
	}

	@Test
	public void faceDownPieceMovesAsThePieceOfItsSquare() {
		int[][] grid = start(0);
		// Cell 8 (side 0, kind 8) on the chariot's start square moves like that chariot, with the
		// same 2 targets.
		grid[0][0] = 8;
		assertEquals(2, targets(grid, 0, 0, 0, true).size);
		grid[0][3] = 8;
		assertEquals("face-down advisor keeps to the palace", 1, targets(grid, 0, 3, 0, true).size);
	}
}
