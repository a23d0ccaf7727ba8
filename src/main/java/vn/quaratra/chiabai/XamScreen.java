/*
 * Runs a four-seat card table: it lays out seats and buttons, deals and shows the local hand, lets
 * the user pick cards by tap or drag, sends plays through PacketSender, and replays server events
 * (deal, plays, skips, round updates, round results) onto the table. The server handlers
 * (startGame, onCardsPlayed, onSkipTurn, onRoundUpdate, onPlayerData) update shared state that the
 * selection code (syncBetSlider, handleSelection, canSkip) checks against: currentTurnPlayer,
 * playedCards with lastPlayBytes and lastPlayType, the pile arrays, and each hand's skipped flag.
 * While the deal animation runs, rendering and animating are set, so card input is ignored and
 * money-bonus and round-end callbacks wait in actionQueue and roundEndCallback until finishRound
 * runs them. The local player is always placed at view index 2, and every action button is driven
 * through one of three states: hidden, disabled or enabled.
 */
package vn.quaratra.chiabai;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardDealer;
import vn.quaratra.avatar.CardGameListener;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.avatar.CountdownTrail;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.board.command.GameMessageHandler;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.platform.Platform;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

/**
 * Implements Card.CardListener so that each card of the local hand reports touch down, drag, touch
 * up, tap and fling back to this screen; startGame and onRoundUpdate register it on every card
 * they receive.
 */
public class XamScreen extends GameScreen implements Card.CardListener {

	/**
	 * Size of the cards on the played pile. CARD_HEIGHT equals Card.baseHeight, so the ratio is 1
	 * and CARD_WIDTH comes out as Card.baseWidth; changing CARD_HEIGHT alone would keep the aspect
	 * ratio.
	 */
	public static final float CARD_HEIGHT = Card.baseHeight;
	public static final float CARD_WIDTH = Card.baseWidth * CARD_HEIGHT
			/ Card.baseHeight;

	/**
	 * Size of the card backs used in the deal animation: 26 by 34 on a 480-wide viewport,
	 * otherwise scaled by scaleX and scaleY (a scale of 2 gives 52 by 68). Own cards are scaled
	 * down to this size at the deck before they fly out.
	 */
	private static final int BACK_WIDTH = AbstractScreen.VIEWPORT_WIDTH == 480 ? 26 : (int) (26 * GameController.scaleX);
	private static final int BACK_HEIGHT = AbstractScreen.VIEWPORT_WIDTH == 480 ? 34 : (int) (34 * GameController.scaleY);

	/**
	 * Step between an opponent's card backs in dealAnimation; back k is moved k times this far
	 * from the seat origin.
	 */
	public static final int CARD_SPACING = (int) (8 * GameController.scaleX);

	/**
	 * The play shown in the table centre. setPlayedCards derives lastPlayBytes and lastPlayType
	 * from it, and syncBetSlider only asks for a beating play while it is non-empty.
	 */
	Array<Card> playedCards;
	Array<Card> selectedCards;// bai dang duoc chon
	/**
	 * onMoveError puts this list back as playedCards when the server rejects a play.
	 */
	Array<Card> pendingCards;
	/**
	 * Callbacks held while the deal animation is rendering. Both onMoneyBonus and finishRound run
	 * the whole queue from its last entry to its first and then clear it.
	 */
	Array<ActionCallback> actionQueue;
	/**
	 * Top of bottomControlBar: the y at which the local hand is laid out. Drag thresholds in
	 * onDrag and onTouchUp are measured from topOffset + Card.baseHeight.
	 */
	private int topOffset;
	/**
	 * One TimeoutListener shared by the skip button and by the automatic skips in handleSelection
	 * and canSkip, which call it with 3.
	 */
	private ActionCallback autoListener;
	/**
	 * Per view index, the money label that dealSeatCards builds for a player at round end.
	 */
	private ImageTextButton[] comboLabels;
	/**
	 * Copies of the current play on the pile. pileCardsAlt accumulates every play since the pile
	 * was last cleared, and layoutPile draws the previous play under the current one from it.
	 */
	Array<Card> pileCards;
	private Array<Card> pileCardsAlt;
	/**
	 * Moved by moveMarkerTo to the backPositions entry of a view index.
	 */
	Image turnMarker;
	/**
	 * One blinking icon per view index, shown by showHint for the player ids kept in hintIds.
	 */
	Image[] turnIcons;
	private Label waitLabel;
	private Label[] hintLabels;
	/**
	 * Horizontal bounds of the local hand: an avatar's maximum size is kept free on both sides.
	 */
	private int leftX;
	private int rightX;

	/**
	 * Started by startAutoSkipCountdown to tick a CountdownTask each second; handleSelection
	 * cancels it when the player acts while the countdown runs.
	 */
	Timer timer;
	/**
	 * Decorations around the skip button during the auto-skip countdown; hideSkipAndTimer and
	 * handleSelection remove them while skipMode is 1.
	 */
	DecorBanner decorBanner;
	CountdownTrail countdownTrail;
	/**
	 * The bouncing hint over the skip button, shown by showFireControlsAndSkipPrompt when nothing
	 * can beat the last play.
	 */
	Image skipHint;
	/**
	 * View index last given to moveMarkerTo. At 2 (the local seat), the marker is lifted clear of
	 * the hand in moveMarkerTo and onCardsPlayed.
	 */
	private int turnIndex;
	public byte[] lastPlayBytes;// bai dc danh truoc
	/**
	 * Sorted ids of the selected cards and their combination type from CardRules.identifyType; a
	 * negative type means the selection forms no valid play.
	 */
	byte[] selectedBytes;
	byte lastCardType;
	/**
	 * Seat id of the player whose turn it is; it is compared with myPlayerInfo.seat and the
	 * current user's seat to decide whether the local controls are enabled.
	 */
	int currentTurnPlayer;
	TextButton fireButton;
	TextButton sortButton;
	TextButton skipButton;
	TextButton autoSelectButton;
	CardGameListener gameListener;
	/**
	 * Per view index, the turn-marker position beside each avatar. Both this and hintPositions are
	 * computed once from playerGroups in buildScreen.
	 */
	Array<Vector2> backPositions;
	Array<Vector2> hintPositions;
	/**
	 * Seat view origins, captured once in layoutBackCards; dealAnimation sends the card backs to
	 * them.
	 */
	int[] seatX;
	int[] seatY;
	public final int DECK_SIZE = 143;
	public boolean needsRefresh = true;
	/**
	 * Set by resumeTurn and cleared by startGame. layoutSeats moves the running turn countdown to
	 * the rebuilt seat only while this and isGameRunning are both set.
	 */
	public boolean turnPending = false;

	/**
	 * Size of pileCards at the previous layoutPile call. It tells layoutPile whether the previous
	 * play has as many cards as the current one.
	 */
	private int previousPileCount = 0;
	public byte lastPlayType = -1;// type cua bai danh truoc

	/**
	 * Per view index, the seat id that the last onRoundUpdate matched; resetPending sets a slot to
	 * -1. checkRoundReset leaves out of its count each player whose id still matches.
	 */
	private int[] lastSeatIds = new int[4];
	/**
	 * When set, onCardsPlayed runs handleSelection as soon as the turn reaches the local player,
	 * and onSkipTurn defers its own new-round pile clear to cleanupQueued.
	 */
	boolean leaveQueued = false;
	/**
	 * Set by onSkipTurn instead of clearing the pile at once; the next onCardsPlayed clears the
	 * pile before laying out its play.
	 */
	boolean cleanupQueued = false;
	int turnPhase = 0;
	/**
	 * Round-end work built by onPlayerData. It runs at once when no deal is rendering; otherwise
	 * finishRound runs it last and sets it back to null. finishRound also uses null to mean no
	 * result is waiting.
	 */
	public ActionCallback roundEndCallback = null;
	/**
	 * True from startPlayback until finishRound; while it is set, money bonuses and round results
	 * are held back.
	 */
	public boolean rendering = false;
	// The local user's last money change, kept for RoundEndListener while no game runs.
	int balanceDelta;
	// The win (money change) of the last money bonus, from onMoneyBonus.
	int bonusWin;
	// Seconds a player has for a turn (0: the default 20 s), from the deal.
	int turnTime;
	// Set once the round result is on the table; the next deal clears it.
	boolean resultShown;
	/**
	 * Set by startGame and cleared by onPlayerData. A stack dragged up in onTouchUp is played only
	 * while it is set; otherwise the hand is just reset.
	 */
	private boolean canDeal = true;
	/**
	 * Set by onTouchDown and cleared by onTouchUp, so a second touch down before release is
	 * ignored.
	 */
	private boolean actionInProgress = false;
	/**
	 * True while the local player may act on the turn. onDrag selects or stacks cards only while
	 * it is set.
	 */
	private boolean canInteract = true;
	/**
	 * Set by dealAnimation and cleared by finishRound; every card callback returns at once while
	 * it is set.
	 */
	boolean animating = false;
	/**
	 * Player id from onTurnRestored; show moves the marker back to that player when the screen is
	 * shown again.
	 */
	int pendingTurnId = -1;
	/**
	 * Player ids whose hint icon is on; show re-displays them and onPlayerLeave drops a leaving
	 * player.
	 */
	List<Integer> hintIds = new ArrayList<>();
	/**
	 * Set by showSeatCards when round results go on the table and cleared by startGame.
	 */
	boolean roundActive = false;
	/**
	 * Target of the card back currently being set up in dealAnimation.
	 */
	int moveX = 0;
	int moveY = 0;
	boolean dealing = false;
	final float dealDelay = 0.05f;
	int dealCount = 0;
	/**
	 * Turn countdown of view 2 saved by submitPlay, so that restoreTurnControls can restart it
	 * after onMoveError.
	 */
	private long countdownEnd = 0L;
	private long countdownStart = 0L;
	/**
	 * Set by setPendingHolder and used once by dealSeatCards: that player's cards with these ids
	 * are moved to the end and highlighted. showSeatCards clears both afterwards.
	 */
	private int pendingHolderId = -1;
	private byte[] pendingCardIds = null;
	/**
	 * 1 while the auto-skip countdown of startAutoSkipCountdown runs, 0 otherwise. At 1 the
	 * automatic skip calls are suppressed and the banner and trail need removing.
	 */
	int skipMode = 0;
	/**
	 * True while the picker dialog is open. onSkipTurn does not start the next player's turn timer
	 * during that time.
	 */
	public boolean showingDialog = false;
	/**
	 * Plays that arrive while another screen is current; show runs them in arrival order and
	 * clears the list.
	 */
	private Array<ActionCallback> deferredCallbacks = new Array<>();
	/**
	 * Scratch copy of the hand sorted by rank in syncBetSlider.
	 */
	private Array<Card> sortedCards = new Array<>();
	/**
	 * Drag state. Once the pointer goes above the hovered cards, they stop being swept and move as
	 * a stack of copies kept in spreadCards.
	 */
	boolean stackMode = false;
	boolean awaitingResult = false;
	boolean flagK = false;
	boolean flagL = false;
	/**
	 * Stack drag steps: the first stack event only sets moved, the second moves the copies with an
	 * extra 30 upward, and liftCards then turns off so later events follow the finger exactly.
	 */
	boolean moved = false;
	/**
	 * Set when a dragged stack is released to be played; submitPlay then shows the hidden cards
	 * again at the positions of their copies.
	 */
	boolean needsReset = false;
	/**
	 * Drag distance accumulated over the current gesture. onTouchUp treats a nonzero x as a
	 * horizontal sweep.
	 */
	Vector2 dragOffset = new Vector2();
	Vector2 dragStart = new Vector2();
	boolean liftCards = true;
	/**
	 * Copies of the stacked cards drawn under the finger; onTouchUp removes them from the stage
	 * and empties the list.
	 */
	Array<Card> spreadCards = new Array<>();
	int dragIndex = -1;
	/**
	 * Cards crossed by a horizontal sweep, or the cards being carried as a stack.
	 */
	Array<Card> hoveredCards = new Array<>();
	/**
	 * Set after a horizontal drag so that the tap ending the gesture does not toggle a card a
	 * second time.
	 */
	boolean suppressClick = false;
	private boolean dragFromLeft = true;
	/**
	 * The 52 card backs used by the deal animation, built once in layoutBackCards and reused;
	 * buildScreen and resetGame only take them off the stage.
	 */
	private Image[] deckImages = null;
	/**
	 * Card-back position at the table centre, computed once in layoutBackCards.
	 */
	private int deckX = -1;
	private int deckY = -1;
	/**
	 * The open dialog of this screen. resetGame, onPlayerLeave and resumeTurn close it and set it
	 * back to null.
	 */
	BaseDialog dialog = null;

	public XamScreen(IWinGame game) {
		super(game);
	}

