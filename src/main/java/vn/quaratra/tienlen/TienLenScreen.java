/*
 * Runs the table screen for the three Tien Len variants (solo, standard and MB): it builds the
 * seats, buttons, effects and touch layer, lays out the local hand, and turns server events into
 * card animations. startRound, receiveMove, onPlayerSkip and onTurnUpdate share a small model:
 * currentPlayerId is whose turn it is, handCards with handValues and handType is the play to beat,
 * and playedCards and lastPlayedCards are what is drawn on the table. The Card touch callbacks
 * raise or lower cards in the hand, and fireCards checks the raised set through syncBetSlider
 * before sending it. buildScreen has to run first, since it creates the lists, buttons, pass icons
 * and bubble the other methods use. The deal animation holds back the round start until
 * startGameAtClient runs what was deferred.
 */
package vn.quaratra.tienlen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Timer;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardDealConfig;
import vn.quaratra.avatar.CardDealer;
import vn.quaratra.avatar.CardGameListener;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.avatar.CountdownTrail;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

/**
 * Implements Card.CardListener so that every card handed to the local player (setListener(this) in
 * startRound and onTurnUpdate) sends its touches to onTouchDown, onDrag, onTouchUp and onTap.
 */
public class TienLenScreen extends GameScreen implements Card.CardListener {

	/**
	 * Base gap of 8 units scaled by GameController.posX; initPositions uses twelve of them plus
	 * one marker width. arrangeHand declares its own local spacing of 10, which hides this field
	 * there.
	 */
	public static final int spacing = (int) (8 * GameController.posX);
	static float cardHeight = Card.baseHeight;
	/**
	 * Works out to Card.baseWidth, because cardHeight starts at Card.baseHeight; this is the size
	 * of the cards laid out on the table in layoutLastCards and layoutPlayedCards.
	 */
	static float cardWidth = Card.baseWidth * cardHeight / Card.baseHeight;
	/**
	 * A 480-wide viewport keeps the fixed 26 by 34 marker; any other width scales it by posX and
	 * posY.
	 */
	private static final int markerWidth = AbstractScreen.VIEWPORT_WIDTH == 480 ? 26
			: (int) (26 * GameController.posX);
	private static final int markerHeight = AbstractScreen.VIEWPORT_WIDTH == 480 ? 34
			: (int) (34 * GameController.posY);
	/**
	 * Static, so every instance shares it, as do the static selectCard and deselectCard;
	 * buildScreen creates it only when it is still null.
	 */
	static Array<Card> selectedCards;
	private ActionCallback skipListener;
	Image turnIndicator;
	private Image[] passIcons;
	private ActionCallback autoSelectListener;
	private Label[] hintLabels;
	private ClipGroup touchLayer;
	ClipGroup bubbleGroup;
	private Label bubbleLabel;
	/**
	 * Filled once by initPositions and never recomputed, even if the table bounds change later.
	 */
	int[] tableCenter;
	int[] cardPositions;
	/**
	 * Stays -1 until initPositions has run.
	 */
	private int pileX = -1;
	private int pileY = -1;
	int pressedIndex = -1;
	boolean selectFromRight = true;
	/**
	 * The last play on the table, the one the next play has to beat; setHandCards derives
	 * handValues and handType from it, and clearHand(true) empties it so that nothing has to be
	 * beaten.
	 */
	Array<Card> handCards;
	/**
	 * Copies of the dragged cards that follow the finger; onTouchUp removes them after fireCards
	 * has read their positions.
	 */
	Array<Card> proxyCards = new Array<Card>();
	public byte[] handValues;
	/**
	 * One entry per seat slot, filled from the seat array in onTurnUpdate and set back to -1 by
	 * clearPlayerSelections; sendInitCommand compares it with each player's seat.
	 */
	private int[] lastSeatValues = new int[4];
	/**
	 * Moves that arrive while another screen is current; show() replays them in arrival order.
	 */
	private Array<ActionCallback> queuedActions = new Array<ActionCallback>();
	/**
	 * Snapshot of the local hand taken by syncBetSlider, sorted by rank outside MB, from which the
	 * raised cards are collected.
	 */
	private Array<Card> currentCards = new Array<Card>();
	/**
	 * Set when the deal animation starts; while it is true every touch callback returns at once.
	 */
	boolean animating = false;
	boolean pendingDrag = false;
	boolean verticalDrag = true;
	Vector2 dragOffset = new Vector2();
	Vector2 lastTouch = new Vector2();
	/**
	 * Deferred callbacks; onMoneyBonus runs them straight away, and startGameAtClient runs any
	 * that are left from last to first.
	 */
	Array<ActionCallback> pendingActions;
	public Array<Card> sortedCards;
	/**
	 * Combination type of fireValues from CardRules.identifyType; -1 or any negative value means
	 * the raised cards form no valid play.
	 */
	byte fireRank;
	int startSeat;
	TextButton sortButton;
	TextButton skipButton;
	TextButton autoSelectButton;
	AnimatedActor singleCardEffect;
	AnimatedActor multiCardEffect;
	CountdownTrail countdownTrail;
	DecorBanner decorBanner;
	Array<Card> backupCards;
	Array<Card> playedCards;
	Array<Card> lastPlayedCards;
	CardGameListener gameListener;
	int currentPlayerId;
	public final int dealerIndex = 143;
	/**
	 * True from playDeclaration until startGameAtClient; while it is set, onRoundDealt keeps its
	 * round-start callback in pendingFireAction.
	 */
	public boolean chiabaiPlaying = false;
	TextButton fireButton;
	byte[] fireValues;
	/**
	 * Set on board setup, join and leave; startRound gives the starter the firstFire check only
	 * while it is still set.
	 */
	public boolean layoutDirty = true;
	/**
	 * Marks the opening play of a round by the local starter; in MB that play has to include the
	 * lowest card of the hand.
	 */
	boolean firstFire = false;
	/**
	 * -1 together with an empty handValues means there is nothing to beat.
	 */
	public byte handType = -1;
	boolean pendingCleanup = false;
	/**
	 * In MB, receiveMove sorts the play with sortByRank when this is 0 and with sortByRules when
	 * it is 1; sortModeCount is its range.
	 */
	int sortMode = 0;
	int sortModeCount = 2;
	public ActionCallback pendingFireAction = null;
	/**
	 * 1 while the skip countdown from startCountdown runs; handleSkip resets it to 0 and cancels
	 * the timer.
	 */
	int skipTimerState = 0;
	/**
	 * True once a drag has lifted the highlighted cards out of the hand as proxies, until touch
	 * up.
	 */
	boolean highlightActive = false;
	/**
	 * Set when cards are dropped above the hand, so that fireCards puts the hidden originals back
	 * where the proxies are.
	 */
	boolean restoreCards = false;
	boolean pendingSettle = false;
	/**
	 * Hand geometry from buildScreen: the hand begins right of the avatar column, fills the rest
	 * of the width and sits on top of the bottom bar.
	 */
	private int leftEdge;
	private int handWidth;
	private int handY;
	Timer countdownTimer;
	int roundCount = 0;
	/**
	 * Cleared by onRoundDealt and set again by startRound, so that dropping cards before the deal
	 * has finished only lowers them.
	 */
	private boolean fireOnRelease = true;

	/** Whether cards dropped on the table fire by themselves (GlobalMessageHandler resets the turn on a server message then). */
	public boolean isFireOnRelease() {
		return fireOnRelease;
	}
	/**
	 * Blocks a second touch down until the first one ends in onTouchUp.
	 */
	private boolean cardTouched = false;
	/**
	 * Cleared while a play waits for the server or when it is another player's turn; onDrag lifts
	 * cards only while it is true.
	 */
	boolean canDrag = true;
	int turnTicks = 0;
	int moveTicks = 0;
	boolean waiting = false;
	final float fadeStep = 0.05F;
	int tapCount = 0;
	boolean started = false;
	boolean roundEnded = false;
	/**
	 * Set when a touch moved sideways, so that the tap event that follows the same touch is
	 * ignored once.
	 */
	boolean suppressClick = false;
	/**
	 * Cards under the current sideways sweep, rebuilt on every horizontal drag event and emptied
	 * on touch up.
	 */
	Array<Card> dragHighlight = new Array<Card>();
	/**
	 * Number of cards in the previous play, which layoutLastCards uses to pick how many older
	 * cards to show behind the current ones.
	 */
	private int lastPlayedCount = 0;
	boolean dragLocked = false;
	boolean dragReleased = false;
	// Set by TurnResultListener for the local user; kept while no game runs.
	int turnResult;
	// Seconds a player has for a turn (0: the default 30 s), from the round start.
	int turnTime;

	public TienLenScreen(IWinGame controller) {
		super(controller);
		Gdx.app.log("TienLenScreen", "new TienLenScreen");
	}

	@Override
	public void buildScreen() {
		super.buildScreen();
		// Tien Len uses its own button row in place of the shared main action button.
		mainActionButton.remove();
		if (skipListener == null) {
			skipListener = new TurnTimeoutCallback(this);
		}
		if (autoSelectListener == null) {
			autoSelectListener = new ResetListener(this);
		}
		
		rawData = new byte[3];
		rawData[0] = 0;
		rawData[1] = 2;
		rawData[2] = 3;
		
		// Each list is created only when missing, so that a rebuild keeps the instances that other
		// objects already hold.
		if (handCards == null) {
			handCards = new Array<Card>();
		}
		
		if (selectedCards == null) {
			selectedCards = new Array<Card>();
		}
		
		if (backupCards == null) {
			backupCards = new Array<Card>();
		}
		
		if (pendingActions == null) {
			pendingActions = new Array<ActionCallback>();
		}
		
		if (playedCards == null) {
			playedCards = new Array<Card>();
		}
		
		if (lastPlayedCards == null) {
			lastPlayedCards = new Array<Card>();
		}
		
		if (sortedCards == null) {
			sortedCards = new Array<Card>();
		}
		
		// Two seat slots for solo and four for the others; this length sizes passIcons and the
		// seat loops that follow.
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			seatPlayerIndexes = new int[2];
		} else {
			seatPlayerIndexes = new int[4];
		}
		
		switch (GameController.getCurrentGameType()){
		case GAMEID_TIENLEN_SOLO:
			gameNameLabel.setText(MessageText.getText(958));
			break;
		case GAMEID_TIENLEN:
			gameNameLabel.setText(MessageText.getText(357));
			break;
		case GAMEID_TIENLEN_MB:
			gameNameLabel.setText(MessageText.getText(356));
		default:
			break;
		}
		
		// Creates the four seat views and tableBounds on the first call and picks the solo or
		// multi seat layout on every call.
		getTableRect(tableLayer);
		
		for (int i = 0; i < playerGroups.length; i++) {
			playerGroups[i].clearPlayer();
		}

		this.addLayer(tableLayer);
		
		// Worked example: with an avatar column 110 wide on an 800-wide screen, the hand starts at
		// x 110 and is 690 wide.
		leftEdge = (int) (AvatarView.avatarMaxSize + AvatarView.padding);
		handWidth = (int) (getWidth() - leftEdge);
		handY = (int) bottomControlBar.getTop();
		
		// Created once with their listeners; a rebuild only refreshes the label in the current
		// language.
		if (fireButton == null) {
			fireButton = UiFactory.createTextButton(GameController.game.assets.buttonStyles,
					MessageText.getText(114), new TurnEndListener(this));
			fireButton.setName("Button Fire");
			fireButton.getStyle().fontColor = Color.BLACK;
		} else {
			fireButton.setText(MessageText.getText(114));
		}
		
		if (sortButton == null) {
			sortButton = UiFactory.createTextButton(GameController.game.assets.buttonStyles,
					MessageText.getText(561), new CardRotationListener(this));
			sortButton.setName("Button Sort");
			sortButton.getStyle().fontColor = Color.BLACK;
		} else {
			sortButton.setText(MessageText.getText(561));
		}
		
		if (skipButton == null) {
			skipButton = UiFactory.createTextButton(
					GameController.game.assets.buttonStyles,
					MessageText.getText(335), skipListener);
			skipButton.setName("Button Skip");
		} else {
			skipButton.setText(MessageText.getText(335));
		}
		
		if (autoSelectButton == null) {
			autoSelectButton = UiFactory.createTextButton(
					GameController.game.assets.buttonStyles,
					MessageText.getText(301), autoSelectListener);
			autoSelectButton.setName("Button Auto Select");
			autoSelectButton.getStyle().fontColor = Color.BLACK;
		} else {
			autoSelectButton.setText(MessageText.getText(301));
		}

