/*
 * Runs a single-player falling-block round on a 10-column by 21-cell board, alongside the table,
 * seat and betting screen it extends. Key presses go into a small code queue. render drains that
 * queue into handleMove, applies timed gravity and redraws every settled tile plus the active and
 * ghost pieces each frame. Settled tiles live in the rows grid. handleMove commits a landed piece
 * into that grid, applies queued garbage rows, starts line-clear animations and reports the
 * placement. sendInitCommand must run before gameplay, because it builds the grid and spawns the
 * first piece; setPieceSequence must supply the piece order before that.
 */
package vn.quaratra.b.blockgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.GameResult;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

public class BlockScreen extends GameScreen {
	Actor touchArea;
	Image leftArrow, rightArrow;

	/**
	 * Held-key repeat timing in milliseconds: the first repeat waits firstMoveDelay, later repeats
	 * wait repeatDelay, so a held key fires at 0, 400, 500 and 600 ms.
	 */
	public static int repeatDelay = 100;
	public static int firstMoveDelay = 400;
	private long nextRepeatTime;

	/**
	 * Static, so every instance shares one sequence; spawnPiece reads it by index and needs it
	 * non-null.
	 */
	private static byte[] pieceSequence = null;

	private Piece currentPiece, nextPiece;
	TileRow[] rows;

	/**
	 * Counted down by one each rendered frame while input is enabled, stopping at zero.
	 */
	public int cooldownFrames;

	/**
	 * Garbage column values waiting to be inserted, one per future row; -1 marks an empty slot.
	 */
	byte[] pendingGarbage;
	Image holderImage;
	Group holder;
	boolean dropping;

	int boardHeight, boardWidth;
	Group boardGroup = new Group();
	static float cellSize;
	/**
	 * Set to two and a half cells, for example 85 pixels when a cell is 34 pixels.
	 */
	static float fastDropDistance;
	boolean moveInProgress = false;
	boolean hardDrop = false;
	Vector2 touchPoint = new Vector2();
	boolean restartPending = false;
	/**
	 * Holds up to ten key codes per frame: 0 left, 1 right, 2 down, 3 rotate, 5 hard drop; presses
	 * beyond ten are dropped.
	 */
	public int[] keyQueue = new int[10];
	public int queueSize = 0;
	// 1989 marks that no key is held
	public int pendingKey = 1989;
	boolean canSpawn = true;
	public long lastFallTime = 0;
	public final int spawnColumn = 4;
	private Piece ghostPiece = null;
	private int blockPixels = 0;

	/**
	 * Sizes the board from the screen, so the layout below depends on blockPixels being computed
	 * first.
	 */
	public BlockScreen(IWinGame game) {
		super(game);
		seatOrder = new int[2];
		seatOrder[0] = 0;
		seatOrder[1] = 2;
		seatPlayerIndexes = new int[2];
		gameNameLabel.setText(MessageText.getText(351));
		blockPixels = computeBlockSize((int) this.getWidth(), (int) this.getHeight());
		BlockScreen.cellSize = blockPixels;
		BlockScreen.fastDropDistance = ((BlockScreen.cellSize * 2.5F));

		boardImage = new Image(GameController.game.assets.boardTexture);
		boardGroup.addActor(boardImage);

		// The board is 10 cells wide and 21 cells tall, centred and then shifted 20 pixels left.
		boardGroup.setSize(blockPixels * 10, blockPixels * 21);
		boardGroup.setPosition((this.getWidth() - boardGroup.getWidth()) / 2 - 20, (this.getHeight() - boardGroup.getHeight()) / 2);

		// The background is 6 pixels larger and offset by -3, leaving a 3-pixel frame around the
		// cells.
		boardImage.setSize(boardGroup.getWidth() + 6, boardGroup.getHeight() + 6);
		boardImage.setPosition(-3, -3);

		tableLayer.addActor(boardGroup);

		scorePanel = new ProgressBar2();
		scorePanel.setSize(Math.max(GameController.game.assets.scoreTexture.getMinWidth(), GameController.game.assets.boardTexture.getMinWidth()),
				boardGroup.getHeight());
		scorePanel.setPosition(boardGroup.getX() + boardGroup.getWidth() + 6 + buttonMargin, boardGroup.getY());
		scorePanel.unitSize = blockPixels;
		tableLayer.addActor(scorePanel);

		mainActionButton.setHeight(ScreenMetrics.cellSize);
		mainActionButton.setWidth(boardGroup.getWidth() - 20);
		mainActionButton.setY((getHeight() - mainActionButton.getHeight()) / 2);
		mainActionButton.layout();
		mainActionButton.setX(boardGroup.getX() + 10);

		// getTableRect creates the avatar views and tableBounds; the bounds are then overwritten
		// with the board rectangle.
		if (tableBounds == null) {
			getTableRect(tableLayer);
		}
		tableBounds.set(boardGroup.getX(), boardGroup.getY(), boardGroup.getWidth(), boardGroup.getHeight());
		initArrowButtons();

		playerGroups[0].setVisible(true);
		playerGroups[1].setVisible(true);

		playerGroups[0].setY(emoteBar.toggleHandle.getY() - buttonSize - buttonMargin * 4 - playerGroups[0].getHeight());
		playerGroups[0].setX((boardGroup.getX() - playerGroups[0].getWidth()) / 2);
		playerGroups[1].setPosition((scorePanel.getRight() + (boardGroup.getX() - playerGroups[0].getRight())), playerGroups[0].getY());

		Gdx.app.log(getScreenName(), "Block size : " + blockPixels);
		bottomControlBar.remove();
		createLeftArrow(0, 0);
		tableLayer.addActor(mainActionButton);
		betButton.toFront();
		mainActionButton.remove();

		addCaptureListener(new BoardTapListener(this));
	}