	/**
	 * Builds or rebuilds the table for a fresh sitting: seats, buttons, labels and marker
	 * positions, with all round state cleared. Buttons, label sets and position lists are created
	 * once and only refreshed on later calls.
	 */
	@Override
	public void buildScreen() {
		// a table sat at again starts without the last one's result: its cards and amounts, left in
		// topLayer until a tap (TableTapListener) or the next deal (startGame) clears it
		if (this.topLayer != null) {
			this.topLayer.clearChildren();
		}
		super.buildScreen();
		this.gameNameLabel.setText(MessageText.getText(968));
		// One listener serves the skip button and the automatic skips, so it is made before the
		// skip button that uses it.
		if (this.autoListener == null) {
			this.autoListener = new TimeoutListener(this);
		}
		if (this.rawData == null) {
			this.rawData = new byte[3];
			this.rawData[0] = 0;
			this.rawData[1] = 2;
			this.rawData[2] = 3;
		}
		// Four slots, one per view index; layoutSeats fills them with indexes into playerList.
		this.seatPlayerIndexes = new int[4];
		if (this.playedCards == null) {
			this.playedCards = new Array<Card>();
		}
		if (this.selectedCards == null) {
			this.selectedCards = new Array<Card>();
		}
		if (this.pendingCards == null) {
			this.pendingCards = new Array<Card>();
		}
		if (this.actionQueue == null) {
			this.actionQueue = new Array<ActionCallback>();
		}
		if (this.pileCards == null) {
			this.pileCards = new Array<Card>();
		}
		if (this.pileCardsAlt == null) {
			this.pileCardsAlt = new Array<Card>();
		}
		// getTableRect builds playerGroups and tableBounds; the layout code below reads both.
		if (this.tableBounds == null) {
			this.getTableRect(this.tableLayer);
		}
		for (int i = 0; i < this.playerGroups.length; ++i) {
			this.playerGroups[i].clearPlayer();
		}
		this.comboLabels = new ImageTextButton[4];
		this.addLayer(this.tableLayer);
		this.topOffset = (int) this.bottomControlBar.getTop();
		this.leftX = AvatarView.avatarMaxSize;
		this.rightX = (int) (this.getWidth() - this.leftX);
		// On a rebuild the existing buttons are kept and only their texts are set again, so a
		// language change made meanwhile shows up.
		if (this.fireButton == null) {
			this.fireButton = UiFactory.createTextButton(GameController.game.assets.skin,
					MessageText.getText(114), new TurnChangeListener(this));
			this.fireButton.getStyle().fontColor = Color.BLACK;
			this.fireButton.setName("Button Fire");
		} else {
			this.fireButton.setText(MessageText.getText(114));
		}
		if (this.sortButton == null) {
			this.sortButton = UiFactory.createTextButton(GameController.game.assets.skin,
					MessageText.getText(561), new ShowCardsListener(this));
			this.sortButton.setName("Button Sort");
			this.sortButton.getStyle().fontColor = Color.BLACK;
		} else {
			this.sortButton.setText(MessageText.getText(561));
		}
		if (this.skipButton == null) {
			this.skipButton = UiFactory.createTextButton(GameController.game.assets.skin,
					MessageText.getText(335), this.autoListener);
			this.skipButton.setName("Button Skip");
		} else {
			this.skipButton.setText(MessageText.getText(335));
		}
		if (this.autoSelectButton == null) {
			this.autoSelectButton = UiFactory.createTextButton(
					GameController.game.assets.skin,
					MessageText.getText(301),
					new HideListener(this));
			this.autoSelectButton.getStyle().fontColor = Color.BLACK;
			this.autoSelectButton.setName("Button Auto Select");
		} else {
			this.autoSelectButton.setText(MessageText.getText(301));
		}
		// w is the bottom bar's width left after three cells, the table's side padding and two
		// button margins; each of the three buttons gets at least a third of it.
		float w = this.bottomControlBar.getWidth() - this.bottomControlBar.getCellWidth()
				- this.bottomControlBar.getCellWidth()
				- this.rightButtonTable.getPadLeft()
				- this.rightButtonTable.getPadRight() - this.buttonMargin
				- this.bottomControlBar.getCellWidth() - this.buttonMargin;
		this.fireButton.setWidth(100.0f * GameController.scaleX);
		float buttons = ScreenMetrics.margin / 2;
		this.rightButtonTable.clearChildren();
		this.rightButtonTable.add(this.skipButton).minWidth(w / 3).padRight(buttons);
		this.rightButtonTable.add(this.fireButton).minWidth(w / 3).padRight(buttons);
		this.rightButtonTable.add(this.autoSelectButton).minWidth(w / 3);
		this.turnPhase = 0;
		this.clearCurrentCards(true);
		this.clearPileViews();
		this.selectedCards.clear();
		this.selectedBytes = new byte[0];
		this.lastCardType = -1;
		this.currentTurnPlayer = -1;
		this.isGameRunning = false;
		this.resultShown = false;
		// myPlayerInfo can still be null on the first build; resetGame, which casts it without a
		// check, needs it set.
		if (this.myPlayerInfo != null) {
			CardHand hand = (CardHand) this.myPlayerInfo;
			if (hand.cards != null) {
				for (int j = hand.cards.size - 1; j >= 0; --j) {
					hand.cards.get(j).remove();
				}
				hand.cards = null;
			}
		}
		this.resetPending();
		this.resetTableState();
		// The card backs are only taken off the stage; layoutBackCards reuses the same array at
		// the next deal.
		if (this.deckImages != null) {
			for (int i = 0; i < this.deckImages.length; ++i) {
				this.deckImages[i].remove();
			}
		}
		for (int k = this.playerList.size - 1; k >= 0; --k) {
			CardHand hand2 = (CardHand) this.playerList.get(k);
			if (hand2.images != null) {
				hand2.images.clear();
			}
		}
		this.hideFireButton();
		this.hideSkipAndTimer();
		this.hideSortButton();
		this.hideAutoSelect();
		this.refreshActionButton();
		// The two hint labels are built once and pulse between pink and white forever;
		// onLanguageChanged changes their text.
		if (this.hintLabels == null) {
			this.hintLabels = new Label[2];
			Label.LabelStyle style = new Label.LabelStyle(GameController.game.assets.font,
					Color.YELLOW);
			Color color = Color.PINK;
			for (int l = 0; l < this.hintLabels.length; ++l) {
				this.hintLabels[l] = new Label(
						(l == 0) ? MessageText.getText(396) : MessageText
								.getText(193), style);
				this.hintLabels[l].setTouchable(Touchable.disabled);
				this.hintLabels[l]
						.addAction(
								Actions.forever(Actions.sequence(Actions.color(color, 0.5f), Actions.color(Color.WHITE, 0.4f)))
						);
			}
		}
		this.turnMarker = new Image(GameController.game.assets.turnMarkerRegion);
		this.turnIcons = new Image[4];
		for (int i = 0; i < this.turnIcons.length; ++i) {
			this.turnIcons[i] = new Image(
					GameController.game.assets.turnIconDrawable);
			this.tableLayer.addActor(this.turnIcons[i]);
			this.turnIcons[i].setVisible(false);
		}
		this.hideHints();
		// the last table's Sam hints and restored turn go (a new list: the first call, from the
		// constructor, comes before the field's initializer)
		this.pendingTurnId = -1;
		this.hintIds = new ArrayList<>();
		this.chipPot.setPosition((this.getWidth() - this.chipPot.getWidth()) / 2.0f,
				(this.getHeight() - this.chipPot.getHeight()) / 2.0f);
		// Turn-marker positions per view index: views 0 and 3 put it left of the avatar, one
		// marker height below its top; view 1 puts it at the avatar's right edge; view 2 puts it
		// at the avatar's top-left corner.
		if (this.backPositions == null) {
			this.backPositions = new Array<Vector2>();
			final int markerWidth = GameController.game.assets.turnMarkerRegion.getRegion()
					.getRegionWidth();
			final int markerHeight = GameController.game.assets.turnMarkerRegion.getRegion()
					.getRegionHeight();
			for (int j2 = 0; j2 < this.seatPlayerIndexes.length; ++j2) {
				AvatarView providerArea = this.playerGroups[j2];
				float poodleX;
				float poodleY;
				switch (j2) {
				case 0: {
					poodleX = providerArea.getX() - markerWidth;
					poodleY = providerArea.getTop() - markerHeight;
					break;
				}
				case 1: {
					poodleX = providerArea.getRight();
					poodleY = providerArea.getTop() - markerHeight;
					break;
				}
				case 2: {
					poodleX = providerArea.getX();
					poodleY = providerArea.getTop();
					break;
				}
				default: {
					poodleX = providerArea.getX() - markerWidth;
					poodleY = providerArea.getTop() - markerHeight;
					break;
				}
				}
				this.backPositions.add(new Vector2(poodleX, poodleY));
			}
		}
		// Hint icon positions near each avatar's centre, offset by half a font size; view 2 uses
		// the large font size, the other views the medium one and half the icon's width.
		if (this.hintPositions == null) {
			this.hintPositions = new Array<Vector2>();
			float minWidth = GameController.game.assets.turnIconDrawable
					.getMinWidth();
			float minHeight = GameController.game.assets.turnIconDrawable
					.getMinHeight();
			for (int j2 = 0; j2 < this.seatPlayerIndexes.length; ++j2) {
				AvatarView providerArea = this.playerGroups[j2];
				float poodleX;
				float poodleY;
				switch (j2) {
				case 2: {
					poodleX = providerArea.getCenterX() - ScreenMetrics.fontSizeL / 2.0f;
					poodleY = providerArea.getCenterY() + ScreenMetrics.fontSizeL / 2.0f
							- minHeight;
					break;
				}
				default: {
					poodleX = providerArea.getCenterX() - ScreenMetrics.fontSizeM / 2.0f
							- minWidth / 2.0f;
					poodleY = providerArea.getCenterY() + ScreenMetrics.fontSizeM / 2.0f
							- minHeight;
					break;
				}
				}
				this.hintPositions.add(new Vector2(poodleX, poodleY));
			}
		}
		// The waiting label is created once, pulses white and gray, and sits centred in the area
		// above the control bar; it starts hidden.
		if (this.waitLabel == null) {
			this.waitLabel = UiFactory.createLabel(null,
					GameController.game.assets.labelFont, Color.WHITE,
					MessageText.getText(1172));
			SequenceAction action = Actions.sequence(
					Actions.color(Color.WHITE, 0.8f), Actions.delay(0.4f),
					Actions.color(Color.GRAY, 0.55f));
			this.waitLabel.clearActions();
			this.waitLabel.addAction(Actions.forever(action));
			this.waitLabel.setPosition(this.getWidth() / 2.0f
					- this.waitLabel.getWidth() / 2.0f,
					(this.getHeight() + this.bottomControlBar.getHeight()) / 2.0f
							- this.waitLabel.getHeight() / 2.0f);
			this.tableLayer.addActor(this.waitLabel);
			this.hideWaitLabel();
		}
		this.skipHint = new Image(GameController.game.assets.hintTexture);
		this.skipHint.clearActions();
		this.skipHint.setVisible(false);
		this.rightButtonTable.addActor(this.skipHint);
		// As a capture listener it sees each touch on the screen before the actors beneath.
		this.addCaptureListener(new TableTapListener(this));
		this.betButton.remove();
	}

	/**
	 * Besides the base setup, marks the seats for refreshing.
	 */
	@Override
	public void setupBoard(final byte move, final byte zone,
			final int tileCounterValue, final int amount, final Array<PlayerModel> actors) {
		super.setupBoard(move, zone, tileCounterValue, amount, actors);
		this.needsRefresh = true;
	}

	/**
	 * Rebuilds which player sits in which view, putting the local player at view 2. A turn
	 * countdown running for the current player is read before clearPlayer wipes it and restarted
	 * on that player's new view.
	 */
	@Override
	protected void layoutSeats() {
		this.hideWaitLabel();
		int currentTurnIndex;
		long remainingTime;
		long totalTime;
		// End and start are read in this order and handed back to startCountdown in the same
		// order, so the countdown continues from where it was.
		if (this.isGameRunning && this.turnPending
				&& (currentTurnIndex = this.getSeatIndex(this.currentTurnPlayer)) >= 0
				&& currentTurnIndex < this.playerGroups.length) {
			remainingTime = this.playerGroups[currentTurnIndex].getEffectEnd();
			totalTime = this.playerGroups[currentTurnIndex].getEffectStart();
			this.playerGroups[currentTurnIndex].clearPlayer();
		} else {
			totalTime = 0L;
			remainingTime = 0L;
		}
		int myIdx = -1;
		// Starts from the identity mapping and finds the local player's index by comparing seats
		// with the current user's seat.
		for (int i1 = 0; i1 < this.seatPlayerIndexes.length; ++i1) {
			this.seatPlayerIndexes[i1] = i1;
			PlayerModel playerModel = this.playerList.get(i1);
			if (playerModel != null && playerModel.seat != -1) {
				int currentSeat = playerModel.seat;
				if (currentSeat == GameController.currentUser.seat) {
					this.myPlayerInfo = playerModel;
					myIdx = i1;
				}
			}
		}
		// the local player always sits at index 2, the others follow in order
		if (myIdx > -1) {
			// Example with myIdx 1: slot 2 gets 1, then slots 3, 0, 1 get 2, 3, 0, and the fourth
			// pass writes 1 to slot 2 again, giving [3, 0, 1, 2]. Opponents keep their order
			// around the table.
			this.seatPlayerIndexes[2] = myIdx;
			int j = myIdx + 1;
			int k = 3;
			int l = 0;
			while (l < this.seatPlayerIndexes.length) {
				int num = j % this.seatPlayerIndexes.length;
				int num2 = k % this.seatPlayerIndexes.length;
				this.seatPlayerIndexes[num2] = num;
				++num;
				++num2;
				++l;
				j = num;
				k = num2;
			}
		}
		for (int i2 = 0; i2 < this.seatPlayerIndexes.length; ++i2) {
			this.setSeatPlayer(i2, this.playerList.get(this.seatPlayerIndexes[i2]));
		}
		if (this.isGameRunning && this.turnPending) {
			final int turnSeatIndex = this.getSeatIndex(this.currentTurnPlayer);
			if (turnSeatIndex >= 0
					&& turnSeatIndex < this.playerGroups.length) {
				this.playerGroups[turnSeatIndex].startCountdown(totalTime,
						remainingTime);
			}
		}
	}

	@Override
	public void onPlayerJoin(int zoneId, PlayerModel player) {
		super.onPlayerJoin(zoneId, player);
		this.needsRefresh = true;
	}

	/**
	 * Drops a leaving player's hint and restored turn, removes their card backs while a game runs,
	 * then lets the base class remove the player.
	 */
	@Override
	public void onPlayerLeave(int playerId, int index) {
		if (this.hintIds.size() > 0) {
			// i-- after the removal keeps the loop on the entry that moved into the removed place.
			for (int i = 0; i < this.hintIds.size(); ++i) {
				if (playerId == this.hintIds.get(i).intValue()) {
					this.turnIcons[this.getSeatIndex(playerId)].setVisible(false);
					this.hintIds.remove(i--);
				}
			}
		}
		if (this.pendingTurnId == playerId) {
			this.pendingTurnId = -1;
		}
		GameMessageHandler.getInstance().gameLogicHandler.removePlayer(playerId);
		if (this.isGameRunning) {
			CardHand hand = (CardHand) this.getPlayerById(playerId);
			if (hand != null && hand.images != null) {
				for (final Image image : hand.images) {
					if (image != null) {
						image.remove();
					}
				}
			}
		}
		super.onPlayerLeave(playerId, index);
		this.needsRefresh = true;
		// Below two seated players, the start button and any open dialog are closed (the waiting
		// text that refreshActionButton put up for the owner stays).
		if (this.countActivePlayers() < 2) {
			this.hideStartButton();
			if (this.dialog != null) {
				DialogUtil.closeDialog(this.dialog);
				this.dialog = null;
			}
		}
	}

	/**
	 * Counts players whose seat is not -1; an empty place in playerList has seat -1.
	 */
	private int countActivePlayers() {
		int count = 0;
		for (int i = 0; i < this.playerList.size; ++i) {
			if (this.playerList.get(i).seat != -1) {
				++count;
			}
		}
		return count;
	}

