package vn.quaratra.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import vn.me.a.crypto.Message;
import vn.me.a.crypto.OtherPlayer;
import vn.me.a.screen.AbstractScreen;
import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.TableJobsHost;
import vn.quaratra.b.blockgame.BlockScreen;
import vn.quaratra.b.board.CaroScreen;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.domino.Domino;
import vn.quaratra.domino.DominoScreen;
import vn.quaratra.models.PlayerModel;

/**
 * The board games from the phone's start against the server stand-in, one test a game: log in,
 * pick the game, sit at a table, a second player (OtherPlayer) sits and gets ready, start, a legal
 * move through the screen's own listener reaches the other side, the other side's move shows on
 * the board, an illegal move is refused by the client (nothing is sent), and the game ends.
 */
public class BoardGamesTest extends TableJobsHost {
	/** How long the other side waits to be sure nothing came. */
	private static final long QUIET = 1500;

	@Before
	@Override
	public void start() throws Exception {
		// a game picked by an earlier test in this JVM: the pick below must wait for its own answer
		GameController.currentGameId = -1;
		super.start();
	}

	@Test
	public void caro() throws Exception {
		CaroScreen caro = (CaroScreen) sit(GameId.GAMEID_CARO, "Caro1");
		// a finger on the chat button reaches it (not the zoom slider beside it) and opens the chat
		Actor chat = caro.leftArrowButton;
		Actor zoom = get(caro, "zoomSlider", Actor.class);
		Vector2 c = chat.localToStageCoordinates(new Vector2(chat.getWidth() / 2, chat.getHeight() / 2));
		assertTrue("the chat button", chat.getStage().hit(c.x, c.y, true).isDescendantOf(chat));
		Vector2 z = zoom.localToStageCoordinates(new Vector2(zoom.getWidth() / 2, zoom.getHeight() / 2));
		assertTrue("the zoom slider", zoom.getStage().hit(z.x, z.y, true) == zoom);
		touch(chat);
		assertTrue("the chat", get(caro.chatPanel, "overlay", Actor.class).isVisible());
		caro.chatPanel.hide();
		// the owner's start button shows inside the screen, beside the board; a touch starts the match
		Actor start = get(caro, "startButton", Actor.class);
		assertTrue("the start button", host.frameUntil(() -> start.getStage() != null, WAIT));
		Vector2 at = start.localToStageCoordinates(new Vector2());
		assertTrue("on screen at " + at, at.x >= 0 && at.y >= 0 && at.x + start.getWidth() <= caro.getWidth()
				&& at.y + start.getHeight() <= caro.getHeight());
		touch(start);
		// the owner (the local player) moves first; a first tap marks the cell, a second places it
		assertTrue(host.frameUntil(() -> caro.isBuzzEnabled
				&& get(caro, "lastPlayerId", Integer.class) == GameController.currentUser.seat, WAIT));
		ActorGestureListener taps = gestures(get(caro, "boardActor", Actor.class));
		tapCell(caro, taps, 3, 4);
		tapCell(caro, taps, 3, 4);
		Message move = other.take(21, WAIT);
		assertNotNull("the mark reaches the other side", move);
		// the other player's turn: his mark shows on the board
		other.send(21, caro.zoneId, caro.tableId, (byte) 5, (byte) 5);
		assertNotNull(other.take(21, WAIT));
		assertTrue(host.frameUntil(() -> caro.board[5][5] == caro.opponentMark, WAIT));
		assertEquals(caro.myMark, caro.board[4][3]);
		// a harmless mistake: a tap on a taken cell places nothing and sends nothing
		tapCell(caro, taps, 5, 5);
		tapCell(caro, taps, 5, 5);
		assertNull(other.take(21, QUIET));
		assertEquals(caro.opponentMark, caro.board[5][5]);
		// five marks in a line win the match; the other plays beside them
		for (int x = 4; x <= 7; x++) {
			int mine = x;
			tapCell(caro, taps, x, 4);
			tapCell(caro, taps, x, 4);
			assertTrue(host.frameUntil(() -> caro.board[4][mine] == caro.myMark, WAIT));
			if (x < 7) {
				assertNotNull(other.take(21, WAIT));
				other.send(21, caro.zoneId, caro.tableId, (byte) 5, (byte) (x + 2));
				assertNotNull(other.take(21, WAIT));
				int his = x + 2;
				assertTrue(host.frameUntil(() -> caro.board[his][5] == caro.opponentMark, WAIT));
			}
		}
		assertNotNull("the win reaches the other side", other.take(22, WAIT));
		assertTrue(host.frameUntil(() -> get(caro, "gameEnded", Boolean.class), WAIT));
	}

