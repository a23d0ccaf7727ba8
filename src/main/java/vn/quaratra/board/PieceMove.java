package vn.quaratra.board;

/**
 * One recorded move of a board game (command 53 sends the game's moves as these): the piece kind,
 * the side that moved it, and the cells it went from and to (x is the column, y the row).
 * A game record (GameRecord.steps) keeps them in play order.
 */
public class PieceMove {
	public byte piece;
	public byte side;
	public byte fromX;
	public byte fromY;
	public byte toX;
	public byte toY;
}
