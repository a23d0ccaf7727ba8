/*
 * Runs the client side of a four-seat domino table on scene2d. It lays out the avatars, board,
 * hand tray, deck counter and action buttons, and turns server messages (start, fire, get, next
 * turn, stop, view/return, recovery) into animations and control changes. Pressing an action
 * button sends a request and hides all controls. The next turn message brings the right button
 * back through setCurrentSeat and showActionButtons. Shared flags keep the animations in order:
 * playing defers incoming fires, blocking defers the stop and coin effects, and resultShown queues
 * coin effects in pendingTileAnimations.
 */
package vn.quaratra.domino;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.after;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pools;

import iwin.vn.json.message.domino.DominoPlayer;
import iwin.vn.json.message.domino.ErrorObject;
import iwin.vn.json.message.domino.FireObject;
import iwin.vn.json.message.domino.GameState;
import iwin.vn.json.message.domino.GetObject;
import iwin.vn.json.message.domino.NextTurnObject;
import iwin.vn.json.message.domino.RecoveryObject;
import iwin.vn.json.message.domino.Result;
import iwin.vn.json.message.domino.ReturnObject;
import iwin.vn.json.message.domino.StartObject;
import iwin.vn.json.message.domino.StopObject;
import iwin.vn.json.message.domino.ViewObject;