	/**
	 * Returns the table to its between-rounds state after a game: dialog closed, controls hidden,
	 * played and pile cards cleared, the local hand removed, and hints and restored turn dropped.
	 */
	@Override
	public void resetGame() {
		super.resetGame();
		this.resetTableState();
		this.hideWaitLabel();
		CardDealer.clearHighlights();
		if (this.dialog != null) {
			this.dialog.clearActions();
			DialogUtil.closeDialog(this.dialog);
			this.dialog = null;
		}
		this.turnPhase = 0;
		this.hideFireButton();
		this.hideAutoSelect();
		this.hideSkipAndTimer();
		this.hideSortButton();
		this.clearCurrentCards(true);
		this.clearPileViews();
		this.selectedCards.clear();
		this.selectedBytes = new byte[0];
		this.lastCardType = -1;
		this.currentTurnPlayer = -1;
		this.isGameRunning = false;
		this.resultShown = false;
		// Unlike buildScreen, this needs myPlayerInfo to be set.
		CardHand hand = (CardHand) this.myPlayerInfo;
		if (hand.cards != null) {
			for (int i = hand.cards.size - 1; i >= 0; --i) {
				hand.cards.get(i).remove();
			}
			hand.cards = null;
		}
		this.resetPending();
		this.resetTableState();
		// Only when the current turn id equals the local seat is the action button refreshed;
		// otherwise getButtonForState(false) is used.
		if (this.currentTurnPlayerId == this.myPlayerInfo.seat) {
			this.refreshActionButton();
		} else {
			this.getButtonForState(false);
		}
		if (this.deckImages != null) {
			for (int j = 0; j < this.deckImages.length; ++j) {
				this.deckImages[j].remove();
			}
		}
		for (int k = this.playerList.size - 1; k >= 0; --k) {
			CardHand hand2 = (CardHand) this.playerList.get(k);
			if (hand2.images != null) {
				hand2.images.clear();
			}
		}
		this.hideHints();
		this.pendingTurnId = -1;
		this.hintIds.clear();
		if (this.skipHint != null) {
			this.skipHint.setVisible(false);
		}
	}

	/**
	 * Clears the skipped flag of every player that a view maps to and marks that view's
	 * lastSeatIds slot as -1. Before layoutSeats has filled the mapping there is nothing to clear.
	 */
	void resetPending() {
		if (this.seatPlayerIndexes == null || this.lastSeatIds == null) {
			return;
		}
		for (int i = 0; i < this.seatPlayerIndexes.length; ++i) {
			// Entries that name no player are skipped and keep their lastSeatIds value.
			if (this.seatPlayerIndexes[i] > -1
					&& this.seatPlayerIndexes[i] < this.playerList.size) {
				((CardHand) this.playerList.get(this.seatPlayerIndexes[i])).skipped = false;
				this.lastSeatIds[i] = -1;
			}
		}
	}

	// clears every skip flag once the given player gets the turn back after having skipped
	public boolean clearSelectionFor(int seatId) {
		int index = 0;
		boolean get = false;
		while (index < this.seatPlayerIndexes.length) {
			CardHand hand = (CardHand) this.playerList.get(this.seatPlayerIndexes[index]);
			if (hand.seat == seatId && hand.skipped) {
				for (int i = 0; i < this.playerList.size; ++i) {
					hand = (CardHand) this.playerList.get(i);
					if (hand.seat != -1) {
						if (hand != null) {
							hand.skipped = false;
						}
					}
				}
				get = true;
				break;
			}
			++index;
		}
		return get;
	}

	// clears every skip flag when all the other players have skipped
	public boolean checkRoundReset() {
		boolean get = false;
		int cnt = 0;
		int can_remove = 0;
		for (int i = 0; i < this.seatPlayerIndexes.length; ++i) {
			CardHand hand = (CardHand) this.playerList.get(this.seatPlayerIndexes[i]);
			if (hand.seat != -1 && hand != null && hand.cards != null) {
				++cnt;
			}
			if (hand.seat != -1 && hand.seat == this.lastSeatIds[i]) {
				--cnt;
			}
			if (hand.skipped) {
				++can_remove;
			}
		}
		if (can_remove >= cnt - 1) {
			for (int i = 0; i < this.seatPlayerIndexes.length; ++i) {
				CardHand hand = (CardHand) this.playerList.get(this.seatPlayerIndexes[i]);
				if (hand.seat != -1) {
					if (hand != null) {
						hand.skipped = false;
					}
				}
			}
			get = true;
		}
		return get;
	}

	/**
	 * Sizes and places the local hand, either spread out with an animation followed by
	 * RefreshAction or laid out at once. Adding each card to tableLayer again puts it on top of
	 * the table's other actors.
	 */
	void layoutCards(final boolean animate) {
		if (this.myPlayerInfo == null) {
			return;
		}
		final Array<Card> cards = ((CardHand) this.myPlayerInfo).cards;
		if (cards == null || cards.size == 0) {
			return;
		}
		final int maxCards = 10;
		int cardWidth;
		int cardHeight;
		// On viewports up to 480 wide, cards share the screen width, with at most 10 counted: 13
		// cards on a 480-wide screen are 48 wide. Their height is then capped so the hand stays
		// below the space for two played-card rows in the table.
		if (AbstractScreen.VIEWPORT_WIDTH <= 480) {
			cardWidth = (int) (this.getWidth() / ((cards.size > maxCards) ? maxCards : cards.size));
			cardHeight = Card.baseHeight * cardWidth / Card.baseWidth;
			if (cardHeight > this.tableBounds.getY() + (this.tableBounds.getHeight() - CARD_HEIGHT * 2.0f) / 2.0f - this.topOffset) {
				cardHeight = (int) (this.tableBounds.getY() + (this.tableBounds.getHeight() - CARD_HEIGHT * 2.0f) / 2.0f) - this.topOffset;
				cardWidth = Card.baseWidth * cardHeight / Card.baseHeight;
			}
		} else {
			cardWidth = Card.baseWidth;
			cardHeight = Card.baseHeight;
		}
		for (int i = 0; i < cards.size; ++i) {
			Card card = cards.get(i);
			card.setTouchable(Touchable.enabled);
			card.clearActions();
			card.setScale(1.0f);
			card.setRotation(0.0f);
			card.setSize((float) cardWidth, (float) cardHeight);
		}
		for (int j = 0; j < cards.size; ++j) {
			this.tableLayer.addActor(cards.get(j));
		}
		CardDealer.clearHighlights();
		if (animate) {
			ActionEffects.spreadCards(cards, this.leftX, this.topOffset, this.rightX, new RefreshAction(this));
		} else {
			CardRules.layoutHand(cards, this.leftX, this.topOffset, this.rightX, false, Touchable.enabled);
		}
	}

	/**
	 * The server refused the last play: the error is shown over the local seat, the turn returns
	 * to the local player, the hand is spread again, pendingCards goes back on the table and the
	 * turn controls come back.
	 */
	public void onMoveError(String message) {
		this.setSeatText(this.myPlayerInfo.seat, message);
		Gdx.app.log("Game Screen", "Move Error");
		this.currentTurnPlayer = GameController.currentUser.seat;
		this.clearCurrentCards(true);
		this.clearPileViews();
		this.layoutCards(true);
		this.playedCards = this.pendingCards;
		this.showPlayedCards(true);
		this.restoreTurnControls();
	}

	/**
	 * Restarts view 2's countdown with the values submitPlay saved, so the local turn timer
	 * continues after a refused play.
	 */
	public void restoreTurnControls() {
		this.enableFireButton();
		this.showAutoSelect();
		this.showSkipButton();
		this.canInteract = true;
		this.resetHand();
		AvatarView seat = this.getSeat(2);
		if (seat != null) {
			seat.startCountdown(this.countdownStart, this.countdownEnd);
		}
	}