	@Test
	public void caroGiveUpAndFullBoard() throws Exception {
		CaroScreen caro = (CaroScreen) sitAndStart(GameId.GAMEID_CARO, "Caro2");
		assertTrue("the match starts", host.frameUntil(() -> caro.isBuzzEnabled, WAIT));
		PlayerModel me = caro.getPlayerById(GameController.currentUser.seat);
		PlayerModel him = caro.getPlayerById(otherId);
		long mine = me.getMoney();
		long his = him.getMoney();
		// "Thua", then "Có": the game ends on both sides and the other wins the bet
		touch(get(caro, "surrenderButton", Actor.class));
		touch(((Dialog) AbstractScreen.dialogs.peek()).getButtonTable().getChildren().first());
		assertNotNull("the other side is told", other.take(23, WAIT));
		assertTrue("the game is over and the bet moved", host.frameUntil(() -> get(caro, "gameEnded", Boolean.class)
				&& me.getMoney() < mine && him.getMoney() - his == mine - me.getMoney(), WAIT));
		// the next game: the 400th mark fills the board with no five in a line: a draw, nobody pays
		long mineAfter = me.getMoney();
		long hisAfter = him.getMoney();
		other.send(16, caro.zoneId, caro.tableId, true);
		assertTrue(host.frameUntil(() -> him.isVip, WAIT));
		BoardCommands.sendStartGame(caro.zoneId, caro.tableId);
		assertTrue("the winner plays first", host.frameUntil(() -> caro.isBuzzEnabled
				&& get(caro, "lastPlayerId", Integer.class) == otherId, WAIT));
		Field moves = CaroScreen.class.getDeclaredField("moveCount");
		moves.setAccessible(true);
		moves.setInt(caro, 399);
		other.send(21, caro.zoneId, caro.tableId, (byte) 0, (byte) 0);
		assertTrue("his mark", host.frameUntil(() -> caro.board[0][0] == caro.opponentMark, WAIT));
		assertNotNull("a draw", other.take(25, WAIT));
		assertTrue("the game is over", host.frameUntil(() -> get(caro, "lastPlayerId", Integer.class) == -1, WAIT));
		assertFalse("nobody pays", host.frameUntil(() -> me.getMoney() != mineAfter || him.getMoney() != hisAfter, QUIET));
	}

	@Test
	public void coTuong() throws Exception {
		BoardScreen screen = (BoardScreen) sitAndStart(GameId.GAMEID_CHESS, "Tuong1");
		// the owner moves first: his pieces are side 0 on rows 0 to 4
		assertTrue("the board is set", host.frameUntil(() -> screen.sendEnabled && screen.board.turn == screen.board.side
				&& screen.board.getPieceAt(2, 1) != null, WAIT));
		assertNotNull(takeSub(77, 10, WAIT));
		// a legal move: the cannon to the middle file; the other side gets it in his own view
		move(screen, 2, 1, 2, 4);
		Message moved = takeSub(77, 27, WAIT);
		assertNotNull("the move reaches the other side", moved);
		moved.readInt();
		assertEquals(8 - 1, moved.readByte());
		assertEquals(9 - 2, moved.readByte());
		assertTrue(host.frameUntil(() -> !screen.board.moving && screen.board.grid[2][4] == 6, WAIT));
		// take back: the other player agrees, the cannon is back and it is our turn again
		new UndoRequestListener(screen).actionPerformed(null);
		assertNotNull(takeSub(77, 30, WAIT));
		other.send(77, screen.zoneId, screen.tableId, (byte) 26, (byte) 1);
		assertTrue("taken back", host.frameUntil(() -> screen.board.grid[2][1] == 6 && screen.board.grid[2][4] == 0, WAIT));
		move(screen, 2, 1, 2, 4);
		assertNotNull(takeSub(77, 27, WAIT));
		// the other side's horse comes out; it shows turned round on our board
		other.send(77, screen.zoneId, screen.tableId, (byte) 25, (byte) 1, (byte) 0, (byte) 2, (byte) 2);
		assertNotNull(takeSub(77, 27, WAIT));
		assertTrue("the other side's move", host.frameUntil(() -> !screen.board.moving && screen.board.grid[7][6] == 14
				&& screen.board.grid[9][7] == 0 && screen.board.getPieceAt(7, 6) != null, WAIT));
		// the other side takes his horse back (we agree): it is his turn, each side keeps its colour
		int dialogs = AbstractScreen.dialogs.size;
		other.send(77, screen.zoneId, screen.tableId, (byte) 30);
		assertTrue("we are asked", host.frameUntil(() -> AbstractScreen.dialogs.size > dialogs, WAIT));
		new ConfirmYesListener(new ShowConfirmAction(screen)).actionPerformed(null);
		assertTrue("taken back", host.frameUntil(() -> screen.board.grid[9][7] == 14 && screen.board.grid[7][6] == 0, WAIT));
		assertEquals(0, screen.board.side);
		assertEquals(1, screen.board.turn);
		assertEquals("our general keeps side 0", 0, screen.board.getPieceAt(0, 4).side);
		other.send(77, screen.zoneId, screen.tableId, (byte) 25, (byte) 1, (byte) 0, (byte) 2, (byte) 2);
		assertNotNull(takeSub(77, 27, WAIT));
		assertTrue(host.frameUntil(() -> !screen.board.moving && screen.board.grid[7][6] == 14, WAIT));
		// a harmless mistake: a soldier two steps forward is refused by the client, nothing is sent
		move(screen, 3, 0, 5, 0);
		assertNull(takeSub(77, 27, QUIET));
		assertEquals(7, screen.board.grid[3][0]);
		// resign: the game ends on both sides with the results
		new SurrenderListener(screen).actionPerformed(null);
		assertNotNull("results", takeSub(77, 40, WAIT));
		assertTrue("the game is over", host.frameUntil(() -> screen.tapPending && !screen.isGameRunning, WAIT));
	}