import java.util.ArrayList;
import java.util.List;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.FloatingText;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class DominoScreen extends GameScreen implements ActionCallback {
	/**
	 * Computed once, on the first pass of buildScreen, from asset sizes; seat tiles are two thirds
	 * of a full domino's height with the width scaled to keep its aspect.
	 */
	private static float bottomBarHeight, seatTileHeight, seatTileWidth;

	private Label turnHintLabel;

	private TextButton remainCardsButton, fireButton, getButton, passButton;
	private TextButton testButton;
	/**
	 * Cleared by resetTable; onFire takes an incoming tile as the root of the chain only while
	 * this list is empty.
	 */
	private final ArrayList<Domino> pendingTiles = new ArrayList<Domino>();
	DominoTray handView;
	DominoBoard boardView;
	/**
	 * currentSeat is the player seat id whose turn is shown (-1 for none); turnTime, getTimeout
	 * and skipTime come from the server in seconds and are multiplied by 1000 for the avatar
	 * timers; rootCardId is -1 while the board is empty.
	 */
	private int currentSeat, turnTime, getTimeout, skipTime, rootCardId;
	/**
	 * Indexed by seat view position: onStart writes 1 for an occupied seat and -1 for an empty
	 * one, and dealDominos skips the -1 seats.
	 */
	private int[] seatStatus = new int[4];
	private BoardListener tileListener;
	/**
	 * One shared face-up tile, reused for every other player's draw animation, so a new draw must
	 * clear and remove it first.
	 */
	private Domino draggedTile;
	private Image dimOverlay, blockSuccessImage, blockFailImage;
	/**
	 * Player seat id whose fire put the game into STATE_DEATH, or -1; onStop reads that player's
	 * result to pick the success or fail banner.
	 */
	private int blockSeat;

	/**
	 * Set when the block banner starts; while it is set, onStop stores its work in
	 * pendingStopAction and showSeatBonus queues coin effects instead of showing them.
	 */
	boolean blocking;

	/**
	 * Center of each seat's CardRowPanel, keyed by seat view index, filled by initBottomBar.
	 */
	private ArrayMap<Integer, Vector2> seatCenters;

	int remainingCards;
	CardRowPanel[] seatPanels;
	/**
	 * The deferred onStop work, built while the block banner is running.
	 */
	Action pendingStopAction;

	AnimatedActor blockBanner;

	/**
	 * playing stays set while a tile placement runs, so later fires wait; resultShown is set once
	 * the result panels appear.
	 */
	boolean playing = false, resultShown;

	/**
	 * Coin effects held per user id while results or the block banner are on screen, to be played
	 * later.
	 */
	final ArrayMap<Integer, Array<Action>> pendingTileAnimations = new ArrayMap<Integer, Array<Action>>();

	/**
	 * Set by onStop and cleared by onStart.
	 */
	boolean stopped = false;
	/** On while the table waits for its players; set again each time the table is laid out. */
	boolean isWaiting;

	/**
	 * The three banners that showBlockEffect can fly onto the board.
	 */
	private enum Effect {
		block, block_success, block_fail
	}

	public DominoScreen(final IWinGame game) {
		super(game);
	}

	/**
	 * Each action button clears its own actions, sends one request and then calls resetControls,
	 * which hides all three buttons so the same request cannot be sent twice before the next turn
	 * message.
	 */
	@Override
	public void actionPerformed(final Object source) {
		if (source == fireButton) {
			fireButton.clearActions();
			DominoServices.sendAutoFire();
			resetControls();
		} else if (source == getButton) {
			getButton.clearActions();
			DominoServices.sendGet();
			resetControls();
		} else if (source == passButton) {
			passButton.clearActions();
			DominoServices.sendSkip();
			resetControls();
		} else if (source == testButton) {
			// The test branch replays the block banner at the screen center, using the same steps
			// that showBlockEffect takes for Effect.block.
			if (!blockBanner.hasParent()) {// triet co
				blocking = true;
				blockBanner.stop();
				addActor(blockBanner);
				blockBanner.setVisible(true);
				blockBanner.clearActions();
				blockBanner.play();
				blockBanner.addAction(ActionEffects.arcMoveAction(blockBanner, (getWidth() - blockBanner.getWidth()) / 2,
						(getHeight() - blockBanner.getHeight()) / 2, new ReloadAction(this)));

				// ket thuc
				blockBanner.addAction(after(sequence(delay(2), new PendingEffectAction(this), removeActor())));
			}
		} else {
			super.actionPerformed(source);
		}
	}

	/**
	 * Everything inside the playerGroups == null guard is built once; the code after it lays out
	 * the bottom controls again on every call.
	 */
	@Override
	public void buildScreen() {
		// Cleared elsewhere once players arrive; each layout starts in the waiting state again.
		isWaiting = true;
		super.buildScreen();
		if (this.playerGroups == null) {
			rawData = new byte[] { 0, 2, 3 };
			seatPlayerIndexes = new int[4];
			// Seat tile sizes derive from the domino region: with a 40×80 domino, seatTileHeight
			// is 80·2/3 ≈ 53.3 and seatTileWidth is 40·53.3/80 ≈ 26.7.
			Domino.dominoWidth = GameController.game.assets.dominoRegion.getMinWidth();
			Domino.dominoHeight = GameController.game.assets.dominoRegion.getMinHeight();
			bottomBarHeight = GameController.game.assets.bottomBarRegion.getMinHeight();
			seatTileHeight = Domino.dominoHeight * 2 / 3;
			seatTileWidth = Domino.dominoWidth * seatTileHeight / Domino.dominoHeight;

			Domino.getAll(); // ensure initialization
			tileListener = new JoinRequestHandler(this);
			this.addActorEntry(tableLayer);
			// initLayers places the board between the seat views: build them first (setupBoard
			// builds them again for the players at the table).
			getTableRect(tableLayer);
			initLayers();
			// tableBounds covers the board, which initLayers has just sized and placed.
			tableBounds.set(boardView.getX(), boardView.getY(), boardView.getWidth(), boardView.getHeight());
			syncBetSlider();
			betButton.toFront();

			fireButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(1059),
					this);
			fireButton.setHeight(buttonSize);
			fireButton.invalidate();
			// Each action button is at least 1.6 button sizes wide, and wider if its text needs
			// it; invalidate before each measure so getPrefWidth reflects the new height.
			fireButton.setWidth(Math.max(fireButton.getPrefWidth(), buttonSize * 1.6f));
			fireButton.invalidate();
			fireButton.layout();
			tableLayer.addActor(fireButton);

			remainCardsButton = UiFactory.createTextButton(GameController.game.assets.remainCardsBg, GameController.game.assets.font, Color
					.valueOf("a90404"), "x 3", null, true);
			remainCardsButton.setDisabled(true);
			remainCardsButton.setTouchable(Touchable.disabled);
			remainCardsButton.invalidate();
			remainCardsButton.layout();
			remainCardsButton.pack();
			remainCardsButton.setVisible(false);
			// The deck counter is no taller than the gap between the top of seat 1 and the bottom
			// of seat 2, so it never overlaps those avatars.
			final float remainCardsHeight = Math.min(GameController.game.assets.remainCardsBg.getMinHeight(), playerGroups[2].getY() - playerGroups[1].getTop());
			final float remainCardsWidth = GameController.game.assets.remainCardsBg.getMinWidth();
			remainCardsButton.setSize(remainCardsWidth, remainCardsHeight);
			remainCardsButton.invalidate();
			remainCardsButton.layout();
			tableLayer.addActor(remainCardsButton);
			// Centered horizontally on seat 2 and vertically in that gap; onGet, onFire and
			// dealDominos use this position as the deck's location.
			remainCardsButton.setPosition(playerGroups[2].getX() + playerGroups[2].getWidth() / 2 - remainCardsButton.getWidth() / 2,
					(playerGroups[1].getTop() + playerGroups[2].getY()) / 2 - remainCardsButton.getHeight() / 2);

			getButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(1060), this);
			getButton.setHeight(buttonSize);
			getButton.invalidate();
			getButton.setWidth(Math.max(getButton.getPrefWidth(), buttonSize * 1.6f));
			getButton.invalidate();
			getButton.layout();
			tableLayer.addActor(getButton);
			passButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, MessageText.getText(335), this);
			passButton.setHeight(buttonSize);
			passButton.invalidate();
			passButton.setWidth(Math.max(passButton.getPrefWidth(), buttonSize * 1.6f));
			passButton.invalidate();
			passButton.layout();
			tableLayer.addActor(passButton);
			// sendInitCommand builds seatPanels, which initBottomBar then reads, so the two calls
			// must keep this order.
			sendInitCommand();
			initBottomBar();
			draggedTile = new Domino();
			draggedTile.setUseRegion(false);
			draggedTile.setFaceUp(true);
			draggedTile.setSize(seatTileWidth, seatTileHeight);

			// Covers exactly the board and passes touches through; it dims the board once a game
			// stops.
			dimOverlay = new Image(GameController.game.assets.dimTexture);
			dimOverlay.setSize(boardView.getWidth(), boardView.getHeight());
			dimOverlay.setPosition(boardView.getX(), boardView.getY());
			dimOverlay.setVisible(false);
			dimOverlay.setTouchable(Touchable.disabled);
			tableLayer.addActor(dimOverlay);

			// The banner's frames follow the current language; onLanguageChanged swaps them later,
			// and the finish listener runs when the animation ends.
			blockBanner = new AnimatedActor(MessageText.getLanguage() == Language.vi ? GameController.game.assets.blockAnimVi
					: GameController.game.assets.blockAnimEn, 0.2f);
			blockBanner.setTouchable(Touchable.disabled);
			blockBanner.setFinishListener(new RemoveActorListener(this));
			blockSuccessImage = new Image(MessageText.getLanguage() == Language.vi ? GameController.game.assets.blockSuccessVi
					: GameController.game.assets.blockSuccessEn);
			blockSuccessImage.setTouchable(Touchable.disabled);
			blockFailImage = new Image(MessageText.getLanguage() == Language.vi ? GameController.game.assets.blockFailVi
					: GameController.game.assets.blockFailEn);
			blockFailImage.setTouchable(Touchable.disabled);

		}
		// Runs on every layout, after the one-time setup.
		bottomControlBar.remove();
		createLeftArrow(0, getMenuY() / 2);

		// The hand tray scrolls from the right edge of the left arrow, so the arrow must exist
		// first.
		handView.setScrollOffset(leftArrowButton.getRight());

		// Button
		tableLayer.addActor(mainActionButton);
		mainActionButton.setWidth(getWidth() / 3 - buttonMargin * 2);
		mainActionButton.invalidate();
		mainActionButton.layout();
		mainActionButton.setPosition(getWidth() / 2 - mainActionButton.getWidth() / 2, bottomBarHeight / 2 - mainActionButton.getHeight() / 2);

		// The hint label and the capture listener are created only on the first layout; later
		// layouts reuse them.
		final boolean firstLayout = turnHintLabel == null;
		if (firstLayout) {
			turnHintLabel = UiFactory.createLabel(null, GameController.game.assets.titleFont, Color.WHITE, MessageText.getText(685));
		}
		final SequenceAction seq = sequence(color(Color.WHITE, 0.8f), delay(0.4f), color(Color.GRAY, 0.55f));
		// Clearing first keeps repeated layouts from stacking several forever pulses on the label.
		turnHintLabel.clearActions();
		turnHintLabel.addAction(forever(seq));
		turnHintLabel.setPosition(getWidth() / 2 - turnHintLabel.getWidth() / 2, bottomBarHeight / 2 - turnHintLabel.getHeight() / 2);

		tableLayer.addActor(turnHintLabel);
		turnHintLabel.setVisible(false);
		mainActionButton.remove();

		if (firstLayout) {
			addCaptureListener(new BoardTapListener(this));
		}

		testButton = UiFactory.createTextButton(GameController.game.assets.buttonStyle, "test", this);
		testButton.setPosition((getWidth() - testButton.getWidth()) / 2, (getHeight() - testButton.getHeight()) / 2);
		tableLayer.addActor(getLoadingLabel());
	}

	private void initBottomBar() {
		// Uses seatPanels, so sendInitCommand must run first; both arrays have
		// seatPlayerIndexes.length entries.
		seatCenters = new ArrayMap<Integer, Vector2>();
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			CardRowPanel seat = seatPanels[i];
			float x = seat.getX() + seat.getWidth() / 2;
			float y = seat.getY() + seat.getHeight() / 2;
			Vector2 seatCenter = new Vector2(x, y);
			seatCenters.put(i, seatCenter);
		}
	}

	private void sendInitCommand() {
		seatPanels = new CardRowPanel[seatPlayerIndexes.length];
		// Each result panel takes half of the board width, less half a cell, so two panels fit
		// side by side.
		final float w = (boardView.getWidth() - ScreenMetrics.cellSize / 2) / 2;

		final Drawable seatDrawable = GameController.game.assets.seatDrawable;
		final float h1 = seatTileHeight + GameController.game.assets.font.getLineHeight();
		final float h2 = seatDrawable.getMinHeight();
		final float h3 = GameController.game.assets.smallFont.getLineHeight() + seatDrawable.getTopHeight();
		final float h23 = Math.max(h2, seatDrawable.getBottomHeight() + h3);
		// The panel height is its tile row plus the seat drawable content, capped at half the
		// board height so the top and bottom panels never overlap.
		float h = Math.min(h23 + h1, boardView.getHeight() / 2);
		for (int i = 0; i < seatPanels.length; i++) {
			// Seats 0 and 3 get mode 0, and seats 1 and 2 get mode 1, matching the left and right
			// columns of avatars.
			seatPanels[i] = new CardRowPanel(i == 0 || i == 3 ? 0 : 1);
			seatPanels[i].setSize(w, h);
			// Panels sit at the board's corners: seat 0 at bottom-left, seat 1 at bottom-right,
			// seat 2 at top-right, seat 3 at top-left.
			switch (i) {
				case 1: {
					seatPanels[i].setPosition(boardView.getRight() - seatPanels[i].getWidth(), boardView.getY());
					break;
				}
				case 2: {
					seatPanels[i].setPosition(boardView.getRight() - seatPanels[i].getWidth(), boardView.getTop() - seatPanels[i].getHeight());
					break;
				}
				case 3: {
					seatPanels[i].setPosition(boardView.getX(), boardView.getTop() - seatPanels[i].getHeight());
					break;
				}
				default: {
					seatPanels[i].setPosition(boardView.getX(), boardView.getY());
					break;
				}
			}
		}
	}

	private void initLayers() {
		// The board fills the space between seat 0 and seat 1, less a margin on each side, and
		// runs from the top of the bottom bar to the top of the screen; this reads playerGroups,
		// so getTableRect must run before it.
		final float adjacentWidth = playerGroups[1].getX() - playerGroups[0].getRight() - buttonMargin * 2;
		final float adjacentHeight = getHeight() - bottomBarHeight;

		boardView = new DominoBoard(seatTileWidth, seatTileHeight);
		boardView.setSize(adjacentWidth, adjacentHeight);
		boardView.background = GameController.game.assets.boardBackground;
		// Inserted before seat 0's avatar so the board draws beneath the avatars.
		tableLayer.addActorBefore(playerGroups[0], boardView);
		boardView.setPosition(playerGroups[0].getRight() + buttonMargin, bottomBarHeight);
		boardView.setOnPlaceListener(tileListener);
	}

	private void syncBetSlider() {
		// The tray spans the full screen width along the bottom bar; it sends its callbacks to the
		// board, and the board draws tiles from the tray, so boardView must already exist.
		handView = new DominoTray();
		handView.setDropListener(tileListener);
		handView.setSize(getWidth(), bottomBarHeight);
		handView.setCallback(boardView);
		tableLayer.addActor(handView);
		boardView.setTileSupplier(handView);
	}

	@Override
	protected void updateBalance(final int amount) {
		super.updateBalance(amount);
		// The bet button sits midway between the top of seat 0 and the bottom of seat 3, but never
		// below the top of seat 0.
		betButton.setPosition(buttonMargin + ScreenMetrics.margin, Math.max(playerGroups[0].getTop(), (playerGroups[3].getY() + playerGroups[0].getTop()) / 2 - betButton.getHeight() / 2));
	}

	/**
	 * Returns the table to its empty state; onEnd is passed on to the board and tray clears, and
	 * is true only when the tap after a stopped game calls this.
	 */
	private void resetTable(final boolean onEnd) {
		super.resetRound();

		isBuzzEnabled = false;
		isGameRunning = false;
		turnHintLabel.setVisible(false);

		rootCardId = -1;
		boardView.clearBoard(onEnd);
		handView.clearDominoes(onEnd);
		setRemainCards(0);
		hideAllReadyStates();
		resetControls();

		// Removing each panel and dropping its listener stops a half-shown result chain from
		// revealing more panels after the reset.
		for (int i = 0; i < seatPanels.length; i++) {
			seatPanels[i].remove();
			seatPanels[i].setListener(null);
		}
		currentSeat = -1;

		pendingTiles.clear();

		refreshLayout();
		// The player whose turn it is gets the refreshed action button; everyone else gets the
		// button for their VIP state.
		if (currentTurnPlayerId == myPlayerInfo.seat) {
			refreshActionButton();
		} else {
			getButtonForState(myPlayerInfo.isVip);
		}
		// Cancels any actions still pending on the root.
		getRoot().clearActions();

		playing = false;
		// draggedTile is removed before Domino.resetAll so the shared tile starts the next game
		// detached.
		draggedTile.clearActions();
		draggedTile.remove();
		dimOverlay.setVisible(false);
		dimOverlay.clearActions();
		Domino.resetAll();
		resultShown = false;
		pendingTileAnimations.clear();
		removeEffects();
		blockSeat = -1;
	}

	@Override
	public void resetRound() {
		resetTable(false);
	}

	/**
	 * A start that arrives while results are still shown (isGameRunning set) clears the old table
	 * first.
	 */
	public void onStart(final StartObject obj) {
		turnHintLabel.setVisible(false);
		if (isGameRunning) {
			resetTable(false);
		}
		playing = true;
		DialogUtil.hideWaitDialog();

		resetReadyStates();
		hideStartControls();
		hideMainButton();
		isBuzzEnabled = true;
		stopped = false;
		setRemainCards(obj.remainCards);
		turnTime = obj.time;
		getTimeout = obj.timeGet;
		skipTime = obj.timeSkip;

		// A seat counts as occupied only when its mapped player exists and has a seat other than
		// -1.
		for (int i = 0; i < seatStatus.length; i++) {
			if (playerList.get(seatPlayerIndexes[i]) != null && playerList.get(seatPlayerIndexes[i]).seat != -1) {
				seatStatus[i] = 1;
			} else {
				seatStatus[i] = -1;
			}
		}
		// MoveFirstAction runs once the deal animation finishes; getSeatIndex turns the server's
		// first mover into a seat view index.
		dealDominos((ArrayList<Integer>) obj.cards, seatStatus, getSeatIndex(obj.moveFirst), new MoveFirstAction(this, obj));
	}

	public void onFire(final FireObject obj) {
		// While a placement is running, the fire waits: after() starts FireAction only once
		// tableLayer's current actions finish.
		if (playing) {
			tableLayer.addAction(after(new FireAction(this, obj)));
		} else {
			playing = true;
			if (pendingTiles.size() == 0) {
				rootCardId = obj.cardId;
			}
			currentSeat = obj.who;
			final Domino tile = Domino.getByIndex(obj.cardId);
			// The suggestion uses both pip values of the incoming tile.
			boardView.showSuggestion(tile.getPipA(), tile.getPipB());
			// Another player's tile starts at the center of their avatar, or at the deck counter
			// if the avatar is not found.
			if (obj.who != myPlayerInfo.seat) {
				AvatarView seat = getSeatByPlayerId(obj.who);
				if (seat != null) {
					tile.setPosition(seat.getX() + seat.getWidth() / 2 - tile.getWidth() / 2, seat.getY() + seat.getHeight() / 2 - tile.getHeight() / 2);
				} else {
					tile.setPosition(remainCardsButton.getX(), remainCardsButton.getY());
				}
			} else {
				handView.deselect();
				// The stage position is taken before the tile leaves the hand, so it starts from
				// where it was drawn and does not jump.
				Vector2 pos = tile.localToStageCoordinates(new Vector2());
				handView.removeDomino(tile);
				tile.setPosition(pos.x, pos.y);
			}

			tableLayer.addActor(tile);
			final NextTurnAction nextMoveAction = new NextTurnAction(this, obj);
			// RIGHT places the tile at board end 1; any other side, or no side at all, places it
			// at end 0.
			if (obj.side != null) {
				switch (obj.side) {
					case RIGHT:
						boardView.placeTile(1, tile, true, nextMoveAction);
						break;
					default:
						boardView.placeTile(0, tile, true, nextMoveAction);
						break;
				}
			} else {
				boardView.placeTile(0, tile, true, nextMoveAction); // default to left
			}
			// A fire that puts the game into STATE_DEATH records the firing seat and starts the
			// block banner.
			if (obj.nextTurn.gameState == GameState.STATE_DEATH) {
				blockSeat = obj.who;
				AppLog.info("DominoScreen", "onFire: triệt cờ rồi");
				showBlockEffect(Effect.block);
			}
		}
	}

	public void onGet(final GetObject obj) {
		// The deck count drops by one per draw and never goes below zero.
		remainingCards = Math.max(remainingCards - 1, 0);
		setRemainCards(remainingCards);
		AvatarView seat = getSeatByPlayerId(obj.who);
		if (seat != null) {
			seat.clearPlayer();
		}
		// The local player's drawn tile flies from the deck into the hand; GetAction runs when it
		// lands.
		if (obj.who == myPlayerInfo.seat) {
			resetControls();
			final Domino tile = Domino.getByIndex(obj.cardId);
			tile.setUseRegion(false);
			tile.setPosition(remainCardsButton.getX(), remainCardsButton.getY());
			tableLayer.addActor(tile);
			handView.addDomino(tile, true, new GetAction(this, obj));
		} else {
			setCurrentSeat(obj.who, obj.gameState);
			showBubble(obj.who, MessageText.getText(1060));
			// The shared tile is cleared and removed first, so a second draw restarts the
			// animation from the deck.
			draggedTile.clearActions();
			draggedTile.remove();
			if (seat != null) {
				tableLayer.addActor(draggedTile);
				draggedTile.setPosition(remainCardsButton.getX(), remainCardsButton.getY());
				// The tile starts tilted by -45° and turns to 0° while it moves to the avatar over
				// 0.22 s, then removes itself.
				draggedTile.setRotation(-45);
				draggedTile.addAction(sequence(
						parallel(moveTo(seat.getX() + seat.getWidth() / 2 - draggedTile.getWidth() / 2, seat.getY() + seat.getHeight() / 2 - draggedTile.getHeight() / 2, 0.22f, Interpolation.exp10Out),
								rotateTo(0, 0.22f)), removeActor()));
			}
		}
	}

	/** Domino marks a hand with isBuzzEnabled (from the deal) and its result with isGameRunning. */
	@Override
	protected boolean isHandPlaying() {
		return isBuzzEnabled && !isGameRunning;
	}

	public void onStop(final StopObject obj) {
		turnHintLabel.setVisible(false);
		// While the block banner runs, the whole stop is deferred and replayed later through
		// pendingStopAction.
		if (blocking) {
			pendingStopAction = new StopGameAction(this, obj);
		} else {
			// isGameRunning marks the result state: isHandPlaying turns false, and the next
			// onStart resets the table first.
			isGameRunning = true;
			stopped = true;
			isBuzzEnabled = false;
			resetControls();
			refreshLayout();
			showStartButton();
			dimOverlay.setVisible(true);
			int index = -1;
			int size = obj.dominoPlayers.size();
			// Defaults to LOSE, so if the blocking player is missing from the list, the fail
			// banner is shown.
			Result blockStatus = Result.LOSE;
			for (int i = 0; i < size; i++) {
				DominoPlayer player = obj.dominoPlayers.get(i);
				if (player != null) {
					if (player.userId == myPlayerInfo.seat) {
						// WIN and FIRST count as a win; LOSE, THIRD and FOURTH count as a loss;
						// any other result just plays the applause sound.
						switch (player.result) {
							case WIN:
							case FIRST:
								onWin();
								break;
							case LOSE:
							case THIRD:
							case FOURTH:
								onLose();
								break;
							default:
								GameController.playSound(SoundManager.SoundEffect.VOTAY);
						}
					}
					if (blockSeat != -1 && player.userId == blockSeat) {
						blockStatus = player.result;
					}
				}
			}

			// Only players who map to a seat view are kept, so the panel indexing below never sees
			// -1.
			List<DominoPlayer> players = new ArrayList<DominoPlayer>();
			for (int i = 0; i < size; i++) {
				DominoPlayer player = obj.dominoPlayers.get(i);
				if (player != null && getSeatIndex(player.userId) > -1) {
					players.add(player);
				}
			}
			obj.dominoPlayers = players;
			int palyerSize = obj.dominoPlayers.size();
			// Stays 0 if the filtered list is empty, and then the panel of seat 0 is shown.
			int firstSeatPlayer = 0;
			for (int i = 0; i < palyerSize; i++) {
				DominoPlayer player = obj.dominoPlayers.get(i);
				if (player != null) {
					index = getSeatIndex(player.userId);
					if (i == 0) {
						firstSeatPlayer = index;
					}
					if (index > -1) {
						Array<Domino> dominos = new Array<Domino>();
						if (!Utils.isEmpty(player.dominoList)) {
							int dominoSize = player.dominoList.size();
							for (int k = 0; k < dominoSize; k++) {
								dominos.add(Domino.getByIndex(player.dominoList.get(k)));
							}
						}
						seatPanels[index].update(player.result, player.score, dominos, true);
					}
				}
			}
			// Only the first player's panel is shown now; each panel's listener reveals the next
			// one.
			tableLayer.addActor(seatPanels[firstSeatPlayer]);
			resultShown = true;
			for (int i = 0; i < palyerSize; i++) {
				DominoPlayer player = obj.dominoPlayers.get(i);
				if (player != null) {
					index = getSeatIndex(player.userId);
					if (index > -1) {
						// Each panel except the last gets a listener with the next player's seat
						// index and its own user id; the last panel's ResultEndListener ends the
						// chain with the whole result.
						if (i + 1 < palyerSize) {
							int nextTime = getSeatIndex(obj.dominoPlayers.get(i + 1).userId);
							int currentTime = player.userId;
							seatPanels[index].setListener(new RevealActorListener(this, nextTime, currentTime));
						} else {
							seatPanels[index].setListener(new ResultEndListener(this, obj));
						}
					}
				}
			}

			if (!Utils.isEmpty(obj.listDominosDeath)) {
				AppLog.info("DominoScreen", "onStop: triệt cờ");
				// The tiles listed in listDominosDeath are highlighted on the board.
				boardView.highlightTiles(obj.listDominosDeath);
			}
			// effect cho trạng thái tri co
			if (blockSeat != -1) {// tri co
				// Only a WIN for the blocking player shows the success banner; every other result
				// shows the fail banner.
				if (blockStatus == Result.WIN) {
					showBlockEffect(Effect.block_success);
				} else {
					showBlockEffect(Effect.block_fail);
				}
			}
		}
	}

	/**
	 * Rebuilds the table for a player who joins a game already in progress.
	 */
	public void onView(final ViewObject viewObject) {
		resetReadyStates();
		hideStartControls();
		isRoundOver = true;
		isBuzzEnabled = true;
		if (isRoundOver && isBuzzEnabled && myPlayerInfo.seat != currentTurnPlayerId) {
			turnHintLabel.setVisible(true);
		}
		setRemainCards(viewObject.remainCard);

		turnTime = viewObject.time;
		getTimeout = viewObject.timeGet;
		skipTime = viewObject.timeSkip;
		currentSeat = viewObject.currentMove;
		AvatarView seat = getSeatByPlayerId(currentSeat);
		// Both timers get the full period and the time already elapsed on the server, in
		// milliseconds; a state with no timer, or a non-positive time, starts no countdown.
		switch (viewObject.gameState) {
			case STATE_WAITING_FIRE:
				if (seat != null && viewObject.currentMoveTime > 0) {
					seat.startCountdown(turnTime * 1000, viewObject.currentMoveTime * 1000);
				}
				break;
			case STATE_WAITING_GET:
				if (seat != null && viewObject.currentGetTime > 0) {
					seat.startCountdown(getTimeout * 1000, viewObject.currentGetTime * 1000);
				}
				break;
			default:
				break;
		}
		// Buttons appear only when the current move belongs to the local player.
		if (currentSeat == myPlayerInfo.seat) {
			showActionButtons(viewObject.gameState);
		}

		// The board is rebuilt only when there are cards and a root id above -1; the tile whose id
		// equals currentCard becomes the selected tile, or none if no id matches.
		if (!Utils.isEmpty(viewObject.cards) && viewObject.rootCardId != null && viewObject.rootCardId > -1) {
			final Array<Domino> dominoes = new Array<Domino>();
			int dominoSize = viewObject.cards.size();
			Domino tile = null;
			for (int i = 0; i < dominoSize; i++) {
				int id = viewObject.cards.get(i);
				dominoes.add(Domino.getByIndex(id));
				if (viewObject.currentCard != null && id == viewObject.currentCard) {
					tile = Domino.getByIndex(id);
				}
			}
			rootCardId = viewObject.rootCardId;
			boardView.layoutFromTile(dominoes, rootCardId);
			boardView.setSelectedTile(tile);
		}
	}

	public void onReturn(final ReturnObject obj) {
		// onView sets the shared state first; the rest adds the player's own hand.
		onView(obj);
		// With no cards of its own, the player only watches, so the turn hint is shown unless it
		// is their turn.
		if (obj.myCards == null || obj.myCards.size() == 0) {
			isRoundOver = true;
		} else {
			isRoundOver = false;
		}
		if (isBuzzEnabled && isRoundOver && myPlayerInfo.seat != currentTurnPlayerId) {
			turnHintLabel.setVisible(true);
		} else {
			turnHintLabel.setVisible(false);
		}
		final Array<Domino> dominoes = new Array<Domino>();
		int size = obj.myCards != null ? obj.myCards.size() : 0;
		for (int i = 0; i < size; i++) {
			dominoes.add(Domino.getByIndex(obj.myCards.get(i)));
		}
		handView.addDominoes(dominoes, false, null);
		// Tiles listed in canFireIds are highlighted as playable.
		handView.highlightMatching(obj.canFireIds);
	}

	@Override
	public void setupBoard(byte gameType, byte betType, int bet, int minBalance, Array<PlayerModel> playersRoom) {
		// myPlayerInfo is looked up before super.setupBoard so that layout and resetRound can read
		// it; it stays null if no room player has the current user's seat.
		myPlayerInfo = null;
		for (int i = 0; i < playersRoom.size; i++) {
			PlayerModel player = playersRoom.get(i);
			if (player.seat == GameController.currentUser.seat) {
				myPlayerInfo = player;
				break;
			}
		}
		super.setupBoard(gameType, betType, bet, minBalance, playersRoom);
		this.resetRound();
	}

	@Override
	protected void layoutSeats() {
		// Rotates the player list so the local player lands at seat view 0: with four players and
		// the local one at index 2, seats 0 to 3 get players 2, 3, 0 and 1.
		AppLog.info(getScreenName(), "resetSeat: " + playerList.toString());
		int startIndex = 0;
		int me = 0;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			if (player != null && player.seat == GameController.currentUser.seat) {
				me = i;
				break;
			}
		}

		for (int i = startIndex; i < playerList.size; i++) {
			final int index = (i + startIndex) % seatPlayerIndexes.length;
			final int j = (me + i) % playerList.size;
			seatPlayerIndexes[index] = j;
			setSeatPlayer(index, playerList.get(j));
		}
	}

	@Override
	protected void showMoneyDialog() {
		// The money dialog opens only when the current user holds the turn.
		if (GameController.currentUser.seat == currentTurnPlayerId) {
			super.showMoneyDialog();
		}
	}

	@Override
	public void onLanguageChanged(final Language newLanguage) {
		// Button widths are measured again because translated text can be wider; the block banner
		// and both result images swap to the new language's assets.
		super.onLanguageChanged(newLanguage);
		fireButton.setText(MessageText.getText(1059));
		fireButton.setHeight(buttonSize);
		fireButton.invalidate();
		fireButton.setWidth(Math.max(fireButton.getPrefWidth(), buttonSize * 1.6f));
		fireButton.invalidate();
		fireButton.layout();
		getButton.setText(MessageText.getText(1060));
		getButton.setHeight(buttonSize);
		getButton.invalidate();
		getButton.setWidth(Math.max(getButton.getPrefWidth(), buttonSize * 1.6f));
		getButton.invalidate();
		getButton.layout();
		passButton.setText(MessageText.getText(335));
		passButton.setHeight(buttonSize);
		passButton.invalidate();
		passButton.setWidth(Math.max(passButton.getPrefWidth(), buttonSize * 1.6f));
		passButton.invalidate();
		passButton.layout();
		blockBanner.setFrames(MessageText.getLanguage() == Language.vi ? GameController.game.assets.blockAnimVi
				: GameController.game.assets.blockAnimEn);
		blockSuccessImage.setDrawable(MessageText.getLanguage() == Language.vi ? GameController.game.assets.blockSuccessVi
				: GameController.game.assets.blockSuccessEn);
		blockFailImage.setDrawable(MessageText.getLanguage() == Language.vi ? GameController.game.assets.blockFailVi
				: GameController.game.assets.blockFailEn);
	}

	/**
	 * when this user is declared winner
	 */
	@Override
	public void onWin() {
		super.onWin();
		GameController.playSound(SoundManager.SoundEffect.BAI_THANG);
	}

	/**
	 * when this user is not declared winner
	 */
	@Override
	public void onLose() {
		super.onLose();
		GameController.playSound(SoundManager.SoundEffect.BAI_THUA);
	}

	/**
	 * Plays the deal: every tile scatters and shuffles on the board, then each occupied seat,
	 * starting at firstSeat, gets its row. The local tiles go into the hand through
	 * DealCardsAction; other seats' tiles fly into their avatars, and the rest form the pile and
	 * slide toward the deck.
	 */
	private Array<Domino> dealDominos(final ArrayList<Integer> myDominoIds, final int[] seats, final int firstSeat, final Action onEnd) {
		AppLog.info("DominoScreen", TextUtils2.describeFields("doAnimationDealDominos", "myDominoIds", "seatDeals", "firstSeat", myDominoIds, seats, firstSeat));
		final float dealerX = boardView.getX(), dealerY = boardView.getY();
		final float dealerW = boardView.getWidth(), dealerH = boardView.getHeight();
		final float tileW = seatTileWidth, tileH = seatTileHeight;
		final float deckX = remainCardsButton.getX(), deckY = remainCardsButton.getY();
		final float deckW = remainCardsButton.getWidth(), deckH = remainCardsButton.getHeight();
		// The number of tiles dealt to each other seat is one less than the number of local tile
		// ids: 8 ids give each opponent 7 tiles.
		final int cardsPerSeat = myDominoIds.size() - 1;
		handView.clearDominoes(false);
		boardView.clearBoard(false);
		Array<Domino> all = Domino.getAll();
		// Every tile is detached and reset on the board before the animation so no tile keeps
		// state from the last game.
		for (int i = 0; i < all.size; i++) {
			Domino tile = all.get(i);
			tile.remove();
			boardView.resetTile(tile);
		}
		for (int i = 0; i < all.size; i++) {
			final Domino tile = all.get(i);
			tile.setUseRegion(false);
			final float x = MathUtils.random(dealerX, dealerX + dealerW - tileW);
			final float y = MathUtils.random(dealerY, dealerY + dealerH - tileH);
			final float rot = MathUtils.random(0, 360);
			tile.setPosition(x, y);
			tile.setRotation(rot);
			final SequenceAction seq = new SequenceAction();
			// Tiles start shuffling in batches of all.size / seats: with 28 tiles and four seats,
			// tile 15 is in batch 15/7 = 2 and waits 0.6 s.
			if (i / (all.size / seatPlayerIndexes.length) > 0) {
				seq.addAction(delay(i / (all.size / seatPlayerIndexes.length) * 0.3f));
			}
			// Two random moves of 0.3 s each give the shuffle look.
			for (int j = 0; j < 2; j++) {
				final float x1 = MathUtils.random(dealerX, dealerX + dealerW - tileW);
				final float y1 = MathUtils.random(dealerY, dealerY + dealerH - tileH);
				final float rot1 = MathUtils.random(0, 360);
				seq.addAction(parallel(moveTo(x1, y1, 0.3f), rotateTo(rot1, 0.3f)));
			}
			tile.addAction(seq);
			tableLayer.addActor(tile);
		}
		final Array<Domino> myTiles = new Array<Domino>();
		final Array<Domino> otherTiles = new Array<Domino>();
		for (int i = 0; i < all.size; i++) {
			// Tiles whose index is in myDominoIds form the local hand; the rest are kept in order
			// and handed out to the other seats, then to the pile.
			if (myDominoIds.contains(i)) {
				myTiles.add(all.get(i));
			} else {
				otherTiles.add(all.get(i));
			}
		}
		int numberLayOut = 0;
		int numberSeat = 0;
		for (int k = 0; k < seats.length; k++) {
			final int seatIndex = (firstSeat + k) % seats.length;
			if (seats[seatIndex] > -1) {
				Array<Domino> tileRelay = otherTiles;
				int range = cardsPerSeat;
				// Seat 0 takes all of the local tiles; each other seat takes the next cardsPerSeat
				// tiles from otherTiles, with numberLayOut counting how many are used.
				if (seatIndex == 0) {
					tileRelay = myTiles;
					range = tileRelay.size;
				}
				for (int i = 0; i < range; i++) {
					final Domino tile = tileRelay.get(seatIndex == 0 ? i : i + numberLayOut);
					SequenceAction seq = new SequenceAction();
					// Each seat's row starts 0.2 s after the previous seat's row, in deal order.
					seq.addAction(delay(0.6f + k * 0.2f));

					float tempX = 0, tempY = playerGroups[seatIndex].getY();
					switch (seatIndex) {
						case 1:
						case 2: {
							// Rows for seats 1 and 2 end at the board's right edge, and rows for
							// seats 0 and 3 start at its left edge.
							tempX = dealerX + dealerW - (cardsPerSeat) * tileW + i * tileW;
							break;
						}
						default: {
							tempX = i * tileW + dealerX;
							break;
						}
					}
					// The row sits at its avatar's height, but never below the board's bottom.
					tempY = MathUtils.clamp(tempY, dealerY, tempY);
					seq.addAction(parallel(moveTo(tempX, tempY, 0.2f), rotateTo(0, 0.2f)));
					// after() waits for the shuffle actions already on the tile before the row
					// move starts.
					tile.addAction(after(seq));
					tableLayer.addActor(tile);
				}

				if (seatIndex != 0) {
					numberLayOut += cardsPerSeat;
				}
				numberSeat += 1;
			}
		}

		// The pile moves only after every seat's row has started.
		final float delay = 0.6f + numberSeat * 0.2f;
		// The pile has one column fewer than the board holds: a 400-wide board with 30-wide tiles
		// gives 12 columns, and 14 spare tiles give round(14/12) = 1 row.
		int numberColumn = (int) (dealerW / tileW) - 1;
		int numberRowl = MathUtils.roundPositive((otherTiles.size - numberLayOut) / (float) numberColumn);
		int col = 0, row = 0;
		final float tableX = dealerX + dealerW / 2 - (numberColumn * tileW) / 2;
		// The pile is centered horizontally on the board and vertically between the top of seat 0
		// and the bottom of seat 3; rows step by half a tile, so they overlap.
		final float tableY = (playerGroups[3].getY() + playerGroups[0].getTop()) / 2 - (numberRowl * tileH / 2f + tileH / 2f) / 2;
		for (int i = numberLayOut; i < otherTiles.size; i++) {
			final Domino tile = otherTiles.get(i);
			float endX = col * tileW + tableX;
			float endY = row * tileH / 2f + tableY;

			col++;
			if (col == numberColumn) {
				col = 0;
				row++;
			}
			tile.addAction(after(delay(delay, parallel(rotateTo(0, 0.2f), moveTo(endX, endY, 0.2f)))));
		}
		// SlideCardsAction starts after the last spare tile's actions; otherTiles must not be
		// empty, because Array.peek throws on an empty array.
		otherTiles.peek().addAction(after(new SlideCardsAction(this, numberLayOut, otherTiles, deckX, deckY, deckW, deckH)));

		int Seat = 0;
		// Walks the seats again in the same order as the row pass, so Seat picks the same tiles
		// out of otherTiles that the row pass laid out.
		for (int k = 0; k < seats.length; k++) {
			final int index = (firstSeat + k) % seats.length;
			if (seats[index] > -1) {
				if (index != 0) {
					for (int i = 0; i < cardsPerSeat; i++) {
						Domino tile = otherTiles.get(Seat + i);
						AvatarView player = playerGroups[index];
						// Each opponent's tiles then fly to the center of the avatar and shrink to
						// nothing over 0.6 s before being removed.
						tile.addAction(after(sequence(parallel(moveTo(player.getX() + player.getWidth() / 2 - tileW / 2, player.getY() + player.getHeight() / 2 - tileH / 2, 0.6f),
								scaleTo(0, 0, 0.6f)), removeActor())));
					}
					Seat += cardsPerSeat;
				} else {
					// DealCardsAction runs after the last local tile finishes, and it receives
					// onEnd.
					myTiles.peek().addAction(after(new DealCardsAction(this, myTiles, onEnd)));
				}
			}
		}
		return otherTiles;
	}

	final void setRemainCards(final int count) {
		// Negative counts become 0, and the counter hides at 0.
		remainingCards = Math.max(count, 0);
		remainCardsButton.setText("x " + remainingCards);
		remainCardsButton.layout();
		remainCardsButton.setVisible(count > 0);
	}

	/**
	 * Stops the previous seat's timer, then starts the new seat's timer with the period that
	 * matches the state; nothing else changes if the new seat has no avatar.
	 */
	void setCurrentSeat(final int seat, final GameState state) {
		// If the previous seat no longer resolves to an avatar, there is no timer of its own to
		// clear.
		if (currentSeat > -1) {
			AvatarView seatCurrent = getSeatByPlayerId(currentSeat);
			if (seatCurrent != null) {
				seatCurrent.clearPlayer();
			}
		}
		currentSeat = seat;
		AvatarView seatGroup = getSeatByPlayerId(currentSeat);
		if (seatGroup != null) {
			switch (state) {
				case STATE_MUST_NEXT_TURN:
					if (seatGroup != null) {
						seatGroup.startTurn(skipTime * 1000);
					}
					break;
				case STATE_WAITING_FIRE:
					if (seatGroup != null) {
						seatGroup.startTurn(turnTime * 1000);
					}
					break;
				case STATE_WAITING_GET:
					if (seatGroup != null) {
						seatGroup.startTurn(getTimeout * 1000);
					}
					break;
				default:
					if (seatGroup != null) {
						seatGroup.clearPlayer();
					}
					break;
			}
			// The local player gets the buttons for the state; for anyone else, all controls are
			// hidden.
			if (seat == myPlayerInfo.seat) {
				showActionButtons(state);
			} else {
				resetControls(); // also will clear the suggestions
			}
		}
	}

	/**
	 * Disables the tray and hides the suggestions and all three action buttons; it is the common
	 * idle state between turns.
	 */
	final void resetControls() {
		boardView.hideSuggestions();
		handView.deselect();
		handView.setDisabled(true);
		fireButton.setVisible(false);
		getButton.setVisible(false);
		passButton.setVisible(false);
	}

	/**
	 * Enables the tray and shows exactly one button: pass for STATE_MUST_NEXT_TURN, fire for
	 * STATE_WAITING_FIRE, and get for STATE_WAITING_GET; any other state falls back to
	 * resetControls.
	 */
	private void showActionButtons(final GameState state) {
		handView.setDisabled(false);
		getButton.setVisible(false);
		fireButton.setVisible(false);
		passButton.setVisible(false);

		switch (state) {
			case STATE_MUST_NEXT_TURN:
				passButton.setVisible(true);
				placeActionButton(passButton);
				break;
			case STATE_WAITING_FIRE:
				fireButton.setVisible(true);
				placeActionButton(fireButton);
				break;
			case STATE_WAITING_GET:
				getButton.setVisible(true);
				placeActionButton(getButton);
				break;
			default:
				resetControls();
				break;
		}
	}

	// Places the specified [Actor] at the right end of the [DominoTray] when it fits there,
	// otherwise at the bottom-right corner of the [DominoBoard].
	private void placeActionButton(Actor actor) {
		if (handView.canFit(actor.getWidth())) {
			actor.setPosition(handView.getRight() - actor.getWidth() - handView.getRightMargin(), handView.getY() + handView.getHeight() / 2 - actor.getHeight() / 2);
			// The tray's row is aligned to leave room for the button's width.
			handView.alignRow(actor.getWidth());
		} else {
			actor.setPosition(boardView.getRight() - actor.getWidth() - 2, boardView.getY() + 2);
		}
	}

	public void onError(final ErrorObject err) {
		GameController.playSound(SoundManager.SoundEffect.POONG);
		DialogUtil.showMessage(err.message);
		// After an error on the local player's own turn, the buttons for the state that came with
		// the error are shown again, so the player can retry.
		if (currentSeat == myPlayerInfo.seat) {
			showActionButtons(err.gameState);
		}
	}

	public void onNextTurn(final NextTurnObject obj) {
		// A null or -1 next seat means no one moves: controls are hidden and the layout is
		// refreshed.
		if (obj.next == null || obj.next == -1) {
			resetControls();
			refreshLayout();
		} else {
			// The local player's playable tiles are highlighted; on another player's turn, the
			// tray's colors are reset.
			if (obj.next == myPlayerInfo.seat) {
				handView.highlightMatching(obj.canFireIds);
			} else {
				handView.resetColors();
			}
			setCurrentSeat(obj.next, obj.gameState);
		}
	}

	@Override
	protected Rectangle getTableRect(final ModalLayer modal) {
		// Rebuilds all four avatars; seat 0 sits bottom-left, seat 1 bottom-right, seat 2
		// top-right under the emote toggle, and seat 3 top-left.
		tableBounds = new Rectangle();
		clearPlayerGroups();
		playerGroups = new AvatarView[4];

		final int margin = buttonMargin;
		for (int i = 0; i < playerGroups.length; i++) {
			playerGroups[i] = new AvatarView(AvatarView.AvatarLayout.vertical);
			playerGroups[i].setName("player" + i);
			tableLayer.addActor(playerGroups[i]);

			// The loop goes from seat 0 upward, and seat 3's position reads seat 0's top, so this
			// order must stay.
			switch (i) {
				case 1: {
					playerGroups[i].setPosition(getWidth() - playerGroups[i].getWidth() - margin, bottomBarHeight);
					break;
				}
				case 2: {
					playerGroups[i].setPosition(getWidth() - playerGroups[i].getWidth() - margin, emoteBar.toggleHandle.getY() - playerGroups[i].getHeight());
					break;
				}
				case 3: {
					// updateBalance places the bet button using seat 3's y, so it runs again once
					// seat 3 is placed; the first call makes the button's height known for seat
					// 3's position.
					updateBalance(currentBet);
					playerGroups[i].setPosition(margin, Math.max(getMenuY() - playerGroups[i].getHeight(), playerGroups[0].getTop() + betButton.getHeight()));
					updateBalance(currentBet);
					break;
				}
				default:
					playerGroups[i].setPosition(margin, bottomBarHeight);
			}
		}

		bindSeatListeners();
		return tableBounds;
	}

	/**
	 * Queues one PlayCardAction per scored player on dimOverlay, each 0.2 s after the one before;
	 * result values of 5 or more are skipped.
	 */
	void animateScores(final List<DominoPlayer> values) {
		if (!Utils.isEmpty(values)) {
			final int size = values.size();
			for (int i = 0; i < size; i++) {
				DominoPlayer score = values.get(i);
				if (score != null) {
					final int seatIndex = score.userId;
					int effectType = score.result.getValue();
					if (effectType < 5) {
						dimOverlay.addAction(delay(i * 0.2f, new PlayCardAction(this, seatIndex, effectType)));
					}
				}
			}
		}
	}

	public void onRecovery(final RecoveryObject recovery) {
		// A negative user id, or zero cards, changes nothing.
		if (recovery.userId > -1) {
			if (recovery.userCards > 0) {
				final Array<Domino> dominoes = new Array<Domino>();
				// Takes up to userCards tiles that are not on stage; it may find fewer if too many
				// tiles are in use.
				for (int i = 0; i < Domino.getAll().size; i++) {
					final Domino tile = Domino.getAll().get(i);
					if (!tile.hasParent()) {
						dominoes.add(tile);
					}
					if (dominoes.size == recovery.userCards) {
						break;
					}
				}
				int initialRemaining = remainingCards;
				final float deckX = remainCardsButton.getX() + remainCardsButton.getWidth() / 2 - Domino.dominoWidth / 2;
				final float deckY = remainCardsButton.getY() + remainCardsButton.getHeight() / 2 - Domino.dominoHeight / 2;
				// Each tile shrinks from full size to the deck counter's size as it flies there
				// over 0.2 s.
				final float scaleX = (remainCardsButton.getWidth() / Domino.dominoWidth);
				final float scaleY = remainCardsButton.getHeight() / Domino.dominoHeight;
				final Interpolation interpolation = Interpolation.exp5Out;
				float srcX = getWidth() / 2 - Domino.dominoWidth / 2;
				float srcY = getHeight() / 2 - Domino.dominoHeight / 2;
				AvatarView seat = getSeatByPlayerId(recovery.userId);
				if (seat != null) {
					srcX = seat.getX() + seat.getWidth() / 2 - Domino.dominoWidth / 2;
					srcY = seat.getY() + seat.getHeight() / 2 - Domino.dominoHeight / 2;
				}
				for (int i = 0; i < dominoes.size; i++) {
					final Domino tile = dominoes.get(i);
					tile.clearActions();
					tile.setScale(1);
					tile.setColor(Color.WHITE);
					tile.setOrigin(Align.center);
					tile.setPosition(srcX, srcY);
					tile.setUseRegion(false);
					// Tiles leave 0.18 s apart; NextTurnAction2 receives each tile's index, the
					// batch and the starting count, and each tile removes itself on arrival.
					tile.addAction(sequence(delay(0.18f * i), parallel(moveTo(deckX, deckY, 0.2f, interpolation), scaleTo(scaleX, scaleY, 0.2f, interpolation)), new NextTurnAction2(this, i, dominoes,
							initialRemaining), removeActor()));
					// Added beneath the deck counter, so the tiles disappear under it.
					tableLayer.addActorBefore(remainCardsButton, tile);
				}
				// When no tile is free, the count is set at once: 3 returned cards and 5 in the
				// deck show 8.
				if (dominoes.size == 0) {
					setRemainCards(recovery.userCards + initialRemaining);
				}
			}
		}
	}

	@Override
	public void hide() {
		// The options dialog is closed along with the screen, and also when a player is kicked.
		super.hide();
		OptionsDialog.getInstance().hide();
	}

	@Override
	public void onPlayerKicked(int seatId, String message) {
		super.onPlayerKicked(seatId, message);
		OptionsDialog.getInstance().hide();
	}

	@Override
	public void showSeatBonus(final long amount, final int userId) {
		// A zero amount or a user id of -1 shows nothing, as does a user with no seat view or
		// avatar.
		if (amount == 0L || userId == -1) {
			return;
		}
		int seatIndex = getSeatIndex(userId);
		if (seatIndex > -1) {
			AvatarView seat = getSeat(seatIndex);
			if (seat == null) {
				return;
			}
			final FloatingText fx = FloatingText.obtain(userId, amount);
			final float width = fx.getWidth();
			float targetX = 0, targetY = 0;
			// localToStageCoordinates fills and returns the pooled vector, so freeing
			// winCoinLocation returns it to the pool.
			final Vector2 temp = Pools.obtain(Vector2.class);
			temp.setZero();
			Vector2 winCoinLocation = seat.getMoneyLabel().localToStageCoordinates(temp);
			float winCoinX = (winCoinLocation.x + seat.getMoneyLabel().getWidth() / 2);
			float winCoinY = (winCoinLocation.y + seat.getMoneyLabel().getHeight() / 2);
			Pools.free(winCoinLocation);
			// Avatars on the right (seats 1 and 2) get the text to their left; the others get it
			// to their right.
			switch (seatIndex) {
				case 1: {
					targetX = seat.getX() - width / 2;
					targetY = seat.getY();
					break;
				}
				case 2: {
					targetX = seat.getX() - width / 2;
					targetY = seat.getY();
					break;
				}
				case 3: {
					targetX = seat.getRight() + width / 2;
					targetY = seat.getY();
					break;
				}
				default:
					targetX = seat.getRight() + width / 2;
					targetY = seat.getY();
			}
			// While results are shown or the block banner runs, the effect is stored per user and
			// played later.
			if (resultShown || blocking) {// check trang thai an bai hoac dang triet
				if (!pendingTileAnimations.containsKey(userId)) {
					pendingTileAnimations.put(userId, new Array<Action>());
				}
				pendingTileAnimations.get(userId).add(new EffectAction(this, fx, targetX, targetY, winCoinX, winCoinY, userId, amount));
			} else {
				fx.showAt(getRoot(), targetX, targetY, winCoinX, winCoinY);
			}
		}
	}

	/**
	 * Shows the block effect next to the selected tile of the board.
	 * @param effect block: tri co; block_success: triet co thang; block_fail: triet co thua
	 */
	private void showBlockEffect(final Effect effect) {
		final float w = boardView.getTileWidth();
		final float h = boardView.getTileHeight();
		final Domino tile = boardView.getSelectedTile();
		final Vector2 temp = Pools.obtain(Vector2.class);
		temp.setZero();
		// pos is the stage position of the selected tile's center.
		final Vector2 pos = tile.localToStageCoordinates(temp);
		pos.add(w / 2, h / 2);
		final int index = boardView.getActiveIndex(), direction = boardView.getActiveDirection();
		float x, y;
		// The banner is centered horizontally on the board; for directions 1 and 3 it takes the
		// tile's height, and otherwise it moves one tile width plus height, downward at index 0
		// and upward otherwise.
		x = boardView.getX() + boardView.getWidth() / 2;
		if (index == 0) {
			if (direction == 1 || direction == 3) {
				y = pos.y;
			} else {
				y = pos.y - w / 2 - h / 2;
			}
		} else {
			if (direction == 1 || direction == 3) {
				y = pos.y;
			} else {
				y = pos.y + w / 2 + h / 2;
			}
		}

		// A y outside the board's middle third moves in whole steps of w + h toward it: with w=30,
		// h=60 and y 100 below the band, round(100/90) = 1 step moves it up by 90.
		float top = boardView.getY() + boardView.getHeight() / 3;
		float bottom = boardView.getTop() - boardView.getHeight() / 3;
		if (y < top) {
			y += Math.round((top - y) / (w + h)) * (h + w);
		} else if (y > bottom) {
			y -= Math.round((y - bottom) / (w + h)) * (h + w);
		}
		AppLog.info("DominoScreen", "triet co " + effect);
		switch (effect) {
			case block: {
				if (!blockBanner.hasParent()) {// triet co
					// blocking stays set until the banner's delayed actions finish;
					// RefreshBoardAction runs when the arc lands, and PendingAnimationAction runs
					// two seconds later.
					blocking = true;
					blockBanner.stop();
					addActor(blockBanner);
					blockBanner.setVisible(true);
					blockBanner.clearActions();
					blockBanner.play();
					blockBanner.addAction(ActionEffects.arcMoveAction(blockBanner, x, y, new RefreshBoardAction(this)));
					blockBanner.addAction(after(sequence(delay(2), new PendingAnimationAction(this), removeActor())));
				}
				break;
			}
			case block_success: {
				if (!blockSuccessImage.hasParent()) {// triet co
					UiFactory.packLayout(blockSuccessImage);
					addActor(blockSuccessImage);
					blockSuccessImage.clearActions();
					blockSuccessImage.addAction(ActionEffects.arcMoveAction(blockSuccessImage, x, y, null));
					blockSuccessImage.addAction(after(delay(2, removeActor())));
				}
				break;
			}
			case block_fail: {
				if (!blockFailImage.hasParent()) {// triet co
					UiFactory.packLayout(blockFailImage);
					addActor(blockFailImage);
					blockFailImage.clearActions();
					blockFailImage.addAction(ActionEffects.arcMoveAction(blockFailImage, x, y, null));
					blockFailImage.addAction(after(delay(2, removeActor())));
				}
				break;
			}
			default:
				break;
		}
	}

	private void removeEffects() {
		// The banner and both images are created together in buildScreen's first pass, so checking
		// one covers all three.
		if (blockBanner != null) {
			blockBanner.remove();
			blockSuccessImage.remove();
			blockFailImage.remove();
		}
	}

	/**
	 * Implemented by tileListener, which both the board and the tray report to when a tile is
	 * dropped against another.
	 */
	public static interface BoardListener {
		/**
		 * Invoked when a {@link Domino} is placed on the board.
		 */
		void onPlaced(Domino selected, Domino target, int remoteEdge);
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Shows a player's place at the end of a game (Result value 1 to 4) as a bubble at the seat of
	 * that player (userId). PlayCardAction runs it, one seat after the other.
	 */
	void playCardAt(int userId, int place) {
		if (place >= 1 && place <= 4) {
			showBubble(userId, MessageText.getText(1060 + place));
		}
	}

	/** A tap may clear the stopped board while dialogs are open only when the table's own dialogs are closed. */
	boolean canTapThroughDialogs() {
		return areDialogsClosed();
	}

	/** The tap after a stopped game: clears the table for the next one. */
	void handleBoardTap() {
		resetTable(true);
	}

	/** The local player's turn clock, restarted from the table's turn time after a coin effect. */
	void startCountdown() {
		AvatarView seat = myPlayerInfo != null ? getSeatByPlayerId(myPlayerInfo.seat) : null;
		if (seat != null && currentSeat == myPlayerInfo.seat) {
			seat.startTurn(turnTime * 1000);
		}
	}

	public void onTimeLeft(byte time) {
		Gdx.app.log("DominoScreen", "onGetTimeLeft: " + time);
		// Seconds become milliseconds for the countdown.
		showCountDown((long) (time * 1000));
	}
}