	/**
	 * Collects the cards marked selected, sorts their ids and identifies their type. It returns
	 * true only when the type is valid, it is the local player's turn, and either the table is
	 * empty or the selection beats the last play. Every failure resets the hand; only a failure to
	 * beat also shows a message.
	 */
	protected boolean syncBetSlider() {
		boolean valid = false;
		this.selectedCards.clear();
		this.sortedCards.clear();
		this.sortedCards.addAll(this.getMySeat().cards);
		this.sortedCards.shrink();
		CardRules.sortByRank(this.sortedCards);
		Array<Card> cards = this.getMySeat().cards;
		for (int i = 0; i < cards.size; ++i) {
			Card card = cards.get(i);
			if (card != null && card.selected) {
				this.selectedCards.add(card);
			}
		}
		this.selectedBytes = CardRules.toByteArray(this.selectedCards);
		CardRules.sortBytes(this.selectedBytes);
		this.lastCardType = CardRules.identifyType(this.selectedBytes);
		if (this.lastCardType < 0) {
			this.resetHand();
		} else if (this.currentTurnPlayer != this.myPlayerInfo.seat) {
			this.resetHand();
		} else if (this.playedCards != null
				&& this.playedCards.size != 0
				&& this.selectedBytes != null
				&& this.lastPlayBytes != null
				&& !CardRules.beatsSpecial(this.selectedBytes, this.lastCardType,
						this.lastPlayBytes, this.lastPlayType)) {
			this.resetHand();
			this.setSeatText(this.myPlayerInfo.seat, MessageText.getText(230));
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Validates the selection, sends it, then locks the hand and hides the controls until the
	 * server answers with onCardsPlayed or onMoveError.
	 */
	protected void submitPlay() {
		if (!this.syncBetSlider()) {
			return;
		}
		if (this.selectedBytes == null) {
			return;
		}
		// After a stack was dragged up, the i-th selected card is shown again at the position of
		// the i-th drag copy, so it animates from where the player let go.
		if (this.needsReset) {
			this.needsReset = false;
			for (int i = 0; i < this.selectedCards.size; ++i) {
				this.selectedCards.get(i).setVisible(true);
				this.selectedCards.get(i).setPosition(this.spreadCards.get(i).getX(),
						this.spreadCards.get(i).getY());
			}
		}
		if (this.lastCardType == 6) {
			GameController.playSound(SoundEffect.CHAT_HEO);
		}
		PacketSender.sendSeatCards(this.zoneId, this.tableId, this.selectedBytes);
		this.fireButton.clearActions();
		this.canInteract = false;
		this.disableCards();
		this.hideFireButton();
		this.hideAutoSelect();
		this.hideSkipAndTimer();
		// Saved so that restoreTurnControls can restart the timer if the server refuses this play.
		AvatarView seat = this.getSeat(2);
		if (seat != null) {
			this.countdownEnd = seat.getEffectEnd();
			this.countdownStart = seat.getEffectStart();
		}
	}

	/**
	 * Returns the first card in the list with this index, or null when there is none.
	 */
	public Card findCardById(Array<Card> cardList, byte cardId) {
		Card card = null;
		for (int i = 0; i < cardList.size; ++i) {
			if (cardList.get(i).cardIndex == cardId) {
				card = cardList.get(i);
				break;
			}
		}
		return card;
	}

	/**
	 * Unselects, shows and straightens every card of the local hand, and clears the selection;
	 * hand.cards must not be null.
	 */
	private void resetHand() {
		this.selectedCards.clear();
		this.selectedBytes = new byte[0];
		this.lastCardType = -1;
		CardHand hand = (CardHand) this.myPlayerInfo;
		for (int i = hand.cards.size - 1; i >= 0; --i) {
			hand.cards.get(i).setVisible(true);
			CardRules.setSelected(hand.cards.get(i), false);
			hand.cards.get(i).setRotation(0.0f);
		}
	}

	public void setGameListener(CardGameListener listener) {
		this.gameListener = listener;
	}

	/**
	 * Queues the bonus; when no deal is rendering, the whole queue, including anything held
	 * earlier, runs at once from its last entry to its first.
	 */
	@Override
	public void onMoneyBonus(final int seat, final int win, final String reason, final long money, final int moneyType) {
		this.bonusWin = win;
		this.actionQueue.add(new UpdateSeatListener(this,
				seat, win, reason, money, moneyType));
		if (!this.rendering) {
			for (int i = this.actionQueue.size - 1; i >= 0; --i) {
				this.actionQueue.get(i).actionPerformed(null);
			}
			this.actionQueue.clear();
		}
	}

	/**
	 * Calls the superclass handling directly, without the queueing of the override above.
	 */
	public void applyMoneyBonus(int seat, int win, String reason, long money, int moneyType) {
		super.onMoneyBonus(seat, win, reason, money, moneyType);
	}

	/**
	 * Handles round results: card highlights go and stack plays are stopped, and a
	 * RoundEndListener is built, run now or left for finishRound if the deal is still rendering. A
	 * positive seatId gets a halo on its avatar, and a refresh is scheduled after timeoutMillis.
	 */
	public void onPlayerData(int seatId, int[] seats, int[] amounts, byte[][] cards) {
		CardDealer.clearHighlights();
		this.canDeal = false;
		this.roundEndCallback = new RoundEndListener(this, seats, cards, amounts);
		if (!this.rendering) {
			this.roundEndCallback.actionPerformed(null);
		}
		BoardCommands.requestMinMaxBoard();
		if (seatId > 0) {
			AvatarView playerArea = this.getSeatByPlayerId(seatId);
			if (playerArea != null) {
				playerArea.showHalo();
			}
		}
		this.scheduleRefresh(this.timeoutMillis);
	}

	/**
	 * Shows the cards and the money change of each seated player in seats; amounts and cards must
	 * be parallel to seats. The pending holder is cleared afterwards, so it marks one result only.
	 */
	void showSeatCards(final Array<CardHand> seats, final int[] amounts, final Array<byte[]> cards) {
		CardDealer.clearHighlights();
		this.roundActive = true;
		for (int i = 0; i < seats.size; ++i) {
			if (seats.get(i) != null && seats.get(i).seat != -1) {
				this.dealSeatCards(seats.get(i), amounts[i], cards.get(i), true);
			}
		}
		this.pendingHolderId = -1;
		this.pendingCardIds = null;
	}

	// shows a player's remaining cards and the money won or lost at the end of a round
	private void dealSeatCards(final CardHand hand, final int amount, final byte[] array, final boolean faceUp) {
		// Card width is a fifteenth of the table width times 4/3, capped at Card.baseWidth: a
		// 600-wide table gives 53.3. Horizontal rows step by 3/4 of a card, columns by a fifth of
		// its height, or a third on screens 320 or less tall.
		if (this.getPlayerCount() < 2) {
			return;
		}
		final int seatIndex = this.getSeatIndex(hand.seat);
		float rawCardWidth = this.tableLayer.getWidth() / 15.0f * 4.0f / 3.0f;
		float cardWidth = Math.min(Card.baseWidth, rawCardWidth);
		final float cardHOffset = cardWidth / 2.0f;
		float cardHeight = Card.baseHeight * cardWidth / Card.baseWidth;
		final float cardXSpacing = 3.0f * cardWidth / 4.0f;
		float cardYSpacing = cardHeight / 5.0f;
		BitmapFont font = GameController.game.assets.positiveFont;
		NinePatchDrawable background = GameController.game.assets.positiveBg;
		// Losses use the negative font and background. Only positive amounts get a "+", so +1.000
		// and -1.000 are formatted by formatWithDots.
		if (amount < 0) {
			background = GameController.game.assets.negativeBg;
			font = GameController.game.assets.negativeFont;
		}
		this.comboLabels[seatIndex] = UiFactory
				.createImageTextButton(background, ((amount > 0) ? "+" : "")
						+ TextUtils2.formatWithDots((long) amount), font, false, null);
		// On screens wider than 320, other players' cards are drawn at 3/4 of the local player's
		// size.
		if (seatIndex != 2 && this.getWidth() > 320.0f) {
			cardWidth = 3.0f * cardWidth / 4.0f;
			cardHeight = 3.0f * cardHeight / 4.0f;
		}
		if (this.getHeight() <= 320.0f) {
			cardYSpacing = cardHeight / 3.0f;
		}
		float startX;
		float startY;
		float textX;
		float textY;

		// View 2 is centred above the control bar and view 0 is centred at the top; each row is (n
		// - 1) × spacing + width long, so ten cards with spacing 30 and width 40 are 310 wide.
		// Views 1 and 3 are columns at the left and right edges, centred vertically.
		if (seatIndex == 2) {
			float cardsLength = (array.length - 1) * cardXSpacing + cardWidth;
			startX = (this.getWidth() - cardsLength) / 2.0f;
			startY = this.bottomControlBar.getTop();
			textX = (this.getWidth() - this.comboLabels[seatIndex].getMinWidth()) / 2.0f;
			textY = startY;
		} else if (seatIndex == 0) {
			float cardsLength = (array.length - 1) * cardXSpacing + cardWidth;
			startX = (this.getWidth() - cardsLength) / 2.0f;
			startY = this.getHeight() - cardHeight - cardHOffset;
			textX = this.playerGroups[0].getX();
			textY = startY;
		} else {
			float cardsLength = cardHeight + (array.length - 1) * cardYSpacing;
			if (seatIndex == 1) {
				textX = cardHOffset / 5.0f + (cardHOffset + cardWidth);
				textY = this.playerGroups[1].getCenterY() - this.comboLabels[seatIndex].getMinHeight() / 2.0f;
				startX = cardHOffset;
			} else {
				startX = this.getWidth() - cardWidth - cardHOffset;
				textX = startX - cardHOffset / 5.0f - this.comboLabels[seatIndex].getMinWidth();
				textY = this.playerGroups[3].getCenterY() - this.comboLabels[seatIndex].getMinHeight() / 2.0f;
			}
			startY = this.getHeight() - (this.getHeight() - cardsLength) / 2.0f - this.bottomControlBar.getHeight();
		}

		for (int i = 0; i < array.length; ++i) {
			// hand.cards must already be a list here; the result cards are appended to it.
			hand.cards.add(new Card(array[i], 0));
		}
		// The pending holder's listed cards are moved to the end of the hand, keeping their order,
		// so they are drawn last and can be highlighted together.
		if (this.pendingHolderId != -1 && this.pendingHolderId == hand.seat && this.pendingCardIds.length > 0) {
			final Array<Card> temp = new Array<Card>();
			final Array<Card> temp2 = new Array<Card>();
			temp2.addAll(hand.cards);
			for (int i2 = 0; i2 < temp2.size; ++i2) {
				for (int j2 = 0; j2 < this.pendingCardIds.length; ++j2) {
					if (temp2.get(i2).cardIndex == this.pendingCardIds[j2]) {
						temp.add(temp2.get(i2));
					}
				}
			}
			hand.cards.removeAll(temp, true);
			hand.cards.addAll(temp);
			temp.clear();
		}
		if (hand.cards != null && hand.cards.size != 0) {
			float startXc = startX;
			for (int i = 0; i < hand.cards.size; i++) {
				hand.cards.get(i).setSize(cardWidth, cardHeight);
				hand.cards.get(i).setPosition(startXc, startY);
				hand.cards.get(i).setFaceUp(faceUp);
				hand.cards.get(i).setRotation(0);
				hand.cards.get(i).getColor().a = 1.0f;
				hand.cards.get(i).setListener(null);
				hand.cards.get(i).setSelected(false);
				// Side columns are mirrored. Rows advance x, while columns step y down and keep x.
				if (seatIndex == 1 || seatIndex == 3)
					hand.cards.get(i).mirrored = true;
				this.topLayer.addActor(hand.cards.get(i));
				if (seatIndex != 1 && seatIndex != 3) {
					startXc += cardXSpacing;
				} else {
					startY -= cardYSpacing;
					startXc = startX;
				}
			}
		}
		// The highlight spans indexes 10 - n through 9 for n pending cards, so three pending cards
		// give 7 to 9. Side columns use addHighlightAfter instead of addHighlight.
		if (this.pendingHolderId != -1 && this.pendingHolderId == hand.seat && this.pendingCardIds.length > 0) {
			if (seatIndex != 1 && seatIndex != 3) {
				CardDealer.addHighlight(this.topLayer, hand.cards.get(9 - this.pendingCardIds.length + 1), hand.cards.get(9));
			} else {
				CardDealer.addHighlightAfter(this.topLayer, hand.cards.get(9 - this.pendingCardIds.length + 1), hand.cards.get(9));
			}
		}
		// findAnyQuad gives card indexes in the hand; the highlight runs from the card at its last
		// index to the card at its first.
		final byte[] quad = CardRules.findAnyQuad(hand.cards);
		if (quad != null) {
			if (seatIndex != 1 && seatIndex != 3) {
				CardDealer.addHighlight(this.topLayer, hand.cards.get(quad[quad.length - 1]), hand.cards.get(quad[0]));
			} else {
				CardDealer.addHighlightAfter(this.topLayer, hand.cards.get(quad[quad.length - 1]), hand.cards.get(quad[0]));
			}
		}
		// A zero change shows no label. The label is 4/5 of a row high, or 2/3 on viewports 240 or
		// less tall, and is brought to the front with z-index 999.
		if (amount != 0) {
			this.topLayer.addActor(this.comboLabels[seatIndex]);
			float rawH = ScreenMetrics.rowHeight * 4 / 5;
			float h = AbstractScreen.VIEWPORT_HEIGHT <= 240 ?
					ScreenMetrics.rowHeight * 2 / 3 : rawH;
			this.comboLabels[seatIndex].setHeight(h);
			this.comboLabels[seatIndex].setPosition(textX, textY);
			this.comboLabels[seatIndex].setVisible(true);
			this.comboLabels[seatIndex].setZIndex(999);
		}
	}

	/**
	 * Handles a drag on a hand card in two modes: a sideways sweep that selects the cards crossed,
	 * and a stack mode, entered once the pointer rises above the last hovered card, in which
	 * copies of those cards follow the finger.
	 */
	@Override
	public void onDrag(final Card card, final float dragDeltaX,
			final float dragDeltaY) {
		if (this.animating) {
			return;
		}
		final Array<Card> cards = ((CardHand) this.myPlayerInfo).cards;
		if ((this.dragStart.x < 0.0f && dragDeltaX > 0.0f)
				|| (this.dragStart.x > 0.0f && dragDeltaX < 0.0f)) {
			this.dragOffset.x = 0.0f;
		}
		if ((this.dragStart.y < 0.0f && dragDeltaY > 0.0f)
				|| (this.dragStart.y > dragDeltaY && dragDeltaY < 0.0f)) {
			this.dragOffset.y = 0.0f;
		}
		float lastX = this.dragOffset.x;
		float lastY = this.dragOffset.y;
		this.dragOffset.x += dragDeltaX;
		this.dragOffset.y += dragDeltaY;
		// These differences equal this event's deltas, so the angle comes from the current
		// movement only: (10, 3) gives about 16 degrees, (2, 10) about 78.
		final float dragDirX = this.dragOffset.x - lastX;
		final float dragDirY = this.dragOffset.y - lastY;
		int angle = (int) this.angleOf(dragDirX, dragDirY);
		if (!this.stackMode && this.canInteract) {
			Card lastCard = null;
			if (this.hoveredCards.size > 0) {
				lastCard = this.hoveredCards.get(this.hoveredCards.size - 1);
			}
			if (lastCard != null) {
				// The pressed point in parent coordinates; it must rise above the top of the last
				// hovered card to start a stack.
				float effectiveY = card.pressPoint.y + card.getY();
				float compareY = lastCard.getY();
				// dragged above the hand: start moving the hovered cards as a stack
				if (effectiveY > lastCard.getHeight() + compareY) {
					this.stackMode = true;
					// Each hovered card is dimmed to 0.7 alpha, and a copy is made and put on the
					// table to be carried.
					for (int i2 = 0; i2 < this.hoveredCards.size; ++i2) {
						this.hoveredCards.get(i2).setSelected(false);
						this.hoveredCards.get(i2).setColor(
								new Color(1.0f, 1.0f, 1.0f, 0.7f));
						this.spreadCards.add(this.hoveredCards.get(i2)
								.copy());
						this.tableLayer.addActor(this.spreadCards.get(i2));
					}
					// When the first hovered card was already selected, every other selected card
					// of the hand joins the stack as well.
					if (this.hoveredCards.size > 0
							&& this.hoveredCards.get(0).selected) {
						for (int i2 = 0; i2 < cards.size; ++i2) {
							if (this.hoveredCards.indexOf(cards.get(i2), true) < 0
									&& cards.get(i2).selected) {
								cards.get(i2).setSelected(false);
								cards.get(i2)
										.setColor(
												new Color(1.0f, 1.0f, 1.0f,
														0.7f));
								this.hoveredCards.add(cards.get(i2));
								this.spreadCards.add(cards.get(i2)
										.copy());
							}
						}
						for (int i2 = 0; i2 < this.spreadCards.size; ++i2) {
							this.tableLayer.addActor(this.spreadCards.get(i2));
						}
					}
				}
			}
		}
		// angle is atan2 in degrees cast to int, so it lies in -180..180. The test uses its absolute
		// value, so only drags within 45 degrees of horizontal run the hover scan.
		if (!this.stackMode && (Math.abs(angle) < 45 || Math.abs(angle) > 135)) {
			this.hoveredCards.clear();
			int a = -1;
			for (int j = 0; j < cards.size; ++j) {
				final Card card2 = cards.get(j);
				float cardStart;
				float cardEnd;
				if (j > 0) {
					if (cards.get(j - 1).getRight() > card2.getX()) {
						cardStart = cards.get(j - 1).getRight();
					} else {
						cardStart = card2.getX();
					}
				} else {
					cardStart = card2.getX();
				}
				if (j < cards.size - 1) {
					if (cards.get(j + 1).getX() < card2.getRight()) {
						cardEnd = cards.get(j + 1).getX();
					} else {
						cardEnd = card2.getRight();
					}
				} else {
					cardEnd = card2.getRight();
				}
				// Dragging right selects the cards whose span overlaps the range from the pressed
				// point to the pressed point plus the drag; dragging left uses the range on the
				// other side. Every other card is unselected.
				if (this.dragOffset.x > 0.0f) {
					if (cardStart < card.getX() + card.pressPoint.x
							+ this.dragOffset.x
							&& cardEnd > card.getX() + card.pressPoint.x) {
						card2.setSelected(true);
						this.hoveredCards.add(card2);
						this.dragFromLeft = true;
						a = j;
					} else {
						card2.setSelected(false);
					}
				} else if (this.dragOffset.x < 0.0f) {
					if (cardStart < card.getX() + card.pressPoint.x
							&& cardEnd > card.getX() + card.pressPoint.x
									+ this.dragOffset.x) {
						if (a == -1 || j < a) {
							a = j;
						}
						card2.setSelected(true);
						this.hoveredCards.add(card2);
						this.dragFromLeft = false;
					} else {
						card2.setSelected(false);
					}
				}
			}
		} else if (this.stackMode) {
			// Copies move by this event's delta, with the extra 30 lift only on the second stack
			// event.
			boolean flag2 = false;
			for (int j = 0; j < this.spreadCards.size; ++j) {
				if (this.moved) {
					this.spreadCards.get(j).moveBy(dragDeltaX, this.liftCards ?
							30.0f + dragDeltaY : dragDeltaY);
					// A proxy carried higher than topOffset + Card.baseHeight selects its real
					// card. flag2 then pulls the rest of the selected cards into the stack.
					if (this.spreadCards.get(j).getY() > this.topOffset + Card.baseHeight
							&& !this.hoveredCards.get(j).selected) {
						CardRules.setSelected(this.hoveredCards.get(j), true);
						this.hoveredCards.get(j).setSelected(false);
						this.hoveredCards.get(j).setColor(new Color(1.0f, 1.0f, 1.0f, 0.7f));
						flag2 = true;
					}
				}
			}
			// The copies are laid out as a fan as wide as the card width times their number,
			// centred on the pressed point, and then sorted by rank.
			if (this.spreadCards.size > 0) {
				final int fanWidth = (int) (card.getWidth() * this.spreadCards.size);
				final int fanCenterX = (int) (card.getX() + card.pressPoint.x);
				CardRules.layoutCards(fanCenterX, (int) (card.getY() + card.pressPoint.y - card.getHeight() / 2.0f), fanWidth, this.spreadCards);
				CardRules.layoutHand(this.spreadCards, fanCenterX - fanWidth / 2, (int) (card.getY() + card.pressPoint.y), fanWidth, false, Touchable.enabled);
				CardRules.sortByRank(this.spreadCards);
			}
			// Cards selected while carrying the stack join it, and the fan is laid out again
			// around the new count.
			if (flag2) {
				for (int j = 0; j < cards.size; ++j) {
					if (this.hoveredCards.indexOf(cards.get(j), true)
							< 0 && cards.get(j).selected) {
						cards.get(j).setSelected(false);
						cards.get(j).setColor(new Color(1.0f, 1.0f, 1.0f, 0.7f));
						this.hoveredCards.add(cards.get(j));
						this.spreadCards.add(cards.get(j).copy());
					}
				}
				if (this.hoveredCards.size > 0) {
					final int fanWidth = (int) (card.getWidth() * this.spreadCards.size);
					final int fanCenterX = (int) (card.getX() + card.pressPoint.x);
					CardRules.layoutCards(fanCenterX, (int) (card.getY() + card.pressPoint.y - card.getHeight() / 2.0f), fanWidth, this.spreadCards);
					CardRules.layoutHand(this.spreadCards, fanCenterX - fanWidth / 2, (int) (card.getY() + card.pressPoint.y), fanWidth, false, Touchable.enabled);
					CardRules.sortByRank(this.spreadCards);
				}
				for (int j = 0; j < this.spreadCards.size; ++j) {
					this.tableLayer.addActor(this.spreadCards.get(j));
				}
			}
			// The first stack event only sets moved; the next one turns the lift off after using
			// it.
			if (!this.moved) {
				this.moved = true;
			} else {
				this.liftCards = false;
			}
		}
	}

	/**
	 * Ends a gesture. A stack released high enough is played, while a sideways sweep toggles the
	 * cards it crossed; then all drag state, copies and colours are reset and the combo highlights
	 * refreshed.
	 */
	@Override
	public void onTouchUp(final Card card, final Card card2) {
		if (this.animating) {
			return;
		}
		final CardHand hand = (CardHand) this.myPlayerInfo;
		this.actionInProgress = false;
		// Taken before stackMode is cleared, so a released stack does not toggle its cards as a
		// sweep would.
		final boolean awn = this.stackMode;
		if (this.stackMode) {
			// When card2 is in the hand, card takes its place in the list.
			int a = hand.cards.indexOf(card2, true);
			if (a >= 0) {
				hand.cards.set(a, card);
			}
			// stack released high enough above the hand: play it
			if (this.spreadCards.size > 0
					&& this.spreadCards.get(0).getY() > this.topOffset
							+ Card.baseHeight + 10) {
				for (int i = 0; i < this.hoveredCards.size; ++i) {
					CardRules.setSelected(this.hoveredCards.get(i), true);
					this.hoveredCards.get(i).setVisible(false);
				}
				this.needsReset = true;
				if (this.canDeal) {
					this.submitPlay();
				} else {
					this.resetHand();
				}
			}
			this.stackMode = false;
		}
		// A nonzero horizontal offset means the fingers swept across cards; each card crossed
		// flips its selection.
		for (int j = 0; j < this.hoveredCards.size; ++j) {
			if (this.dragOffset.x != 0.0f && !awn) {
				CardRules.setSelected(this.hoveredCards.get(j),
						!this.hoveredCards.get(j).selected);
			}
		}
		// The tap that follows this release would toggle a card again; suppressClick swallows it.
		if (this.dragOffset.x != 0.0f) {
			this.suppressClick = true;
		}
		// Resets every card's colour and its setSelected flag used during the gesture.
		for (int j = 0; j < hand.cards.size; ++j) {
			hand.cards.get(j).setColor(Color.WHITE);
			hand.cards.get(j).setSelected(false);
		}
		card.setVisible(true);
		this.flagL = false;
		this.flagK = false;
		this.dragOffset.set(0.0f, 0.0f);
		this.moved = false;
		this.liftCards = true;
		this.needsReset = false;
		this.dragStart.set(0.0f, 0.0f);
		for (int j = 0; j < this.spreadCards.size; ++j) {
			this.spreadCards.get(j).remove();
		}
		this.spreadCards.clear();
		this.refreshHand();
		this.hoveredCards.clear();
	}

	/**
	 * Starts a gesture unless a deal is animating or the previous touch was never released; the
	 * card's origin is centred for later rotation and scaling.
	 */
	@Override
	public void onTouchDown(final Card card) {
		if (this.animating) {
			return;
		}
		if (this.actionInProgress) {
			return;
		}
		this.dragIndex = ((CardHand) this.myPlayerInfo).cards.indexOf(card, true);
		card.setOrigin(card.getWidth() / 2.0f, card.getHeight() / 2.0f);
		card.setSelected(true);
		this.suppressClick = false;
		this.actionInProgress = true;
	}

	/**
	 * Toggles the card's selection, raising or lowering it through CardRules.selectCard with
	 * topOffset, and keeps selectedCards in step. A tap ending a drag is swallowed.
	 */
	@Override
	public void onTap(final Card card) {
		if (this.animating) {
			return;
		}
		if (this.suppressClick) {
			this.suppressClick = false;
			return;
		}
		card.setScale(1.0f);
		CardRules.selectCard(card, !card.selected, this.topOffset);
		card.setSelected(false);
		if (card.selected) {
			this.addSelected(card);
		} else {
			this.removeSelected(card);
		}
		this.refreshHand();
		this.dragFromLeft = false;
	}

	/**
	 * Takes the played cards off the stage. Only with clearAll is the list emptied and the last
	 * play forgotten, so the next play need not beat anything.
	 */
	public void clearCurrentCards(boolean clearAll) {
		Gdx.app.log("Game Tien len", "Clear current cards.");
		if (this.playedCards.size != 0) {
			for (int i = this.playedCards.size - 1; i >= 0; --i) {
				this.playedCards.get(i).remove();
			}
		}
		if (clearAll) {
			this.playedCards.clear();
			this.lastPlayType = -1;
			this.lastPlayBytes = new byte[0];
		}
	}

	/**
	 * Derives lastPlayBytes and lastPlayType from the cards, which syncBetSlider then compares the
	 * selection against.
	 */
	public void setPlayedCards(Array<Card> cards) {
		this.playedCards = cards;
		this.lastPlayBytes = CardRules.toByteArray(cards);
		this.lastPlayType = CardRules.identifyType(this.lastPlayBytes);
	}

	/**
	 * Flings have no effect; only drag and release act.
	 */
	@Override
	public void onFling(Card card, float velX, float velY) {
	}

	/**
	 * Lays the played cards out across the table centre with 30 on each side left free; they are
	 * sorted by rank first only when animate is set.
	 */
	public void showPlayedCards(final boolean animate) {
		if (animate) {
			CardRules.sortByRank(this.playedCards);
		}
		for (int j = 0; j < this.playedCards.size; ++j) {
			this.playedCards.get(j).setSize(CARD_WIDTH, CARD_HEIGHT);
			this.tableLayer.addActor(this.playedCards.get(j));
		}
		CardRules.layoutHand(
				this.playedCards,
				(int) this.tableBounds.getX() + 30,
				(int) (this.tableBounds.getY() + (this.tableBounds.getHeight() - CARD_HEIGHT) / 2.0f),
				(int) (this.tableBounds.getWidth() - 60.0f), false,
				Touchable.disabled);
	}

	/**
	 * Returns false when the card was already in the selection, so it is not added twice.
	 */
	public boolean addSelected(final Card card) {
		boolean state = true;
		if (this.selectedCards.contains(card, true)) {
			state = false;
		} else {
			this.selectedCards.add(card);
		}
		return state;
	}

	/**
	 * Returns false when the card was not in the selection.
	 */
	public boolean removeSelected(final Card card) {
		boolean state = true;
		if (this.selectedCards.contains(card, true)) {
			this.selectedCards.removeValue(card, true);
		} else {
			state = false;
		}
		return state;
	}

	/**
	 * Seat origins and the deck position are computed once; the 52 backs are built once and
	 * afterwards only reset in place, size, visibility, rotation and origin. Adding them again
	 * puts them on top.
	 */
	private void layoutBackCards() {
		if (this.seatX == null) {
			this.seatX = new int[4];
			this.seatY = new int[4];
			for (int i = 0; i < 4; ++i) {
				this.seatX[i] = (int) this.playerGroups[i].getX();
				this.seatY[i] = (int) this.playerGroups[i].getY();
			}
			this.deckX = (int) (this.tableBounds.getX() + (this.tableBounds.getWidth() - BACK_WIDTH) / 2.0f);
			this.deckY = (int) (this.tableBounds.getY() + (this.tableBounds.getHeight() - BACK_HEIGHT) / 2.0f);
		}
		if (this.deckImages == null) {
			this.deckImages = new Image[52];
			for (int k = 0; k < this.deckImages.length; ++k) {
				this.deckImages[k] = new Image(GameController.game.assets.cardBackRegion);
				this.deckImages[k].setBounds(this.deckX, this.deckY, BACK_WIDTH, BACK_HEIGHT);
				this.tableLayer.addActor(this.deckImages[k]);
			}
		} else {
			for (int k = this.deckImages.length; --k >= 0;) {
				this.deckImages[k].setBounds(this.deckX, this.deckY, BACK_WIDTH, BACK_HEIGHT);
				this.deckImages[k].setVisible(true);
				this.deckImages[k].setRotation(0.0f);
				this.deckImages[k].setOrigin(0.0f, 0.0f);
				this.tableLayer.addActor(this.deckImages[k]);
			}
		}
	}

	/**
	 * layoutBackCards must run first: dealAnimation reads deckImages, seatX and seatY. rendering
	 * holds callbacks back until finishRound.
	 */
	public void startPlayback() {
		this.layoutBackCards();
		this.rendering = true;
		this.dealAnimation();
	}

	public CardHand getMySeat() {
		return (CardHand) this.myPlayerInfo;
	}

	/**
	 * Starts the deal: each opponent's card backs fly from the deck to their seat, and the local
	 * cards fly from the deck to their places in the hand.
	 */
	private void dealAnimation() {
		this.animating = true;
		int j = 0;
		for (int i = 0; i < this.playerList.size; ++i) {
			if (this.playerList.get(i) != null) {
				CardHand hand = (CardHand) this.playerList.get(i);
				if (hand.seat != -1 && hand.seat != GameController.currentUser.seat) {
					if (hand.images == null) {
						hand.images = new Array<Image>();
					} else {
						hand.images.clear();
					}
					// each opponent gets ten card backs from the deck
					for (int k = j; k < j + 10; ++k) {
						if (k < this.deckImages.length) {
							hand.images.add(this.deckImages[k]);
						}
					}
					j += 10;
					int idx = this.getSeatIndex(hand.seat);
					for (int k = 0; k < hand.images.size; ++k) {
						Image image = hand.images.get(k);
						image.clearActions();
						// Views 1 and 3 stack their backs upward by CARD_SPACING, and view 2 lays
						// them out sideways.
						switch (idx) {
							case 1:
								this.moveX = this.seatX[idx];
								this.moveY = this.seatY[idx] + XamScreen.CARD_SPACING
										* k;
								break;
							case 2:
								this.moveX = this.seatX[idx] + XamScreen.CARD_SPACING
										* k;
								this.moveY = this.seatY[idx];
								break;
							case 3:
								this.moveX = this.seatX[idx];
								this.moveY = this.seatY[idx] + XamScreen.CARD_SPACING
										* k;
								break;
							case 4:
								this.moveX = this.seatX[idx];
								this.moveY = this.seatY[idx] + XamScreen.CARD_SPACING
										* k;
								break;
							default:
								break;
						}
						// the backs only land; the own ten cards count the deal (DealCardAction turns a Card up)
						image.addAction(Actions.sequence(Actions.moveTo(
								this.moveX, this.moveY, 0.3f),
								new ClearTableAction(this)));
					}
				} else if (hand != null && hand.seat == GameController.currentUser.seat) {
					// The hand is laid out first so that each card's final place can be captured
					// as its move target. Only then is the card shrunk to card-back size and put
					// on the deck.
					this.layoutCards(false);
					final CardHand mySeat = this.getMySeat();
					for (int idx = 0; idx < mySeat.cards.size; ++idx) {
						Card card = mySeat.cards.get(idx);
						card.clearActions();
						card.addAction(Actions.
								sequence(
										Actions.parallel(
												Actions.moveTo(card.getX(), card.getY(), 0.3f),
												Actions.scaleTo(1, 1, 0.3f)),
								new DealCardAction(this)));
						card.setScaleX((float) BACK_WIDTH / card.getWidth());
						card.setScaleY((float) BACK_HEIGHT / card.getHeight());
						card.setPosition((float) this.deckX, (float) this.deckY);
						card.setFaceUp(false);
					}
				}
			}
		}
		for (int k = j; k < this.deckImages.length; ++k) {
			this.deckImages[k].setVisible(false);
		}
	}

	/**
	 * Ends the deal: hides the local player's backs, lays out the hand, lets input through again,
	 * refreshes highlights, runs the queued callbacks, removes the deck and finally runs any
	 * waiting round result.
	 */
	final void finishRound() {
		// With no result waiting, the start text is shown over the player whose turn it is.
		if (this.roundEndCallback == null) {
			this.hideStartControls();
			this.setSeatText(this.currentTurnPlayer,
					this.getPlayerById(this.currentTurnPlayer).name + MessageText.getText(117));
		}
		final CardHand mySeat = this.getMySeat();
		if (mySeat.images != null && mySeat.images.size != 0) {
			for (int i = 0; i < mySeat.images.size; ++i) {
				mySeat.images.get(i).setVisible(false);
			}
		}
		this.layoutCards(false);
		this.rendering = false;
		// the deal is over: card input (blocked by dealAnimation meanwhile) is taken again
		this.animating = false;
		this.refreshHand();
		for (int i = this.actionQueue.size - 1; i >= 0; --i) {
			this.actionQueue.get(i).actionPerformed(null);
		}
		this.actionQueue.clear();
		for (int i = 0; i < this.deckImages.length; ++i) {
			this.deckImages[i].remove();
		}
		if (this.roundEndCallback != null) {
			this.roundEndCallback.actionPerformed(null);
			this.roundEndCallback = null;
		}
	}

	/**
	 * Picks a play from CardRules.suggestPlay for the local player. With nothing found on the
	 * player's own turn, the hand is reset and asked again; if still nothing, a message goes above
	 * the fire button and the turn is skipped unless the auto-skip countdown runs. Returns true
	 * when a suggestion was taken.
	 */
	boolean handleSelection(final boolean fromTimeout) {
		boolean selected = false;
		byte[] action = CardRules.suggestPlay(this.lastPlayBytes,
				(CardHand) this.myPlayerInfo, this.topOffset, true);
		if (action == null
				&& this.myPlayerInfo.seat == this.currentTurnPlayer) {
			this.resetHand();
			action = CardRules.suggestPlay(this.lastPlayBytes,
					(CardHand) this.myPlayerInfo, this.topOffset, true);
			if (action == null) {
				Label label = this.setSeatText(this.myPlayerInfo.seat,
						MessageText.getText(1152));
				label.setPosition(this.getWidth() / 2.0f
						- TextUtils2.textWidth(
								GameController.game.assets.labelFont,
								MessageText.getText(1152)) / 2.0f, this.fireButton
						.getTop() + ScreenMetrics.margin);
				if (this.skipMode != 1) {
					this.autoListener.actionPerformed(3);
				}
			}
		} else {
			final CardHand mySeat = this.getMySeat();
			// After a timeout, selectedCards is rebuilt from the cards marked selected; otherwise
			// every card is lowered through selectCard.
			if (fromTimeout) {
				this.selectedCards.clear();
				for (Card c : mySeat.cards) {
					if (c.selected) {
						this.selectedCards.add(c);
					}
				}
			} else {
				for (int i = 0; i < mySeat.cards.size; ++i) {
					CardRules.selectCard(mySeat.cards.get(i), false,
							this.topOffset);
				}
			}
			// Acting during the auto-skip countdown stops its timer and removes its decorations.
			if (this.skipMode == 1) {
				this.timer.cancel();
				this.skipMode = 0;
				this.skipButton.setText(MessageText.getText(335));
				this.remove(this.decorBanner);
				this.remove(this.countdownTrail);
			}
			this.refreshHand();
			selected = true;
		}
		return selected;
	}

	/**
	 * Starts a round with the local player's cards. Leftover results are cleared, the cards are
	 * sized to a tenth of the screen width (80 on an 800-wide screen), sorted and given this
	 * listener, then the deal animation starts with the turn controls hidden.
	 */
	public void startGame(final int firstPlayerId, final byte timeout, final Array<Card> cards) {
		if (this.topLayer != null) {
			this.topLayer.getChildren().clear();
		}
		this.turnPending = false;
		this.roundActive = false;
		// A result still on the table from onGetTimeLeft means a full resetGame is needed before
		// dealing.
		if (this.resultShown) {
			this.resetGame();
		}
		this.hideStartControls();
		this.canDeal = true;
		int cardWidth;
		int cardHeight;
		if (AbstractScreen.VIEWPORT_WIDTH >= 800) {
			cardWidth = (int) (this.getWidth() / 10.0f);
			cardHeight = Card.baseHeight * cardWidth
					/ Card.baseWidth;
		} else {
			cardWidth = (int) (this.getWidth() / 10.0f);
			cardHeight = Card.baseHeight * cardWidth
					/ Card.baseWidth;
		}
		for (int i = 0; i < cards.size; ++i) {
			cards.get(i).setSize(cardWidth, cardHeight);
		}
		DialogUtil.closeAllDialogs();
		GameController.playSound(SoundEffect.BAI_START_GAME);
		GameController.vibrateMedium();
		for (int j = 0; j < cards.size; ++j) {
			cards.get(j).setListener(this);
		}
		CardRules.sortByRank(cards);
		this.isGameRunning = true;
		this.getMySeat().cards = cards;
		this.turnTime = timeout;
		this.setTurnTime(timeout);
		this.currentTurnPlayer = firstPlayerId;
		for (int j = 0; j < this.playerList.size; ++j) {
			if (this.playerList.get(j) != null) {
				CardHand hand = (CardHand) this.playerList.get(j);
				if (hand.images == null) {
					hand.images = new Array<Image>();
				} else {
					hand.images.clear();
				}
			}
		}
		this.startPlayback();
		this.canInteract = false;
		this.hideFireButton();
		this.hideAutoSelect();
		this.hideSkipAndTimer();
		this.showSortButton();
		if (this.myPlayerInfo.seat == this.currentTurnPlayerId) {
			this.refreshActionButton();
		} else {
			this.refreshActionButton();
		}
		this.emoteBar.setExpandVisible(this.isRoundOver, this.isGameRunning);
	}

	/**
	 * Removes the first card with the given index from the list and the stage; other cards with
	 * that index stay.
	 */
	public void removeCardById(byte cardId, Array<Card> cards) {
		for (int j = 0; j < cards.size; ++j) {
			if (cardId == cards.get(j).cardIndex) {
				cards.get(j).clearActions();
				cards.get(j).remove();
				cards.removeIndex(j);
				break;
			}
		}
	}

	/**
	 * Handles a play by any player: it shows the cards on the table, moves the turn on to
	 * nextPlayerId, and sets up the local controls when that is the local player. While another
	 * screen is current, the call is kept and replayed by show.
	 */
	public void onCardsPlayed(final int seatId, final byte[] playedIds, final int nextPlayerId) {
		if (this != GameController.game.getCurrentScreen()) {
			this.deferredCallbacks.add(new PlayCardListener(this, seatId, playedIds, nextPlayerId));
			return;
		}
		// straights that wrap around the highest ranks are reordered for display
		if (CardRules.identifyType(playedIds) == 1) {
			// A card's rank is its id divided by 4, and playedIds is reordered in place. Ranks [0,
			// 1, 2, 11, 12] become [11, 12, 0, 1, 2], and [0, 11, 12] becomes [11, 12, 0].
			if (playedIds[0] / 4 == 0
					&& playedIds[playedIds.length - 2] / 4 == 11
					&& playedIds[playedIds.length - 1] / 4 == 12) {
				if (playedIds.length > 3) {
					byte temp = playedIds[0];
					byte temp2 = playedIds[1];
					playedIds[0] = playedIds[playedIds.length - 2];
					playedIds[1] = playedIds[playedIds.length - 1];
					for (int i = playedIds.length - 1; i >= 4; --i) {
						playedIds[i] = playedIds[i - 2];
					}
					playedIds[2] = temp;
					playedIds[3] = temp2;
				} else {
					byte temp = playedIds[0];
					playedIds[0] = playedIds[1];
					playedIds[1] = playedIds[2];
					playedIds[2] = temp;
				}
			} else if (playedIds[0] / 4 == 0
					&& playedIds[1] / 4 == 1
					&& playedIds[playedIds.length - 1] / 4 == 12) {
				if (playedIds.length > 3) {
					byte temp = playedIds[0];
					playedIds[0] = playedIds[playedIds.length - 1];
					for (int i = playedIds.length - 1; i >= 2; --i) {
						playedIds[i] = playedIds[i - 1];
					}
					playedIds[1] = temp;
				} else {
					byte temp = playedIds[0];
					playedIds[0] = playedIds[2];
					playedIds[2] = playedIds[1];
					playedIds[1] = temp;
				}
			}
		}

		// A pile clear held back by onSkipTurn happens before the new play is laid out.
		if (this.cleanupQueued) {
			this.clearPile();
			this.cleanupQueued = false;
		}
		if (!this.isGameRunning && this.myPlayerInfo.seat != this.currentTurnPlayerId) {
			this.refreshActionButton();
		}
		// Own play: the pile is rebuilt with new cards for each id, and the pile copies are
		// hidden. The hand cards then slide and scale in 0.15 s onto their played copies before
		// ShowResultAction runs.
		if (seatId == this.myPlayerInfo.seat) {
			CardDealer.clearHighlights();
			this.clearCurrentCards(true);
			for (int i = 0; i < this.pileCards.size; ++i) {
				this.pileCards.get(i).remove();
			}
			this.pileCards.clear();
			// playedCards was just emptied by clearCurrentCards, so it holds this play alone;
			// pileCardsAlt keeps adding to the history.
			for (int i = 0; i < playedIds.length; ++i) {
				this.playedCards.add(new Card(playedIds[i], 0));
				this.pileCards.add(new Card(playedIds[i], 0));
				this.pileCardsAlt.add(new Card(playedIds[i], 0));
			}
			this.pileCardsAlt.shrink();
			this.pileCards.shrink();
			this.setPlayedCards(this.playedCards);
			this.layoutPile();
			for (int i = 0; i < this.pileCards.size; ++i) {
				this.pileCards.get(i).setVisible(false);
			}
			CardHand hand = this.getMySeat();
			for (int i = 0; i < playedIds.length; ++i) {
				Card temp = this.findCardById(hand.cards, playedIds[i]);
				Card temp2 = this.findCardById(this.playedCards, playedIds[i]);
				if (temp != null && temp2 != null) {
					temp.clearActions();
					temp.addAction(Actions.sequence(
							Actions.parallel(Actions.moveTo(temp2.getX(),
									temp2.getY(), 0.15f),
									Actions.scaleTo(temp2.getWidth()
											/ temp.getWidth(), temp2.getHeight()
											/ temp.getHeight(), 0.15f)),
							new ShowResultAction(this, playedIds, hand)));
				}
			}
			hand.skipped = false;
		} else {
			this.clearCurrentCards(true);
			for (int i = 0; i < this.pileCards.size; ++i) {
				this.pileCards.get(i).remove();
			}
			this.pileCards.clear();
			for (int i = 0; i < playedIds.length; ++i) {
				this.playedCards.add(new Card(playedIds[i], 0));
				this.pileCards.add(new Card(playedIds[i], 0));
				this.pileCardsAlt.add(new Card(playedIds[i], 0));
			}
			this.pileCardsAlt.shrink();
			this.pileCards.shrink();
			this.setPlayedCards(this.playedCards);
			this.layoutPile();
			for (int i = 0; i < this.pileCards.size; ++i) {
				this.pileCards.get(i).setVisible(false);
			}
			// Another player's play: each card starts at that player's avatar centre at 0.2 scale
			// and grows into its table place in 0.05 s, then plays a sound.
			final AvatarView playerArea = this.getSeatByPlayerId(seatId);
			if (playerArea != null) {
				final float avatarX = playerArea.getX();
				final float x = playerArea.getWidth() / 2.0f + avatarX;
				final float y = playerArea.getY() + playerArea.getHeight() / 2.0f;
				for (int i = 0; i < this.playedCards.size; ++i) {
					final Card card = this.playedCards.get(i);
					final float oldX = card.getX();
					final float oldY = card.getY();
					card.setPosition(x, y);
					card.setScale(0.2f, 0.2f);
					card.clearActions();
					card.addAction(Actions.sequence(Actions.parallel(
							Actions.scaleTo(1.0f, 1.0f, 0.05f),
							Actions.moveTo(oldX, oldY, 0.05f)),
							new ChiabaiSoundAction(this)));
				}
			}
			this.checkRoundReset();
		}
		// The next player's turn runs for turnTime seconds, or 20000 ms when turnTime is 0; a
		// turnTime of 15 gives 15000.
		this.currentTurnPlayer = nextPlayerId;
		if (nextPlayerId == this.myPlayerInfo.seat) {
			GameController.vibrateShort();
			AvatarView playerArea2 = this.getSeatByPlayerId(nextPlayerId);
			if (playerArea2 != null) {
				playerArea2.startTurn((this.turnTime == 0) ? 20000L : (this.turnTime * 1000));
			}
			playerArea2 = this.getSeatByPlayerId(seatId);
			if (playerArea2 != null) {
				playerArea2.clearPlayer();
			}
			this.enableFireButton();
			this.showAutoSelect();
			this.showSkipButton();
			this.showFireControlsAndSkipPrompt();
			this.canInteract = true;
			// When leaveQueued is set, the local turn is acted on at once.
			if (this.leaveQueued) {
				this.handleSelection(false);
			}
		} else {
			AvatarView playerArea2 = this.getSeatByPlayerId(nextPlayerId);
			if (playerArea2 != null) {
				playerArea2.startTurn((this.turnTime == 0) ? 20000L : (this.turnTime * 1000));
			}
			playerArea2 = this.getSeatByPlayerId(seatId);
			if (playerArea2 != null) {
				playerArea2.clearPlayer();
			}
			if (seatId == this.myPlayerInfo.seat
					&& this.isGameRunning) {
				this.hideFireButton();
				this.hideAutoSelect();
				this.hideSkipAndTimer();
				this.canInteract = false;
			}
		}
		// The hand is added again so it draws above the cards that were just played.
		final CardHand mySeat2 = this.getMySeat();
		for (int i = 0; i < mySeat2.cards.size; ++i) {
			this.tableLayer.addActor(mySeat2.cards.get(i));
		}
		if (seatId != this.myPlayerInfo.seat) {
			this.refreshHand();
		}
		// At view 2, the marker goes above the hand when the first card's top is above it, and
		// otherwise to the avatar's top.
		if (this.turnMarker.getParent() != null && this.turnIndex == 2 && ((CardHand) this.myPlayerInfo).cards != null
				&& ((CardHand) this.myPlayerInfo).cards.size > 0) {
			if (((CardHand) this.myPlayerInfo).cards.get(0).getTop() > this.turnMarker.getY()) {
				this.turnMarker.setY(((CardHand) this.myPlayerInfo).cards.get(0).getHeight() + this.topOffset);
			} else {
				this.turnMarker.setY(this.playerGroups[2].getTop());
			}
		}
	}

	/**
	 * On the local player's turn with no answer to the last play, the turn is skipped through
	 * autoListener (unless the auto-skip countdown runs) and the hand reset; returns true in that
	 * case.
	 */
	private boolean canSkip() {
		boolean skipped = false;
		if (CardRules.suggestAlternative(this.lastPlayBytes,
				(CardHand) this.myPlayerInfo, this.topOffset, false) == null
				&& this.myPlayerInfo.seat == this.currentTurnPlayer) {
			if (this.skipMode != 1) {
				this.autoListener.actionPerformed(3);
			}
			this.resetHand();
			skipped = true;
		}
		return skipped;
	}

	/**
	 * Unlike clearPileViews, the current pile cards are only taken off the stage, and pileCards
	 * keeps its entries.
	 */
	private void clearPile() {
		this.clearCurrentCards(true);
		for (int i = 0; i < this.pileCardsAlt.size; ++i) {
			this.pileCardsAlt.get(i).remove();
		}
		this.pileCardsAlt.clear();
		for (int i = 0; i < this.pileCards.size; ++i) {
			this.pileCards.get(i).remove();
		}
	}

	/**
	 * Shows "skip" over the player who passed and hands the turn on. A new round clears the pile,
	 * unless the local player passed while leaveQueued is set; then the clear waits for the next
	 * play through cleanupQueued.
	 */
	public void onSkipTurn(final int seatId, final int nextPlayerId, final boolean isNewRound) {
		this.setSeatText(seatId, MessageText.getText(335));
		this.currentTurnPlayer = nextPlayerId;
		if (isNewRound) {
			if (seatId == this.myPlayerInfo.seat && this.leaveQueued) {
				this.cleanupQueued = isNewRound;
			} else {
				this.clearPile();
				if (this.isGameRunning) {
					this.disableSkipButton();
				}
			}
		}
		// The next player's earlier skip, if any, clears every skip flag.
		this.clearSelectionFor(nextPlayerId);
		AvatarView playerArea = this.getSeat(this.getSeatIndex(nextPlayerId));
		if (playerArea != null && !this.showingDialog) {
			playerArea.startTurn((this.turnTime == 0) ? 20000L : (this.turnTime * 1000));
		}
		playerArea = this.getSeat(this.getSeatIndex(seatId));
		if (playerArea != null) {
			playerArea.clearPlayer();
		}
		// On a new round the local player leads, so only fire and auto-select come back and the
		// skip button stays disabled.
		if (this.isGameRunning) {
			if (this.currentTurnPlayer == GameController.currentUser.seat) {
				this.enableFireButton();
				this.showAutoSelect();
				if (!isNewRound) {
					this.showSkipButton();
					this.showFireControlsAndSkipPrompt();
				}
				this.canInteract = true;
			} else {
				this.skipHint.setVisible(false);
				this.hideFireButton();
				this.hideAutoSelect();
				this.hideSkipAndTimer();
				this.canInteract = false;
			}
		}
	}

	/**
	 * When nothing can beat the last play, the hint bounces by ScreenMetrics.margin over the skip
	 * button every 0.6 s, and fire and auto-select are disabled.
	 */
	private void showFireControlsAndSkipPrompt() {
		// canSkip may itself pass the turn through autoListener before the hint is shown.
		if (this.canSkip()) {
			this.skipHint.setVisible(true);
			this.skipHint.clearActions();
			final float imageX = this.skipButton.getX() + this.skipButton.getWidth() / 2.0f - this.skipHint.getWidth() / 2.0f;
			final float imageY = this.bottomControlBar.getHeight() - this.skipHint.getHeight() / 2.0f;
			this.skipHint.setPosition(imageX, imageY);
			final SequenceAction action = new SequenceAction(
					Actions.moveTo(imageX, imageY, 0.3f), Actions.moveTo(imageX, imageY + ScreenMetrics.margin, 0.3f));
			this.skipHint.addAction(Actions.forever(action));
			this.disableFireButton();
			this.disableAutoSelect();
		} else {
			this.skipHint.setVisible(false);
		}
	}

	private void disableFireButton() {
		this.setButtonState(this.fireButton, 1);
	}

	private void enableFireButton() {
		this.setButtonState(this.fireButton, 2);
	}

	final void hideFireButton() {
		this.setButtonState(this.fireButton, 0);
	}

	private void disableAutoSelect() {
		this.setButtonState(this.autoSelectButton, 1);
	}

	private void showAutoSelect() {
		this.setButtonState(this.autoSelectButton, 2);
	}

	final void hideAutoSelect() {
		this.setButtonState(this.autoSelectButton, 0);
	}

	private void showSortButton() {
		this.setButtonState(this.sortButton, 2);
	}

	final void hideSortButton() {
		this.setButtonState(this.sortButton, 0);
	}

	/**
	 * Stops the trail and banner, and resets the text, which loses the " ?" that
	 * startAutoSkipCountdown added.
	 */
	private void disableSkipButton() {
		if (this.countdownTrail != null) {
			this.countdownTrail.stop();
		}
		if (this.decorBanner != null) {
			this.decorBanner.clear();
		}
		this.setButtonState(this.skipButton, 1);
		this.skipButton.setText(MessageText.getText(335));
	}

	private void showSkipButton() {
		this.setButtonState(this.skipButton, 2);
	}

	/**
	 * The banner and trail are removed only while the auto-skip countdown runs.
	 */
	final void hideSkipAndTimer() {
		this.setButtonState(this.skipButton, 0);
		if (this.skipMode == 1) {
			this.remove(this.decorBanner);
			this.remove(this.countdownTrail);
		}
	}

	// 0 hides the button, 1 shows it disabled, 2 shows it enabled
	private void setButtonState(final Button button, final int state) {
		// Disabled buttons are drawn at half alpha and refuse touches.
		switch (state) {
			case 0: {
				button.setVisible(false);
				break;
			}
			case 1: {
				button.setTouchable(Touchable.disabled);
				button.setDisabled(true);
				button.getColor().a = 0.5f;
				button.setVisible(true);
				break;
			}
			case 2: {
				button.setTouchable(Touchable.enabled);
				button.setDisabled(false);
				button.getColor().a = 1.0f;
				button.setVisible(true);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Rebuilds a round already in progress from one update: the local hand, the picker dialog or
	 * waiting label, the last play and the turn countdown, and each player's rank and skip flag.
	 */
	public void onRoundUpdate(final byte turnSeconds, final int playerId,
							  final byte[] playedIds, final int nextPlayerId, final Array<Card> cards,
							  final int elapsedSeconds, final int[] playerIds, final boolean[] skippedFlags,
							  final int markerPlayerId, final byte state, final boolean showPicker,
							  final boolean isNewRound, final boolean hasPlayed) {
		GameController.vibrateLong();
		GameController.playSound(SoundEffect.BUZZ);
		this.countdownStart = turnSeconds * 1000;
		this.isGameRunning = true;
		if (this.currentTurnPlayerId == GameController.currentUser.seat) {
			this.refreshActionButton();
		} else {
			this.refreshActionButton();
		}
		int cardWidth;
		int cardHeight;
		// Cards are a tenth of the screen width on viewports 800 or wider and an eleventh
		// otherwise; a 480-wide screen gives 43.
		if (AbstractScreen.VIEWPORT_WIDTH >= 800) {
			cardWidth = (int) (this.getWidth() / 10.0f);
			cardHeight = Card.baseHeight * cardWidth
					/ Card.baseWidth;
		} else {
			cardWidth = (int) (this.getWidth() / 11.0f);
			cardHeight = Card.baseHeight * cardWidth
					/ Card.baseWidth;
		}
		for (int i = 0; i < cards.size; ++i) {
			cards.get(i).setSize(cardWidth, cardHeight);
		}
		for (int j = 0; j < this.playerList.size; ++j) {
			final CardHand hand = (CardHand) this.playerList.get(j);
			if (hand.seat == GameController.currentUser.seat) {
				hand.cards = cards;
				for (final Card card : cards) {
					card.setListener(this);
				}
				this.layoutCards(false);
			}
		}
		// The picker opens only when the local seat is in playerIds and showPicker is set; a local
		// player not in playerIds just sees the waiting label.
		if (this.isSeatInvolved(playerIds)) {
			if (showPicker) {
				this.showPickerDialog(turnSeconds, state);
			}
		} else {
			this.showWaitingLabel();
		}
		if (!hasPlayed) {
			if (!showPicker) {
				this.showWaitLabel();
			}
		} else {
			this.hideWaitLabel();
		}
		// The last play is replayed through onCardsPlayed. When the local player leads a new
		// round, skip is disabled and the pile cleared.
		if (state < 0 && hasPlayed) {
			this.onCardsPlayed(playerId, playedIds, nextPlayerId);
			if (this.currentTurnPlayer == GameController.currentUser.seat && isNewRound) {
				this.skipHint.setVisible(false);
				this.disableSkipButton();
				this.enableFireButton();
				this.showAutoSelect();
				this.showSortButton();
				this.clearPile();
			}
			AvatarView seat = this.getSeatByPlayerId(this.currentTurnPlayer);
			if (seat != null && !showPicker) {
				// The countdown totals turnSeconds and runs from the seconds left: 20 seconds with
				// 5 elapsed give 20000 and 15000.
				seat.startCountdown(turnSeconds * 1000,
						(turnSeconds - elapsedSeconds) * 1000);
			}
			for (int i2 = 0; i2 < this.playerGroups.length; ++i2) {
				if (this.playerGroups[i2] != seat) {
					this.playerGroups[i2].clearPlayer();
				}
			}
		} else {
			this.currentTurnPlayer = playerId;
		}
		if (markerPlayerId > -1) {
			this.moveMarkerTo(this.getSeatIndex(markerPlayerId));
		}
		if (this.playedCards != null) {
			for (int j = 0; j < this.playedCards.size; ++j) {
				this.playedCards.get(j).setVisible(true);
			}
		}
		// playerIds and skippedFlags are parallel: each view's player found in playerIds gets its
		// rank shown as rank + 1, its skip flag and its lastSeatIds slot.
		for (int j = 0; j < 4; ++j) {
			final CardHand hand = (CardHand) this.playerList.get(this.seatPlayerIndexes[j]);
			if (hand.seat != -1) {
				for (int i3 = 0; i3 < playerIds.length; ++i3) {
					if (hand.seat == playerIds[i3]
							&& playerIds[i3] != -1) {
						this.showSeatEffectAt(hand.seat, hand.rank);
						hand.isVip = false;
						hand.skipped = skippedFlags[i3];
						this.lastSeatIds[j] = playerIds[i3];
						break;
					}
				}
			}
		}
		this.emoteBar.setExpandVisible(this.isRoundOver, this.isGameRunning);
	}

	/**
	 * Returns true when the local seat appears in the array; -1 entries never match.
	 */
	private boolean isSeatInvolved(final int[] array) {
		boolean result = false;
		for (int i = 0; i < array.length; ++i) {
			if (this.myPlayerInfo.seat == array[i]
					&& array[i] != -1) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	public void onLanguageChanged(final Language language) {
		super.onLanguageChanged(language);
		if (this.fireButton != null) {
			this.fireButton.setText(MessageText.getText(114));
		}
		if (this.sortButton != null) {
			this.sortButton.setText(MessageText.getText(561));
		}
		if (this.skipButton != null) {
			this.skipButton.setText(MessageText.getText(335));
		}
		if (this.autoSelectButton != null) {
			this.autoSelectButton.setText(MessageText
					.getText(301));
		}
		if (this.hintLabels != null) {
			for (int i = 0; i < this.hintLabels.length; ++i) {
				this.hintLabels[i].setText((i == 0) ? MessageText
						.getText(396) : MessageText
						.getText(193));
				// pack resizes each hint label to its new text.
				this.hintLabels[i].pack();
			}
		}
	}

	/**
	 * Lays out the current play as a centred row of pile cards, with the previous play offset
	 * beneath it, and the played cards across the table centre.
	 */
	private void layoutPile() {
		// Example: three cards 50 wide on a 600-wide table give a row 150 wide with one card every
		// 50 (dX), centred on the table. startY drops by a quarter card when older plays exist.
		int totalWidth = (int) Math.min(this.pileCards.size * CARD_WIDTH, this.tableLayer.getWidth());
		float cardScale = CARD_WIDTH / Card.baseWidth;
		int startX = (int) (this.tableBounds.getX() + (this.tableBounds.getWidth() - totalWidth) / 2.0f);
		float placeY = this.tableBounds.getY();
		int startY = (int) ((this.tableBounds.getHeight() - CARD_HEIGHT) / 2.0f + placeY
				- ((this.pileCardsAlt.size > this.pileCards.size) ? (CARD_HEIGHT / 4.0f)
				: 0.0f));
		int bias = (int) (CARD_WIDTH / 3.0f);
		// The chip sprite heights are scaled by cardScale, the ratio of this screen's card width to
		// Card.CARD_WIDTH.
		int biasY = (int) ((GameController.game.assets.chipBottoms[0]
				.getRegionHeight() / 2 + GameController.game.assets.chipTops[0]
				.getRegionHeight()) * cardScale);
		int dX;
		if (this.pileCards.size == 0) {
			dX = 0;
		} else {
			dX = totalWidth / this.pileCards.size;
		}
		// All older cards are taken off the table; only the previous play is put back.
		for (int i = 0; i < this.pileCardsAlt.size; ++i) {
			this.pileCardsAlt.get(i).remove();
		}
		// the previous plays stay stacked under the current one
		final int end = this.pileCardsAlt.size - this.pileCards.size - 1;
		if (end >= 0) {
			// A previous play of the same size is placed card by card under the current one and
			// animated by dealAction to an offset of a third of a card (bias) and biasY.
			if (this.pileCards.size == this.previousPileCount) {
				int start = end - this.pileCards.size + 1;
				int i = 0;
				while (start <= end && start >= 0) {
					this.pileCardsAlt.get(start).setSize(CARD_WIDTH, CARD_HEIGHT);
					this.pileCardsAlt.get(start).setPosition(i * dX + startX, startY);
					this.pileCardsAlt.get(start).clearActions();
					this.pileCardsAlt.get(start).addAction(
							ActionEffects.dealAction(
									this.pileCardsAlt.get(start),
									this.pileCardsAlt.get(start).cardIndex,
									i * dX + startX + bias, startY
											+ biasY));
					this.tableLayer.addActor(this.pileCardsAlt.get(start));
					start++;
					i++;
				}
			} else {
				// A previous play of another size is stacked at one spot: with 5 cards now and 3
				// before, (5 - 3) / 2 is 1, so all three go one step right plus bias.
				int start = end - this.previousPileCount + 1;
				int i = 0;
				while (start <= end && start >= 0) {
					this.pileCardsAlt.get(start).setSize(CARD_WIDTH, CARD_HEIGHT);
					this.pileCardsAlt
							.get(start)
							.setPosition(
									((((this.pileCards.size - this.previousPileCount) / 2 + i) > 0)
											? (this.pileCards.size - this.previousPileCount) / 2
											: 0) * dX + startX + bias,
									startY + biasY);
					this.tableLayer.addActor(this.pileCardsAlt.get(start));
					start++;
					i++;
				}
			}
		}
		// Updated after use, so the next call compares against this play.
		this.previousPileCount = this.pileCards.size;
		int k = 0;
		for (int i = 0; i < this.pileCards.size; ++i) {
			this.pileCards.get(i).setSize(CARD_WIDTH, CARD_HEIGHT);
			this.pileCards.get(i).setPosition(k * dX + startX, startY);
			this.tableLayer.addActor(this.pileCards.get(i));
			++k;
		}
		for (int i = 0; i < this.playedCards.size; ++i) {
			this.playedCards.get(i).setSize(CARD_WIDTH, CARD_HEIGHT);
			this.tableLayer.addActor(this.playedCards.get(i));
		}
		CardRules.layoutHand(this.playedCards,
				(int) this.tableBounds.getX() + 30, (int) (this.tableBounds.getY() + (this.tableBounds.getHeight() - CARD_HEIGHT) / 2.0f),
				(int) (this.tableBounds.getWidth() - 60.0f), false,
				Touchable.disabled);
	}

	/**
	 * Removes both the current pile and the history from the stage and empties both lists.
	 */
	final void clearPileViews() {
		for (int i = 0; i < this.pileCardsAlt.size; ++i) {
			this.pileCardsAlt.get(i).remove();
		}
		this.pileCardsAlt.clear();
		for (int i = 0; i < this.pileCards.size; ++i) {
			this.pileCards.get(i).remove();
		}
		this.pileCards.clear();
	}

	/**
	 * Shows rank + 1 only for a real seat and rank, so rank 0 is shown as 1.
	 */
	private void showSeatEffectAt(final int seat, final int rank) {
		if (seat > -1 && rank > -1) {
			this.showSeatValue(seat, rank + 1);
		}
	}

	private void hideHints() {
		this.clearSeatValues();
		for (int i = 0; i < this.hintLabels.length; ++i) {
			this.hintLabels[i].remove();
		}
	}

	// angle of the vector (x, y) in degrees
	private float angleOf(final float x, final float y) {
		// 57.295776 is degrees per radian, so (1, 1) gives 45 and (-1, 0) gives 180.
		return MathUtils.atan2(y, x) * 57.295776f;
	}

	@Override
	protected void showMoneyDialog() {
		// The money dialog opens only when the current turn id is the local user's seat.
		if (GameController.currentUser.seat == this.currentTurnPlayerId) {
			super.showMoneyDialog();
		}
	}

	/**
	 * Shows the countdown between rounds: turn icons, the marker and seat timers are cleared and
	 * the countdown is put in the centre of the overlay. Setting resultShown makes the next
	 * startGame run resetGame.
	 */
	public void onGetTimeLeft(final byte timeLeft) {
		AppLog.error("onGetTimeLeft", "time : " + (int) timeLeft);
		this.resetTableState();
		for (int i = 0; i < this.turnIcons.length; ++i) {
			this.turnIcons[i].setVisible(false);
		}
		if (this.turnMarker != null) {
			this.turnMarker.remove();
		}
		for (int i = 0; i < this.playerGroups.length; ++i) {
			this.playerGroups[i].clearPlayer();
		}
		this.countDown.setPosition(this.getWidth() / 2.0f
				- this.countDown.getWidth() / 2.0f, this.getHeight() / 2.0f
				- this.countDown.getHeight() / 2.0f + ScreenMetrics.cellGap);
		this.countDown.setBarsVisible(true);
		this.countDown.setTextColor(Color.GREEN, 1);
		this.overlayLayer.addActor(this.countDown);
		// timeLeft is in seconds and the countdown total is fixed at 10 s, so timeLeft 7 gives
		// startCountdown(10000, 7000). Zero or less shows the countdown without starting it.
		if (timeLeft > 0) {
			this.startCountdown(10000L, (long) (timeLeft * 1000));
		}
		this.betButton.toFront();
		this.isGameRunning = false;
		this.resultShown = true;
	}

	/**
	 * Closes open panels and shows the picker confirm dialog with b and b2. Its stage and window
	 * backgrounds are removed so the table stays visible behind it. showingDialog stays set until
	 * restoreTable or resumeTurn.
	 */
	public void showPickerDialog(final byte b, final byte b2) {
		this.closeDialogs();
		this.showPopupPanel(false, null, null);
		this.showingDialog = true;
		this.dialog = DialogUtil.showExtendedConfirm(
				MessageText.getText(970), b, b2,
				MessageText.getText(971), new ConfirmListener(
				this),
				MessageText.getText(1179), new CancelListener(
				this));
		final Window.WindowStyle style = new Window.WindowStyle(this.dialog.getStyle());
		style.stageBackground = null;
		this.dialog.setStyle(style);
		this.dialog.background = null;
		this.dialog.layout();
	}

	/**
	 * Only the topmost dialog of AbstractScreen.dialogs is popped.
	 */
	private void closeDialogs() {
		if (this.avatarPanel.isOpen()) {
			this.avatarPanel.setOpen(false);
		}
		if (AbstractScreen.dialogs.size > 0) {
			AbstractScreen.dialogs.pop().remove();
		}
		Platform.instance.hideOnscreenKeyboard();
		if (this.chatPanel != null) {
			this.chatPanel.hide();
		}
		if (this.emoteBar != null) {
			this.emoteBar.animateMenu(false, false);
		}
		if (this.helpDialog != null) {
			this.helpDialog.remove();
		}
		if (this.infoPanel != null) {
			this.infoPanel.remove();
		}
	}

	/**
	 * A short text over the seat of the player on seatId (or the table centre when that player has
	 * no seat view); it goes after two seconds. Returned so the caller can move it.
	 */
	Label setSeatText(int seatId, String text) {
		Label label = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, text);
		label.setTouchable(Touchable.disabled);
		AvatarView view = this.getSeatByPlayerId(seatId);
		if (view != null) {
			label.setPosition(view.getX() + (view.getWidth() - label.getWidth()) / 2.0f, view.getTop());
		} else {
			label.setPosition((this.getWidth() - label.getWidth()) / 2.0f, (this.getHeight() - label.getHeight()) / 2.0f);
		}
		label.addAction(Actions.sequence(Actions.delay(2.0f), Actions.removeActor()));
		this.tableLayer.addActor(label);
		return label;
	}

	/**
	 * Sends a cancel, closes the picker and shows the waiting label.
	 */
	public void restoreTable() {
		PacketSender.sendCancel(this.zoneId, this.tableId);
		DialogUtil.closeDialog(this.dialog);
		this.showingDialog = false;
		this.showWaitLabel();
	}

	public void onGamePaused(final int seatIndex) {
	}

	public void onGameResumed(final int seatIndex) {
		this.resumeTurn();
	}

	/**
	 * pendingTurnId keeps the player, so show can put the marker back after another screen was
	 * shown.
	 */
	public void onTurnRestored(final int playerId) {
		this.currentTurnPlayer = playerId;
		this.pendingTurnId = playerId;
		this.resumeTurn();
		this.moveMarkerTo(this.getSeatIndex(playerId));
	}

	/**
	 * Requires buildScreen to have made turnMarker and backPositions. At view 2 the marker is
	 * moved up when the hand would cover it.
	 */
	private void moveMarkerTo(int seatIndex) {
		this.turnIndex = seatIndex;
		this.turnMarker.setPosition(this.backPositions.get(seatIndex).x, this.backPositions.get(seatIndex).y);
		this.tableLayer.addActor(this.turnMarker);
		if (this.turnMarker.getParent() != null && this.turnIndex == 2 && ((CardHand) this.myPlayerInfo).cards != null
				&& ((CardHand) this.myPlayerInfo).cards.size > 0) {
			if (((CardHand) this.myPlayerInfo).cards.get(0).getTop() > this.turnMarker.getY()) {
				this.turnMarker.setY(((CardHand) this.myPlayerInfo).cards.get(0).getHeight() + this.topOffset);
			} else {
				this.turnMarker.setY(this.playerGroups[2].getTop());
			}
		}
	}

	/**
	 * Marks the turn as running so that layoutSeats keeps its countdown, closes the picker, and
	 * starts the current player's timer. On the local turn skip stays disabled while fire and
	 * auto-select come back.
	 */
	private void resumeTurn() {
		this.turnPending = true;
		this.hideWaitLabel();
		if (this.dialog != null) {
			DialogUtil.closeDialog(this.dialog);
			this.showingDialog = false;
			this.dialog = null;
		}
		if (this.currentTurnPlayer == GameController.currentUser.seat) {
			this.enableFireButton();
			this.showAutoSelect();
			this.disableSkipButton();
			this.canInteract = true;
		} else {
			this.canInteract = false;
			this.hideFireButton();
			this.hideAutoSelect();
			this.hideSkipAndTimer();
		}
		final AvatarView playerArea = this.getSeatByPlayerId(this.currentTurnPlayer);
		if (playerArea != null) {
			playerArea.startTurn((this.turnTime == 0) ? 20000L : (this.turnTime * 1000));
		}
	}

	@Override
	public void onWin() {
		super.onWin();
		GameController.playSound(SoundEffect.BAI_THANG);
	}

	@Override
	public void onLose() {
		super.onLose();
		GameController.playSound(SoundEffect.BAI_THUA);
	}

	/**
	 * Creates the four avatar views: 0 at the top centre, 1 at the left middle, 2 at the bottom
	 * left above the control bar, 3 at the right middle. Their seatIndex values are 2, 3, 0 and 1.
	 */
	@Override
	protected Rectangle getTableRect(final ModalLayer layer) {
		this.tableBounds = new Rectangle();
		this.clearPlayerGroups();
		this.playerGroups = new AvatarView[4];
		float height = 0.0f;
		float width = 0.0f;
		float y = 0.0f;
		float x = 0.0f;
		for (int i = 0; i < 4; ++i) {
			AvatarView playerView;
			switch (i) {
				case 2: {
					playerView = new AvatarView(AvatarView.AvatarLayout.my);
					break;
				}
				case 3: {
					// The right-hand view's layout depends on GameController.currencyType.
					if (GameController.currencyType == 2) {
						playerView = new AvatarView(AvatarView.AvatarLayout.vertical);
					} else {
						playerView = new AvatarView(AvatarView.AvatarLayout.vertical_right);
					}
					break;
				}
				default: {
					playerView = new AvatarView(
							AvatarView.AvatarLayout.vertical);
					break;
				}
			}
			this.playerGroups[i] = playerView;
			width = playerView.getWidth();
			height = playerView.getHeight();
			switch (i) {
				case 0: {
					x = this.getWidth() / 2.0f - width / 2.0f;
					y = this.getHeight() - height;
					playerView.seatIndex = 2;
					break;
				}
				case 1: {
					x = ScreenMetrics.margin;
					y = this.getHeight() / 2.0f;
					playerView.seatIndex = 3;
					break;
				}
				case 2: {
					y = this.bottomControlBar.getTop();
					playerView.seatIndex = 0;
					x = 0.0f;
					break;
				}
				case 3: {
					x = this.getWidth() - width;
					y = this.getHeight() / 2.0f - height / 2.0f;
					playerView.seatIndex = 1;
					break;
				}
				default:
					break;
			}
			playerView.setPosition(x, y);
			layer.addActor(playerView);
		}
		this.bindSeatListeners();
		// Uses the size of the last view: an 800 by 480 screen with 100 by 120 views gives a table
		// at (100, 120) sized 600 by 240.
		this.tableBounds.set(width, height, this.getWidth() - width * 2.0f,
				this.getHeight() - height * 2.0f);
		return this.tableBounds;
	}

	/**
	 * Re-applies what arrived while the screen was hidden: the restored turn marker, the hint
	 * icons and the deferred plays, which run in order and are then dropped.
	 */
	@Override
	public void show() {
		super.show();
		CardDealer.clearHighlights();
		if (this.pendingTurnId > -1) {
			this.moveMarkerTo(this.getSeatIndex(this.pendingTurnId));
		}
		if (this.hintIds.size() > 0) {
			for (int i = 0; i < this.hintIds.size(); ++i) {
				this.showHint(this.hintIds.get(i).intValue());
			}
		}
		if (this.deferredCallbacks.size > 0) {
			for (final ActionCallback callback : this.deferredCallbacks) {
				callback.actionPerformed(null);
			}
			this.deferredCallbacks.clear();
		}
	}

	/**
	 * The id is kept in hintIds so that show and onPlayerLeave can find the icon again.
	 */
	public void addHint(final int seat) {
		this.hintIds.add(Integer.valueOf(seat));
		this.showHint(seat);
	}

	/**
	 * The icon at the player's view pulses white and gray forever and is brought to the front.
	 */
	private void showHint(final int seat) {
		final SequenceAction action = Actions.sequence(Actions.color(Color.WHITE, 0.8f), Actions.delay(0.4f), Actions.color(Color.GRAY, 0.55f));

		this.turnIcons[this.getSeatIndex(seat)].clearActions();
		this.turnIcons[this.getSeatIndex(seat)].addAction(Actions.forever(action));
		this.turnIcons[this.getSeatIndex(seat)].setPosition(this.hintPositions.get(this.getSeatIndex(seat)).x, this.hintPositions.get(this.getSeatIndex(seat)).y);
		this.turnIcons[this.getSeatIndex(seat)].setVisible(true);
		this.turnIcons[this.getSeatIndex(seat)].setZIndex(999);
	}

	/**
	 * Used by the next dealSeatCards for this player, and cleared by showSeatCards.
	 */
	public void setPendingHolder(final int id, final byte[] array) {
		this.pendingHolderId = id;
		this.pendingCardIds = array;
	}

	/**
	 * Highlights combinations among the unselected cards only, working on a copy so the hand list
	 * keeps its order and members.
	 */
	final void refreshHand() {
		if (this.getMySeat() != null
				&& this.getMySeat().cards != null
				&& this.getMySeat().cards.size > 0) {
			Array<Card> copy = new Array<Card>(this.getMySeat().cards);
			for (int i = copy.size - 1; i >= 0; --i) {
				if (copy.get(i).selected) {
					copy.removeIndex(i);
				}
			}
			CardDealer.highlightCombos(this.tableLayer, copy);
		}
	}

	/**
	 * waitLabel is made in buildScreen, which must have run first.
	 */
	final void hideWaitLabel() {
		this.waitLabel.setVisible(false);
	}

	final void showWaitLabel() {
		this.waitLabel.setVisible(true);
	}

	private void disableCards() {
		if (this.myPlayerInfo != null) {
			CardHand hand = (CardHand) this.myPlayerInfo;
			if (hand.cards != null && hand.cards.size != 0) {
				for (int i = 0; i < hand.cards.size; ++i) {
					hand.cards.get(i).setTouchable(Touchable.disabled);
				}
			}
		}
	}

	final void enableCards() {
		if (this.myPlayerInfo != null) {
			final CardHand hand = (CardHand) this.myPlayerInfo;
			if (hand.cards != null && hand.cards.size != 0) {
				for (int i = 0; i < hand.cards.size; ++i) {
					hand.cards.get(i).setTouchable(Touchable.enabled);
				}
			}
		}
	}

	/**
	 * Starts the auto-skip countdown: skipMode becomes 1, and the skip button is shown framed by a
	 * banner and a trail.
	 */
	void startAutoSkipCountdown(boolean autoSelect) {
		this.skipMode = 1;
		this.showSkipButton();

		this.decorBanner = new DecorBanner(GameController.game.assets.decorTexture,
				new Rectangle(this.skipButton.getX() - ScreenMetrics.margin * 3 / 4,
						this.skipButton.getY() - ScreenMetrics.margin * 3 / 4,
						this.skipButton.getWidth() + ScreenMetrics.margin * 1.5f,
						this.skipButton.getHeight() + ScreenMetrics.margin * 1.5f),
				true);
		this.decorBanner.setPosition(this.skipButton.getX() + this.skipButton.getWidth() / 2.0f,
				this.skipButton.getY() + this.skipButton.getHeight());
		this.decorBanner.clearActions();
		// the banner runs once around the skip button
		this.decorBanner.addAction(Actions.sequence(Actions.sequence(Actions.rotateBy(90.0f), Actions.moveTo(this.skipButton.getX() + this.skipButton.getWidth(), this.skipButton.getY() + this.skipButton.getHeight(), 1.0f)), Actions.sequence(
				Actions.rotateBy(-90.0f), Actions.moveTo(this.skipButton.getX() + this.skipButton.getWidth(), this.skipButton.getY() + 3.0f, 0.5f)), Actions.sequence(
				Actions.rotateBy(-90.0f),
				Actions.moveTo(this.skipButton.getX() + this.skipButton.getWidth() / 2.0f, this.skipButton.getY() + 3.0f, 0.95f)),
				Actions.sequence(Actions.moveTo(this.skipButton.getX(), this.skipButton.getY() + 3.0f, 0.95f)), Actions.sequence(
						Actions.rotateBy(-90.0f),
						Actions.moveTo(this.skipButton.getX(), this.skipButton.getY() + this.skipButton.getHeight(), 0.5f)),
				Actions.sequence(Actions.rotateBy(-90.0f), Actions.moveTo(this.skipButton.getX() + this.skipButton.getWidth() / 2.0f, this.skipButton.getY() + this.skipButton.getHeight(), 0.88f)),
				Actions.removeActor()));
		// The trail is 2 thick on stages 480 or less tall and 4 otherwise, and runs for 5000 ms.
		int trailWidth;
		if (GameController.game.getStage().getHeight() <= 480.0f) {
			trailWidth = 2;
		} else {
			trailWidth = 4;
		}
		this.countdownTrail = new CountdownTrail(trailWidth, MathUtils.roundPositive(this.skipButton.getWidth() + trailWidth * 2), MathUtils.roundPositive(this.skipButton.getHeight() + trailWidth), 0);
		this.countdownTrail.setPosition(this.skipButton.getX() - trailWidth, this.skipButton.getY());
		this.countdownTrail.setTouchable(Touchable.disabled);
		this.countdownTrail.startFor(5000L);
		this.rightButtonTable.addActor(this.countdownTrail);
		this.rightButtonTable.addActor(this.decorBanner);
		// The " ?" shows the countdown is on. The new timer runs a CountdownTask at once and every
		// 1000 ms after, on the timer's own background thread rather than the render thread.
		this.skipButton.setText(MessageText.getText(335) + " ?");
		(this.timer = new Timer()).schedule(new CountdownTask(this, autoSelect), 0L, 1000L);
	}

}