	@Test
	public void coUp() throws Exception {
		BoardScreen screen = (BoardScreen) sitAndStart(GameId.GAMEID_CO_UP, "CoUp1");
		// every piece but the generals starts face down (kind 8)
		assertTrue("the board is set", host.frameUntil(() -> screen.sendEnabled && screen.board.turn == screen.board.side
				&& screen.board.grid[0][0] == 8 && screen.board.grid[0][4] == 1, WAIT));
		// a legal move: the face-down piece on the chariot's place goes up one; it shows its kind
		move(screen, 0, 0, 1, 0);
		Message moved = takeSub(86, 27, WAIT);
		assertNotNull("the move reaches the other side", moved);
		moved.readInt();
		moved.readInt();
		assertTrue("the kind is shown", moved.readByte() > 0);
		assertTrue(host.frameUntil(() -> !screen.board.moving && screen.board.grid[1][0] % 10 != 8
				&& screen.board.grid[1][0] != 0, WAIT));
		// the other side's face-down piece on his chariot's place comes up one, turned round on our board
		other.send(86, screen.zoneId, screen.tableId, (byte) 25, (byte) 0, (byte) 0, (byte) 0, (byte) 1);
		assertNotNull(takeSub(86, 27, WAIT));
		assertTrue("the other side's move", host.frameUntil(() -> !screen.board.moving && screen.board.grid[9][8] == 0
				&& screen.board.grid[8][8] > 10, WAIT));
		// a harmless mistake: the face-down piece on the horse's place goes straight up: refused, nothing sent
		move(screen, 0, 1, 1, 1);
		assertNull(takeSub(86, 27, QUIET));
		assertEquals(8, screen.board.grid[0][1]);
		// a draw offered and accepted ends the game
		new DrawRequestListener(screen).actionPerformed(null);
		assertNotNull("the other side is asked", takeSub(86, 12, WAIT));
		other.send(86, screen.zoneId, screen.tableId, (byte) 31);
		assertNotNull("results", takeSub(86, 40, WAIT));
		assertTrue("the game is over", host.frameUntil(() -> screen.tapPending && !screen.isGameRunning, WAIT));
	}

	@Test
	public void replaySavedGame() throws Exception {
		BoardScreen screen = (BoardScreen) sitAndStart(GameId.GAMEID_CHESS, "Pho1");
		assertTrue(host.frameUntil(() -> screen.sendEnabled && screen.board.turn == screen.board.side, WAIT));
		move(screen, 2, 1, 2, 4);
		assertNotNull(takeSub(77, 27, WAIT));
		other.send(77, screen.zoneId, screen.tableId, (byte) 25, (byte) 1, (byte) 0, (byte) 2, (byte) 2);
		assertNotNull(takeSub(77, 27, WAIT));
		// a draw offered and accepted: the game's moves come after the results (53 after 40) and are kept as a co pho record
		String kept = GameController.game.getUserSettings().loadCoPhoJson(GameController.currentUser.seat);
		new DrawRequestListener(screen).actionPerformed(null);
		assertNotNull(takeSub(77, 12, WAIT));
		other.send(77, screen.zoneId, screen.tableId, (byte) 31);
		assertTrue(host.frameUntil(() -> screen.tapPending
				&& !kept.equals(GameController.game.getUserSettings().loadCoPhoJson(GameController.currentUser.seat)), WAIT));
		// the newest game of the co pho list (games are kept by player id, oldest first) is replayed
		CoPhoData saved = GameController.game.json.fromJson(CoPhoData.class,
				GameController.game.getUserSettings().loadCoPhoJson(GameController.currentUser.seat));
		assertEquals("listed as a draw (level + 4 = 4, text 93)", 0, saved.items.peek().level);
		GameController.showCoPhoReplay((byte) (saved.items.size - 1));
		assertTrue(host.frameUntil(() -> GameController.currentScreen instanceof BoardScreen
				&& ((BoardScreen) GameController.currentScreen).mode == 2, WAIT));
		BoardScreen viewer = (BoardScreen) GameController.currentScreen;
		assertEquals(2, viewer.moveRecord.steps.size);
		assertTrue("the replay plays the moves", host.frameUntil(() -> viewer.stepIndex >= 2 && !viewer.board.moving
				&& viewer.board.grid[2][4] == 6 && viewer.board.grid[7][6] == 14, WAIT));
		// a harmless mistake: a move tried on the viewer's board is not a game move: nothing is sent
		move(viewer, 3, 0, 4, 0);
		assertNull(takeSub(77, 27, QUIET));
	}