	Image boardImage;

	private void initArrowButtons() {
		leftArrow = new Image(GameController.game.assets.leftArrowTexture);
		rightArrow = new Image(GameController.game.assets.rightArrowTexture);
		BlockScreen.this.leftArrow.setColor(1, 1, 1, 0.3F);
		BlockScreen.this.rightArrow.setColor(1, 1, 1, 0.3F);
		// Half the width difference between the two arrow images; zero when both are the same
		// size.
		final float spaceBetween = this.leftArrow.getWidth() / 2 - rightArrow.getWidth() / 2;

		touchArea = new Actor();
		touchArea.setSize(getWidth(), getHeight());
		touchArea.setX(0);

		touchArea.addListener(new BrickDragListener(this, spaceBetween));

		touchArea.setVisible(false);
		this.tableLayer.addActor(touchArea);
	}

	/**
	 * Offset from the current point back to the last stored touch point, as a new vector.
	 */
	Vector2 dragDelta(float x, float y) {
		return new Vector2(this.touchPoint.x - x, this.touchPoint.y - y);
	}

	void setTouchPoint(float x, float y) {
		this.touchPoint.set(x, y);
	}

	private void clearActions2() {
		this.betButton.clearActions();
	}

	int lastDropIndex = -1;
	int lastColumn = -1;
	int playerIndex = -1;

	/**
	 * Runs every queued code through handleMove in arrival order, then empties the queue.
	 * Afterwards a still-held key is queued again once its repeat time has passed, so the repeat
	 * is handled on the next frame.
	 */
	private void processKeyQueue() {

		if (this.queueSize != 0) {
			for (int i = 0; i < this.queueSize; i++) {
				switch (this.keyQueue[i]) {
				case 3:
					this.handleMove(1);
					break;
				case 4:
					this.handleMove(2);
					break;
				case 5:
					this.handleMove(6);
					break;
				case 0:
					this.handleMove(3);
					break;
				case 1:
					this.handleMove(4);
					break;
				case 2:
					this.handleMove(5);
					break;
				default:
					break;
				}
			}

			this.queueSize = 0;

		}
		long now = TimeUtils.millis();
		if (this.pendingKey != 1989) {
			if (this.nextRepeatTime <= now) {
				if (this.queueSize < 10) {
					this.keyQueue[this.queueSize] = this.pendingKey;
					++this.queueSize;
				}

				// The repeat deadline advances even when a full queue dropped the key.
				this.nextRepeatTime = now + (long) repeatDelay;
			}
		}

	}