		// Free width left on the bottom bar after three cell widths, the table padding and two
		// button margins, shared among the buttons. Example: bar 800, cells 80, pads 10 and 10,
		// margin 5 gives 800-240-20-10 = 530; with three buttons each one gets a minimum width of
		// about 176, with MB's four about 132.
		float f = bottomControlBar.getWidth()
				- bottomControlBar.getCellWidth()
				- bottomControlBar.getCellWidth()
				- rightButtonTable.getPadLeft()
				- rightButtonTable.getPadRight() - buttonMargin
				- bottomControlBar.getCellWidth() - buttonMargin;
		int count = 3;
		
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
			count = 4;
		}
		
		fireButton.setWidth(100 * GameController.posX);
		// The row is rebuilt from scratch; MB puts the sort button first, then skip, fire and
		// auto-select.
		rightButtonTable.clearChildren();
		float p = ScreenMetrics.margin / 2;
		
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
			rightButtonTable.add(sortButton).minWidth(f / count).padRight(p);
		}

		rightButtonTable.add(skipButton).minWidth(f / count).padRight(p);
		rightButtonTable.add(fireButton).minWidth(f / count).padRight(p);
		rightButtonTable.add(autoSelectButton).minWidth(f / count);
		setupReadyButton();
		roundCount = 0;
		clearHand(true);
		
		clearTable();
		selectedCards.clear();
		fireValues = new byte[0];
		fireRank = -1;
		currentPlayerId = -1;
		isBuzzEnabled = false;
		isGameRunning = false;
		
		// Takes the old hand off the stage and drops the list, so arrangeHand and clearFireState
		// find no cards until a new deal.
		if (myPlayerInfo != null && ((CardHand) myPlayerInfo).cards != null) {
			for (int i2 = ((CardHand) myPlayerInfo).cards.size - 1; i2 >= 0; i2--) {
				((CardHand) myPlayerInfo).cards.get(i2).remove();
			}
			((CardHand) myPlayerInfo).cards = null;
		}

		clearPlayerSelections();
		
		// Emptied after clearPlayerSelections, which still needs the old entries to reset their
		// flags.
		if (playerList != null) {
			playerList.clear();
		}
		
		resetTableState();
		
		for (int i = playerList.size - 1; i >= 0; i--) {
			if (((CardHand) playerList.get(i)).images != null) {
				((CardHand) playerList.get(i)).images.clear();
			}
		}
		
		hideFireButton();
		hideSkipButton();
		hideSortButton();
		hideAutoSelectButton();
		hideSortButton();
		refreshActionButton();

		// Built once: label 0 and label 1 each carry their own text and pulse forever, 0.5 s to
		// pink and 0.4 s back to white; showSeatResult shows one of them beside a seat.
		if (hintLabels == null) {
			hintLabels = new Label[2];
			Label.LabelStyle labelStyle = new Label.LabelStyle(
					GameController.game.assets.labelFont, Color.YELLOW);
			Color color = Color.PINK;
			for (int i = 0; i < hintLabels.length; i++) {
				hintLabels[i] = new Label(i == 0 ? MessageText.getText(396)
						: MessageText.getText(193), labelStyle);
				hintLabels[i].setTouchable(Touchable.disabled);
				hintLabels[i].addAction(Actions.forever(Actions.sequence(
						Actions.color(color, 0.5f), Actions.color(Color.WHITE, 0.4f))));
			}
		}

		// Has to come after hintLabels exists, because it removes each label.
		resetEffects();

		// Sits 8 pixels from the right edge; on a 240-high viewport it goes below the top button
		// row, otherwise on top of the bottom bar.
		chipPot.setPosition(
				getWidth() - chipPot.getWidth() - 8,
				VIEWPORT_HEIGHT == 240 ? (getHeight() - buttonSize
						- buttonMargin - chipPot.getHeight() - 5)
						: bottomControlBar.getTop());
		// Scaled against a 1024-wide screen, so a 2048-pixel screen doubles the frame size; it is
		// centered in tableBounds and stays stopped until receiveMove queues it after a one-card
		// play.
		singleCardEffect = new AnimatedActor(
				GameController.game.assets.singleCardEffectFrames, 0.04f,
				new PrimaryButtonListener(this));
		singleCardEffect.setScaleMode(AnimatedActor.ScaleMode.STRETCH);

		float scale = (1f * Gdx.graphics.getWidth()) / 1024;
		singleCardEffect.setSize(singleCardEffect.getWidth() * scale,
				scale * singleCardEffect.getHeight());
		singleCardEffect.setPosition(tableBounds.getX() + (tableBounds.getWidth() - singleCardEffect.getWidth()) / 2,
				tableBounds.getY() + (tableBounds.getHeight() - singleCardEffect.getHeight()) / 2);
		tableLayer.addActor(singleCardEffect);
		singleCardEffect.stop();

		// Same setup for plays of more than one card, scaled against a 640-wide screen instead.
		multiCardEffect = new AnimatedActor(
				GameController.game.assets.multiCardEffectFrames, 0.04f,
				new SecondaryButtonListener(this));
		multiCardEffect.setScaleMode(AnimatedActor.ScaleMode.STRETCH);
		float scale2 = (1f * Gdx.graphics.getWidth()) / 640;
		multiCardEffect.setSize(multiCardEffect.getWidth() * scale2,
				scale2 * multiCardEffect.getHeight());
		multiCardEffect.setPosition(tableBounds.getX() + (tableBounds.getWidth() - multiCardEffect.getWidth()) / 2,
				tableBounds.getY() + (tableBounds.getHeight() - multiCardEffect.getHeight()) / 2);
		tableLayer.addActor(multiCardEffect);
		multiCardEffect.stop();

		// Hidden arrow that receiveMove and onPlayerSkip show bobbing over the skip button when
		// the local player has nothing to play.
		turnIndicator = new Image(GameController.game.assets.turnArrow);
		turnIndicator.clearActions();
		turnIndicator.setTouchable(Touchable.disabled);
		turnIndicator.setVisible(false);

		rightButtonTable.addActor(turnIndicator);

		// One pass icon for each seat slot; onPlayerSkip shows the icon of a player who passed.
		passIcons = new Image[seatPlayerIndexes.length];
		for (int i = 0; i < passIcons.length; i++) {
			passIcons[i] = new Image(GameController.game.assets.passIcon);

			if (i == 0 || i == 3) {
				float offsetX;
				float offsetY;

				if (i == 0) {
					offsetX = 2 * ScreenMetrics.margin;
					offsetY = 0;
				} else {
					offsetX = 0;
					offsetY = 3 * ScreenMetrics.margin;
				}

				passIcons[i].setPosition(leftEdge
						- ScreenMetrics.margin - offsetX
						- passIcons[i].getWidth() / 2, playerGroups[i]
						.getTop()
						- passIcons[i].getHeight() / 2
						- offsetY);
			}

			if (i == 1) {
				if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
					passIcons[i].setPosition(
							playerGroups[i].getX()
									+ 3*ScreenMetrics.margin
									- passIcons[i].getWidth() / 2,
							playerGroups[i].getY() - passIcons[i].getHeight());
				} else {
					float shift = AbstractScreen.VIEWPORT_WIDTH <=  480 ? ScreenMetrics.margin : 0;
					passIcons[i].setPosition(
							shift+(playerGroups[i].getX()
									+ ScreenMetrics.margin)
									- passIcons[i].getWidth() / 2,
							playerGroups[i].getTop()
									- passIcons[i].getHeight());
				}
			}

			if (i == 2) {
				passIcons[i].setPosition(
						playerGroups[i].getX()
								+ 3*ScreenMetrics.margin - passIcons[i].getWidth()
								/ 2,
						playerGroups[i].getY() - passIcons[i].getHeight()	/ 2);
			}

			passIcons[i].setVisible(false);
			tableLayer.addActor(passIcons[i]);

			// The icon takes the size of its seat's avatar image and is centered on the seat
			// group, so it covers the avatar while shown.
			passIcons[i].setSize(playerGroups[i].getAvatarImage()
							.getWidth(), playerGroups[i].getAvatarImage()
							.getHeight());

			passIcons[i].setPosition(playerGroups[i].getCenterX()
							- passIcons[i].getWidth() / 2,
							playerGroups[i].getCenterY()
									- passIcons[i].getHeight()
									/ 2);
		}

		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN
				|| GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB
				|| GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			sideButton.remove();
		}

		// a reused screen drops the layer its last hand left on the table before making a new one
		if (touchLayer != null) {
			touchLayer.remove();
		}
		// Covers the screen above the bottom bar and sits at index 1 of tableLayer; resetRound
		// takes it off and onRoundDealt adds it again.
		touchLayer = new ClipGroup();
		touchLayer.setSize(getWidth(),
				getHeight() - bottomControlBar.getHeight());
		touchLayer.setPosition(0, bottomControlBar.getHeight());
		tableLayer.addActorAt(1, touchLayer);
		touchLayer.addCaptureListener(new TapClearListener(this));
		touchLayer.setTouchable(Touchable.enabled);

		// Bubble shell that showBubble fills with text, positions and pops up.
		bubbleGroup = new ClipGroup();
		bubbleLabel = UiFactory.createLabel(GameController.game.assets.bubbleBackground,
				GameController.game.assets.bubbleFont, null, "");
		
		bubbleLabel.setAlignment(Align.center);
		bubbleGroup.addActor(bubbleLabel);
		updateReadyButton();
	}

	@Override
	public void setupBoard(byte zoneId, byte tableId, int gameId, int startSeat, Array<PlayerModel> players) {
		super.setupBoard(zoneId, tableId, gameId, startSeat, players);
		layoutDirty=true;
		
		for (int i = 0; i < players.size; i++) {
			PlayerModel player = players.get(i);
			if (player.seat == GameController.currentUser.seat) {
				myPlayerInfo = player;
				updateReadyButton();
				break;
			}
		}
	}

	@Override
	protected void layoutSeats() {
		long effectEnd = 0, effectStart = 0;
		AvatarView seatView = null;

		// During a hand, the running turn effect of the current player's seat is saved and cleared
		// before reseating, then started again further down on whichever view now holds that
		// player.
		if (isBuzzEnabled && !isGameRunning) {
			seatView = getSeatByPlayerId(currentPlayerId);

			if (seatView != null) {
				effectStart = seatView.getEffectStart();
				effectEnd = seatView.getEffectEnd();
				seatView.clearPlayer();
			}
		}

		int avaPlayer = 0;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel p = playerList.get(i);
			if (p.seat != -1) {
				avaPlayer++;
			}
			if (p.seat == GameController.currentUser.seat) {
				myPlayerInfo = p;
				seatPlayerIndexes[0] = i;
			}
		}

		int k = seatPlayerIndexes[0] + 1;
		// With fewer list entries than slots, k wraps more than once and a player can fill two
		// slots; for a list of 2 with the local player at 0 the slots become [0,1,0,1].
		for (int i = 1; i < seatPlayerIndexes.length; i++) {
			if (k >= playerList.size) {
				k = 0;
			}
			int index = k;
			seatPlayerIndexes[i] = index;
			k++;
		}
		if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_SOLO) {
			if (avaPlayer == 2) {
				for (int i = 0; i < playerList.size; i++) {
					if (playerList.get(i).seat != -1
							&& playerList.get(i).seat != GameController.currentUser.seat) {

						for (int j = 0; j < seatPlayerIndexes.length; j++) {
							if (seatPlayerIndexes[j] == i) {
								seatPlayerIndexes[j] = seatPlayerIndexes[2];
							}
						}
						seatPlayerIndexes[2] = i;
						break;
					}
				}
			}
		}
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			setSeatPlayer(i, playerList.get(seatPlayerIndexes[i]));
		}

		if (isBuzzEnabled && !isGameRunning) {
			AvatarView chairPlayer = getSeatByPlayerId(currentPlayerId);
			if (chairPlayer != null) {
				chairPlayer.startCountdown(effectEnd, effectStart);
			}
		}

		if (layoutDirty) {
			sideButton.setDisabled(false);
		}
	}

	@Override
	public void onPlayerJoin(int seatId, PlayerModel player) {
		super.onPlayerJoin(seatId, player);
		layoutDirty = true;
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			clearHand(true);
			clearTable();
			resetEffects();
		}
		updateReadyButton();
	}

	@Override
	public void onPlayerLeave(int playerId, int seatPosition) {
		// During a hand, the images drawn for the leaving player are taken off the stage before
		// the base class removes the player.
		if (isBuzzEnabled) {
			CardHand playerInfo = (CardHand) getPlayerById(playerId);
			if (playerInfo != null && playerInfo.images != null) {
				for (Image im : playerInfo.images) {
					if (im != null) {
						im.remove();
					}
				}
			}
		}
		super.onPlayerLeave(playerId, seatPosition);
		layoutDirty = true;

		int count = 0;

		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			if (player != null) {
				if (player.seat >= 0) {
					count++;
				}
			}
		}

		// With a single seated player nobody can start, so the start controls are hidden.
		if (count == 1) {
			hideStartControls();
		}

		updateReadyButton();
	}

	/** Tien Len marks a hand with isBuzzEnabled (from the deal) and its result with isGameRunning, as layoutSeats reads them. */
	@Override
	protected boolean isHandPlaying() {
		return isBuzzEnabled && !isGameRunning;
	}

	@Override
	public void onPlayerReady(int seat, boolean ready) {
		super.onPlayerReady(seat, ready);
	}

	@Override
	public void resetRound() {
		super.resetRound();

		touchLayer.remove();
		roundCount = 0;
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			sideButton.setDisabled(true);
		}
		firstFire = false;
		hideFireButton();
		hideAutoSelectButton();
		hideSkipButton();
		hideSortButton();

		clearHand(true);

		clearTable();
		selectedCards.clear();
		fireValues = new byte[0];
		fireRank = -1;
		currentPlayerId = -1;
		isBuzzEnabled = false;
		isGameRunning = false;

		if (((CardHand) myPlayerInfo).cards != null) {
			for (int i = ((CardHand) myPlayerInfo).cards.size - 1; i >= 0; i--) {
				((CardHand) myPlayerInfo).cards.get(i).remove();
			}
			((CardHand) myPlayerInfo).cards = null;
		}

		clearPlayerSelections();
		resetTableState();

		// The action button is refreshed only when the turn pointer is on the local seat;
		// otherwise the inactive state is applied.
		if (currentTurnPlayerId == myPlayerInfo.seat) {
			refreshActionButton();
		} else {
			getButtonForState(false);
		}

		for (int i = playerList.size - 1; i >= 0; i--) {
			if (((CardHand) playerList.get(i)).images != null) {
				((CardHand) playerList.get(i)).images.clear();
			}
		}

		resetEffects();
		CardDealer.clearHighlights();
		clearSeatValues();

		if (turnIndicator != null) {
			turnIndicator.setVisible(false);
		}

		bubbleGroup.remove();
		// setAutoSelectVisible drives the ready button, and outside MB this makes it visible again
		// for the next round.
		setAutoSelectVisible(true);

		updateReadyButton();
	}

	void clearPlayerSelections() {
		// Only slots that point inside playerList are reset; each selected flag is cleared and the
		// remembered seat set to -1.
		if (seatPlayerIndexes != null && lastSeatValues != null) {
			for (int i = 0; i < seatPlayerIndexes.length; i++) {
				if (seatPlayerIndexes[i] > -1
						&& seatPlayerIndexes[i] < playerList.size) {
					((CardHand) playerList.get(seatPlayerIndexes[i])).selected = false;
					lastSeatValues[i] = -1;
				}
			}
		}
	}

	public boolean isPlayerSelected(int seatId) {
		// Returns true when the player in the given seat has its selected flag set; in that case
		// the flag is cleared on every seated player, so a true answer comes only once.
		boolean result = false;
		int i;
		for (i = 0; i < seatPlayerIndexes.length; i++) {
			CardHand playerInfo = (CardHand) playerList.get(seatPlayerIndexes[i]);

			if ((playerInfo.seat == seatId) && playerInfo.selected) {
				result = true;
				break;
			} else {
				continue;
			}
		}

		if (result) {
			for (int k = 0; k < playerList.size; k++) {
				CardHand playerInfo = (CardHand) playerList.get(k);
				if (playerInfo.seat == -1) {
					continue;
				}

				if (playerInfo == null) {
					continue;
				}
				playerInfo.selected = false;
			}
		}
		return result;
	}

	public boolean sendInitCommand() {
		// Does not send anything; it counts the slot players who still hold cards, less those
		// whose seat matches lastSeatValues, and counts selected players. If selected is at least
		// active minus one, every selected flag is cleared and it returns true. Example: 4 players
		// with cards and one matching seat gives active 3, so 2 selected players are enough.
		boolean result = false;
		int count = 0;
		int active = 0;

		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			CardHand playerInfo = (CardHand) playerList
					.get(seatPlayerIndexes[i]);
			if (playerInfo.seat != -1 && playerInfo != null) {
				if (playerInfo.cards != null) {
					active++;
				}
			}
			if (playerInfo.seat != -1) {
				if (playerInfo.seat == lastSeatValues[i]) {
					active--;
				}
			}
			if (playerInfo.selected) {
				count++;
			}
		}
		if (count >= active - 1) {
			for (int j = 0; j < seatPlayerIndexes.length; j++) {
				CardHand playerInfo = (CardHand) playerList
						.get(seatPlayerIndexes[j]);
				if (playerInfo.seat == -1) {
					continue;
				}
				if (playerInfo == null) {
					continue;
				}
				playerInfo.selected = false;
			}
			result = true;
		}
		return result;
	}

	/**
	 * Lays out the local hand; arg0 chooses the animated spread over placing the cards at once. It
	 * returns without effect when there is no local player, no card list or an empty one.
	 */
	public void arrangeHand(boolean arg0) {
		int spacing = 10;
		if (myPlayerInfo == null) {
			return;
		}
		Array<Card> view;
		if (((CardHand) myPlayerInfo).cards != null) {
			view = ((CardHand) myPlayerInfo).cards;
		} else {
			return;
		}
		if (view.size == 0) {
			return;
		}

		int width = 0;
		int height = 0;

		// On viewports up to 480 wide, up to ten cards span the full width: 480 wide with 13 cards
		// gives 48 each, with 6 cards 80 each. The height follows Card's base ratio and is capped
		// so that the hand stays below a band two cards tall centered on the table, with the width
		// shrunk to match.
		if (AbstractScreen.VIEWPORT_WIDTH <= 480) {
			width = (int) (getWidth() / ((view.size <= spacing) ? view.size
					: spacing));
			height = Card.baseHeight * width / Card.baseWidth;

			if (height > (tableBounds.getY() + (tableBounds.getHeight()
					- cardHeight * 2) / 2)
					- handY) {
				height = (int) (tableBounds.getY() + (tableBounds.getHeight()
						- cardHeight * 2) / 2)
						- handY;
				width = Card.baseWidth * height / Card.baseHeight;
			}
		} else {
			width = Card.baseWidth;
			height = Card.baseHeight;
		}

		// Clears the scale, rotation and actions left from the deal or a drag, so that every card
		// starts from the same size before layout.
		for (int i = 0; i < view.size; i++) {
			Card card = view.get(i);
			card.setTouchable(Touchable.enabled);
			card.clearActions();
			card.setScale(1f);
			card.setRotation(0f);
			card.setSize(width, height);
		}

		// addActor moves an existing child to the end, so the hand is drawn above the table cards
		// in hand order.
		for (int i = 0; i < view.size; i++) {
			tableLayer.addActor(view.get(i));
		}

		// Combo highlights point at the old positions and are cleared before the cards move.
		CardDealer.clearHighlights();
		if (arg0) {
			ActionEffects.spreadCards(view, leftEdge, handY, handWidth,
					new CallbackAction(this));
		} else {
			CardRules.layoutHand(view, leftEdge, handY,
					handWidth, false, Touchable.enabled);
		}
	}

	/**
	 * Shows the message in a bubble at the local seat and gives the turn back to the local player.
	 * The cards in handCards go back into the hand, the table is cleared, the hand is spread
	 * again, backupCards becomes the play to beat and is drawn centered, and the controls come
	 * back through refreshAll.
	 */
	public void showMoveError(String message) {

		showBubble(myPlayerInfo.seat, message);
		Gdx.app.log("Game Screen", "Move Error");
		currentPlayerId = GameController.currentUser.seat;
		for (int i = handCards.size - 1; i >= 0; i--) {
			((CardHand) myPlayerInfo).cards.add(handCards.get(i));
		}
		clearHand(true);
		clearTable();
		arrangeHand(true);
		handCards = backupCards;
		layoutPlayedCards(true);
		refreshAll();

	}

	public void refreshAll() {
		// Puts back what fireCards disabled while a play waits for the server, and lowers every
		// card.
		enableFireButton();
		enableAutoSelectButton();
		canDrag = true;
		clearFireState();
	}

	/**
	 * Sorts in place by ascending cardIndex with pairwise swaps, playing the CHIABAI sound on each
	 * swap. Example: [7,3,5] swaps to [3,7,5] and then to [3,5,7], two swaps and two sounds.
	 * syncBetSlider uses it for MB.
	 */
	public static void sortCards(Array<Card> cards) {
		for (int i = 0; i < cards.size - 1; i++) {
			for (int j = i + 1; j < cards.size; j++) {
				if (cards.get(i).cardIndex > cards.get(j).cardIndex) {
					GameController
							.playSound(SoundManager.SoundEffect.CHIABAI);
					if (i < 0 && i >= cards.size) {
						return;
					}
					if (j >= cards.size) {
						j = 0;
					} else if (j < 0) {
						j = cards.size - 1;
					}
					Card card = cards.get(j);
					cards.set(j, cards.get(i));
					cards.set(i, card);
				}
			}
		}
	}

	/**
	 * Checks the raised cards as a play and leaves their sorted byte values in fireValues and
	 * their type in fireRank. It returns false, having lowered the cards through clearFireState,
	 * when the set forms no type, when it is not the local turn, when an MB rule fails or when the
	 * set does not beat the play on the table. Any exception also returns false, since result
	 * becomes true only in the last step.
	 */
	protected boolean syncBetSlider() {
		boolean result = false;
		try {
			selectedCards.clear();
			currentCards.clear();
			sortedCards.clear();
			CardHand playerInfo = getTurnData();

			Array<Card> cards = playerInfo.cards;
			if (cards != null && cards.size > 0) {
				currentCards.addAll(cards);
				sortedCards.addAll(currentCards);
			}

			// MB keeps the hand order for currentCards and sorts the sortedCards copy by card
			// index; the other variants sort currentCards by rank.
			currentCards.shrink();
			if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
				CardRules.sortByRank(currentCards);
			} else {
				sortCards(sortedCards);
			}
			for (Card i : currentCards) {
				if (i == null) {
					continue;
				}
				if (i.selected) {
					selectedCards.add(i);
				}
			}

			// Sorted ascending, so fireValues[0] is the lowest card, which the rules below rely
			// on.
			fireValues = CardRules.toByteArray(selectedCards);
			CardRules.sortBytes(fireValues);

			fireRank = CardRules.identifyType(fireValues);
			if (fireRank < 0) {
				clearFireState();
				result = false;
			} else {

				if ((currentPlayerId != myPlayerInfo.seat)) {
					clearFireState();
					return false;
				}
				// In MB the opening play has to include the first card of sortedCards, the lowest
				// index in the hand, or text 377 is shown and the play is refused.
				if (firstFire) {

					boolean has3B = false;
					if (fireValues != null) {
						for (int i = 0; i < fireValues.length; i++) {
							if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
								if (fireValues[i] == currentCards.first().cardIndex) {
									has3B = true;
									break;
								}
							} else {
								if (fireValues[i] == sortedCards.first().cardIndex) {
									has3B = true;
									break;
								}
							}
						}
					}

					if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
						if (!has3B) {
							showBubble(myPlayerInfo.seat, MessageText
									.getText(377));
							clearFireState();
							return false;
						}
					}
					firstFire = false;
				}

				// MB endgame rules for the rank group where cardIndex / 4 is 12, which the code
				// counts in countTwo. With two cards left and one of them in that group, the
				// lowest card played has to be in it: a hand with indexes 49 and 20 has 49/4 = 12
				// and 20/4 = 5, so playing 20 alone is refused with text 118.
				if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
					int cardsLeft = ((CardHand) playerList
							.get(seatPlayerIndexes[0])).cards.size;
					Array<Card> cardList = ((CardHand) playerList
							.get(seatPlayerIndexes[0])).cards;
					if (cardsLeft == 2) {
						int countTwo = 0;
						for (int i = 0; i < cardsLeft; i++) {
							countTwo = cardList.get(i).cardIndex / 4 == 12 ? countTwo + 1
									: countTwo;
						}
						if (countTwo == 1) {
							if (fireValues != null && fireValues[0] / 4 != 12) {
								clearFireState();
								showBubble(myPlayerInfo.seat,
										MessageText.getText(118));
								return false;
							}
						}
						// With both remaining cards in that group, the play is refused when its
						// lowest card is outside the group or when its type is 0 with a lowest
						// card in the group.
						if (countTwo == 2) {
							if ((fireRank == 0 && fireValues != null && fireValues[0] / 4 == 12)
									|| (fireValues[0] / 4 != 12)) {
								clearFireState();
								showBubble(myPlayerInfo.seat,
										MessageText.getText(204));
								return false;
							}
						}
					}

					// With three cards left, a type-2 play is refused in two cases: one card of
					// that group held but neither of the two lowest cards played is in it, or all
					// three held and both lowest cards played are in it.
					if (cardsLeft == 3) {
						int firCount = 0;
						for (int i = 0; i < cardsLeft; i++) {
							firCount = cardList.get(i).cardIndex / 4 == 12 ? firCount + 1
									: firCount;
						}

						if (fireRank == 2) {
							if (firCount == 1 && fireValues != null
									&& fireValues[0] / 4 != 12
									&& fireValues[1] / 4 != 12) {
								clearFireState();
								showBubble(myPlayerInfo.seat,
										MessageText.getText(179));
								return false;
							}
						}

						if (firCount == 3) {
							if (fireRank == 2 && fireValues != null
									&& fireValues[0] / 4 == 12
									&& fireValues[1] / 4 == 12) {
								clearFireState();
								showBubble(myPlayerInfo.seat,
										MessageText.getText(179));
								return false;
							}
						}
					}
				}

				// When nothing has to be beaten any valid type may lead; otherwise CardRules.beats
				// compares the play with handValues and handType, and a failure shows text 230.
				if (handCards == null || handCards.size == 0
						|| fireValues == null || handValues == null) {
					result = true;
				} else {
					if (!CardRules.beats(fireValues, fireRank, handValues,
							handType)) {
						clearFireState();
						showBubble(myPlayerInfo.seat,
								MessageText.getText(230));
						result = false;
					} else {
						result = true;
					}
				}
			}
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Plays the raised cards if syncBetSlider accepts them. After the send, fire, auto-select and
	 * skip are dimmed and dragging is blocked until the server's reply turns them back on.
	 */
	protected void fireCards() {
		if (!syncBetSlider()) {
			return;
		}
		if (fireValues == null) {
			return;
		}
		// Set when the cards were dropped above the hand. The originals were hidden then and are
		// shown again at the proxy positions; onTouchUp removes the proxies only after this call,
		// so they still exist here.
		if (restoreCards) {
			restoreCards = false;
			for (int j = 0; j < selectedCards.size; j++) {
				selectedCards.get(j).setVisible(true);
				selectedCards.get(j).setPosition(
						proxyCards.get(j).getX(),
						proxyCards.get(j).getY());
			}
		}

		Gdx.app.log("TienLenScreen ", " Do fire + " + selectedCards);

		TienLenPackets.sendCards(zoneId, tableId, fireValues);
		fireButton.clearActions();

		selectedCards.clear();
		dimFireButton();
		dimAutoSelectButton();
		dimSkipButton();
		canDrag = false;

	}

	/**
	 * Returns the first card with that index, or null when none matches.
	 */
	public Card findCard(Array<Card> cards, byte cardId) {
		Card card = null;
		for (int i = 0; i < cards.size; i++) {
			if (cards.get(i).cardIndex == cardId) {
				card = cards.get(i);
				return card;
			} else {
				continue;
			}
		}
		return card;
	}

	/**
	 * Gives receiveMove a horizontal offset for the flight from the position of the played cards
	 * in the hand. One card: its index minus half the hand, so index 10 of 13 gives 4. Several:
	 * first plus last index minus the hand size, so indexes 2 to 4 of 13 give -7. A value not in
	 * the hand counts as -1.
	 */
	public int computeCardOffset(Array<Card> cards, byte[] values) {
		int i = 0;
		if (values != null) {
			if (values.length == 1) {
				int a = indexOfCard(cards, values[0]) - cards.size / 2;
				i = a;

			} else if (values.length > 1) {

				int x = indexOfCard(cards, values[0]);
				int y = indexOfCard(cards, values[values.length - 1]);

				int u = x + y;
				i = u - cards.size;
			}
		}
		return i;
	}

	/**
	 * Returns the first index whose card has that index value, or -1.
	 */
	public int indexOfCard(Array<Card> cards, byte cardId) {
		int idx = -1;
		for (int i = 0; i < cards.size; i++) {
			if (cards.get(i).cardIndex == cardId) {
				idx = i;
				return idx;
			} else {
				continue;
			}

		}
		return idx;
	}

	/**
	 * Forgets the raised play and lowers every card in the local hand, also showing again any card
	 * onTouchUp hid. The local card list has to be non-null.
	 */
	public final void clearFireState() {
		selectedCards.clear();
		fireValues = new byte[0];
		fireRank = -1;

		for (int i = ((CardHand) myPlayerInfo).cards.size - 1; i >= 0; i--) {
			((CardHand) myPlayerInfo).cards.get(i).setVisible(true);
			CardRules.selectCard(
					((CardHand) myPlayerInfo).cards.get(i), false, handY);
		}
	}

	public void setGameListener(CardGameListener cardGameListener, byte x) {
		gameListener = cardGameListener;
		startSeat = x;
	}

	@Override
	public void onMoneyBonus(int playerId, int win, String reason,
			long money, int moneyType) {
		Gdx.app.log("TienLenScreen", "onBonusMoney 1");
		pendingActions.add(new TurnResultListener(this, playerId, win, reason, money, moneyType));

		for (int i = pendingActions.size - 1; i >= 0; i--) {
			pendingActions.get(i).actionPerformed(null);
		}
		pendingActions.clear();
	}

	/**
	 * Gives callbacks a way to reach the base class behaviour, which onMoneyBonus itself replaces.
	 */
	public void applyMoneyBonus(int playerId, int win, String reason,
			long money, int moneyType) {
		super.onMoneyBonus(playerId, win, reason, money, moneyType);
	}

	/**
	 * Starts a dealt round: pre-game controls go away, drop-to-fire is off until startRound, and
	 * the touch layer comes back onto the table. The round-start callback runs at once, or is kept
	 * in pendingFireAction while the deal animation plays, for startGameAtClient to run. A refresh
	 * is scheduled 500 ms after timeoutMillis.
	 */
	public void onRoundDealt(int firstPlayerId, byte[] cards) {

		isRoundOver = false;
		hideStartControls(); hideMainButton();
		CardDealer.clearHighlights();
		fireOnRelease = false;
		tableLayer.addActor(touchLayer);

		pendingFireAction = new RoundStartCallback(this, cards, firstPlayerId);
		
		if (!chiabaiPlaying) {
			pendingFireAction.actionPerformed(null);
		}

		BoardCommands.requestMinMaxBoard();
		setAutoSelectVisible(true);
		resetReadyButtons();
		updateReadyButton();
		scheduleRefresh(timeoutMillis + 500);
	}

	@Override
	public void onDrag(Card card, float deltaX, float deltaY) {
		if (animating) {
			return;
		}
		Array<Card> cards = ((CardHand) myPlayerInfo).cards;
		if ((dragOffset.x < 0 && deltaX > 0) || (dragOffset.x > 0 && deltaX < 0)) {
			lastTouch.x = 0;
		}

		if ((dragOffset.y < 0 && deltaY > 0) || (dragOffset.y > deltaY && deltaY < 0)) {
			lastTouch.y = 0;
		}

		float prevX = lastTouch.x;
		float prevY = lastTouch.y;

		lastTouch.x += deltaX;
		lastTouch.y += deltaY;

		// computeAngle returns degrees in -180..180. The test below uses its absolute value, so
		// only drags within 45 degrees of horizontal pass.
		int angle = (int) computeAngle(lastTouch.x - prevX, lastTouch.y - prevY);

		// dragging the highlighted group above the hand lifts it out as copies
		if (!highlightActive && canDrag) {
			Card dragCard = null;

			if (dragHighlight.size > 0) {
				dragCard = dragHighlight.get(dragHighlight.size - 1);
			}

			if (dragCard != null) {
				// The group lifts out once the finger is above the top edge of the last swept
				// card. Each card is dimmed to 70% and unhighlighted, and a copy goes on the
				// table; if the first swept card is raised, every other raised card joins the
				// group too.
				float dragY = card.pressPoint.y + card.getY();
				float dropY = dragCard.getY();

				if (dragY > (dragCard.getHeight() + dropY)) {
					highlightActive = true;

					for (int i = 0; i < dragHighlight.size; i++) {
						dragHighlight.get(i).setSelected(false);
						dragHighlight.get(i).setColor(
								new Color(1, 1, 1, 0.7f));
						proxyCards.add(dragHighlight.get(i).copy());
						tableLayer.addActor(proxyCards.get(i));
					}

					if (dragHighlight.size > 0 && dragHighlight.get(0).selected) {
						for (int i = 0; i < cards.size; i++) {
							if (dragHighlight.indexOf(cards.get(i), true) < 0
									&& cards.get(i).selected) {
								cards.get(i).setSelected(false);
								cards.get(i).setColor(
										new Color(1, 1, 1, 0.7f));
								dragHighlight.add(cards.get(i));
								proxyCards.add(cards.get(i).copy());
							}
						}

						for (int i = 0; i < proxyCards.size; i++) {
							tableLayer.addActor(proxyCards.get(i));
						}
					}
					
				}
			}
		}

		// Each card's strip is the part that neither neighbour overlaps. Cards 60 wide at x 0, 40
		// and 80 have strips [0,40], [60,80] and [100,140]. Pressing at x 30 and moving right 50
		// covers 30 to 80, which picks the first two. A left move tests the range the other way
		// and sets selectFromRight false.
		if (!highlightActive && (Math.abs(angle) < 45 || Math.abs(angle) > 135)) {
			dragHighlight.clear();
			int i1 = -1;

			for (int i = 0; i < cards.size; i++) {
				Card crd = cards.get(i);
				float minX;
				float maxX;

				if (i > 0) {
					if (cards.get(i - 1).getRight() > crd.getX()) {
						minX = cards.get(i - 1).getRight();
					} else {
						minX = crd.getX();
					}
				} else {
					minX = crd.getX();
				}
				if (i < cards.size - 1) {
					if (cards.get(i + 1).getX() < crd.getRight()) {
						maxX = cards.get(i + 1).getX();
					} else {
						maxX = crd.getRight();
					}
				} else {
					maxX = crd.getRight();
				}

				if (lastTouch.x > 0) {
					if (minX < card.getX() + card.pressPoint.x + lastTouch.x
							&& maxX > card.getX() + card.pressPoint.x) {
						crd.setSelected(true);
						dragHighlight.add(crd);
						selectFromRight = true;
						i1 = i;
					} else {
						crd.setSelected(false);
					}
				}

				else if (lastTouch.x < 0) {
					if (minX < card.getX() + card.pressPoint.x
							&& maxX > card.getX() + card.pressPoint.x + lastTouch.x) {
						if (i1 == -1 || i < i1) {
							i1 = i;
						}
						crd.setSelected(true);
						dragHighlight.add(crd);
						selectFromRight = false;
					} else {
						crd.setSelected(false);
					}
				}
			}
		}

		else if (highlightActive) {
			// The first event after the lift only sets pendingDrag; the second moves the proxies
			// with an extra 30 in y, and later events clear verticalDrag.
			boolean raisedOriginal = false;
			for (int i=0;i<proxyCards.size;i++) {
				if (pendingDrag) {
					proxyCards.get(i).moveBy(deltaX, verticalDrag ? 30+deltaY : deltaY);
					// A proxy dragged higher than one card height above the hand raises its
					// original. raisedOriginal then pulls in any other raised cards as extra proxies.
					if (proxyCards.get(i).getY() > handY+ Card.baseHeight && !dragHighlight.get(i).selected) {
						CardRules.selectCard(dragHighlight.get(i), true, handY);
						dragHighlight.get(i).setSelected(false);
						dragHighlight.get(i).setColor(new Color(1, 1, 1, 0.7f));
						raisedOriginal=true;
					}
				}
			}
			// The proxies are laid out as a row as wide as their number of cards, centered on the
			// touch point, and sorted by rank outside MB.
			if(proxyCards.size>0){
				int width = (int) (card.getWidth() * proxyCards.size);
				int x0 = (int) (card.getX() + card.pressPoint.x);
				CardRules.layoutCards(x0, (int) (card.getY()
						+ card.pressPoint.y - card.getHeight() / 2), width, proxyCards);
				CardRules.layoutHand(proxyCards, x0 - width / 2,(int) (card.getY()+ card.pressPoint.y),width, false, Touchable.enabled);

				if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
					CardRules.sortByRank(proxyCards);
				}}
			if (raisedOriginal) {
				for (int i = 0; i < cards.size; i++) {
					if (dragHighlight.indexOf(cards.get(i), true) < 0
							&& cards.get(i).selected) {
						cards.get(i).setSelected(false);
						cards.get(i).setColor(new Color(1, 1, 1, 0.7f));
						dragHighlight.add(cards.get(i));
						proxyCards.add(cards.get(i).copy());

					}
				}
				
				if (dragHighlight.size > 0) { 
					int width = (int) (card.getWidth() * proxyCards.size);
					int x0 = (int) (card.getX() + card.pressPoint.x);
					CardRules.layoutCards(x0, (int) (card.getY()
							+ card.pressPoint.y - card.getHeight() / 2), width, proxyCards);
					CardRules.layoutHand(proxyCards, x0 - width / 2, (int) (card.getY()+ card.pressPoint.y),width, false, Touchable.enabled);
					if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
						CardRules.sortByRank(proxyCards);
						}
					}
				
				for (int i = 0; i < proxyCards.size; i++) {
					tableLayer.addActor(proxyCards.get(i));
				}
			}

			if (!pendingDrag) {
				pendingDrag = true;
			} else {
				verticalDrag = false;
			}

		}

	}

	@Override
	public void onTouchUp(Card dragCard, Card dropCard) {
		if (animating) {
			return;
		}
		cardTouched = false;
		boolean e = highlightActive;

		if (highlightActive) {
			// The card under the finger takes the dropped card's place in the hand list when the
			// dropped card is in it.
			int idx = ((CardHand) myPlayerInfo).cards.indexOf(dropCard, true);
			if (idx >= 0) {
				((CardHand) myPlayerInfo).cards.set(idx, dragCard);
			}
			// cards released above the hand are played
			if (proxyCards.size > 0
					&& proxyCards.get(0).getY() > (handY
							+ Card.baseHeight + 10)) {

				// The originals are hidden so that only the proxies show while the play waits;
				// fireCards or clearFireState shows them again.
				for (int i = 0; i < dragHighlight.size; i++) {
					dragHighlight.get(i).setVisible(false);
				}

				restoreCards = true;

				if (fireOnRelease) {
					fireCards();
				} else {
					clearFireState();
				}
			}

			highlightActive = false;
		}

		GameId a34gt = GameId.fromId(GameController.currentGameId);
		if ((a34gt == GameId.GAMEID_TIENLEN || a34gt == GameId.GAMEID_TIENLEN_SOLO)
				&& dragHighlight.size != 0) {

			// An empty table lets the sweep grow into same-rank cards (one card), a run from two
			// cards, or the best combination from more; 1 and 2 tell CardRules which way the sweep
			// went. With a play on the table the suggestions try to answer that play instead.
			if (handCards.size == 0) {
				if (selectFromRight) {
					if (dragHighlight.size == 1) {
						CardRules.selectSameRank(dragCard, (CardHand) myPlayerInfo,
								handY);
					} else if (dragHighlight.size == 2) {
						CardRules.selectConsecutive(dragHighlight, (CardHand) myPlayerInfo,
								handY, 1);
					} else if (dragHighlight.size > 2) {
						CardRules.selectBestCombo(dragHighlight, handCards, (CardHand) myPlayerInfo,
								handY, 1);
					}
				} else if (!selectFromRight) {
					if (dragHighlight.size == 1) {
						CardRules.selectSameRank(dragCard, (CardHand) myPlayerInfo,
								handY);
					}
					if (dragHighlight.size == 2) {
						CardRules.selectConsecutive(dragHighlight, (CardHand) myPlayerInfo,
								handY, 2);
					} else if (dragHighlight.size > 2) {
						CardRules.selectBestCombo(dragHighlight, handCards, (CardHand) myPlayerInfo,
								handY, 2);
					}
				}

			} else if (handCards.size != 0) {
				if (dragHighlight.size == 1) {
					CardRules.selectResponse(dragCard, handCards, (CardHand) myPlayerInfo, handY);
				}
				if (handCards.size >= 2) {
					CardRules.selectBestCombo(dragHighlight, handCards, (CardHand) myPlayerInfo,
							handY, 2);
				}
			}
		}

		// True when the finger moved sideways without a lift and at least one swept card is
		// already raised.
		boolean k = false;
		for (int i = 0; i < dragHighlight.size; i++) {
			if (lastTouch.x != 0 && !e && dragHighlight.get(i).selected) {
				k = true;
				break;
			}
		}

		boolean kk = false;
		for (int i = 0; i < dragHighlight.size; i++) {
			if (lastTouch.x != 0 && !e && dragHighlight.get(i).selected) {
				kk = true;
				break;
			}
		}

		// a sweep over already raised cards lowers them, otherwise it toggles each card
		for (int i = 0; i < dragHighlight.size; i++) {

			if (lastTouch.x != 0 && !e) {
				if (k && kk) {
					if (dragHighlight.get(i).selected) {
						CardRules.selectCard(dragHighlight.get(i), false, handY);
					}
				} else {
					CardRules.selectCard(dragHighlight.get(i),
							!dragHighlight.get(i).selected, handY);
				}

			}
		}

		// A sideways move means the tap that the same touch may fire next is ignored by onTap.
		if (lastTouch.x != 0) {
			suppressClick = true;
		}

		// Clears the drag tint and the sweep highlight from every card before the state is reset.
		for (int i = 0; i < ((CardHand) myPlayerInfo).cards.size; i++) {
			((CardHand) myPlayerInfo).cards.get(i).setColor(Color.WHITE);
			((CardHand) myPlayerInfo).cards.get(i).setSelected(false);
		}

		dragCard.setVisible(true);

		pendingSettle = false;
		dragReleased = false;
		lastTouch.set(0, 0);
		pendingDrag = false;
		verticalDrag = true;
		restoreCards = false;
		dragOffset.set(0, 0);

		for (int i = 0; i < proxyCards.size; i++) {
			proxyCards.get(i).remove();
		}
		proxyCards.clear();

		// Combo highlights are redrawn for the cards that are still down.
		refreshHandSelection();
		selectFromRight = false;
		dragHighlight.clear();
	}

	@Override
	public void onTouchDown(Card card) {

		if (animating || cardTouched) {
			return;
		}

		pressedIndex = ((CardHand) myPlayerInfo).cards.indexOf(card, true);
		card.setOrigin(card.getWidth() / 2,
				card.getHeight() / 2);
		card.setSelected(true);
		suppressClick = false;
		cardTouched = true;
	}

	@Override
	public void onTap(Card card) {

		if (animating) {
			return;
		}

		if (suppressClick) {
			suppressClick = false;
			return;
		}

		GameId a = GameId.fromId(GameController.currentGameId);
		if (a == GameId.GAMEID_TIENLEN
				|| a == GameId.GAMEID_TIENLEN_SOLO) {
			if (handCards.size != 0) {
				CardRules.selectResponse(card, handCards,
						(CardHand) myPlayerInfo, handY);
			}

			if (handCards.size == 0) {
				CardRules.selectSameRank(card,
						(CardHand) myPlayerInfo, handY);
			}
		}

		card.setScale(1);
		CardRules.selectCard(card, !card.selected, handY);
		card.setSelected(false);
		
		if (card.selected) {
			selectCard(card);
		} else {
			deselectCard(card);
		}

		refreshHandSelection();
	}

	/**
	 * Always takes the table play off the stage; only with hide true does it also empty handCards
	 * and reset handValues and handType, leaving nothing to beat.
	 */
	public void clearHand(boolean hide) {
		Gdx.app.log("Game Tien len", "Clear current cards.");
		if (handCards.size != 0) {
			for (int i = handCards.size - 1; i >= 0; i--) {
				handCards.get(i).remove();
			}
		}
		if (hide) {
			handCards.clear();
			handType = -1;
			handValues = new byte[0];
		}
	}

	public void setHandCards(Array<Card> cards) {
		handCards = cards;
		handValues = CardRules.toByteArray(cards);
		handType = CardRules.identifyType(handValues);
	}

	@Override
	public void onFling(Card card, float velX, float velY) {
	}

	/**
	 * Draws handCards at table size in a row across tableBounds, 30 pixels in from each side and
	 * vertically centered, not touchable; outside MB it sorts by rank first when asked.
	 */
	public void layoutPlayedCards(boolean sort) {
		if (sort && GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
			CardRules.sortByRank(handCards);
		}
		for (int i = 0; i < handCards.size; i++) {
			handCards.get(i).setSize(cardWidth, cardHeight);
			tableLayer.addActor(handCards.get(i));
		}
		CardRules.layoutHand(handCards, (int) tableBounds.getX() + 30,
				(int) (tableBounds.getY() + (tableBounds.getHeight() - cardHeight) / 2),
				(int) (tableBounds.getWidth() - 60), false, Touchable.disabled);
	}

	/**
	 * Adds the card when it is absent; a second add of the same card returns false and changes
	 * nothing.
	 */
	public static boolean selectCard(Card card) {
		boolean isSelected = true;

		if (!selectedCards.contains(card, true)) {
			selectedCards.add(card);
		} else {
			isSelected = false;
		}

		return isSelected;
	}

	/**
	 * Removes the card by identity and returns false when it was not in the list.
	 */
	public static boolean deselectCard(Card card) {
		boolean isDeselected = true;

		if (selectedCards.contains(card, true)) {
			selectedCards.removeValue(card, true);
		} else {
			isDeselected = false;
		}

		return isDeselected;
	}

	private void initPositions() {
		if (cardPositions == null) {
			// Example: spacing 8 and marker width 26 give 122; with tableBounds at x 100 and 600
			// wide, the top and bottom rows start at 100 + (600-122)/2 = 339.
			int totalWidth = spacing * 12 + markerWidth;
			cardPositions = new int[4];
			cardPositions[0] = cardPositions[2] = (int) (tableBounds.getX() + (tableBounds.getWidth() - totalWidth) / 2);
			cardPositions[3] = (int) playerGroups[3].getRight() + markerHeight;
			cardPositions[1] = (int) playerGroups[1].getX();
			tableCenter = new int[4];
			tableCenter[1] = tableCenter[3] = (int) ((playerGroups[1].getHeight() - totalWidth) / 2 + playerGroups[1].getY());
			tableCenter[0] = (int) (tableBounds.getY() + markerHeight * 2);
			tableCenter[2] = (int) playerGroups[2].getY() - markerHeight;
			pileX = (int) (tableBounds.getX() + (tableBounds.getWidth() - markerWidth) / 2);
			pileY = (int) (tableBounds.getY() + (tableBounds.getHeight() - markerHeight) / 2);
		}
	}

	/**
	 * Computes the fixed table positions once, marks the deal animation as running and starts it;
	 * startGameAtClient clears the mark.
	 */
	public void playDeclaration() {
		AppLog.info("TienLenScreen", "platychiabaianimation");
		initPositions();
		chiabaiPlaying = true;
		playSpreadAnimation();
	}

	public CardHand getTurnData() {
		return (CardHand) myPlayerInfo;
	}

	/**
	 * Builds one deal setup per seated player in playerList order, 13 cards each, and deals from
	 * the screen center at one and a half times the half-size card. Opponents' cards go to a tray
	 * beside their avatar and are removed afterwards: vertical for the side seats, horizontal for
	 * the top seat and for seat 1 in solo, which sits at the top. The local hand is laid out first
	 * so that the deal ends on the real card positions.
	 */
	private void playSpreadAnimation() {
		animating = true;
		float cardW = Card.baseWidth * 0.5f;
		float cardH = Card.baseHeight * cardW / Card.baseWidth;
		// The array length is getPlayerCount() and is filled only for seated players, so the two
		// have to agree.
		CardDealConfig[] config = new CardDealConfig[getPlayerCount()];
		int i = 0;
		for (PlayerModel p : playerList) {

			if (p == null) {
				continue;
			}
			if (p.seat == -1) {
				continue;
			}

			int seat = getSeatIndex(p.seat);
			CardDealConfig c = new CardDealConfig();
			config[i] = c;

			c.id = p.seat;
			c.numCards = 13;
			c.cardW = cardW;
			c.cardH = cardH;

			c.onComplete = new EmptyCallback(this);
			c.showCardAfterDeal = true;
			AvatarView pg = getSeat(seat);
			c.layoutCenter.set(pg.getCenterX() - cardW / 2, pg.getCenterY() - cardH / 2);

			switch (seat) {
			case 1:
				c.showCardAfterDeal = false;
				c.removeCardAfterDeal = true;
				if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
					c.isLayoutVertical = false;
					c.posCenterOfCardTray.set(
							pg.getX() + pg.getWidth() / 3,
							pg.getY() - cardH / 2);
					c.maxLayoutSize = (cardW * 3);
				} else {
					c.isLayoutVertical = true;
					c.posCenterOfCardTray.set(
							pg.getX() - cardW / 2, (pg.getHeight() / 2) + pg.getY());
					c.maxLayoutSize = (cardH * 3);
				}

				break;
			case 2:
				c.showCardAfterDeal = false;
				c.removeCardAfterDeal = true;
				c.isLayoutVertical = false;
				c.posCenterOfCardTray.set(
						pg.getX() + pg.getWidth() / 3,
						pg.getY() - cardH / 2);
				c.maxLayoutSize = (cardW * 3);

				break;
			case 3:
				c.removeCardAfterDeal = true;
				c.showCardAfterDeal = false;
				c.isLayoutVertical = true;
				c.posCenterOfCardTray.set(
						pg.getX() + pg.getWidth(), (pg.getHeight() / 2) + pg.getY());
				c.maxLayoutSize = (cardH * 3);
				break;
			// Needs the local card list to be set and non-empty, as startRound does before calling
			// playDeclaration. Example: first card at x 100 and last at 700, 60 wide, gives a tray
			// 660 wide centered 330 right of leftEdge.
			default:
				arrangeHand(false);
				c.cardW = getTurnData().cards.first().getWidth();
				c.cardH = getTurnData().cards.first().getHeight();
				c.isLayoutVertical = false;
				c.removeCardAfterDeal = false;
				c.maxLayoutSize = getTurnData().cards.peek().getX() + getTurnData().cards.peek().getWidth()
						- getTurnData().cards.first().getX();
				c.posCenterOfCardTray.set(
						leftEdge + c.maxLayoutSize / 2, bottomControlBar.getTop() + c.cardH / 2);
				c.cards = getTurnData().cards;
				break;
			}
			i++;
		}

		Vector2 centerPoint = new Vector2(getWidth() / 2, getHeight() / 2);
		ActionCallback onComplete = new DealCardsCallback(this);
		CardDealer.dealCards(tableLayer, 2.35f, centerPoint, cardW * 1.5f,cardH * 1.5f, config, onComplete);
	}

	/**
	 * Runs once the deal is over: it runs the round start that onRoundDealt held back, or just
	 * hides the start controls, hides the local player's images, lays the hand out for good, runs
	 * the remaining pendingActions from last to first and highlights combos.
	 */
	final void startGameAtClient() {
		AppLog.info("TienLenScreen", "startgameatclient");
		if (pendingFireAction != null) {
			pendingFireAction.actionPerformed(null);
			pendingFireAction = null;
		} else {
			hideStartControls();
		}

		if (((CardHand) myPlayerInfo).images != null
				&& ((CardHand) myPlayerInfo).images.size != 0) {

			for (int i = 0; i < ((CardHand) myPlayerInfo).images.size; i++) {
				((CardHand) myPlayerInfo).images.get(i).setVisible(false);
			}
		}

		arrangeHand(false);
		chiabaiPlaying = false;
		for (int i = pendingActions.size - 1; i >= 0; i--) {
			pendingActions.get(i).actionPerformed(null);
		}
		pendingActions.clear();
		refreshHandSelection();

		GameController
				.playSound(SoundManager.SoundEffect.BAI_START_GAME);
	}

	/**
	 * For the local player, picks the result text from type 0 to 3, hides the play buttons and
	 * schedules a refresh. Solo then shows hint label 0 for type 0 and label 1 otherwise beside
	 * the seat; the other variants show a seat value of type plus one.
	 */
	public void onTurnAction(int playerId, byte type, int timeLeft, int request) {
		boolean ii = true;
		if (playerId == GameController.currentUser.seat) {
			started = true;
			switch (type + 1) {
			case 1:
				resultText = MessageText.getText(838);
				break;
			case 2:
				resultText = MessageText.getText(839);
				break;
			case 3:
				resultText = MessageText.getText(840);
				break;
			case 4:
				resultText = MessageText.getText(841);
				break;
			default:
				break;
			}

			hideFireButton();
			hideAutoSelectButton();
			hideSkipButton();
			hideSortButton();
			
			scheduleRefresh(timeoutMillis);
		}

		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			showSeatResult(playerId, type == 0 ? ii : false);
		} else {
			showSeatEmote(playerId, type);
		}
	}

	// true when there is nothing to play; the turn is then skipped automatically
	private boolean hasPlayableMove() {
		boolean result = false;
		// suggestPlay is asked again after clearFireState lowers the cards, and the automatic skip
		// (argument 3) is sent only if it still finds nothing and no skip countdown is running.
		if (CardRules.suggestPlay(handValues,
				(CardHand) myPlayerInfo, handY, false) == null
				&& myPlayerInfo.seat == currentPlayerId) {
			clearFireState();
			if (CardRules.suggestPlay(handValues,
					(CardHand) myPlayerInfo, handY, false) == null) {
				if (skipTimerState != 1) {
					skipListener.actionPerformed(3);
				}
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}

		/**
		 * With no suggested play on the local turn, it shows text 1152 centered above the skip
		 * button, skips the turn unless the countdown runs, and returns false. Otherwise select
		 * true collects the raised cards into selectedCards and false lowers them all; a running
		 * skip countdown is cancelled and its decorations removed, and it returns true.
		 */
		final boolean handleSkip(boolean select) {
			boolean result = false;

			if (CardRules.suggestPlay(handValues,
					(CardHand) myPlayerInfo, handY, true) == null
					&& myPlayerInfo.seat == currentPlayerId) {
				clearFireState();
				if (CardRules.suggestPlay(handValues,
						(CardHand) myPlayerInfo, handY, true) == null) {
					showBubble(myPlayerInfo.seat, MessageText.getText(1152))
							.setPosition(
									getWidth()
											/ 2f
											- TextUtils2
													.textWidth(
															GameController.game.assets.messageFont,
															MessageText
																	.getText(1152))
											/ 2f,
									skipButton.getTop() + ScreenMetrics.margin);
					if (skipTimerState != 1) {
						skipListener.actionPerformed(3);
					}
				}
			} else {
				if (select) {
					selectedCards.clear();
					for (Card c : getTurnData().cards) {
						if (c.selected) {
							selectedCards.add(c);
						}
					}
				} else {
					for (int i = 0; i < getTurnData().cards.size; i++) {
						CardRules.selectCard(getTurnData().cards.get(i),
								false, handY);
					}
				}

				if (skipTimerState == 1) {
					countdownTimer.cancel();
					skipTimerState = 0;
					skipButton.setText(MessageText.getText(335));
					remove(decorBanner);
					remove(countdownTrail);
				}
				refreshHandSelection();
				result = true;
			}
			return result;
		}

	/**
	 * Starts the local view of a round from the dealt cards: clears the seats, resets a finished
	 * round, sizes and sorts the cards, records whose turn it is and the turn time, starts the
	 * deal animation and sets the buttons for whose turn it is. isBuzzEnabled becomes true here
	 * and marks a hand in progress for the other methods.
	 */
	public void startRound(int playerId, byte timeLimit, Array<Card> cards) {
		Gdx.app.log("TienLenScreen", "start");
		clearSeatValues();
		started = false;
		roundEnded = false;
		hideExpiredTimers();
		resetTableState();
		
		if (isGameRunning) {
			resetRound();
		}
		bubbleGroup.remove();
		hideStartControls();
		fireOnRelease = true;
		
		int width = 0;
		int height = 0;
		
		// Both branches use a tenth of the screen width, so an 800-wide screen gives 80-pixel
		// cards with the height from Card's base ratio.
		if (AbstractScreen.VIEWPORT_WIDTH >= 800) {
			width = (int) (getWidth() / 10);
			height = Card.baseHeight * width / Card.baseWidth;
		} else {
			width = (int) (getWidth() / 10);
			height = Card.baseHeight * width / Card.baseWidth;
		}
		for (int i = 0; i < cards.size; i++) {
			cards.get(i).setSize(width, height);
		}

		DialogUtil.hideWaitDialog();
		GameController.vibrateShort();
		
		for (int i = 0; i < cards.size; i++) {
			cards.get(i).setListener(this);
		}

		if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
			CardRules.sortByRank(cards);
		}

		isBuzzEnabled = true;
		firstFire = false;
		if (layoutDirty) {
			if (playerId == GameController.currentUser.seat) {
				firstFire = true;
			}
		}

		((CardHand) myPlayerInfo).cards = cards;
		this.turnTime = timeLimit;
		setTurnTime(timeLimit);
		currentPlayerId = playerId;

		AvatarView chairPlayer = getSeatByPlayerId(playerId);
		if (chairPlayer != null) {
			// timeLimit is in seconds: 20 gives 20000 ms.
			chairPlayer.startTurn(timeLimit * 1000);
		}

		// Each player starts the round with an empty images list, created on first use.
		for (PlayerModel p : playerList) {
			if (p != null) {
				if (((CardHand) p).images == null) {
					((CardHand) p).images = new Array<Image>();
				} else {
					((CardHand) p).images.clear();
				}
			}
		}

		playDeclaration();
		if (currentPlayerId == GameController.currentUser.seat) {
			enableFireButton();
			enableAutoSelectButton();
			enableSortButton();
			dimSkipButton();
			canDrag = true;
		} else {
			canDrag = false;
			hideFireButton();
			hideAutoSelectButton();
			hideSkipButton();
		}

		enableSortButton();

		if (myPlayerInfo.seat == currentTurnPlayerId) {
			refreshActionButton();
		} else {
			refreshActionButton();
		}
		CardDealer.clearHighlights();
		resetReadyButtons();
		setAutoSelectVisible(false);
		
		if (countDown != null) {
			countDown.setVisible(false);
		}
		
		emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
	}
	
	public void removeCard(byte value, Array<Card> cards) {
		Card card;
		for (int i = 0; i < cards.size; i++) {
			if (value == cards.get(i).cardIndex) {
				card = cards.get(i);
				card.clearActions();
				card.remove();
				cards.removeIndex(i);
				break;
			} 
		}
	}

	/**
	 * Shows a play by playerId and passes the turn to nextMove; player ids here are seat numbers.
	 * While another screen is current the move is queued for show(). Each played value becomes
	 * three fresh cards: handCards, the play to beat; playedCards, hidden and marking the slots;
	 * and lastPlayedCards, the history drawn behind.
	 */
	public void receiveMove(int playerId, byte[] play, int nextMove) {
		if (this != GameController.game
				.getCurrentScreen()) {
			queuedActions.add(new PlayCardsCallback(this, playerId, play, nextMove));
		} else {
			AppLog.info("TienLenScreen", TextUtils2.describeFields("move", "playerId", "nextMove",
							getPlayerName(playerId), getPlayerName(nextMove)));
			AppLog.info("TienLenScreen", "fire card " + playedCards.toString());
			if (pendingCleanup) {
				clearFireCards();
				pendingCleanup = false;
			}

			if (!isBuzzEnabled && myPlayerInfo.seat != currentTurnPlayerId) {
				refreshActionButton();
			}

			// A player who gets the turn straight back has seen everyone else pass, so all pass
			// icons are cleared.
			if (playerId == nextMove) {
				for (Image i : passIcons) {
					i.setVisible(false);
				}
			}

			if (playerId == myPlayerInfo.seat) {

				CardDealer.clearHighlights();
				clearHand(true);
				for (int i = 0; i < playedCards.size; i++) {
					playedCards.get(i).remove();
				}
				playedCards.clear();

				for (int i = 0; i < play.length; i++) {
					handCards.add(new Card(play[i], 0));
					playedCards.add(new Card(play[i], 0));
					lastPlayedCards.add(new Card(play[i], 0));
				}

				AppLog.info("TienLenScreen",
						"lastcard " + lastPlayedCards.toString());
				AppLog.info("TienLenScreen", "firecard " + playedCards.toString());

				if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
					switch (sortMode) {
					case 0:
						CardRules.sortByRank(handCards);
						break;
					case 1:
						CardRules.sortByRules(handCards);
						break;
					default:
						break;
					}
				}

				lastPlayedCards.shrink();
				playedCards.shrink();

				setHandCards(handCards);
			
				layoutLastCards();

				// Places the row centered on the table. Example: cards 60 wide, 3 cards,
				// tableBounds at x 100 and 600 wide give r 180, a start at 310 and a step of 60,
				// so 310, 370 and 430. The row moves down a quarter card when older cards stay
				// behind it.
				int r = (int) Math.min(playedCards.size * cardWidth,tableLayer.getWidth());
				final int i = (int) (tableBounds.getX() + (tableBounds.getWidth() - r) / 2);
				final int k = (int) ((tableBounds.getY() + (tableBounds.getHeight() - cardHeight) / 2) - (lastPlayedCards.size > playedCards.size?cardHeight/4:0));
				final int q = playedCards.size == 0 ? 0 : r/ playedCards.size;

				for (int x = 0; x < playedCards.size; x++) {
					playedCards.get(x).setVisible(false);
				}

				// The flash starts 0.3 s later, the multi-card effect for plays of more than one
				// card and the single one otherwise; in MB sorting is locked meanwhile.
				if (play.length > 1) {
					multiCardEffect.addAction(Actions.sequence(
							Actions.delay(0.3f),
							new TimerActionOne(this)));
					if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
						sortButton.setDisabled(true);
					}

				} else {
					singleCardEffect.addAction(Actions.sequence(
							Actions.delay(0.3f),
							new TimerActionTwo(this)));
					if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
						sortButton.setDisabled(true);
					}

				}

				// The local player's own hand cards fly to the table slots, and the table copy of
				// each is hidden until the flight ends. isFirst is true for a single card or the
				// last of several, and isLast only for the last of several.
				int offset = -(int) (computeCardOffset(
						((CardHand) myPlayerInfo).cards, play) * 2f);
				Vector2 pos = null;
				int b = 0;
				for (int n = 0; n < play.length; n++) {
					Card c2 = findCard(
							((CardHand) myPlayerInfo).cards, play[n]);

					Card c1 = findCard(handCards, play[n]);
					c1.setVisible(false);
					if (c2 == null || c1 == null) {
						continue;
					}

					boolean isFirst = false, isLast = false;

					if (play.length == 1) {
						isFirst = true;
					} else {
						if (n == play.length - 1) {
							isFirst = true;
							isLast = true;
						}
					}

					c2.clearActions();
					c2.setSize(
							playedCards.get(n).getWidth(),
							playedCards.get(n).getHeight());
					pos = new Vector2(i + q * b, k);

					ActionEffects.flyToCard(c2, pos, offset,
							new ShowPlayedCardsAction(this, n, play),
							isFirst, isLast);
					b++;
				}

				((CardHand) myPlayerInfo).selected = false;

			} else {

				clearHand(true);
				for (int i = 0; i < playedCards.size; i++) {
					playedCards.get(i).remove();
				}

				playedCards.clear();
				for (int i = 0; i < play.length; i++) {
					handCards.add(new Card(play[i], 0));
					playedCards.add(new Card(play[i], 0));
					lastPlayedCards.add(new Card(play[i], 0));
				}

				lastPlayedCards.shrink();
				playedCards.shrink();
				setHandCards(handCards);
				layoutLastCards();

				int r = (int) Math.min(playedCards.size * cardWidth,tableLayer.getWidth());
				final int i = (int) (tableBounds.getX() + (tableBounds.getWidth() - r) / 2);
				final int k = (int) ((tableBounds.getY() + (tableBounds.getHeight() - cardHeight) / 2) - (lastPlayedCards.size > playedCards.size?cardHeight/4:0));
				final int q = playedCards.size == 0 ? 0 : r/ playedCards.size;

				for (int x = 0; x < playedCards.size; x++) {
					playedCards.get(x).setVisible(false);
				}

				// For another player, the table copies start at that player's avatar center and
				// fly into the row, with an offset of 20, or -20 for seat 3.
				int pIndex = getSeatIndex(playerId);

				if (pIndex > -1) {
					AvatarView avatar = playerGroups[pIndex];
					int s = 20;
					switch (pIndex) {
					case 3:
						s = -20;
						break;
					default:
					}
					Vector2 pos;
					Card card2;
					if (avatar != null) {
						float avatarCenterX = avatar.getX() + avatar.getWidth() / 2;
						float avatarCenterY = avatar.getY() + avatar.getHeight() / 2;
						int b = 0;
						for (int n = 0; n < handCards.size; n++) {
							card2 = handCards.get(n);
							card2.setPosition(avatarCenterX, avatarCenterY);
							boolean isFirst = false;
							boolean isLast = false;

							if (handCards.size == 1) {
								isFirst = true;
							} else {
								if (n == handCards.size - 1) {
									isFirst = true;
									isLast = true;
								}
							}
							pos = new Vector2(i + q * b, k);
							ActionEffects.flyToCard( card2, pos, s, new ShowCardsAction(this,play, n),isFirst, isLast);
							b++;
						}
					}
				}

				sendInitCommand();

			}

			firstFire = false;
			currentPlayerId = nextMove;

			// Playing and keeping the turn means a new lead, so the table is cleared.
			if (playerId == nextMove && playerId == myPlayerInfo.seat) {
				clearFireCards();
			}

			if (nextMove == myPlayerInfo.seat) {
				GameController.vibrateShort();

				AvatarView chairPlayer = getSeatByPlayerId(nextMove);
				if (chairPlayer != null) {
					// A turn time of 0 gives the default of 30000 ms; otherwise seconds times
					// 1000.
					chairPlayer.startTurn(turnTime == 0 ? 30000L
							: turnTime * 1000);
				}

				AvatarView chairPlayer1 = getSeatByPlayerId(playerId);
				if (chairPlayer1 != null) {
					chairPlayer1.clearPlayer();
				}

				enableFireButton();
				enableAutoSelectButton();
				enableSkipButton();
				enableSortButton();

				// When nothing can be played, fire and auto-select are dimmed and the arrow bobs
				// over the skip button, rising by one margin and back every 0.3 s.
				if (hasPlayableMove()) {
					turnIndicator.setVisible(true);
					turnIndicator.clearActions();

					float x = skipButton.getX()	+ skipButton.getWidth() / 2
							- turnIndicator.getWidth() / 2;

					float y = bottomControlBar.getHeight()
							- turnIndicator.getHeight() / 2;

					turnIndicator.setPosition(x, y);
					SequenceAction actions = new SequenceAction(Actions.moveTo(x, y, 0.3f), Actions.moveTo(x, y + ScreenMetrics.margin, 0.3f));
					turnIndicator.addAction(Actions.forever(actions));
					dimFireButton();
					dimAutoSelectButton();
				} else {
					turnIndicator.setVisible(false);
				}
				canDrag = true;
			}

			else {
				if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
					// ShakeAction runs on the stage 700 ms later.
					tableLayer.addAction(Actions.sequence(Actions.delay(0.7f), new ShakeAction(this)));
				}

				AvatarView chairPlayer = getSeatByPlayerId(nextMove);

				if (chairPlayer != null) {
					chairPlayer.startTurn(turnTime == 0 ? 30000L : turnTime * 1000);
				}

				AvatarView chairPlayer1 = getSeatByPlayerId(playerId);

				if (chairPlayer1 != null) {
					chairPlayer1.clearPlayer();
				}
				
				if (playerId == myPlayerInfo.seat
						&& isBuzzEnabled) {
					hideFireButton();
					hideAutoSelectButton();
					hideSkipButton();
					canDrag = false;
				}
			}

			// Re-adding puts the local hand above the table cards again.
			for (int i = 0; i < getTurnData().cards.size; i++) {
				tableLayer.addActor(getTurnData().cards.get(i));
			}

			if (playerId != myPlayerInfo.seat) {
				refreshHandSelection();
			}
		}
		// With no hand in progress, the move is the last one of the round.
		if (!isBuzzEnabled) {
			isRoundOver = true;
			updateReadyButton();
		}
	}
	
	/**
	 * Takes the table play and the history off the stage and empties both of those lists; the
	 * playedCards list keeps its entries for receiveMove to clear.
	 */
	private void clearFireCards() {
		clearHand(true);
		for (int i = 0; i < lastPlayedCards.size; i++) {
			lastPlayedCards.get(i).remove();
		}
		lastPlayedCards.clear();

		for (int i = 0; i < playedCards.size; i++) {
			playedCards.get(i).remove();
		}
	}
	
	/**
	 * Passes the turn from playerId to nextMove. When the round is completed the table is cleared
	 * and every pass icon is hidden, since nextMove leads a new round; otherwise the pass icon of
	 * the player who passed is shown.
	 */
	public void onPlayerSkip(int playerId, int nextMove, boolean isRoundCompleted) {
	
		AppLog.info("TienLenScreen", TextUtils2.describeFields("skip", "whoSkip", "nextMove",
						getPlayerName(playerId), getPlayerName(nextMove)));
	
		currentPlayerId = nextMove;
		if (isRoundCompleted) {
			
			clearFireCards();
			if (isBuzzEnabled) {
				dimSkipButton();
				for (int i = 0; i < seatPlayerIndexes.length; i++) {
					if (seatPlayerIndexes[i] > -1) {
						passIcons[i].setVisible(false);
					}
				}
			}

			if (currentCards.size == 0) {
				for (int i = 0; i < seatPlayerIndexes.length; i++) {
					if (seatPlayerIndexes[i] > -1) {
						passIcons[i].setVisible(false);
					}
				}
			}

		} else {
			AppLog.info("TienLenScreen", "" + getSeatIndex(playerId));

			if (getSeatIndex(playerId) >= 0) {
				passIcons[getSeatIndex(playerId)].setVisible(true);
			}

		}

		// Called only to clear the selected flags; its answer is not used here.
		isPlayerSelected(nextMove);

		AvatarView chairPlayer = getSeatByPlayerId(playerId);
		if (chairPlayer != null) {
			chairPlayer.clearPlayer();
		}

		chairPlayer = getSeatByPlayerId(nextMove);
		if (chairPlayer != null) {
			chairPlayer.startTurn(turnTime == 0 ? 30000L : turnTime * 1000);
		}

		if (isBuzzEnabled) {
			if (currentPlayerId == GameController.currentUser.seat) {
				enableFireButton();
				enableAutoSelectButton();
				enableSortButton();
				if (hasPlayableMove()) {
					turnIndicator.setVisible(true);
					turnIndicator.clearActions();

					float x = skipButton.getX() + skipButton.getWidth() / 2
							- turnIndicator.getWidth() / 2;

					float y = bottomControlBar.getHeight()
							- turnIndicator.getHeight() / 2;

					turnIndicator.setPosition(x, y);
					SequenceAction actions = new SequenceAction(
							Actions.moveTo(x, y, 0.3f), Actions.moveTo(x, y + ScreenMetrics.margin, 0.3f));

					turnIndicator.addAction(Actions.forever(actions));
					dimFireButton();
					dimAutoSelectButton();
				} else {

					turnIndicator.setVisible(false);

				}

				// A player who leads a new round may not pass, so skip stays dimmed then.
				if (!isRoundCompleted) {
					enableSkipButton();
				}

				canDrag = true;
			} else {
				turnIndicator.setVisible(false);

				hideFireButton();
				hideSkipButton();
				hideAutoSelectButton();
				canDrag = false;
			}
		}
	}

	private void dimFireButton() {
		setButtonState(fireButton, 1);
	}

	public void enableFireButton() {
		setButtonState(fireButton, 2);
	}

	final void hideFireButton() {
		setButtonState(fireButton, 0);
	}

	private void dimAutoSelectButton() {
		setButtonState(autoSelectButton, 1);
	}

	public void enableAutoSelectButton() {
		setButtonState(autoSelectButton, 2);
	}

	final void hideAutoSelectButton() {
		setButtonState(autoSelectButton, 0);
	}

	public void enableSortButton() {
		setButtonState(sortButton, 2);
	}

	final void hideSortButton() {
		setButtonState(sortButton, 0);
	}

	private void dimSkipButton() {
		// The bobbing arrow points at the skip button, so it goes away with it.
		setButtonState(skipButton, 1);
		turnIndicator.setVisible(false);
	}

	public void enableSkipButton() {
		setButtonState(skipButton, 2);
	}

	final void hideSkipButton() {
		setButtonState(skipButton, 0);
		// The countdown decorations belong to the skip button and are removed with it.
		if (skipTimerState == 1) {
			remove(decorBanner);
			remove(countdownTrail);
		}
	}

	// 0 hides the button, 1 shows it dimmed and disabled, 2 shows it enabled
	private void setButtonState(Button button, int state) {
		switch (state) {
		case 0:
			button.setVisible(false);
			break;
		case 1:
			button.setTouchable(Touchable.disabled);
			button.setDisabled(true);
			button.getColor().a = 0.5f;
			button.setVisible(true);
			break;
		case 2:
			button.setTouchable(Touchable.enabled);
			button.setDisabled(false);
			button.getColor().a = 1f;
			button.setVisible(true);
			break;
		default:
			break;
		}
	}

	/**
	 * Rebuilds the whole turn state from one server update: turn time, the local hand, the last
	 * play, the current player's countdown, each seat's value and selected flag, and the skip
	 * button. The local hand is set before receiveMove, which lays it out and flies cards from it.
	 * duration is passed to receiveMove as its next mover.
	 */
	public void onTurnUpdate(int cd, int playerId, byte[] play, int duration,
			Array<Card> cards, int seatResult, int[] game_ipay_danh, byte[] seat_ipay_don, boolean[] select, boolean pass) {
		
		GameController.vibrateLong();
		GameController.playSound(SoundManager.SoundEffect.BUZZ);

		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_MB) {
			enableSortButton();
		}

		this.turnTime = cd;
		setTurnTime(cd);
		isBuzzEnabled = true;
		int width = 0;
		int height = 0;

		// An empty hand means the local player has no cards in this round, so the round counts as
		// over and a waiting label is shown.
		if (cards.size == 0) {
			isRoundOver = true;
			showWaitingLabel();
		} else {
			isRoundOver = false;
		}

		if (isBuzzEnabled && isRoundOver) {
			if (myPlayerInfo.seat != currentTurnPlayerId) {
				refreshActionButton();
			}
		}
		if (currentTurnPlayerId == GameController.currentUser.seat) {
			refreshActionButton();
		} else {
			refreshActionButton();
		}
		// A tenth of the width on viewports from 800 up and an eleventh below; a 704-wide screen
		// gives 64-pixel cards.
		if (AbstractScreen.VIEWPORT_WIDTH >= 800) {
			width = (int) (getWidth() / 10);
			height = Card.baseHeight * width / Card.baseWidth;
		} else {
			width = (int) (getWidth() / 11);
			height = Card.baseHeight * width / Card.baseWidth;
		}
		for (int i = 0; i < cards.size; i++) {
			cards.get(i).setSize(width, height);
		}
		for (int i = 0; i < playerList.size; i++) {
			CardHand player = (CardHand) playerList.get(i);
			if (player.seat == GameController.currentUser.seat) {
				player.cards = cards;
				for (Card card : cards) {
					card.setListener(this);
				}
				arrangeHand(true);
			} else if (player.skipped && player.seat != -1
					|| player.seat != currentTurnPlayerId) {
			}

		}
		receiveMove(playerId, play, duration);
		AvatarView chairPlayer = getSeatByPlayerId(currentPlayerId);

		if (chairPlayer != null) {
			// The countdown gets cd seconds in total and (cd - seatResult) seconds as its second
			// value: cd 30 and seatResult 12 give 30000 and 18000 ms. Every other seat's timer is
			// cleared.
			chairPlayer.startCountdown(cd * 1000, (cd - seatResult) * 1000);

			for (int i = 0; i < playerGroups.length; i++) {
				if (isBuzzEnabled) {
					playerGroups[i].updateIconVisibility(false);
				}
				if (playerGroups[i] != chairPlayer) {
					playerGroups[i].clearPlayer();
				}

			}
		}

		if (handCards != null) {
			for (int i = 0; i < handCards.size; i++) {
				handCards.get(i).setVisible(true);
			}
		}

		// The three arrays are matched by position: game_ipay_danh gives a seat, seat_ipay_don its
		// value and select its flag. For each seat slot the first matching entry sets the emote,
		// clears skipped and records the seat in lastSeatValues.
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			for (int i = 0; i < 2; i++) {
				CardHand player = (CardHand) playerList.get(seatPlayerIndexes[i]);
				if (player.seat == -1) {
					continue;
				} else {
					for (int j = 0; j < game_ipay_danh.length; j++) {
						if (player.seat == game_ipay_danh[j] && game_ipay_danh[j] != -1) {
							player.combo = seat_ipay_don[j];
							showSeatEmote(player.seat, player.combo);
							player.skipped = false;
							player.selected = select[j];
							lastSeatValues[i] = game_ipay_danh[j];
							break;
						} else {
							continue;
						}
					}
				}
			}
		} else {
			for (int i = 0; i < 4; i++) {
				int playerIndex =  seatPlayerIndexes[i];
				CardHand player = (CardHand) playerList.get(playerIndex);

				if (player.seat == -1) {
					continue;
				} else {
					for (int j = 0; j < game_ipay_danh.length; j++) {
						if (player.seat == game_ipay_danh[j] && game_ipay_danh[j] != -1) {
							player.combo = seat_ipay_don[j];
							showSeatEmote(player.seat, player.combo);
							player.skipped = false;
							player.selected = select[j];
							lastSeatValues[i] = game_ipay_danh[j];
							break;
						} else {
							continue;
						}
					}
				}
			}
		}

		// Solo dims skip when the last play is empty and the other variants when pass is set;
		// otherwise skip is usable.
		if (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO) {
			if (play.length == 0) {
				if (isBuzzEnabled) {
					skipButton.setDisabled(true);
				}

			} else {
				skipButton.setDisabled(false);
			}

		} else {
			if (pass) {
				if (isBuzzEnabled) {
					skipButton.setDisabled(true);
				}

			} else {
				skipButton.setDisabled(false);
			}

		}

		if (isBuzzEnabled) {
			setAutoSelectVisible(false);
		} else {
			updateReadyButton();
		}

		emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);

	}
	
	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		if (fireButton != null) {
			fireButton.setText(MessageText.getText(114));
		}
		if (sortButton != null) {
			sortButton.setText(MessageText.getText(561));
		}
		if (skipButton != null) {
			skipButton.setText(MessageText.getText(335));
		}
		
		if (autoSelectButton != null) {
			autoSelectButton.setText(MessageText.getText(301));
		}

		if (hintLabels != null) {
			for (int i = 0; i < hintLabels.length; i++) {
				hintLabels[i].setText(i == 0 ? MessageText
						.getText(396) : MessageText.getText(193));
				hintLabels[i].pack();
			}

		}

	}
	
	/**
	 * Draws the current play, handCards, centered on the table and the previous play offset behind
	 * it by a third of a card to the right and by a rank plus a suit region height, scaled. index
	 * points at the newest card of the history older than the current play.
	 */
	private void layoutLastCards() {
		int r = (int) Math.min(playedCards.size * cardWidth,tableLayer.getWidth());
		float s = cardWidth / Card.baseWidth;
		final int i = (int) (tableBounds.getX() + (tableBounds.getWidth() - r) / 2);
		final int k = (int) ((tableBounds.getY() + (tableBounds.getHeight() - cardHeight) / 2) - (lastPlayedCards.size > playedCards.size?cardHeight/4:0));
		final int x = (int) (cardWidth / 3);
		final int y = (int) ((GameController.game.assets.rankRegions[0]
				.getRegionHeight() / 2 + GameController.game.assets.suitRegions[0]
				.getRegionHeight()) * s);
		int q = playedCards.size == 0 ? 0 : r
				/ playedCards.size;

		for (int n = 0; n < lastPlayedCards.size; n++) {
			lastPlayedCards.get(n).remove();
		}

		// the previous play is shown offset behind the current one
		int index = lastPlayedCards.size - playedCards.size - 1;

		if (index >= 0) {
			// A previous play of the same size slides into place with dealAction: two cards after
			// two gives a history of 4, index 1, and cards 0 and 1 shown. A previous play of
			// another size is placed at once; three cards and then two give index 2 and cards 0 to
			// 2.
			if (playedCards.size == lastPlayedCount) {
				int n = index - playedCards.size + 1;
				int b = 0;
				while ((n <= index) && (n >= 0)) {
					AppLog.info("TienLenScreen", "hien thi lastCard " + n);
					lastPlayedCards.get(n).setPosition(b * q + i, k);
					lastPlayedCards.get(n).clearActions();
					lastPlayedCards.get(n).addAction(
							ActionEffects.dealAction(
									lastPlayedCards.get(n), 
									lastPlayedCards.get(n).cardIndex,
									b * q + i + x, k + y));
					tableLayer.addActor(lastPlayedCards.get(n));
					n++;
					b++;
				}
			} else {
				int n = index - lastPlayedCount + 1;
				int b = 0;
				while ((n <= index) && (n >= 0)) {
					AppLog.info("TienLenScreen", "hien thi lastCard " + n);
					lastPlayedCards.get(n).setPosition(b * q + i + x, k + y);
					tableLayer.addActor(lastPlayedCards.get(n));
					n++;
					b++;
				}
			}
		}

		// Remembered so that the next call can compare the sizes of two plays in a row.
		lastPlayedCount = playedCards.size;

		int c = 0;

		for (int n = 0; n < playedCards.size; n++) {
			playedCards.get(n).setPosition(c * q + i, k);
			tableLayer.addActor(playedCards.get(n));
			c++;
		}


		if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
			CardRules.sortByRank(handCards);
		}
		for (int n = 0; n < handCards.size; n++) {
			tableLayer.addActor(handCards.get(n));
		}

		CardRules.layoutHand(handCards, (int) tableBounds.getX() + 30 , (int)(tableBounds.getY() + (tableBounds.getHeight() - cardHeight) / 2), (int) (tableBounds.getWidth() - 60), false, Touchable.disabled);
	}

	/**
	 * Takes both table lists off the stage and empties them; handCards is left to clearHand.
	 */
	private void clearTable() {
		for (int i = 0; i < lastPlayedCards.size; i++) {
			lastPlayedCards.get(i).remove();
		}
		lastPlayedCards.clear();
		for (int j = 0; j < playedCards.size; j++) {
			playedCards.get(j).remove();
		}
		playedCards.clear();
	}

	private void showSeatEmote(int seatId, int value) {
		// Negative seats or values are ignored, and the value is shown one higher.
		if (seatId > -1 && value > -1) {
			showSeatValue(seatId, value + 1);
		}
	}
	
	private void resetEffects() {
		clearSeatValues();
		for (int i = 0; i < hintLabels.length; i++) {
			hintLabels[i].remove();
		}
	}

	private float computeAngle(float dx, float dy) {
		// Converts the atan2 result from radians to degrees, giving -180 to 180.
		return MathUtils.atan2(dy, dx) * 57.295776f;
	}
	
	@Override
	protected void showMoneyDialog() {
		// The money dialog opens only while the turn pointer is on the local seat.
		if(GameController.currentUser.seat==currentTurnPlayerId){
			super.showMoneyDialog();
		}
	}
	
	/**
	 * Ends the hand: a positive time left becomes a pot timer outside solo and a green countdown
	 * in solo, both in ms (5 seconds gives 5000). The side button is raised to the front.
	 */
	public void onTimeLeft(byte timeLeft) {
		Gdx.app.log("TienLenScreen", "onGetTimeLeft: " + timeLeft);
		if (timeLeft > 0) {
			if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_SOLO) {
				addToPot((long) (timeLeft * 1000));
			} else {
				countDown.setTextColor(Color.GREEN, 1);
				showCountDown((long) (timeLeft * 1000));
			}
		}
		
		sideButton.toFront();
		isBuzzEnabled = false;
		isGameRunning = false;
	}
	
	public void onTimeLeftUpdate(byte remaining) {
		Gdx.app.log("TienLenScreen", "onGetTimeLeft: " + remaining);
		showCountDown((long) (remaining * 1000));
		updateReadyButton();
	}

	/**
	 * Shows hint label 0 when back is true and label 1 otherwise, just right of the seat and
	 * centered on it. On viewports up to 320 wide with the top seat hidden, as in solo, seat 1's
	 * label goes centered below its avatar.
	 */
	private void showSeatResult(int seatId, boolean back) {
		if (seatId > -1) {
			int index = getSeatIndex(seatId);

			if (index > -1) {
				AvatarView chairPlayer = playerGroups[index];
				int a1 = 0;
				if (back) {
					a1 = 0;
				} else {
					a1 = 1;
				}

				hintLabels[a1].setPosition(chairPlayer.getRight(),
						chairPlayer.getY() + chairPlayer.getHeight() / 2
								- hintLabels[a1].getHeight() / 2);

				if (!playerGroups[2].isVisible()) {
					if (index == 1 && AbstractScreen.VIEWPORT_WIDTH <= 320) {
						hintLabels[a1].setPosition(chairPlayer.getX()+ chairPlayer.getWidth()/2 - hintLabels[a1].getWidth() / 2, 
							chairPlayer.getY()- hintLabels[a1].getHeight());
					}
				}

				tableLayer.addActor(hintLabels[a1]);
			}

		}

	}

	@Override
	public void onWin() {
		super.onWin();
		GameController
				.playSound(SoundManager.SoundEffect.BAI_THANG);

	}

	@Override
	public void onLose() {
		super.onLose();
		GameController.playSound(SoundManager.SoundEffect.BAI_THUA);
	}

	@Override
	public void pause() {
		AppLog.info("TienLenScreen", "gamepause");
		super.pause();
	}

	@Override
	public void show() {
		// Moves queued while the screen was hidden are replayed here in arrival order.
		super.show();
		CardDealer.clearHighlights();
		if (queuedActions.size > 0) {
			for (ActionCallback listener : queuedActions) {
				listener.actionPerformed(null);
			}
			queuedActions.clear();
		}
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	protected Rectangle getTableRect(ModalLayer table) {
		if (tableBounds == null) {
			tableBounds = new Rectangle();
		}

		
		if (playerGroups == null) {
			playerGroups = new AvatarView[4];
			float w=0,h=0;
			for (int i = 0; i < 4; i++) {
				AvatarView pg;
				switch (i) {
				case 0:
					pg = new AvatarView(AvatarView.AvatarLayout.my);
					break;
				case 2:
					pg = new AvatarView(AvatarView.AvatarLayout.horizontal_avatar_left);
					break;
				case 3:
					if (GameController.currencyType == 2) {
						pg = new AvatarView(AvatarView.AvatarLayout.vertical);
					} else {
						pg = new AvatarView(AvatarView.AvatarLayout.vertical_right);
					}
					break;

				default:
					pg = new AvatarView(AvatarView.AvatarLayout.vertical);
					break;
				}
				playerGroups[i] = pg;
				w = pg.getWidth();
				h = pg.getHeight();
				float x = 0, y = 0;
				switch (i) {
				case 0:
					y = bottomControlBar.getTop();
					x = 0;
					break;
				case 1:
					x = table.getWidth() - w;
					y = bottomControlBar.getTop() / 2 + table.getHeight() / 2
							- h / 2;
					break;
				case 2:
					x = table.getWidth() / 2 - w / 2;
					y = table.getHeight() - h;
					break;
				case 3:
					y = playerGroups[1].getY();
					x = 0;
					break;
				default:
				}
				pg.setPosition(x, y);
				table.addActor(pg);
			}

			tableBounds.set(w, h, getWidth() - w * 2,
					getHeight() - h * 2);
			bindSeatListeners();
		}

		switch (GameController.getCurrentGameType()) {
		case GAMEID_TIENLEN_SOLO:
			layoutSoloSeats();
			break;
		default:
			layoutMultiSeats();
			break;
		}
		return tableBounds;
	}

	/**
	 * Solo has one opponent, shown horizontally in the top seat's place, and hides seats 2 and 3.
	 */
	public void layoutSoloSeats() {
		if (playerGroups[1] != null) {
			playerGroups[1].applyLayout(AvatarView.AvatarLayout.horizontal_avatar_left);
			playerGroups[1].setPosition(
					playerGroups[2].getX(),
					playerGroups[2].getY());
		}

		if (playerGroups[2] != null) {
			playerGroups[2].setVisible(false);
		}

		if (playerGroups[3] != null) {
			playerGroups[3].setVisible(false);
		}
	}

	/**
	 * Puts seat 1 back at the right middle in its vertical layout and shows seats 2 and 3 again.
	 */
	public void layoutMultiSeats() {
		if (playerGroups[1] != null) {
			playerGroups[1].applyLayout(AvatarView.AvatarLayout.vertical);
			playerGroups[1].setPosition(
					tableLayer.getWidth() - playerGroups[1].getWidth(),
					bottomControlBar.getTop() / 2 + tableLayer.getHeight() / 2- (playerGroups[1].getHeight() / 2));
		}

		if (playerGroups[2] != null) {
			playerGroups[2].setVisible(true);
		}

		if (playerGroups[3] != null) {
			playerGroups[3].setVisible(true);
		}
	}

	/**
	 * Highlights combinations among the cards still down; the copy leaves the hand list itself
	 * untouched.
	 */
	public void refreshHandSelection() {
		if (getTurnData() != null && getTurnData().cards != null) {
			if (getTurnData().cards.size > 0) {
				Array<Card> remaining = new Array<Card>(getTurnData().cards);
				for (int idx = remaining.size - 1; idx >= 0; idx--) {
					if (remaining.get(idx).selected) {
						remaining.removeIndex(idx);
					}

				}
				CardDealer.highlightCombos(tableLayer, remaining);
			}
		}
	}
	
	public void hideExpiredTimers() {
		// Outside solo, resets the alpha of every seat view whose player has a seat number above
		// 0.
		if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_SOLO) {
			for (int i = 0; i < playerGroups.length; i++) {
				if (playerGroups[i] != null) {
					if (playerGroups[i].getPlayer().seat > 0) {
						playerGroups[i].resetAlpha();
					}

				}
			}
		}
	}

	/**
	 * Returns a display name for combination types 10 to 16, in Vietnamese when the current
	 * language is vi and in English otherwise, and an empty string for any other type.
	 */
	public String getCombinationName(int combinationType) {
		if (GameController.game.getCurrentScreen().getCurrentLanguage() == Language.vi) {
			switch (combinationType) {
			case 10:
				return "Sảnh Rồng";
			case 11:
				return "6 Đôi";
			case 12:
				return "5 Đôi Thông";
			case 13:
				return "Tứ Quý Heo";
			case 14:
				return "Tứ Quý 3";
			case 15:
				return "4 Sám Cô";
			case 16:
				return "3 Đôi Thông Có 3 Bích";
			default:
				break;
			}
		} else {
			switch (combinationType) {
			case 10:
				return "Dragon's Head";
			case 11:
				return "Six Pairs";
			case 12:
				return "Five Pairs Cont";
			case 13:
				return "Four 2s";
			case 14:
				return "Four 3";
			case 15:
				return "Four Triples";
			case 16:
				return "3 Pairs Cont Have 3 Spade";
			default:
				break;
			}
		}

		return "";
	}

	/**
	 * Shows text in a bubble near the seat of id. The label is widened by two margins and its
	 * height cut by half a margin: margin 10 and a 100x40 label give 120x35. In solo seat 1 uses
	 * the top-seat placement, because that is where it sits. The bubble pops from five times its
	 * size to full size in 0.25 s before BubbleFinishAction runs.
	 */
	public void showBubble(String error, int id) {
		
		AppLog.info("TienLenScreen", "id  " +id);
		bubbleLabel.setText(error);
		bubbleLabel.clearActions();
		bubbleGroup.clearActions();

		final float e = ScreenMetrics.margin;
		bubbleLabel.pack();
	
		float h = (bubbleLabel.getHeight() - 1.5f * e);

		bubbleLabel.setSize(bubbleLabel.getWidth() + e * 2, e + h);
		bubbleGroup.setSize(bubbleLabel.getWidth(), bubbleLabel.getHeight());
		bubbleGroup.setRotation(0);

		int seatIndex = getSeatIndex(id);
		
		AppLog.info("TienLenScreen", "name user "
				+ getPlayerName(id) + "  : " + seatIndex);

		AvatarView chairPlayer = getSeatByPlayerId(id);
		final int index = (GameController.getCurrentGameType() == GameId.GAMEID_TIENLEN_SOLO && seatIndex == 1) ? 2 : seatIndex;

		switch (index) {
		case 0:
			bubbleGroup.setPosition(
					(getWidth() - bubbleGroup.getWidth()) / 2,
					chairPlayer.getCenterY() - bubbleGroup.getHeight() / 2);
			break;
		case 1:
			bubbleGroup.setPosition(chairPlayer.getX()
					+ chairPlayer.getAvatarImage().getX()
					- bubbleGroup.getWidth() - ScreenMetrics.margin, 
					chairPlayer.getCenterY() - bubbleGroup.getHeight() / 2);
			
			break;
		case 2:
			bubbleGroup.setPosition(chairPlayer.getCenterX()	- bubbleGroup.getWidth() / 2, chairPlayer.getY() - bubbleGroup.getHeight());
			
			break;
		case 3:
			bubbleGroup.setPosition(chairPlayer.getAvatarImage().getRight() + ScreenMetrics.margin, 
									chairPlayer.getCenterY() - bubbleGroup.getHeight() / 2);
			
			break;

		default:

		}

		addActor(bubbleGroup);
		bubbleGroup.setOrigin(bubbleGroup.getWidth() / 2,
				bubbleGroup.getHeight() / 2);

		bubbleGroup.setScale(5, 5);

		BubbleFinishAction move = new BubbleFinishAction(this);

		bubbleGroup.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.25f, Interpolation.swingIn),move));

	}
	
	/**
	 * Starts the skip countdown. CountdownTask ticks now and then every 1000 ms on a
	 * java.util.Timer thread, each tick run on the render thread, until handleSkip cancels it. The
	 * border trail lasts 5000 ms.
	 */
	public void startCountdown(boolean skip) {
		skipTimerState = 1;
		decorBanner = new DecorBanner(null, new Rectangle(skipButton.getX()
				- ScreenMetrics.margin * 3 / 4, skipButton.getY() - ScreenMetrics.margin * 3 / 4,
				skipButton.getWidth() + ScreenMetrics.margin * 1.5f, skipButton.getHeight() + ScreenMetrics.margin * 1.5f), true);
		
		int borderThickness;
		// The border is 2 pixels thick on stages up to 480 high and 4 above that.
		if (GameController.game.getStage().getHeight() <= 480) {
			borderThickness = 2;
		} else {
			borderThickness = 4;
		}
		
		countdownTrail = new CountdownTrail(borderThickness, MathUtils.roundPositive(skipButton.getWidth() + borderThickness * 2), MathUtils.roundPositive(skipButton.getHeight() + borderThickness), 0);
		countdownTrail.setPosition(skipButton.getX()- borderThickness, skipButton.getY());
		countdownTrail.setTouchable(Touchable.disabled);
		countdownTrail.startFor(5000L);
		rightButtonTable.addActor(countdownTrail);
		
		rightButtonTable.addActor(decorBanner);
		decorBanner.setPosition(skipButton.getX() + skipButton.getWidth() / 2,skipButton.getY() + skipButton.getHeight());
		decorBanner.clearActions();

		// the banner runs once around the skip button
		decorBanner.addAction(Actions.sequence(Actions.sequence(Actions.rotateBy(90),
				Actions.moveTo(skipButton.getX() + skipButton.getWidth(), skipButton.getY() + skipButton.getHeight(), 1f)),
				Actions.sequence(Actions.rotateBy(-90), Actions.moveTo(skipButton.getX()+ skipButton.getWidth(),skipButton.getY() + 3,0.5f)),
				Actions.sequence(Actions.rotateBy(-90),Actions.moveTo(skipButton.getX()+ skipButton.getWidth()/2,skipButton.getY() + 3,0.95f)),
				Actions.sequence(Actions.moveTo(skipButton.getX(),skipButton.getY() + 3,0.95f)),
				Actions.sequence(Actions.rotateBy(-90),Actions.moveTo(skipButton.getX(),skipButton.getY()+skipButton.getHeight(), 0.5f)),
				Actions.sequence(Actions.rotateBy(-90),Actions.moveTo(skipButton.getX()+ skipButton.getWidth()/2,skipButton.getY()+skipButton.getHeight(), 0.88f)),
				Actions.removeActor()));

		// The question mark stays until handleSkip puts the plain label back.
		skipButton.setText(MessageText.getText(335) + "?");
		countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTask(this,skip), 0L, 1000L);
	}
	
	public void setAutoSelectVisible(boolean visible) {
		// Outside MB this drives the ready button; in MB it has no effect.
		if(GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB)
		this.readyButton.setVisible(visible);
	}
	
	public void setupReadyButton() {
		// Outside MB, the ready button sits at the right end of the bottom bar, vertically
		// centered, and is added before the right button table.
		if(GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB){
		readyButton.setPosition(bottomControlBar.getWidth()
				- ScreenMetrics.margin - readyButton.getWidth(),
				bottomControlBar.getHeight() / 2 - readyButton.getHeight() / 2);

		bottomControlBar.addActorBefore(rightButtonTable, readyButton);
		cancelListener = new ExitListener(this);
		}
	}
	
	@Override
	public void resetReadyButtons() {
		// Clears the ready mark of every seated player and shows the ready button again; MB has no
		// ready button.
		if (GameController.getCurrentGameType() != GameId.GAMEID_TIENLEN_MB) {
			for (int i = 0; i < playerList.size; i++) {
				PlayerModel player = playerList.get(i);
				if (player == null) {
					continue;
				}
				if (player.seat < 0) {
					continue;
				}
				onPlayerStatusChanged(player.seat, false);
			}
			readyButton.setVisible(true);
		}
	}
	
	@Override
	public void updateReadyButton() {
		int activeCount = 0;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			if (player == null) {
				continue;
			}
			if (player.seat < 0) {
				continue;
			}
			activeCount++;
		}
		if (myPlayerInfo != null && !myPlayerInfo.isHidden) {
			if (activeCount < 2) {
				onPlayerStatusChanged(myPlayerInfo.seat, false);
				readyButton.setVisible(false);
			} else {
				readyButton.setVisible(true);
			}
		}
		if (isRoundOver) {
			readyButton.setVisible(false);
		}
		if (isBuzzEnabled) {
			readyButton.setVisible(false);
		}
		emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);

	}
	
	@Override
	public void onPlayerStatusChanged(int playerId, boolean isReady) {
		super.onPlayerStatusChanged(playerId, isReady);
		// Once the local player is ready the button is no longer needed.
		if (playerId == GameController.currentUser.seat && isReady) {
			readyButton.setVisible(false);
		}
	}
}

/**
 * Runs once the bubble has popped to full size: it leaves the bubble up for two seconds, then
 * takes it off the table. A later showBubble clears these actions and shows the bubble again.
 */
class BubbleFinishAction extends com.badlogic.gdx.scenes.scene2d.Action {
	final TienLenScreen screen;

	BubbleFinishAction(TienLenScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean act(float delta) {
		// Returning true ends this action at once; the two-second wait and the removal run as a
		// separate action on bubbleGroup.
		screen.bubbleGroup.addAction(Actions.sequence(Actions.delay(2f), Actions.removeActor()));
		return true;
	}
}