	@Test
	public void chess() throws Exception {
		GameScreen screen = sitAndStart(GameId.GAMEID_COVUA, "Vua1");
		assertTrue("the match starts", host.frameUntil(() -> get(screen, "inGame", Boolean.class)
				&& get(screen, "currentSide", Integer.class).equals(get(screen, "mySide", Integer.class)), WAIT));
		// a legal move: the king's pawn two squares; squares go out as column * 10 + row from the first player's side
		chessMove(screen, 6, 4, 4, 4);
		Message moved = other.take(21, WAIT);
		assertNotNull("the move reaches the other side", moved);
		moved.readInt();
		assertEquals(41, moved.readByte());
		assertEquals(43, moved.readByte());
		// the other side answers with his king's pawn; it shows on our board
		other.send(21, screen.zoneId, screen.tableId, (byte) 46, (byte) 44);
		assertNotNull(other.take(21, WAIT));
		assertTrue("the other side's move", host.frameUntil(() -> get(screen, "board", byte[][].class)[3][4] == 21
				&& get(screen, "board", byte[][].class)[1][4] == 0, WAIT));
		// my clock runs on a timer's ticks; it changes in a frame only
		com.badlogic.gdx.scenes.scene2d.ui.Label clock = get(screen,
				get(screen, "localSideFirst", Boolean.class) ? "firstClockLabel" : "secondClockLabel", com.badlogic.gdx.scenes.scene2d.ui.Label.class);
		String shown = clock.getText().toString();
		Thread.sleep(2500);
		assertEquals("no change between frames", shown, clock.getText().toString());
		assertTrue("my clock runs", host.frameUntil(() -> !clock.getText().toString().equals(shown), WAIT));
		// a harmless mistake: a pawn three squares forward is refused by the client, nothing is sent
		chessMove(screen, 6, 0, 3, 0);
		assertNull(other.take(21, QUIET));
		assertEquals(11, get(screen, "board", byte[][].class)[6][0]);
		// promotion: the a-pawn goes up and takes on b7, then the rook on a8; its player picks a queen
		int[][] mine = { { 6, 0, 4, 0 }, { 4, 0, 3, 0 }, { 3, 0, 2, 0 }, { 2, 0, 1, 1 } };
		int[][] his = { { 76, 75 }, { 75, 74 }, { 66, 65 }, { 65, 64 } };
		for (int i = 0; i < mine.length; i++) {
			chessMove(screen, mine[i][0], mine[i][1], mine[i][2], mine[i][3]);
			assertNotNull("move " + i, other.take(21, WAIT));
			other.send(21, screen.zoneId, screen.tableId, (byte) his[i][0], (byte) his[i][1]);
			assertNotNull(other.take(21, WAIT));
			int to = his[i][1];
			assertTrue("our turn again", host.frameUntil(() -> get(screen, "board", byte[][].class)[7 - to % 10][to / 10] == 21
					&& !get(screen, "animationBusy", Boolean.class)
					&& get(screen, "currentSide", Integer.class).equals(get(screen, "mySide", Integer.class)), WAIT));
		}
		chessMove(screen, 1, 1, 0, 0);
		assertNotNull("the table asks for the new piece", other.take(91, WAIT));
		assertTrue("the choice", host.frameUntil(() -> get(screen, "promotionPanel", Group.class) != null
				&& get(screen, "promotionPanel", Group.class).hasParent(), WAIT));
		press(get(screen, "promotionPanel", Group.class).findActor("Button Hau"));
		Message promoted = other.take(21, WAIT);
		assertNotNull("the promotion reaches the other side", promoted);
		promoted.readInt();
		promoted.readByte();
		promoted.readByte();
		promoted.readInt();
		promoted.readInt();
		assertEquals("a queen", 5, promoted.readByte());
		assertTrue("a queen on a8", host.frameUntil(() -> get(screen, "board", byte[][].class)[0][0] == 15, WAIT));
		// a draw offered with the draw button and accepted by the other side ends the game
		screen.actionPerformed(get(screen, "wantDrawButton", Object.class));
		assertNotNull("the other side is asked", other.take(24, WAIT));
		other.send(24, screen.zoneId, screen.tableId, true);
		assertNotNull("results", other.take(522, WAIT));
		assertTrue("the game is over", host.frameUntil(() -> get(screen, "gameEnded", Boolean.class), WAIT));
	}

