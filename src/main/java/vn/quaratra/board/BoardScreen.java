package vn.quaratra.board;

import java.util.Timer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.GameResult;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ModalLayer;

import static vn.quaratra.board.MoveRules.COLS;
import static vn.quaratra.board.MoveRules.ROWS;
import static vn.quaratra.board.MoveRules.START_LAYOUT;
import static vn.quaratra.board.MoveRules.inBoard;

/**
 * The co tuong / co up table (mode 1, opened by GameController for a board game) and the co pho
 * viewer (mode 2, replays a saved game record). The board is a 10 x 9 ChessBoard; the local side
 * always sits on rows 0 to 4 (the bottom), and a cell code is side * 10 + piece kind (1 general,
 * 2 advisor, 3 elephant, 4 horse, 5 chariot, 6 cannon, 7 soldier, 8 face-down).
 * CoTuongMessageHandler drives mode 1: the board state (77/86 sub 10 and 2200), moves (27), the
 * turn timers (19, 1902), captured pieces (51), the saved move list (53), hints (33, 54) and the
 * results (40, 41).
 */
public class BoardScreen extends GameScreen {

	/** The side whose general is in check and that general (null when not in check). */
	public static class CheckState {
		public int side = -1;
		public Piece piece;
	}

	/** 1 for the game table, 2 for the co pho (saved game) viewer. */
	public int mode;

	public ChessBoard board;
	/** Runs the replay steps (stepAction) in mode 2. */
	public Actor boardActor;
	public Action stepAction;
	/** Runs the delayed moves that arrived while a move was still animated. */
	public Actor timerActor;
	public CoPhoLayer coPhoLayer;
	public CapturedPiecesPanel capturedPanel;
	/** The record replayed in mode 2, or the game being played in mode 1. */
	public GameRecord moveRecord;
	/** Next step of moveRecord the replay plays. */
	public int stepIndex;

	/** Seconds left on the running turn clock; CountdownTask counts it down. */
	public int countdown;
	public Timer countdownTimer;
	/** Turn time of the table in seconds (command 19). */
	public int turnTime;

	public boolean checkEnabled;
	public CheckState pending;
	/** Moves are sent only while this is on (a running game at the table). */
	public boolean sendEnabled;
	/** Input stays off for the local side while this is on (game over, replay). */
	public boolean turnLocked;
	/** On after a game's result: the next tap clears the table. */
	public boolean tapPending;

	/** The check mark shown over the board; FadeOutListener fades it out. */
	public Image fadeTarget;
	/** The in-game buttons: draw, surrender, take back. */
	public Table confirmPanel;
	private ImageButton drawButton;
	private ImageButton loseButton;
	private TextButton undoButton;
	private Label[] scoreLabels;
	private Label[] clockLabels;
	private Array<Object[]> queuedMoves;
	private int[][] layout;
	private int moveNumber;
	private TapDismissListener tapListener;
	/** The local player's result of the last game (1 won, 0 drawn, -1 lost), kept for its record. */
	private byte myResult;

	public BoardScreen(IWinGame game, int mode) {
		super(game);
		this.mode = mode;
		buildScreen();
	}

	private boolean isCoUp() {
		GameId type = GameController.getCurrentGameType();
		return type == GameId.GAMEID_CO_UP || type == GameId.GAMEID_GIAI_DAU_CO_UP;
	}

