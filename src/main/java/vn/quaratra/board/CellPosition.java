/*
 * Mutable holder pairing a row index with a column index.
 */
package vn.quaratra.board;

public class  CellPosition {
    public int row, col;
}