	@Test
	public void domino() throws Exception {
		DominoScreen screen = (DominoScreen) sitAndStart(GameId.GAMEID_DOMINO, "Domino1");
		assertNotNull(other.take(87, WAIT));
		// the owner lays first: once the tiles are dealt his hand takes touches
		Object tray = get(screen, "handView", Object.class);
		assertTrue("dealt", host.frameUntil(() -> !get(tray, "disabled", Boolean.class)
				&& get(tray, "dominoes", Array.class).size == 7, WAIT));
		// each of my tiles shows whole, above the window's bottom edge
		for (Object tile : get(tray, "dominoes", Array.class)) {
			float y = ((Actor) tile).localToStageCoordinates(new Vector2()).y;
			assertTrue("a tile whole at y " + y, y >= 0 && y + ((Actor) tile).getHeight() <= screen.getHeight());
		}
		// a legal move through the hand's own touch listener: a tile flung onto the empty board
		fling(tray, 0);
		Message fired = other.take(87, WAIT);
		assertNotNull("the tile reaches the other side", fired);
		assertTrue(fired.readUTF().contains("\"cmd\":\"FIRE\""));
		Array<?> placed = get(get(screen, "boardView", Object.class), "placedTiles",
				Array.class);
		assertTrue(host.frameUntil(() -> placed.size == 1, WAIT));
		// a harmless mistake: a tile flung while it is the other player's turn: the hand refuses it
		assertTrue(host.frameUntil(() -> get(tray, "disabled", Boolean.class), WAIT));
		fling(tray, 0);
		assertNull(other.take(87, QUIET));
		// the other player lays (or draws) until his tile shows on our board; then both play to the end,
		// we with the button the screen shows (fire, get or pass), he with AUTO_FIRE
		long end = System.currentTimeMillis() + 4 * WAIT;
		int otherTurn = otherId;
		while (!get(screen, "stopped", Boolean.class) && System.currentTimeMillis() < end) {
			// like a client, he moves once our screen has shown the last tile land and handed him the turn
			// (a pass sent while our own tile flies can be undone on our screen by that flight's end)
			if (otherTurn == otherId && !get(screen, "playing", Boolean.class)
					&& get(screen, "currentSeat", Integer.class) == otherId) {
				other.send(87, screen.zoneId, screen.tableId, "{\"command\":\"AUTO_FIRE\"}");
				otherTurn = -1;
			}
			Message message = other.take(87, 0);
			if (message != null) {
				otherTurn = nextDominoTurn(message.readUTF(), otherTurn);
			}
			host.frame();
			for (String name : new String[] { "fireButton", "getButton", "passButton" }) {
				Actor button = get(screen, name, Actor.class);
				if (button.isVisible() && button.hasParent() && !get(tray, "disabled", Boolean.class)) {
					screen.actionPerformed(button);
					break;
				}
			}
			if (placed.size < 2 && otherTurn == -2) {
				break;
			}
		}
		assertTrue("the other side's tile is on the board", placed.size >= 2);
		assertTrue("the hand ends", host.frameUntil(() -> get(screen, "stopped", Boolean.class), WAIT));
		// his ready at the result leaves my start up
		other.send(16, screen.zoneId, screen.tableId, true);
		assertTrue("he is ready", host.frameUntil(() -> screen.getPlayerById(otherId).isVip, WAIT));
		assertTrue("my start stays", screen.startButton.hasParent());
	}