	/**
	 * Releasing any of the five game keys clears the held key, even if another of them is still
	 * held.
	 */
	@Override
	public boolean keyUp(int keyCode) {
		boolean consumed = true;
		switch (keyCode) {
		case Keys.LEFT:
		case Keys.RIGHT:
		case Keys.UP:
		case Keys.DOWN:
		case Keys.SPACE:
			this.pendingKey = 1989;
			break;

		default:
			consumed = super.keyUp(keyCode);
			break;
		}
		return consumed;
	}

	/**
	 * Only works while isBuzzEnabled is set; otherwise every key goes to the base screen. Arrow
	 * keys become the held key with a firstMoveDelay wait and are queued once at once, while space
	 * is queued once and never repeats.
	 */
	@Override
	public boolean keyDown(int keyCode) {

		boolean consumed = true;
		if (!this.isBuzzEnabled) {
			consumed = super.keyDown(keyCode);
			return consumed;
		}
		switch (keyCode) {
		case Keys.LEFT:
			// A shown info table blocks game input, but the key is still reported as consumed.
			if (this.infoTable != null && this.infoTable.getParent() != null) {
				break;
			}
			this.pendingKey = 0;
			this.nextRepeatTime = TimeUtils.millis() + (long) firstMoveDelay;
			if (this.queueSize < 10) {
				this.keyQueue[this.queueSize] = this.pendingKey;
				++this.queueSize;
			}

			break;
		case Keys.RIGHT:
			if (this.infoTable != null && this.infoTable.getParent() != null) {
				break;
			}
			this.pendingKey = 1;
			this.nextRepeatTime = TimeUtils.millis() + (long) firstMoveDelay;
			if (this.queueSize < 10) {
				this.keyQueue[this.queueSize] = this.pendingKey;
				++this.queueSize;
			}
			break;
		case Keys.UP:
			if (this.infoTable != null && this.infoTable.getParent() != null) {
				break;
			}
			this.pendingKey = 3;
			this.nextRepeatTime = TimeUtils.millis() + (long) firstMoveDelay;
			if (this.queueSize < 10) {
				this.keyQueue[this.queueSize] = this.pendingKey;
				++this.queueSize;
			}
			break;
		case Keys.DOWN:
			if (this.infoTable != null && this.infoTable.getParent() != null) {
				break;
			}
			this.pendingKey = 2;
			this.nextRepeatTime = TimeUtils.millis() + (long) firstMoveDelay;
			if (this.queueSize < 10) {
				this.keyQueue[this.queueSize] = this.pendingKey;
				++this.queueSize;
			}
			break;
		case Keys.SPACE:
			if (this.infoTable != null && this.infoTable.getParent() != null) {
				break;
			}
			this.hardDrop = true;
			if (this.queueSize < 10) {
				this.keyQueue[this.queueSize] = 5;
				++this.queueSize;
			}
			break;
		default:
			consumed = super.keyDown(keyCode);
			break;
		}
		return consumed;
	}

	private int moveCount = 0;
	long lastTick = 0;

	/**
	 * If a player leaves mid-game, the start controls are hidden when the turn seat is this user's
	 * seat, and the start button is shown again.
	 */
	@Override
	public void onPlayerLeave(int pid, int sid) {
		super.onPlayerLeave(pid, sid);
		if (isGameRunning) {
			if (this.currentTurnPlayerId == myPlayerInfo.seat) {
				this.hideStartControls();
			}
			showStartButton();
		}
	}