	/** The start layout of the current game: co up hides every piece but the generals. */
	private int[][] startLayout() {
		int[][] result = new int[ROWS][COLS];
		boolean hidden = isCoUp() && mode == 1;
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < COLS; col++) {
				int kind = START_LAYOUT[row][col];
				result[row][col] = (hidden && kind != 0 && kind != 1) ? 8 : kind;
			}
		}
		return result;
	}

	@Override
	public void buildScreen() {
		super.buildScreen();
		if (mode == 0) {
			// Called from GameScreen's constructor, before the mode is known.
			return;
		}
		if (queuedMoves == null) {
			queuedMoves = new Array<Object[]>();
		}
		if (pending == null) {
			pending = new CheckState();
		}
		if (boardActor == null) {
			boardActor = new Actor();
		}
		if (timerActor == null) {
			timerActor = new Actor();
		}
		addActor(boardActor);
		addActor(timerActor);
		// The table settings (password, seats) may be changed by the owner; a two-seat table, as in chess.
		this.rawData = new byte[] { 0, 2 };
		this.seatPlayerIndexes = new int[2];
		if (tableBounds == null || playerGroups == null) {
			getTableRect(tableLayer);
		}

		float cellSize = (int) Math.min(tableBounds.width / COLS, tableBounds.height / ROWS);
		if (board == null) {
			layout = startLayout();
			Piece.setCellSize(cellSize);
			Piece.setMarkRegions(GameController.game.assets.xiangqiSelectRegion, GameController.game.assets.xiangqiMoveRegion);
			Piece.setThreatRegion(GameController.game.assets.lightDrawable.getRegion());
			Piece.setDangerRegion(GameController.game.assets.flareDrawable.getRegion());
			board = new ChessBoard(layout, ROWS, COLS, cellSize);
			board.setTextures(GameController.game.assets.bancoRegion, GameController.game.assets.xiangqiMoveRegion,
					GameController.game.assets.xiangqiMoveRegion);
			board.pieces = new Piece[32];
			CheckListener checkListener = new CheckListener(this);
			board.selectionGroup.setMinCheckCount(0);
			for (int i = 0; i < board.pieces.length; i++) {
				board.pieces[i] = new Piece(8, 0);
				board.pieces[i].onSelect = new PieceSelectListener(this, checkListener);
				board.selectionGroup.add(board.pieces[i]);
			}
			board.selectionGroup.uncheckAll();
			board.moveListener = new SendMoveListener(this);
			board.cancelListener = new TurnCheckListener(this);
		}
		Piece.setCellSize(board.getCellSize());
		board.setPosition(tableBounds.x + (tableBounds.width - board.getWidth()) / 2,
				tableBounds.y + (tableBounds.height - board.getHeight()) / 2);
		tableLayer.addActor(board);

		if (capturedPanel == null) {
			capturedPanel = new CapturedPiecesPanel(this, GameController.game.assets.panelBackground);
			for (int i = 0; i < capturedPanel.arrows.length; i++) {
				capturedPanel.addActor(capturedPanel.arrows[i]);
			}
			capturedPanel.setArrowsVisible(false);
		}
		capturedPanel.setBounds(board.getX(), board.getY(), board.getWidth(), board.getHeight());
		capturedPanel.layoutPanels();
		tableLayer.addActor(capturedPanel);

		if (fadeTarget == null) {
			fadeTarget = new Image(GameController.game.assets.lightDrawable);
			fadeTarget.setTouchable(Touchable.disabled);
		}
		fadeTarget.setVisible(false);
		fadeTarget.setOrigin(fadeTarget.getWidth() / 2, fadeTarget.getHeight() / 2);
		fadeTarget.setPosition(board.getX() + (board.getWidth() - fadeTarget.getWidth()) / 2,
				board.getY() + (board.getHeight() - fadeTarget.getHeight()) / 2);
		overlayLayer.addActor(fadeTarget);

		if (coPhoLayer == null) {
			float step = board.getCellSize();
			coPhoLayer = new CoPhoLayer(board.getX() - ScreenMetrics.margin, board.getX() + step / 2,
					board.getTop() - step / 2, step * (COLS - 1), ScreenMetrics.margin, board.getHeight() / 3);
		}
		coPhoLayer.setMode(mode);
		topLayer.addActor(coPhoLayer);

		if (scoreLabels == null) {
			scoreLabels = new Label[2];
			clockLabels = new Label[2];
			for (int i = 0; i < 2; i++) {
				scoreLabels[i] = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
				clockLabels[i] = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorYellow, "");
			}
		}
		for (int i = 0; i < 2; i++) {
			AvatarView view = playerGroups[i];
			scoreLabels[i].setPosition(view.getX(), view.getY() - scoreLabels[i].getHeight());
			clockLabels[i].setPosition(view.getRight() + ScreenMetrics.margin, view.getY() + view.getHeight() / 2);
			tableLayer.addActor(scoreLabels[i]);
			tableLayer.addActor(clockLabels[i]);
		}

		if (mode == 1) {
			createLeftArrow(0, 0);
			if (confirmPanel == null) {
				drawButton = UiFactory.createImageButton(GameController.game.assets.drawIcon, new DrawRequestListener(this));
				loseButton = UiFactory.createImageButton(GameController.game.assets.loseIcon, new SurrenderConfirm(this));
				undoButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(430),
						new UndoRequestListener(this));
				confirmPanel = new Table();
				confirmPanel.defaults().pad(buttonMargin).size(buttonSize);
				confirmPanel.add(drawButton).row();
				confirmPanel.add(loseButton).row();
				confirmPanel.add(undoButton).width(undoButton.getPrefWidth());
				confirmPanel.pack();
			}
			confirmPanel.setPosition(Math.min(getWidth() - confirmPanel.getWidth(), board.getRight() + buttonMargin),
					bottomControlBar.getTop() + buttonMargin);
			confirmPanel.setVisible(isGameRunning);
			tableLayer.addActor(confirmPanel);
			if (tapListener == null) {
				tapListener = new TapDismissListener(this);
				addCaptureListener(tapListener);
			}
		} else {
			bottomControlBar.remove();
			betButton.remove();
			sideButton.remove();
			coPhoLayer.hideInstantly();
		}
	}

	/**
	 * Two seats on the left of the board: the opponent at the top, the local player at the bottom.
	 * The rest of the area above the bottom bar is the board's.
	 */
	@Override
	protected Rectangle getTableRect(ModalLayer layer) {
		super.getTableRect(layer);
		// The same area in both modes: the pieces' cell size is shared by every board (Piece statics).
		float bottom = bottomControlBar.getTop();
		float seatWidth = 0;
		for (int i = 0; i < playerGroups.length; i++) {
			seatWidth = Math.max(seatWidth, playerGroups[i].getWidth());
		}
		playerGroups[0].setPosition(ScreenMetrics.margin, bottom + ScreenMetrics.margin);
		if (playerGroups.length > 1) {
			playerGroups[1].setPosition(ScreenMetrics.margin, layer.getHeight() - playerGroups[1].getHeight() - ScreenMetrics.margin * 4);
		}
		float left = seatWidth + ScreenMetrics.margin * 2;
		tableBounds.set(left, bottom + ScreenMetrics.margin, layer.getWidth() - left - buttonSize - buttonMargin * 3,
				layer.getHeight() - bottom - ScreenMetrics.margin * 2);
		return tableBounds;
	}

	@Override
	public void setupBoard(byte zoneId, byte tableId, int ownerSeat, int money, Array<PlayerModel> players) {
		super.setupBoard(zoneId, tableId, ownerSeat, money, players);
		stopClock();
		queuedMoves.clear();
		layout = startLayout();
		board.clearSelection();
		board.setupBoard(layout, 0, 1);
		capturedPanel.clearPanels();
		coPhoLayer.clearList();
		coPhoLayer.setLabelOrder(0);
		moveRecord = new GameRecord();
		moveNumber = 0;
		sendEnabled = false;
		turnLocked = true;
		tapPending = false;
		checkEnabled = false;
		pending.side = -1;
		pending.piece = null;
		confirmPanel.setVisible(false);
		refreshScores();
	}

	// ======================= board state from the server =======================

	/** A new game: the board, the side to move (moveCount is its player's id) and the turn clock. */
	public void restoreBoard(int moveCount, int side, int timeLeft, int winPoint, int losePoint, byte[][] matrix) {
		capturedPanel.clearPanels();
		coPhoLayer.clearList();
		moveRecord = new GameRecord();
		moveNumber = 0;
		hideStartControls();
		hideMainButton();
		resetReadyStates();
		GameController.playSound(SoundEffect.CO_MOVE);
		restoreBoardState(moveCount, side, timeLeft, winPoint, losePoint, matrix);
	}

	/**
	 * Puts the pieces of matrix ([x][y], x the column and y the row, code = kind plus 10 for the
	 * pieces of the player who is not moveCount) on the board. moveCount is the id of the player to
	 * move; side is the id of the player whose pieces come first (the first mover), who keeps side 0
	 * (its colour) whoever is to move, as after a move taken back.
	 */
	public void restoreBoardState(int moveCount, int side, int timeLeft, int winPoint, int losePoint, byte[][] matrix) {
		if (matrix == null) {
			return;
		}
		int mySide = getMyId() == side ? 0 : 1;
		int turn = moveCount == side ? 0 : 1;
		int[][] grid = new int[ROWS][COLS];
		for (int x = 0; x < COLS && x < matrix.length; x++) {
			for (int y = 0; y < ROWS && y < matrix[x].length; y++) {
				grid[y][x] = matrix[x][y] == 0 || turn == 0 ? matrix[x][y] : (matrix[x][y] + 10) % 20;
			}
		}
		layout = startLayout();
		board.clearSelection();
		board.restoreState(layout, grid, mySide, turn);
		coPhoLayer.setLabelOrder(mySide);
		isGameRunning = true;
		isRoundOver = false;
		sendEnabled = true;
		turnLocked = false;
		tapPending = false;
		checkEnabled = false;
		pending.side = -1;
		pending.piece = null;
		confirmPanel.setVisible(true);
		log("board restored: to move " + moveCount + " points " + winPoint + "/" + losePoint);
		showTurn(moveCount);
		startClock(moveCount, timeLeft);
	}

	/** Command 19: the table's turn time, in seconds. */
	public void updateTurnTime(int time) {
		turnTime = time;
		timeoutMillis = time * 1000;
	}

	/** Command 1902: the player whose turn it is and the seconds left on that turn. */
	public void setTurnTimer(int uidTurn, int remain) {
		showTurn(uidTurn);
		startClock(uidTurn, remain);
	}

	/** Command 261: the table position whose turn it is. */
	public void setActiveSeat(byte position) {
		if (position >= 0 && position < playerList.size && playerList.get(position) != null) {
			showTurn(playerList.get(position).seat);
		}
	}

	/** Queues a received move (command 27) on the stage, so it is applied on the render thread. */
	public void scheduleMove(byte xi, byte yi, byte xo, byte yo, byte inSquare, byte side, byte checkQueen, byte stt,
			byte fakeOpp, byte saver, int timeLeft) {
		timerActor.addAction(new MoveAction(this, yi, xi, yo, xo, inSquare, side, fakeOpp, checkQueen, saver, stt, timeLeft));
	}

	/**
	 * Plays one move of either side. pieceType is the kind a face-down piece turns out to be (-1
	 * when nothing is revealed), checkFlag 1 when the move gives check, endFlag non-zero when the
	 * move ends the game. A move that arrives while another is still animated waits for it.
	 */
	public void applyMove(byte sourceRow, byte sourceCol, byte targetRow, byte targetCol, byte pieceType, byte side,
			byte captureFlag, byte checkFlag, byte endFlag, byte resultFlag, int timeLeft) {
		if (board.moving) {
			queuedMoves.add(new Object[] { sourceRow, sourceCol, targetRow, targetCol, pieceType, side, captureFlag,
					checkFlag, endFlag, resultFlag, timeLeft });
			return;
		}
		if (!inBoard(sourceRow, sourceCol) || !inBoard(targetRow, targetCol)) {
			return;
		}
		Piece piece = board.getPieceAt(sourceRow, sourceCol);
		if (piece == null) {
			return;
		}
		Piece target = board.getPieceAt(targetRow, targetCol);
		addMoveRow(piece, sourceRow, sourceCol, targetRow, targetCol);
		PieceMove step = new PieceMove();
		step.piece = (byte) (piece.faceUp ? piece.pieceType : pieceType);
		step.side = (byte) piece.side;
		step.fromX = sourceCol;
		step.fromY = sourceRow;
		step.toX = targetCol;
		step.toY = targetRow;
		moveRecord.steps.add(step);

		clearCheckMarks();
		board.movePiece(piece, targetRow, targetCol, piece.faceUp ? -1 : pieceType);
		if (target != null && target.side != piece.side) {
			log("captured " + target + " (" + captureFlag + ")");
		}
		if (checkFlag == 1) {
			int checkedSide = 1 - piece.side;
			pending.side = checkedSide;
			pending.piece = resolveCheck(null, checkedSide, true);
			checkEnabled = pending.piece != null;
		}
		if (endFlag != 0) {
			sendEnabled = false;
			turnLocked = true;
			stopClock();
		} else {
			int next = board.turn == board.side ? getMyId() : getOpponentId();
			showTurn(next);
			startClock(next, timeLeft);
		}
		log("move " + side + " result " + resultFlag);
		timerActor.addAction(Actions.delay(board.moveDuration + 0.05f, Actions.run(new Runnable() {
			@Override
			public void run() {
				executeMove();
			}
		})));
	}

	/** Plays the next move that waited for an animation, if any. */
	public void executeMove() {
		if (board.moving || queuedMoves.size == 0) {
			return;
		}
		Object[] m = queuedMoves.removeIndex(0);
		applyMove((Byte) m[0], (Byte) m[1], (Byte) m[2], (Byte) m[3], (Byte) m[4], (Byte) m[5], (Byte) m[6],
				(Byte) m[7], (Byte) m[8], (Byte) m[9], (Integer) m[10]);
	}

	/** In co up a capture can reveal pieces: redraws every piece from the board's grid. */
	public void refreshBoard() {
		int[][] grid = new int[ROWS][COLS];
		for (int row = 0; row < ROWS; row++) {
			System.arraycopy(board.grid[row], 0, grid[row], 0, COLS);
		}
		board.restoreState(layout, grid, board.side, board.turn);
		if (turnLocked || board.turn != board.side) {
			board.setTouchable(Touchable.disabled);
		}
	}

	/** Command 33: cells of the pieces that threaten (x column, y row); unused trailing pairs are 0. */
	public void setHighlights(byte[] posX, byte[] posY) {
		int count = Math.min(posX.length, posY.length);
		while (count > 0 && posX[count - 1] == 0 && posY[count - 1] == 0) {
			count--;
		}
		for (int i = 0; i < count; i++) {
			if (inBoard(posY[i], posX[i])) {
				Piece piece = board.getPieceAt(posY[i], posX[i]);
				if (piece != null) {
					piece.marked = true;
				}
			}
		}
	}

	/** Command 54: the cells the selected piece may go to, as the server gives them. */
	public void setMarkers(Array<CellPosition> cells) {
		board.highlights.clear();
		for (int i = 0; i < cells.size; i++) {
			CellPosition cell = cells.get(i);
			if (inBoard(cell.row, cell.col)) {
				board.highlights.add(new int[] { cell.row, cell.col });
			}
		}
	}

	/**
	 * Command 51: the pieces player x took (eat) and lost (lost), as kinds. The local player's
	 * takes go to the bottom panel, the opponent's to the top one.
	 */
	public void setCaptured(int x, byte[] eat, byte[] lost) {
		capturedPanel.clearPanels();
		boolean mine = x == getMyId();
		int takerSide = mine ? board.side : 1 - board.side;
		if (eat != null) {
			for (int i = 0; i < eat.length; i++) {
				capturedPanel.addToPanel(mine, pieceImage(eat[i], 1 - takerSide));
			}
		}
		if (lost != null) {
			for (int i = 0; i < lost.length; i++) {
				capturedPanel.addToPanel(!mine, pieceImage(lost[i], takerSide));
			}
		}
		capturedPanel.layoutPanels();
		capturedPanel.setArrowsVisible(true);
	}

	private Image pieceImage(int kind, int side) {
		if (!Piece.isValidType(kind)) {
			return null;
		}
		int index = (side != 0 ? kind + 7 : kind) - 1;
		Image image = new Image(GameController.game.assets.pieceRegions[index]);
		image.setSize(board.getCellSize() * 0.8f, board.getCellSize() * 0.8f);
		return image;
	}

	/** Command 12: the opponent offers a draw (non-zero); yes answers with a draw request, no declines. */
	public void setStatus(byte confirm) {
		if (confirm != 0) {
			GameController.vibrateShort();
			DialogUtil.showConfirm(MessageText.getText(245), new DrawRequestListener(this), new SendPacket36Listener(this));
		}
	}

	/** Command 30: the opponent asks to take back a move. */
	public void showUndoRequest() {
		addAction(new ShowConfirmAction(this));
	}

	public void showMessage(String message) {
		DialogUtil.showMessage(message);
	}

	/** Command 35: the game is off; the table waits for players. */
	public void showWaitingState() {
		stopClock();
		sendEnabled = false;
		turnLocked = true;
		board.setTouchable(Touchable.disabled);
		showWaitingLabel();
	}

	/** Command 26: the game is over; the clocks stop and the board no longer takes moves. */
	public void showEndGame() {
		isGameRunning = false;
		sendEnabled = false;
		turnLocked = true;
		stopClock();
		board.clearSelection();
		board.setTouchable(Touchable.disabled);
		new FadeOutListener(this).actionPerformed(null);
		refreshActionButton();
	}

	/** Commands 40/41: the two players' results. A tap afterwards clears the table. */
	public void setResults(Array<GameResult> results) {
		myResult = results.first().type;
		for (int i = 0; i < results.size; i++) {
			if (results.get(i).slot == getMyId()) {
				myResult = results.get(i).type;
			}
		}
		showEndGame();
		isRoundOver = true;
		onMatchResult(results);
		tapPending = true;
	}

	/** Command 53: the moves of the game just played; they are kept as a co pho record. */
	public void setMoves(Array<PieceMove> path) {
		GameRecord record = new GameRecord();
		record.steps = path;
		record.moveNumber = path.size;
		record.time = TimeUtils.millis();
		record.notation = GameController.getCurrentGameType().name();
		record.boardMoney = currentBet;
		PlayerModel opponent = getPlayerById(getOpponentId());
		if (opponent != null) {
			record.username = opponent.name;
			record.money = opponent.getMoney();
			record.avatar = opponent.avatarId;
		}
		// the co pho list shows level + 4: 5 won, 4 drawn, 3 lost
		record.level = myResult;
		CoPhoData data = null;
		String json = GameController.game.getUserSettings().loadCoPhoJson(GameController.currentUser.seat);
		if (!json.equalsIgnoreCase("")) {
			data = GameController.game.json.fromJson(CoPhoData.class, json);
		}
		if (data == null) {
			data = new CoPhoData();
		}
		data.items.add(record);
		GameController.game.getUserSettings().saveString("copho_" + GameController.currentUser.seat,
				GameController.game.json.toJson(data));
	}

	/** Command 25: a player's money after the game (exp and gold changes are logged). */
	public void updatePlayer(int pid, byte gold1, byte gold2, byte gold4, byte expPoint, int totalGold, byte stt) {
		log("player " + pid + " gold " + gold1 + "/" + gold2 + "/" + gold4 + " exp " + expPoint + " status " + stt);
		PlayerModel player = getPlayerById(pid);
		if (player != null) {
			player.setMoney(totalGold);
		}
		AvatarView view = getSeatByPlayerId(pid);
		if (view != null) {
			view.setMoneyValue(totalGold);
		}
		if (pid == GameController.currentUser.seat) {
			GameController.currentUser.setMoney(totalGold);
			refreshMyBalance();
		}
	}

	/** Command 15: what the local player won (gold) and the experience gained. */
	public void addExpAndGold(int exp, int gold) {
		GameController.currentUser.setExp(GameController.currentUser.getExp() + exp);
		if (gold != 0) {
			showSeatBonus(gold, GameController.currentUser.seat);
		}
	}

	/** Shows a seat's score: seat is the seat view's index; the other view follows its player. */
	public void updateScore(int seat, int score) {
		if (seat >= 0 && seat < scoreLabels.length) {
			scoreLabels[seat].setText(String.valueOf(score));
		}
		refreshScores();
	}

	private void refreshScores() {
		for (int i = 0; i < scoreLabels.length && playerGroups != null && i < playerGroups.length; i++) {
			PlayerModel player = playerGroups[i].getPlayer();
			scoreLabels[i].setText(player != null && player.seat >= 0 ? String.valueOf(player.score) : "");
		}
	}

	/** The server's countdown before the match (command 52), in seconds. */
	public void startCountdown(int seconds) {
		setCountdown(seconds);
	}

	// ======================= turns and checks =======================

	/** A running game's turn: 0 or 1. */
	public boolean isTurnOf(int turn) {
		return isGameRunning && (turn == 0 || turn == 1);
	}

	/**
	 * Whether the general of side is attacked on the board now. Marks it and, when announce is on,
	 * tells the player; returns the general when in check, null otherwise.
	 */
	public Piece resolveCheck(Piece picked, int side, boolean announce) {
		Piece general = null;
		for (int i = 0; i < board.pieces.length; i++) {
			Piece piece = board.pieces[i];
			if (piece != null && piece.hasParent() && piece.side == side && piece.pieceType == 1) {
				general = piece;
			}
		}
		if (general == null) {
			return null;
		}
		boolean attacked = MoveRules.isAttacked(board.grid, side, board.side, isCoUp());
		general.marked = attacked;
		if (attacked && announce) {
			GameController.vibrateShort();
			fadeTarget.clearActions();
			fadeTarget.getColor().a = 1f;
			fadeTarget.setScale(1f);
			fadeTarget.setVisible(true);
			showBubble(side == board.side ? getMyId() : getOpponentId(), MessageText.getText(48));
		}
		if (picked != null && picked != general) {
			picked.setChecked(true);
		}
		return attacked ? general : null;
	}

	private void clearCheckMarks() {
		checkEnabled = false;
		pending.side = -1;
		pending.piece = null;
		fadeTarget.setVisible(false);
		for (int i = 0; i < board.pieces.length; i++) {
			if (board.pieces[i] != null) {
				board.pieces[i].marked = false;
				board.pieces[i].selected = false;
			}
		}
	}

	/** Puts the cells the piece may legally go to into the board's highlights. */
	void showTargets(Piece piece) {
		board.highlights.clear();
		if (piece == null || piece.side != board.side || !sendEnabled || turnLocked) {
			return;
		}
		Array<int[]> targets = new Array<int[]>();
		MoveRules.addTargets(board.grid, piece.row, piece.col, targets, board.side, isCoUp());
		for (int i = 0; i < targets.size; i++) {
			int[] t = targets.get(i);
			int[][] after = copyGrid(board.grid);
			after[t[0]][t[1]] = after[piece.row][piece.col];
			after[piece.row][piece.col] = 0;
			// A move that leaves the own general in check is not offered.
			if (!MoveRules.isAttacked(after, piece.side, board.side, isCoUp())) {
				board.highlights.add(t);
			}
		}
	}

	private static int[][] copyGrid(int[][] grid) {
		int[][] copy = new int[ROWS][COLS];
		for (int row = 0; row < ROWS; row++) {
			System.arraycopy(grid[row], 0, copy[row], 0, COLS);
		}
		return copy;
	}

	// ======================= turn clocks =======================

	/** Starts the clock of the player with the given id at the given seconds. */
	private void startClock(int playerId, int seconds) {
		stopClock();
		for (int i = 0; i < clockLabels.length; i++) {
			clockLabels[i].setText("");
		}
		int view = getSeatIndex(playerId);
		if (view < 0 || seconds < 0) {
			return;
		}
		countdown = seconds;
		countdownTimer = new Timer(true);
		countdownTimer.schedule(new CountdownTask(this, view), 0, 1000);
	}

	private void stopClock() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	/** Called on the timer's thread: shows value seconds on the clock of seat view id. */
	public void showCountdown(final int id, final int value) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (id >= 0 && id < clockLabels.length) {
					int seconds = Math.max(0, value);
					clockLabels[id].setText(seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60);
				}
			}
		});
	}

	// ======================= after a game =======================

	public boolean canDismiss() {
		return areDialogsClosed();
	}

	/** The tap after a result: clears the marks and the round, ready for the next game. */
	public void hideTapOverlay() {
		fadeTarget.setVisible(false);
		clearCheckMarks();
		board.clearSelection();
		capturedPanel.hide();
		resetGame();
	}

	// ======================= co pho (mode 2) =======================

	public void setRecord(GameRecord record) {
		this.moveRecord = record != null ? record : new GameRecord();
	}

	public void setPlayer(PlayerModel player) {
		setSeatPlayer(0, player);
		if (moveRecord != null && moveRecord.username != null) {
			PlayerModel opponent = new PlayerModel();
			opponent.setName(moveRecord.username);
			opponent.avatarId = moveRecord.avatar;
			opponent.setMoney(moveRecord.money);
			setSeatPlayer(1, opponent);
		}
	}

	/** Sets the start position and lists the record's moves. */
	public void initReplay() {
		pause();
		stepIndex = 0;
		layout = startLayout();
		board.clearSelection();
		board.setupBoard(layout, 0, 1);
		board.setTouchable(Touchable.disabled);
		sendEnabled = false;
		turnLocked = true;
		coPhoLayer.clearList();
		coPhoLayer.setLabelOrder(0);
		moveNumber = 0;
		int[][] grid = copyGrid(board.grid);
		for (int i = 0; i < moveRecord.steps.size; i++) {
			PieceMove step = moveRecord.steps.get(i);
			if (inBoard(step.fromY, step.fromX) && inBoard(step.toY, step.toX)) {
				int code = grid[step.fromY][step.fromX];
				Piece sample = new Piece(Piece.isValidType(step.piece) ? step.piece : code % 10, step.side);
				addMoveRow(sample, step.fromY, step.fromX, step.toY, step.toX);
				grid[step.toY][step.toX] = code;
				grid[step.fromY][step.fromX] = 0;
			}
		}
		coPhoLayer.showSongInfo(moveRecord.username != null ? moveRecord.username : "", moveRecord.boardMoney);
		coPhoLayer.show(true);
	}

	public void startReplay() {
		play();
	}

	public void play() {
		if (moveRecord == null) {
			return;
		}
		if (stepIndex >= moveRecord.steps.size) {
			selectCell(-1, false, true);
		}
		boardActor.removeAction(stepAction);
		stepAction = Actions.forever(Actions.sequence(Actions.delay(1f), new PlacePieceAction(this)));
		boardActor.addAction(stepAction);
	}

	@Override
	public void pause() {
		super.pause();
		if (boardActor != null && stepAction != null) {
			boardActor.removeAction(stepAction);
		}
	}

	/** Leaves the co pho viewer for the game's lobby. */
	public void close() {
		pause();
		coPhoLayer.hideInstantly();
		GameController.openGameLobby(GameController.currentGameId);
	}

	/**
	 * Shows the position after step index of the record (-1 for the start). With rebuild the board
	 * is set up again and the steps before it are played at once.
	 */
	public void selectCell(int index, boolean animate, boolean rebuild) {
		pause();
		if (rebuild) {
			board.clearActions();
			board.setupBoard(layout, 0, 1);
			board.setTouchable(Touchable.disabled);
			for (int i = 0; i < index && i < moveRecord.steps.size; i++) {
				playStep(i, false, false);
			}
		}
		if (index >= 0 && index < moveRecord.steps.size) {
			playStep(index, animate, false);
		}
		stepIndex = index + 1;
	}

	/** Plays step index of the record: animated as in a game, or placed at once. */
	public void playStep(int index, boolean animate, boolean rebuild) {
		if (rebuild) {
			selectCell(index, animate, true);
			return;
		}
		PieceMove step = moveRecord.steps.get(index);
		if (!inBoard(step.fromY, step.fromX) || !inBoard(step.toY, step.toX)) {
			return;
		}
		Piece piece = board.getPieceAt(step.fromY, step.fromX);
		if (piece == null) {
			return;
		}
		int kind = piece.faceUp || !Piece.isValidType(step.piece) ? -1 : step.piece;
		if (animate && !board.moving) {
			board.movePiece(piece, step.toY, step.toX, kind);
			board.setTouchable(Touchable.disabled);
		} else {
			Piece target = board.getPieceAt(step.toY, step.toX);
			if (target != null) {
				target.remove();
				board.grid[step.toY][step.toX] = 0;
			}
			if (kind != -1) {
				piece.setPiece(kind, piece.side);
			}
			board.placePiece(piece, step.toY, step.toX);
			piece.setTouchable(Touchable.disabled);
		}
	}

	// ======================= helpers =======================

	/** Adds a row "n.", piece, from, "-", to to the move list (columns A-I, rows 1-10). */
	private void addMoveRow(Piece piece, int fromRow, int fromCol, int toRow, int toCol) {
		moveNumber++;
		String name = piece.toString();
		Array<String> cells = new Array<String>();
		cells.add(moveNumber + ".");
		cells.add(name.length() > 0 ? name.substring(0, 1) : "");
		cells.add(coPhoLayer.letterFor(fromCol) + (fromRow + 1));
		cells.add("-");
		cells.add(coPhoLayer.letterFor(toCol) + (toRow + 1));
		coPhoLayer.addPlaylist(cells);
	}

	private int getMyId() {
		return myPlayerInfo != null ? myPlayerInfo.seat : GameController.currentUser.seat;
	}

	private int getOpponentId() {
		int me = getMyId();
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			if (player != null && player.seat >= 0 && player.seat != me) {
				return player.seat;
			}
		}
		return -1;
	}

	private static void log(String text) {
		vn.me.util.AppLog.info("BoardScreen", text);
	}

	@Override
	public void back() {
		if (mode == 2) {
			close();
		} else {
			super.back();
		}
	}

	@Override
	public void cleanup() {
		stopClock();
		super.cleanup();
	}

	/** The surrender button: asks first, then sends turn action 35. */
	private static final class SurrenderConfirm implements vn.me.a.screen.ActionCallback {
		private final BoardScreen screen;

		SurrenderConfirm(BoardScreen screen) {
			this.screen = screen;
		}

		@Override
		public void actionPerformed(Object data) {
			DialogUtil.showConfirm(MessageText.getText(259) + "?", new SendPacket35Listener(screen), null);
		}
	}
}