	@Test
	public void tetris() throws Exception {
		BlockScreen screen = (BlockScreen) sit(GameId.GAMEID_TETRIS, "Khoi1");
		// the owner's start button shows on the board, and the bet label keeps off the seat (name and money)
		Actor button = screen.startButton;
		assertTrue("the start button", host.frameUntil(() -> button.getStage() != null, WAIT));
		Vector2 at = button.localToStageCoordinates(new Vector2());
		assertTrue("on the board at " + at, at.x >= screen.tableBounds.x && at.x + button.getWidth() <= screen.tableBounds.x + screen.tableBounds.width);
		Actor seat = screen.playerGroups[0];
		Actor bet = screen.betButton;
		assertTrue("the bet label leaves the seat", seat.getY() >= bet.getY() + bet.getHeight() || seat.getY() + seat.getHeight() <= bet.getY()
				|| seat.getX() >= bet.getX() + bet.getWidth() || seat.getX() + seat.getWidth() <= bet.getX());
		BoardCommands.sendStartGame(screen.zoneId, screen.tableId);
		Message start = other.take(20, WAIT);
		assertNotNull("both get the piece sequence", start);
		start.readByte();
		start.readByte();
		byte[] sequence = new byte[start.readByte()];
		start.readBytes(sequence);
		assertTrue("the first piece falls", host.frameUntil(() -> screen.roundStarted
				&& get(screen, "currentPiece", vn.quaratra.b.blockgame.Piece.class) != null, WAIT));
		// a harmless mistake: pushing the piece left past the wall; the client keeps it on the board
		for (int i = 0; i < 12; i++) {
			screen.keyDown(Keys.LEFT);
			screen.keyUp(Keys.LEFT);
			host.frame();
		}
		vn.quaratra.b.blockgame.Piece piece = get(screen, "currentPiece", vn.quaratra.b.blockgame.Piece.class);
		int leftmost = 10;
		for (vn.quaratra.b.blockgame.Tile tile : piece.tiles) {
			leftmost = Math.min(leftmost, tile.column);
		}
		assertEquals(0, leftmost);
		// a legal move: the hard drop (space); the landing goes to the table, which takes it without a word
		screen.keyDown(Keys.SPACE);
		screen.keyUp(Keys.SPACE);
		assertTrue("landed", host.frameUntil(() -> get(screen, "moveCount", Integer.class) == 1, WAIT));
		// the other player fills his bottom row: the cleared row comes to our board as a garbage row
		boolean[][] board = new boolean[22][10];
		int index = 0;
		while (get(screen, "pendingGarbageRows", Integer.class) == 0 && index < 40) {
			int[] landing = bestLanding(board, sequence[index]);
			assertNotNull("room for piece " + index, landing);
			other.send(21, screen.zoneId, screen.tableId, (byte) index, (byte) landing[1], (byte) landing[0], sequence[index],
					(byte) landing[2], index);
			clearFullRows(board);
			index++;
			for (int i = 0; i < 5; i++) {
				host.frame();
			}
			assertNull("the table takes the landing", other.take(10, 50));
		}
		assertTrue("garbage rows came", get(screen, "pendingGarbageRows", Integer.class) > 0);
		// the other player drops the rest straight down until his stack reaches the top: the game ends
		while (index < sequence.length - 1 && other.take(25, 0) == null) {
			int[] landing = stackLanding(board, sequence[index]);
			if (landing == null) {
				break;
			}
			other.send(21, screen.zoneId, screen.tableId, (byte) index, (byte) landing[1], (byte) landing[0], sequence[index],
					(byte) landing[2], index);
			index++;
			host.frame();
		}
		assertTrue("the game is over", host.frameUntil(() -> get(screen, "restartPending", Boolean.class), WAIT));
	}

	// ---------------------------------------------------------------- the shared steps

	/** Logs in, picks the game, sits, lets the other player sit and get ready, then starts. */
	private GameScreen sitAndStart(GameId gameId, String name) throws Exception {
		GameScreen table = sit(gameId, name);
		// the owner starts: what the table's start button (GameScreen.StartButtonListener) sends
		BoardCommands.sendStartGame(table.zoneId, table.tableId);
		return table;
	}

	private GameScreen sit(GameId gameId, String name) throws Exception {
		logIn(name);

		pickAndSit(gameId);
		assertTrue("the table opens", host.frameUntil(() -> GameController.currentScreen == game.getCurrentScreen(), WAIT));
		GameScreen table = (GameScreen) game.getCurrentScreen();

		// the second player: logs in, picks the same game, sits at the same table and gets ready
		assertNotNull(otherLogsIn(name + "b", gameId.getId()));
		other.send(joinCommand(gameId), table.zoneId, table.tableId, "", 0);
		assertTrue("the other player sits", host.frameUntil(() -> table.getPlayerCount() == 2, WAIT));
		other.send(16, table.zoneId, table.tableId, true);
		assertTrue("the other player is ready", host.frameUntil(() -> table.getPlayerById(otherId) != null
				&& table.getPlayerById(otherId).isVip, WAIT));
		return table;
	}

	private static int joinCommand(GameId gameId) {
		return gameId == GameId.GAMEID_CHESS || gameId == GameId.GAMEID_CO_UP ? 1900 : 8;
	}