	/**
	 * The current user always goes to display slot 0 and any other player to slot 1.
	 */
	@Override
	protected void layoutSeats() {
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			seatPlayerIndexes[(player.seat == GameController.currentUser.seat) ? 0 : 1] = i;

			if (player.seat != GameController.currentUser.seat) {
				this.setSeatPlayer(1, player);
			} else if (player.seat == GameController.currentUser.seat) {
				setSeatPlayer(0, player);
			}
		}
	}

	@Override
	public void placeBet(int bet) {
		GameController.playSound(SoundEffect.BET);
		this.currentBet = bet;
		this.updateBalance(currentBet);
	}

	@Override
	public void setCountdown(int seconds) {
		super.setCountdown(seconds);
	}

	/**
	 * Fits 13 cell columns across the width unless 21 cell rows would then be too tall. For
	 * 1280x720, 1280/13 is 98, 98*21 is 2058, which exceeds 720, so the size becomes 720/21, which
	 * is 34.
	 */
	private int computeBlockSize(int width, int height) {
		int columnSize = width / 13;
		return columnSize * 21 > height ? height / 21 : columnSize;
	}

	int shiftedRows = 0;
	private int score = 0;
	private short pieceIndex = 0;
	private short prevPieceIndex = -1;

	/**
	 * Stops input and hides the touch area, then sets restartPending so the next tap can reset the
	 * round.
	 */
	@Override
	public BaseDialog onMatchResult(Array<GameResult> results) {

		touchArea.setVisible(false);
		this.isGameRunning = true;
		this.restartPending = true;
		this.isBuzzEnabled = false;

		this.clearActions2();

		this.showStartButton();
		GameController.vibrateShort();

		if (GameController.currentUser.seat == this.currentTurnPlayerId) {
			BoardCommands.requestMinMaxBoard();
		}
		return super.onMatchResult(results);
	}

	public boolean roundStarted = false;

	/**
	 * Clears the board actors back to the background image only, and empties the next-piece holder
	 * back to its frame image while hiding it.
	 */
	@Override
	public void resetRound() {
		super.resetRound();
		this.isBuzzEnabled = false;
		this.isGameRunning = false;
		this.hideStartButton();

		if (this.currentTurnPlayerId == GameController.currentUser.seat) {
			this.refreshActionButton();
		} else {
			this.getButtonForState(myPlayerInfo.isVip);
		}
		scorePanel.reset();
		initBottomBar();
		boardGroup.clear();
		boardGroup.addActor(boardImage);
		if (holder != null) {
			holder.clear();
			if (holderImage != null) {
				holder.addActor(holderImage);
			}
			holder.setVisible(false);
		}
	}

	public void setPieceSequence(byte[] sequence) {
		pieceSequence = sequence;
	}

	public void addScore(int amount) {
		scorePanel.setBonus(scorePanel.getBonus() + amount);
	}

	/**
	 * Resets per-round counters, garbage, level, pieces and the ghost. Because the pieces are
	 * nulled, the next spawn builds from the sequence.
	 */
	void initBottomBar() {
		moveCount = 0;
		shiftedRows = 0;
		this.pendingGarbage = new byte[21];
		for (int i = 0; i < pendingGarbage.length; i++) {
			this.pendingGarbage[i] = -1;
		}
		this.pendingGarbageRows = 0;
		this.setLevel((byte) 1);
		prevPieceIndex = -1;
		score = 0;
		pieceIndex = 0;

		canSpawn = true;
		if (ghostPiece != null) {
			ghostPiece.remove();
			for (Tile tile : ghostPiece.tiles) {
				if (tile != null) {
					tile.remove();
				}
			}
		}
		ghostPiece = null;
		currentPiece = null;
		nextPiece = null;
	}

	public void stopRound(String message) {
		canSpawn = false;
		this.isBuzzEnabled = false;
		GameController.vibrateShort();
	}

	public void showMessage(String message) {
		DialogUtil.showMessage(message);
	}

	public void setLevelDisplay(byte value) {
		scorePanel.setLevel(value);
	}

	private boolean pieceActive = false;

	boolean pendingSpawn = false;

	/**
	 * Does nothing once canSpawn is false. Otherwise it promotes the preview piece, or creates one
	 * from the sequence when there is none, then builds a new preview from the next index.
	 * pieceIndex wraps to 0 after the last entry, so a sequence of 3 spawns indices 0,1,2,0 and so
	 * on.
	 */
	private void spawnPiece() {
		if (canSpawn) {
			pieceActive = true;
			// prevPieceIndex is the sequence index of the piece now current, because the preview
			// was built from this same index on the previous spawn.
			prevPieceIndex = pieceIndex;
			currentPiece = nextPiece != null ? nextPiece : Piece.create(pieceSequence[pieceIndex]);

			currentPiece.setOrientation(3);
			currentPiece.setPosition(0, 0);
			if (pieceIndex < pieceSequence.length - 1) {
				++pieceIndex;
			} else {
				pieceIndex = 0;
			}
			if (nextPiece != null) {
				nextPiece.remove();
			}
			nextPiece = Piece.create(pieceSequence[pieceIndex]);
			// The holder is built once, then reused and shown on later spawns.
			if (holder == null) {
				holder = new Group();
				holder.setSize(blockPixels * 4, blockPixels * 4);
				holderImage = new Image(GameController.game.assets.boardTexture);
				holderImage.setSize(holder.getWidth() + 10, holder.getHeight() + 10);
				holderImage.setPosition(-5, -5);
				holder.addActor(holderImage);

				holder.setPosition(scorePanel.getX() + scorePanel.getWidth() + 10 + buttonMargin, boardGroup.getTop() - holder.getHeight() - 3);
			}
			holder.setVisible(true);

			tableLayer.addActor(holder);

			nextPiece.setBlockSize(blockPixels);
			nextPiece.center();
			nextPiece.setY(-holder.getHeight() / 4);

			holder.addActor(nextPiece);

			// A new piece that overlaps settled tiles blocks further spawns, but the piece itself
			// stays active.
			if (collides(currentPiece)) {
				canSpawn = false;
			}
		}
	}

	/**
	 * Starts a round: resets a running round and closes the wait dialog and the top dialog, then
	 * resets state. After that it builds 22 empty rows and spawns the first piece. The rows must
	 * exist before spawnPiece, because its collision check reads them.
	 */
	public void sendInitCommand() {
		if (this.isGameRunning) {
			this.resetRound();
		}
		DialogUtil.hideWaitDialog();
		if (AbstractScreen.dialogs.size > 0) {
			AbstractScreen.dialogs.pop().remove();
		}

		GameController.vibrateShort();
		GameController.playSound(SoundEffect.BAI_START_GAME);

		if (this.currentTurnPlayerId == GameController.currentUser.seat) {
			this.hideStartControls();
		} else {
			this.hideMainButton();
		}

		this.isBuzzEnabled = true;
		this.restartPending = false;
		this.clearActions2();
		this.pieceActive = true;

		initBottomBar();
		rows = new TileRow[22];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = new TileRow();

		}

		this.spawnPiece();
		roundStarted = true;
		boardHeight = blockPixels * 21;
		boardWidth = blockPixels * 10;
		touchArea.setVisible(true);
		this.resetReadyStates();
	}

	/**
	 * Tries each move on a copy and commits it with copyTo only if the copy fits, so the current
	 * piece is never left in a colliding state by a side move, down move or rotation. Codes: 1 and
	 * 2 rotate, 3 left, 4 right, 5 and 7 step down, 6 hard drop. Only a blocked step down or a
	 * hard drop lands the piece.
	 */
	public void handleMove(int keyCode) {
		if (pieceActive) {
			boolean landed = false;
			Piece tempPiece = currentPiece.copy();
			switch (keyCode) {
			case 3:
				tempPiece.moveLeft();

				if (!this.collides(tempPiece)) {
					tempPiece.copyTo(currentPiece);
					break;
				}

				break;
			case 4:
				tempPiece.moveRight();
				if (!collides(tempPiece)) {
					tempPiece.copyTo(currentPiece);
					break;
				}
				break;
			case 5:
			case 7:
				tempPiece.moveDown();
				if (!collides(tempPiece)) {
					tempPiece.copyTo(currentPiece);
					break;
				}
				landed = true;
				break;
			// Steps down until the copy collides, applies settle, then commits it.
			case 6:
				landed = true;
				while (!this.collides(tempPiece)) {
					tempPiece.moveDown();
				}
				tempPiece.settle();
				tempPiece.copyTo(currentPiece);
				break;
			// Rotates; if blocked at the left edge it applies setClockwise(false) and shifts one
			// column right, and if blocked at the right edge it does the same shifted left. Each
			// attempt is committed only if the result fits.
			case 1:
				tempPiece.setClockwise(true);
				if (collides(tempPiece)) {
					if (this.crossesLeftEdge(tempPiece)) {
						tempPiece.setClockwise(false);
						tempPiece.moveRight();
						if (!collides(tempPiece)) {
							tempPiece.copyTo(currentPiece);
							landed = false;
							break;
						}
					}
					if (this.crossesRightEdge(tempPiece)) {

						tempPiece.setClockwise(false);
						tempPiece.moveLeft();
						if (!collides(tempPiece)) {
							tempPiece.copyTo(currentPiece);
							landed = false;
							break;
						}
					}
				}
				// The copy may already have been changed by the edge attempts above, so the result
				// tested here is not always the plain rotation.
				if (!this.collides(tempPiece)) {
					tempPiece.copyTo(currentPiece);
					landed = false;
					break;
				}
				landed = false;
				break;
			case 2:
				tempPiece.setClockwise(false);
				if (this.collides(tempPiece)) {
					if (this.crossesLeftEdge(tempPiece)) {
						tempPiece.setClockwise(true);
						tempPiece.moveLeft();
						if (!this.collides(tempPiece)) {
							tempPiece.copyTo(currentPiece);
							landed = false;
							break;
						}
					} else if (this.crossesRightEdge(tempPiece)) {
						tempPiece.setClockwise(true);
						tempPiece.moveRight();
						if (!this.collides(tempPiece)) {
							tempPiece.copyTo(currentPiece);
							landed = false;
							break;
						}
					}
				}

				if (!this.collides(tempPiece)) {
					tempPiece.copyTo(currentPiece);
					landed = false;
					break;
				}
				landed = false;
				break;
			default:
				landed = false;

			}

			// Landing writes the piece into the grid before garbage is inserted and before full
			// rows are checked, so both steps see its tiles.
			if (landed) {
				GameController.playSound(SoundEffect.POONG);
				dropping = false;
				initLayers();
				pieceActive = false;
				pendingSpawn = true;
				if (ghostPiece != null) {
					ghostPiece.remove();
					for (Tile tile : ghostPiece.tiles) {
						if (tile != null) {
							tile.remove();
						}
					}
				}
				ghostPiece = null;

				if (pendingGarbageRows > 0) {
					this.shiftBoard(pendingGarbageRows, this.pendingGarbage);
				}

				// When rows start clearing, the automatic spawn is cancelled here and is left to
				// the clearing path.
				int cleared = clearRows();
				if (cleared > 0) {
					pendingSpawn = false;
				}

				if (cleared > 1) {
					this.onComboCount(cleared);
				}

				this.score = cleared + this.score;

				// Reports the placed piece with its sequence index and position. The bottom value
				// is reduced by the rows that garbage just shifted, for example by 2 if two
				// garbage rows went in at this landing.
				BrickSender.sendBrick(this.zoneId, this.tableId, (byte) this.prevPieceIndex, (byte) this.currentPiece.getColumn(), (byte) this.currentPiece.getRow(),
						(byte) this.currentPiece.getKind(), (byte) (this.currentPiece.getBottom() - shiftedRows), moveCount);
				++moveCount;
				shiftedRows = 0;
			} else {

				if (ghostPiece != null) {
					ghostPiece.remove();
					for (Tile tile : ghostPiece.tiles) {
						if (tile != null) {
							tile.remove();
						}
					}
				}
				// Rebuilds the ghost by dropping a copy until it collides, applying settle, and
				// drawing it at 0.43 alpha.
				ghostPiece = currentPiece.copy();
				tempPiece = ghostPiece.copy();
				while (!collides(tempPiece)) {
					tempPiece.moveDown();
				}
				tempPiece.settle();
				ghostPiece = tempPiece;
				for (Tile tile : ghostPiece.tiles) {
					if (tile != null) {
						tile.getColor().a = 0.43F;
					}
				}

			}
		}
	}

	public void onComboCount(int count) {
		int extraCombos = count - 1;
	}

	private int fallDelay = 500;
	public int level = 1;

	/**
	 * Levels 1 to 5 give fall delays of 500, 400, 300, 200 and 100 ms; any other value changes the
	 * level but keeps the previous delay.
	 */
	public void setLevel(byte newLevel) {
		if (newLevel != this.level) {
			this.level = newLevel;

			switch (newLevel) {
			case 1:
				this.fallDelay = 500;
				break;
			case 2:
				this.fallDelay = 400;
				break;
			case 3:
				this.fallDelay = 300;
				break;
			case 4:
				this.fallDelay = 200;
				break;
			case 5:
				this.fallDelay = 100;
				break;

			}
		}
	}

	/**
	 * True when any tile lies left of column 0.
	 */
	private boolean crossesLeftEdge(Piece piece) {
		boolean crosses = false;

		for (int i = 0; i < piece.tiles.length; ++i) {
			if (piece.tiles[i].column < 0) {
				crosses = true;
				break;
			}
		}

		return crosses;
	}

	/**
	 * True when any tile lies at column 10 or beyond.
	 */
	private boolean crossesRightEdge(Piece piece) {
		boolean crosses = false;

		for (int i = 0; i < piece.tiles.length; ++i) {
			if (piece.tiles[i].column >= 10) {
				crosses = true;
				break;
			}
		}

		return crosses;
	}

	long animationStart = 0;
	boolean clearing = false;
	ProgressBar2 scorePanel = null;

	/**
	 * A tile outside columns 0 to 9 or rows 0 to 21 counts as a collision, just like a tile on an
	 * occupied cell.
	 */
	private boolean collides(Piece piece) {
		boolean collide = false;

		for (int i = 0; i < piece.tiles.length; ++i) {
			int row = piece.tiles[i].row;
			int column = piece.tiles[i].column;
			if (column >= 0 && column < 10 && row >= 0 && row <= 21) {
				if (rows[row].tiles[column] != null) {
					collide = true;
					break;
				}
			} else {
				collide = true;
				break;
			}
		}

		return collide;
	}

	/**
	 * Counts full rows and animates each one. Each tile grows to 1.5 scale over 0.2 s, then
	 * shrinks to 0.1 while fading over 0.5 s, and then BrickResetAction runs.
	 */
	private int clearRows() {
		int clearedLines = 0;
		// While an earlier clear is still animating, this returns 0 without checking, so landings
		// then report no cleared rows.
		if (clearing) {
			return clearedLines;
		}
		for (int row = 0; row <= 21; ++row) {
			if (rows[row].isFull()) {
				// Full rows alternate between select and lock by their order found: the 1st and
				// 3rd are selected, the 2nd and 4th locked.
				if (clearedLines % 2 == 0) {
					rows[row].select();
				} else {
					rows[row].lock();
				}

				clearing = true;
				if (animationStart == 0) {
					animationStart = TimeUtils.millis();
				}
				++clearedLines;

				for (Tile tile : rows[row].tiles) {
					tile.setOrigin(blockPixels / 2, blockPixels / 2);
					tile.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, .2f), Actions.parallel(Actions.scaleTo(.1f, .1f, .5f), Actions.fadeOut(.5f)),
							new BrickResetAction(this, tile)));
				}
			}
		}

		return clearedLines;
	}

	private void resetGarbage() {
		this.pendingGarbageRows = 0;
		for (int i = 0; i < this.pendingGarbage.length; i++) {
			this.pendingGarbage[i] = -1;
		}
	}

	/**
	 * Fills empty slots in order with the given columns and stops once the input runs out; columns
	 * beyond the free slots are dropped.
	 */
	private void queueGarbage(byte[] garbageColumns) {
		int column = 0;

		for (int index = 0; index < this.pendingGarbage.length; ++index) {
			if (this.pendingGarbage[index] == -1) {
				if (column >= garbageColumns.length) {
					return;
				}

				this.pendingGarbage[index] = garbageColumns[column];
				++column;
			}
		}
	}

	/**
	 * Moves every row count places toward index 0, dropping the lowest-indexed rows, and builds
	 * count new garbage rows at the top indices. For count 2, rows 0 to 19 take old rows 2 to 21,
	 * and rows 20 and 21 are built from garbage[0] and garbage[1].
	 */
	private void shiftBoard(int count, byte[] garbage) {
		int garbageIndex = 0;

		for (int row = 0; row <= 21; ++row) {
			if (row < 21 - count + 1) {
				this.rows[row] = this.rows[row + count];
			} else {
				this.rows[row] = TileRow.createRow(garbage[garbageIndex], row, blockPixels);
				++garbageIndex;
			}

			this.rows[row].setRow(row);
		}

		// Kept until the landing report subtracts it, then reset to zero.
		this.shiftedRows = count;
		this.resetGarbage();
	}

	int pendingGarbageRows;

	/**
	 * The pending row count is capped at 21, the number of garbage slots.
	 */
	public void addGarbageRows(int count, byte[] columns) {
		this.pendingGarbageRows = Math.min(this.pendingGarbageRows + count, this.pendingGarbage.length);
		this.queueGarbage(columns);
	}

	/**
	 * Stores each tile of the current piece in its grid cell; the tiles must lie inside the grid.
	 */
	public void initLayers() {
		for (int i = 0; i < this.currentPiece.tiles.length; ++i) {
			int column = this.currentPiece.tiles[i].column;
			int row = this.currentPiece.tiles[i].row;
			this.rows[row].tiles[column] = this.currentPiece.tiles[i];
		}

	}

	String statusMessage = null;
	long idleStartTime = 0;
	public boolean gameOver = false;
	long startTime = 0;
	boolean firstMove = true;

	/**
	 * While input is enabled, each frame drains keys, spawns a deferred piece, applies gravity and
	 * re-adds every grid tile, then the active piece and the ghost, to the board group.
	 */
	@Override
	public void render(float delta) {
		if (isBuzzEnabled) {
			processKeyQueue();

			if (pendingSpawn) {
				pendingSpawn = false;
				spawnPiece();
			}

			if (cooldownFrames > 0) {
				--cooldownFrames;
			}

			// A zero timestamp restarts the gravity timer, so after each automatic step the next
			// one waits fallDelay plus the rest of the frame it was reset in.
			if (lastFallTime == 0) {
				lastFallTime = TimeUtils.millis();
			}

			if (isBuzzEnabled && (TimeUtils.millis() - lastFallTime) > fallDelay) {
				this.handleMove(7);
				lastFallTime = 0;
			}

			for (int row = 0; row <= 21; ++row) {
				for (Tile tile : rows[row].tiles) {
					if (tile != null) {
						tile.setSize(blockPixels, blockPixels);
						boardGroup.addActor(tile);
					}
				}
			}

			if (pieceActive) {
				boardGroup.addActor(currentPiece);
				currentPiece.setBlockSize(blockPixels);
			}
			if (ghostPiece != null) {
				ghostPiece.setBlockSize(blockPixels);
				ghostPiece.refresh();
				boardGroup.addActor(ghostPiece);
			}
		}
		super.render(delta);
	}

	public void syncBetSlider() {

	}

	@Override
	public void setupBoard(byte zoneId, byte tableId, int balance, int mySeat, Array<PlayerModel> pList) {
		super.setupBoard(zoneId, tableId, balance, mySeat, pList);
		for (int i = 0; i < pList.size; i++) {
			if (pList.get(i).seat == GameController.currentUser.seat) {
				this.playerIndex = i;
				this.myPlayerInfo = pList.get(i);
				break;
			}
		}
		if (myPlayerInfo.seat != mySeat) {
			getButtonForState(false);
		}
	}

	@Override
	protected void showMoneyDialog() {
		if (GameController.currentUser.seat == currentTurnPlayerId) {
			super.showMoneyDialog();
		}
	}

	@Override
	protected void updateBalance(int amount) {
		super.updateBalance(amount);
		this.clearActions2();
	}

	/**
	 * Builds two vertical avatar views: slot 0 sits on top of the bottom control bar and slot 1
	 * just below the menu.
	 */
	@Override
	protected Rectangle getTableRect(ModalLayer tableLayer) {

		tableBounds = new Rectangle();
		clearPlayerGroups();
		playerGroups = new AvatarView[2];

		for (int i = 0; i < 2; ++i) {
			AvatarView avatar = new AvatarView(AvatarView.AvatarLayout.vertical);
			playerGroups[i] = avatar;
			avatar.getWidth();
			float height = avatar.getHeight();
			float top;
			switch (i) {
			case 0:
				top = bottomControlBar.getTop();
				break;
			default:
				top = getMenuY() - height;
				break;
			}

			avatar.setPosition(0, top);
			tableLayer.addActor(avatar);
		}

		bindSeatListeners();

		return tableBounds;

	}

	/**
	 * Converts whole seconds to milliseconds, so 5 becomes 5000.
	 */
	public void setCountdownSeconds(byte seconds) {
		this.showCountDown((long) (seconds * 1000));
	}

}