	/** Picks the piece at (row, col) the way a touch does (the piece, then the board), then taps the target cell. */
	private static void move(BoardScreen screen, int row, int col, int toRow, int toCol) {
		ChessBoard board = screen.board;
		ActorGestureListener taps = gestures(board);
		Piece piece = board.getPieceAt(row, col);
		assertNotNull("a piece at " + row + "," + col, piece);
		piece.setChecked(true);
		piece.touchListener.tap(null, 0, 0, 1, 0);
		float cell = board.getCellSize();
		taps.tap(null, (col + 0.5f) * cell, (row + 0.5f) * cell, 1, 0);
		taps.tap(null, (toCol + 0.5f) * cell, (toRow + 0.5f) * cell, 1, 0);
	}

	/** A tap on a button through its own gesture listeners, the button being the event's target. */
	private static void press(Actor button) {
		assertNotNull(button);
		InputEvent event = new InputEvent();
		event.setTarget(button);
		for (EventListener listener : button.getListeners()) {
			if (listener instanceof ActorGestureListener) {
				((ActorGestureListener) listener).tap(event, 1, 1, 1, 0);
			}
		}
	}

	/** Two taps on the chess board (the piece, then the square), rows counted from the top of the screen. */
	private static void chessMove(GameScreen screen, int row, int col, int toRow, int toCol) {
		ActorGestureListener taps = gestures(get(screen, "board2", Actor.class));
		float square = get(screen, "squareSize", Integer.class);
		taps.tap(null, (col + 0.5f) * square, (7 - row + 0.5f) * square, 1, 0);
		taps.tap(null, (toCol + 0.5f) * square, (7 - toRow + 0.5f) * square, 1, 0);
	}

	/** A tap then an upward fling of the hand's tile at index through its own touch listener (DominoTray's). */
	private static void fling(Object tray, int index) {
		Domino tile = (Domino) get(tray, "dominoes", Array.class).get(index);
		Domino.DominoListener touch = get(tile, "listener", Domino.DominoListener.class);
		touch.onTouchDown(tile, 0, 0);
		touch.onExit(tile, 0, 0);
		touch.onTouchUp(tile, 0, 0);
		touch.onTouchDown(tile, 0, 0);
		touch.onEnter(tile, 0, 100000);
		touch.onTouchUp(tile, 0, 0);
	}

	/** Whose turn a domino message gives: the next player's id, -2 when the hand stopped, else as before. */
	private static int nextDominoTurn(String json, int before) {
		JsonValue root = new JsonReader().parse(json);
		JsonValue pay = root.get("pay");
		switch (root.getString("cmd")) {
		case "FIRE":
			return pay.get("nextTurn").getInt("next");
		case "NEXT_TURN":
			return pay.getInt("next");
		case "GET":
			return pay.getInt("who");
		case "STOP":
			return -2;
		default:
			return before;
		}
	}

	/** Block shapes as the game has them: (row, column) offsets from the pivot in the spawn orientation 3. */
	private static final int[][][] SHAPES = { { { 0, -1 }, { 0, 0 }, { 0, 1 }, { 0, 2 } },
			{ { 0, 0 }, { 0, 1 }, { 1, 0 }, { 1, 1 } }, { { 0, -1 }, { 0, 0 }, { 0, 1 }, { -1, 0 } },
			{ { 0, -1 }, { 0, 0 }, { -1, 0 }, { -1, 1 } }, { { -1, -1 }, { -1, 0 }, { 0, 0 }, { 0, 1 } },
			{ { -1, -1 }, { 0, -1 }, { 0, 0 }, { 0, 1 } }, { { -1, 1 }, { 0, -1 }, { 0, 0 }, { 0, 1 } } };

	private static int[][] cells(int kind, int orientation, int row, int column) {
		int turns = kind == 1 ? 0 : ((orientation - 3) % 4 + 4) % 4;
		int[][] result = new int[4][];
		for (int i = 0; i < 4; i++) {
			int dr = SHAPES[kind][i][0];
			int dc = SHAPES[kind][i][1];
			for (int t = 0; t < turns; t++) {
				int r = dc;
				dc = -dr;
				dr = r;
			}
			if (row + dr < 0 || row + dr > 21 || column + dc < 0 || column + dc > 9) {
				return null;
			}
			result[i] = new int[] { row + dr, column + dc };
		}
		return result;
	}

	private static boolean free(boolean[][] board, int[][] cells) {
		if (cells == null) {
			return false;
		}
		for (int[] cell : cells) {
			if (board[cell[0]][cell[1]]) {
				return false;
			}
		}
		return true;
	}

	/** Drops a piece from the spawn row in a column: the pivot row and lowest row where it lands, null if no room. */
	private static int[] land(boolean[][] board, int kind, int orientation, int column) {
		int row = 1;
		if (!free(board, cells(kind, orientation, row, column))) {
			return null;
		}
		while (free(board, cells(kind, orientation, row + 1, column))) {
			row++;
		}
		int lowest = 0;
		for (int[] cell : cells(kind, orientation, row, column)) {
			lowest = Math.max(lowest, cell[0]);
		}
		return new int[] { row, lowest };
	}

	/**
	 * The landing (pivot row, column, lowest row) that keeps the stack lowest with the fewest holes, among
	 * those the table reads back the same way (the first orientation that fits the reported cells); it is put on board.
	 */
	private static int[] bestLanding(boolean[][] board, int kind) {
		int[] best = null;
		int[][] bestCells = null;
		int bestScore = Integer.MIN_VALUE;
		for (int orientation = 0; orientation < 4; orientation++) {
			for (int column = 0; column < 10; column++) {
				int[] landing = land(board, kind, orientation, column);
				if (landing == null || readBack(board, kind, landing[0], column, landing[1]) != orientation) {
					continue;
				}
				int[][] cells = cells(kind, orientation, landing[0], column);
				int score = 0;
				for (int[] cell : cells) {
					score += cell[0] * 10;
					if (cell[0] < 21 && !board[cell[0] + 1][cell[1]] && !contains(cells, cell[0] + 1, cell[1])) {
						score -= 100;
					}
				}
				if (score > bestScore) {
					bestScore = score;
					best = new int[] { landing[0], column, landing[1] };
					bestCells = cells;
				}
			}
		}
		if (bestCells != null) {
			for (int[] cell : bestCells) {
				board[cell[0]][cell[1]] = true;
			}
		}
		return best;
	}

	/** The landing in the middle columns that leaves the stack highest (to reach the top soon); it is put on board. */
	private static int[] stackLanding(boolean[][] board, int kind) {
		int[] best = null;
		for (int column = 3; column <= 5; column++) {
			for (int orientation = 0; orientation < 4; orientation++) {
				int[] landing = land(board, kind, orientation, column);
				if (landing != null && readBack(board, kind, landing[0], column, landing[1]) == orientation
						&& (best == null || landing[1] < best[2])) {
					best = new int[] { landing[0], column, landing[1], orientation };
				}
			}
		}
		if (best != null) {
			for (int[] cell : cells(kind, best[3], best[0], best[1])) {
				board[cell[0]][cell[1]] = true;
			}
		}
		return best;
	}

	/** The orientation the table takes for a reported landing: the first that fits, ends on that row and rests. */
	private static int readBack(boolean[][] board, int kind, int row, int column, int lowest) {
		for (int orientation = 0; orientation < 4; orientation++) {
			int[][] cells = cells(kind, orientation, row, column);
			if (!free(board, cells)) {
				continue;
			}
			int low = 0;
			boolean rests = false;
			for (int[] cell : cells) {
				low = Math.max(low, cell[0]);
				rests |= cell[0] == 21 || board[cell[0] + 1][cell[1]];
			}
			if (low == lowest && rests) {
				return orientation;
			}
		}
		return -1;
	}

	private static boolean contains(int[][] cells, int row, int column) {
		for (int[] cell : cells) {
			if (cell[0] == row && cell[1] == column) {
				return true;
			}
		}
		return false;
	}

	private static void clearFullRows(boolean[][] board) {
		for (int row = 21; row >= 0; row--) {
			boolean full = true;
			for (boolean cell : board[row]) {
				full &= cell;
			}
			if (full) {
				for (int above = row; above > 0; above--) {
					board[above] = board[above - 1];
				}
				board[0] = new boolean[10];
				row++;
			}
		}
	}

	/** The other player's next message of this command and sub-command (others of the command are skipped). */
	private Message takeSub(int command, int sub, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			long left = end - System.currentTimeMillis();
			Message message = left > 0 ? other.take(command, left) : null;
			if (message == null || message.readByte() == sub) {
				return message;
			}
		}
	}

	private static void tapCell(CaroScreen caro, ActorGestureListener taps, int col, int row) {
		int cellSize = get(caro, "cellSize", Integer.class);
		float x = (col + 0.5f) * cellSize;
		float y = get(caro, "boardActor", Actor.class).getHeight() - (row + 0.5f) * cellSize;
		taps.tap(null, x, y, 1, 0);
	}

	private static ActorGestureListener gestures(Actor actor) {
		for (EventListener listener : actor.getListeners()) {
			if (listener instanceof ActorGestureListener) {
				return (ActorGestureListener) listener;
			}
		}
		throw new AssertionError("no gesture listener on " + actor);
	}
}
