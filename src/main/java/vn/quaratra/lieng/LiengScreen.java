/*
 * Runs the client side of a six-seat, three-card betting table on top of GameScreen. Callbacks
 * such as startHand, onTurnStarted, onPlayerAction, onBetsUpdated, onShowdown and restoreState
 * move card sprites, per-seat badges, flying chip images, a pot counter and an action bar between
 * tableLayer and overlayLayer, and player choices go out through LiengRequest. Every per-seat
 * array is indexed by screen seat (0 is always the local player after layoutSeats), and card j of
 * seat s lives in chipSprites[j * 6 + s]. amountLabels double as the per-seat record of chips bet,
 * which later methods parse back. buildScreen must run first, because it creates every array and
 * actor the other methods use.
 */
package vn.quaratra.lieng;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.ArrayList;
import java.util.Collections;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.b.poker.PokerTable;
import vn.quaratra.b.poker.SeatInfo;
import vn.quaratra.b.poker.BetPanel;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.CountingLabel;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.Utils;

public class LiengScreen extends GameScreen {

	/**
	 * Number of card sprites. initChipSprites sets it to 18, which is three cards for each of six
	 * seats.
	 */
	private static int slotCount;
	/**
	 * Seat count that sizes the per-seat arrays in initChipImages and initSeatPositions.
	 * initChipSprites assigns it, so it must run before both.
	 */
	static int playerCount;
	/**
	 * Height used for the local seat's cards: 1.5 cells on viewports 320 high or less, otherwise
	 * 7/5 of the largest avatar size.
	 */
	static final float seatWidth = VIEWPORT_HEIGHT <= 320 ? ScreenMetrics.cellSize * 1.5f : AvatarView.avatarMaxSize * 7 / 5;
	/**
	 * Width that a card of height seatWidth has at the base card aspect ratio. Half of it is the
	 * horizontal step between the local seat's three cards.
	 */
	static final float seatOffsetX = Card.baseWidth * seatWidth / Card.baseHeight;
	private static final float cellGap = ScreenMetrics.cellGap;
	/**
	 * Height of a card scaled to a width of cellGap with its base aspect ratio kept. It is the
	 * size of every dealt sprite and offsets badges at the side seats.
	 */
	private static final float scaledCardHeight = Card.baseHeight * cellGap / Card.baseWidth;
	/**
	 * Horizontal step between the cards of every seat but 0. It is cellGap scaled by the width
	 * ratio of two chip regions, times 1.5.
	 */
	private static final float chipSpacing = cellGap * GameController.game.assets.chipRegions[0].getRegionWidth() * 1.5f / GameController.game.assets.chipRegion.getRegionWidth();
	/**
	 * Both drawables wrap the same nine-patch. labelBackground is shared by every action and
	 * amount label, and labelBackgroundAlt by the seat labels.
	 */
	private static NinePatchDrawable labelBackground = new NinePatchDrawable(GameController.game.assets.labelNinePatch);
	private static NinePatchDrawable labelBackgroundAlt = new NinePatchDrawable(GameController.game.assets.labelNinePatch);

	private ImageTextButton allInButton;
	/**
	 * Bets of the other seated players, refilled by collectAllBets. onTurnStarted and restoreState
	 * take its maximum to size the call amount.
	 */
	private ArrayList<Integer> arrAllBetMoneyOnBoard;
	/**
	 * One tap target per screen seat, sized to the avatar image. updateSeatHitAreas shows it only
	 * over empty seats while isRoundOver is true.
	 */
	private PokerTable.SeatActor[] seatHitAreas;
	/**
	 * Per-seat badge images. A badge is shown by adding it to tableLayer and hidden by removing
	 * it, so hasParent() tells whether it is up.
	 */
	private Image[] chipBackgrounds;
	private Image[] callImages;
	private Image[] raiseImages;
	private Image[] foldImages;
	private Label[] actionLabels;
	/**
	 * Each entry holds the seat's bet as plain digits, written by setCallLabel and setBetLabel. In
	 * this class these labels are only given text and removed, never added to a layer, and
	 * getBetAmount reads the number back from them.
	 */
	private Label[] amountLabels;
	private Label[] statusLabels;
	/**
	 * Set in onTurnStarted and restoreState. actionPerformed sends a call, fold or pass only while
	 * it is true; otherwise a click just leaves the button checked for the next turn.
	 */
	private boolean myTurn;
	ActionCallback betListener;
	Group chipGroup;
	/**
	 * Per-player hands in the same order as the seat array that arrives with them, so entry i
	 * belongs to the i-th seat in that list. The value null means no hand has been dealt yet, and
	 * several methods then skip the card sprites.
	 */
	private Array<Array<Card>> playerCards;
	BetPanel timerView;
	Table actionTable;
	private Label[] seatLabels;
	private Label timeLeftLabel;
	private Table betTable;
	private CountingLabel betField;
	private Image chipIcon;
	/**
	 * Pot total shown by betField. onBetUpdate replaces it and onPlayerAction adds each player's
	 * amount to it.
	 */
	int currentBet2;
	private Rectangle table2;
	/**
	 * Bet levels from the latest turn message, read by computeMaxRaise and computeMinRaise. The
	 * value null makes both fall back to the balance.
	 */
	private int[] betLevels2;
	private float tableX, tableY, tableWidth, tableHeight;
	private ActionCallback dialogListener;
	/**
	 * Centre of the table rectangle, where animateChipDeal stacks every card before it flies out.
	 */
	private Vector2 centerPoint;
	/**
	 * [seat][card] positions for the three cards of each seat. Entry [i][0] also anchors the
	 * seat's badges and status label.
	 */
	Vector2[][] seatPositions;
	/**
	 * Card actors despite the name: slot j * 6 + s is card j of screen seat s.
	 */
	Card[] chipSprites;
	/**
	 * The local player's three card indices. The value -1 means unknown, and all three must be
	 * above -1 before the action bar logic in onTurnStarted and restoreState runs.
	 */
	private Card[] holeCards;
	private TextButton leaveButton;
	private ImageTextButton callButton, foldButton, passButton;
	ImageTextButton betButton2;
	/**
	 * Chip images still flying toward the pot from animateChipFlight. collectChipsToWinner takes
	 * them over and empties the list.
	 */
	private Array<Image> actors = new Array<Image>();
	private final float animDelay;
	private byte timeLeft = 0;
	private TextureRegionDrawable normalDrawable, foldDrawable, selectedDrawable;
	/**
	 * True after allowed-action code 4 and false after code 2, the same codes that switch
	 * betButton2 between its "BET" and "RAISE" names.
	 */
	boolean isBetAction = false;
	/**
	 * onPlayerAction sets this on value 1 and clears it on 2, 3 and 14. While it is true, a
	 * pre-checked call button does not auto-send.
	 */
	private boolean isRaised = false;
	private boolean isChecked = true;
	private int baseBet = 0;
	private int betValue = 0;
	boolean player0InGame = false;
	/**
	 * While it is true, startHand skips the fold badge for players with no money. onTurnStarted
	 * never sets it; onTurnTimer clears it.
	 */
	private boolean betAnimationActive = false;
	/**
	 * Set by the pass button (even outside the local turn) and by code 4 in restoreState. It keeps
	 * the action bar hidden until onTurnTimer or a raise in onBetsUpdated clears it.
	 */
	private boolean hasPassed = false;
	/**
	 * Cleared by startHand and set by onShowdown.
	 */
	boolean tableOpen = false;
	/** Set by BetButtonListener on its first press (panel opened); the second press sends. */
	boolean hasBet;
	/** Set when the local player chose to watch instead of playing. */
	boolean watching;

	/**
	 * Builds the three drawables that initButtons hands to the action buttons and that
	 * setButtonImages swaps back in later.
	 */
	public LiengScreen(IWinGame game) {
		super(game);
		this.animDelay = 0.3f;
		this.normalDrawable = new TextureRegionDrawable(GameController.game.assets.buttonNormal);
		this.foldDrawable = new TextureRegionDrawable(GameController.game.assets.buttonFold);
		this.selectedDrawable = new TextureRegionDrawable(GameController.game.assets.buttonSelected);
	}

	/**
	 * Builds the clipped pot counter: a right-aligned CountingLabel followed by a chip icon that
	 * starts hidden. Flying chips in animateChipFlight aim at betTable's right edge minus the icon
	 * width, so moving this table moves their landing spot.
	 */
	private void initBetTable() {
		this.chipIcon = new Image(GameController.game.assets.chipImages[1]);
		this.chipIcon.setSize(chipIcon.getPrefWidth() * 2.0f / 3.0f, chipIcon.getPrefHeight() * 2.0f / 3.0f);
		this.betTable = new Table();
		this.betTable.setClip(true);
		this.betTable.setSize(getWidth() / 4.0f, ScreenMetrics.cellGap);
		// Places the table so it begins just right of titleLabel's right edge, which is moved left
		// by the table width less the icon and half a margin, then right by the icon width.
		// Vertically it sits in the middle of the area above the bottom bar, raised by the emote
		// bar height.
		this.betTable.setPosition(titleLabel.getRight() - (betTable.getWidth() - chipIcon.getWidth() - ScreenMetrics.margin / 2) + chipIcon.getWidth(),
				(getHeight() + bottomControlBar.getHeight()) / 2.0f - betTable.getHeight() + emoteBar.getHeight());
		this.betTable.setTouchable(Touchable.enabled);
		this.betField = new CountingLabel("", new Label.LabelStyle(GameController.game.assets.font, Color.YELLOW));
		this.betField.setWidth(betTable.getWidth() - chipIcon.getWidth());
		this.betField.setHeight(betField.getPrefHeight());
		this.betField.setAlignment(Align.right);
		this.betTable.add(this.betField).padRight(ScreenMetrics.margin / 2).width(betField.getWidth() - ScreenMetrics.margin / 2);
		this.betTable.add(this.chipIcon).center().width(chipIcon.getWidth()).height(chipIcon.getHeight());
		this.chipIcon.setVisible(false);
		addActor(betTable);
	}

	/**
	 * Sets up the table and every reusable actor, in dependency order. getTableRect creates the
	 * avatars that initSeatHitAreas and initSeatPositions read. initBetListener must come before
	 * initButtons, which gives betButton2 that listener. initChipSprites sets playerCount before
	 * initChipImages sizes its arrays. resetRound comes last because it detaches actors from all
	 * those arrays. Each init step tests for null, so a second call reuses the existing actors.
	 */
	@Override
	public void buildScreen() {
		super.buildScreen();
		bottomControlBar.setVisible(true);
		resetBetState();
		resetTableState();
		titleLabel.setText(MessageText.getText(848));
		arrAllBetMoneyOnBoard = new ArrayList<Integer>();
		// Six entries map a screen seat to a playerList index. layoutSeats fills them.
		if (seatPlayerIndexes == null) {
			seatPlayerIndexes = new int[6];
		}
		startButton.remove();
		currentBet2 = currentBet;
		// getTableRect also builds the six avatar groups, so it runs only the first time.
		if (table2 == null) {
			table2 = getTableRect(tableLayer);
		}
		// Placeholder cards with index -1, meaning no card known. resetRound resets them to -1 the
		// same way.
		if (holeCards == null) {
			holeCards = new Card[3];
			holeCards[0] = new Card((byte) -1, 3);
			holeCards[1] = new Card((byte) -1, 3);
			holeCards[2] = new Card((byte) -1, 3);
		}
		initBetListener();
		initSeatArray();
		initChipGroup();
		initSeatLabels();
		initChipSprites();
		initButtons();
		initBetTable();
		initActionTable();
		initSeatHitAreas();
		initChipImages();
		resetRound();
		// Capture listener, so ScreenTapListener sees touches before the actors under them do.
		addCaptureListener(new ScreenTapListener(this));
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Returns the table to its between-hands look. It hides and clears every per-seat badge, card
	 * sprite and hit area, removes the pot counter and timer label, empties the action bar, marks
	 * the hole cards unknown and zeroes the bet tracking. Chip images still in actors are left
	 * alone.
	 */
	@Override
	public void resetRound() {
		super.resetRound();
		// All flags false and clear=false empties the bar and disables its buttons.
		// layoutActionTable does nothing while isRoundOver is true.
		layoutActionTable(false, false, false, false, false, false, null);
		for (AvatarView group : playerGroups) {
			group.clearPlayer();
		}
		for (Card sprite : chipSprites) {
			sprite.remove();
		}
		for (Image bg : chipBackgrounds) {
			bg.remove();
		}
		for (Image cs : callImages) {
			cs.remove();
		}
		for (Image rs : raiseImages) {
			rs.remove();
		}
		for (Image cs : foldImages) {
			cs.remove();
		}
		for (Label label : actionLabels) {
			label.remove();
			label.setText("");
		}
		for (Label label : amountLabels) {
			label.remove();
			label.setText("");
		}
		for (Label lb : statusLabels) {
			lb.remove();
		}
		for (PokerTable.SeatActor hit : seatHitAreas) {
			hit.remove();
		}
		betTable.remove();
		timeLeftLabel.remove();
		actionTable.clearChildren();
		actionTable.toFront();
		// All three indices go back to -1, so the action-bar checks in onTurnStarted fail until
		// new cards arrive.
		Card c1 = holeCards[0];
		Card c2 = holeCards[1];
		holeCards[2].cardIndex = -1;
		c2.cardIndex = -1;
		c1.cardIndex = -1;
		uncheckAllButtons();
		arrAllBetMoneyOnBoard.clear();
		baseBet = 0;
		betValue = 0;
		betButton.remove();
	}

	/**
	 * Rotates the seat map so the local player's playerList index lands on screen seat 0, then
	 * applies each avatar's layout. Example: if the local player is at index 2, the mapping
	 * becomes [2, 1, 0, 5, 4, 3]. With no match the mapping stays the identity. The first loop
	 * reads playerList entries 0 to 5, so the list must hold at least six entries.
	 */
	@Override
	protected void layoutSeats() {
		int assignedSeat = -1;
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			seatPlayerIndexes[i] = i;
			if (playerList.get(i).seat == GameController.currentUser.seat) {
				assignedSeat = i;
			}
		}
		// newIndex = assignedSeat - i, wrapped by adding 6 when it goes negative, walks the seats
		// backwards from the local one.
		if (assignedSeat > -1) {
			for (int i = 0; i < 6; i++) {
				int newIndex = assignedSeat - i;
				if (newIndex < 0) {
					newIndex = newIndex + 6;
				}
				seatPlayerIndexes[i] = newIndex;
			}
		}
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			PlayerModel player = playerList.get(seatPlayerIndexes[i]);

			AvatarView group = getSeat(i);
			group.setPlayer(player);
			// Screen seats 3 and 4 use the left-avatar horizontal layout, matching how
			// getTableRect created them. The local seat uses the "my" layout with its name and
			// money hidden.
			if (player != null && player.seat != -1) {
				if (player.seat != GameController.currentUser.seat) {
					if (i == 3 || i == 4) {
						group.applyLayout(AvatarView.AvatarLayout.horizontal_avatar_left);
					} else {
						group.applyLayout(AvatarView.AvatarLayout.vertical);
					}
					group.setMoneyCountdown(player.getMoney());
					group.getMoneyLabel().setVisible(true);
					group.getNameLabel().setVisible(true);
				} else {
					group.applyLayout(AvatarView.AvatarLayout.my);
					group.getMoneyLabel().setVisible(false);
					group.getNameLabel().setVisible(false);
				}
			}
		}
	}

	/**
	 * After the base setup, looks up the local player by seat number. isRoundOver becomes true
	 * when no player matches, meaning the user only watches.
	 */
	@Override
	public void setupBoard(byte zoneId, byte tableId, int blindAmount, int currentBet, Array<PlayerModel> playerList) {
		super.setupBoard(zoneId, tableId, blindAmount, currentBet, playerList);
		myPlayerInfo = null;
		for (PlayerModel player : playerList) {
			if (player.seat == GameController.currentUser.seat) {
				myPlayerInfo = player;
				break;
			}
		}
		isRoundOver = myPlayerInfo == null;

		// A watcher at a list of six or more entries gets the waiting label instead of the bottom
		// bar.
		if (isRoundOver && this.playerList.size >= 6) {
			bottomControlBar.setVisible(false);
			showWaitingLabel();
		}
		this.currentBet = currentBet;
		hideStartControls();
		hideMainButton();
	}

	/**
	 * After refreshing the controls, strips the card sprites and all badges from every screen seat
	 * that collectBetFlags does not mark with 1.
	 */
	@Override
	public void onPlayerJoin(int seat, PlayerModel info) {
		super.onPlayerJoin(seat, info);
		hideStartControls();
		hideMainButton();
		updateRoomControls();
		updateStartButton();
		int[] flags = collectBetFlags();
		for (int i = 0; i < flags.length; i++) {
			// The three cards of seat i sit in slots i, i + 6 and i + 12.
			if (flags[i] != 1) {
				for (int j = 0; j < 3; j++) {
					if (chipSprites[j * 6 + i] != null) {
						chipSprites[j * 6 + i].remove();
					}
				}
				if (chipBackgrounds[i] != null) {
					chipBackgrounds[i].remove();
				}
				if (callImages[i] != null) {
					callImages[i].remove();
				}
				if (raiseImages[i] != null) {
					raiseImages[i].remove();
				}
				if (foldImages[i] != null) {
					foldImages[i].remove();
				}
				if (actionLabels[i] != null) {
					actionLabels[i].remove();
				}
				if (amountLabels[i] != null) {
					amountLabels[i].remove();
				}
				if (statusLabels != null) {
					statusLabels[i].remove();
				}
			}
		}
	}

	/**
	 * Clears the leaving player's seat, then runs the base leave handling and refreshes the room
	 * controls and hit areas. The seat index is looked up before super.onPlayerLeave runs. Card
	 * sprites are removed only when a hand has been dealt (playerCards not null).
	 */
	@Override
	public void onPlayerLeave(int id, int kind) {
		int seatIdx = getSeatIndex(id);
		if (seatIdx != -1) {
			if (playerCards != null) {
				for (int i = 0; i < 3; i++) {
					chipSprites[i * 6 + seatIdx].remove();
				}
			}
			chipBackgrounds[seatIdx].remove();
			callImages[seatIdx].remove();
			raiseImages[seatIdx].remove();
			foldImages[seatIdx].remove();
			actionLabels[seatIdx].remove();
			statusLabels[seatIdx].remove();
		}
		super.onPlayerLeave(id, kind);
		hideStartControls();
		hideMainButton();
		updateRoomControls();
		updateStartButton();
		updateSeatHitAreas();
	}

	/**
	 * Sends action code 6 carrying the chosen amount.
	 */
	@Override
	public void sendBetAmount(int amount) {
		LiengRequest.sendAction(zoneId, tableId, (byte) 6, amount);
	}

	/**
	 * Places betButton three button margins left of the money button and centres it on that button
	 * vertically. Math.min keeps its top at least buttonMargin below the top of the screen.
	 */
	@Override
	protected void updateBalance(int level) {
		super.updateBalance(level);
		betButton.setPosition(bottomControlBar.getMoneyButton().getX() - buttonMargin * 3 - betButton.getWidth(),
				Math.min(getHeight() - buttonMargin - betButton.getHeight(),
						bottomControlBar.getMoneyButton().getY() + bottomControlBar.getMoneyButton().getHeight() / 2.0f - betButton.getHeight() / 2.0f));
	}

	/**
	 * The money dialog opens only while the local seat holds the current turn.
	 */
	@Override
	protected void showMoneyDialog() {
		if (GameController.currentUser.seat == currentTurnPlayerId) {
			super.showMoneyDialog();
		}
	}

	/**
	 * Puts a two-byte default into rawData when nothing has filled it yet.
	 */
	private void initSeatArray() {
		if (rawData == null) {
			rawData = new byte[2];
			rawData[0] = 2;
			rawData[1] = 0;
		}
	}

	/**
	 * chipGroup holds the pot chips at showdown. It is reused and emptied between builds, starts
	 * hidden, and is re-added to tableLayer each time.
	 */
	private void initChipGroup() {
		if (chipGroup == null) {
			chipGroup = new Group();
		} else {
			chipGroup.clear();
		}
		chipGroup.setVisible(false);
		tableLayer.addActor(chipGroup);
	}

	/**
	 * Creates the action buttons once. fold, pass, call and all-in report to actionPerformed.
	 * betButton2 reports to betListener instead, so its presses never reach actionPerformed.
	 */
	private void initButtons() {
		if (leaveButton == null) {
			leaveButton = UiFactory.createTextButton(GameController.game.assets.textButtonStyle, MessageText.getText(1174), this);
		}
		if (callButton == null) {
			callButton = UiFactory.createImageTextButton(2, normalDrawable, selectedDrawable, GameController.game.assets.font, Color.BLACK, MessageText.getText(489), this);
		}
		if (allInButton == null) {
			allInButton = UiFactory.createImageTextButton(1, normalDrawable, selectedDrawable, GameController.game.assets.font, Color.BLACK, MessageText.getText(1176), this);
		}
		if (foldButton == null) {
			foldButton = UiFactory.createImageTextButton(0, normalDrawable, foldDrawable, GameController.game.assets.font, Color.WHITE, MessageText.getText(491), this);
		}
		if (passButton == null) {
			passButton = UiFactory.createImageTextButton(2, normalDrawable, selectedDrawable, GameController.game.assets.font, Color.BLACK, MessageText.getText(492), this);
		}
		if (betButton2 == null) {
			betButton2 = UiFactory.createImageTextButton(1, null, null, GameController.game.assets.font, Color.BLACK, MessageText.getText(487), betListener);
			betButton2.setName("BET");
		}
		// Max one, min zero: at most one of the four buttons is checked and all may be unchecked.
		// betButton2 is outside the group, which is why uncheckAllButtons and selectActionButton
		// also clear it by hand.
		ButtonGroup group = new ButtonGroup();
		group.setMaxCheckCount(1);
		group.setMinCheckCount(0);
		group.add(foldButton, passButton, callButton, allInButton);
	}

	/**
	 * One label per screen seat, created once with a single space as text.
	 */
	private void initSeatLabels() {
		if (seatLabels == null) {
			seatLabels = new Label[seatPlayerIndexes.length];
			for (int i = 0; i < seatLabels.length; i++) {
				seatLabels[i] = UiFactory.createLabel(labelBackgroundAlt, GameController.game.assets.labelFont, Color.WHITE, " ");
			}
		}
	}

	/**
	 * Fixes the seat and slot counts, caches the table rectangle and its centre the first time,
	 * builds the seat positions, then creates the 18 card sprites. The sprites have no listeners
	 * and no touch, so they are display-only, and their origin is centred so scale and rotation
	 * pivot on the middle.
	 */
	private void initChipSprites() {
		playerCount = 6;
		slotCount = 18;
		if (this.centerPoint == null) {
			tableX = table2.x;
			tableY = table2.y;
			tableWidth = table2.width;
			tableHeight = table2.height;
			centerPoint = new Vector2(tableX + tableWidth / 2f, tableY + tableHeight / 2f);
		}
		initSeatPositions();
		if (chipSprites == null) {
			chipSprites = new Card[slotCount];
			for (int i = 0; i < slotCount; i++) {
				chipSprites[i] = new Card((byte) -1, 3);
				chipSprites[i].clearListeners();
				chipSprites[i].setSize(Card.baseWidth, Card.baseHeight);
				chipSprites[i].setOrigin(chipSprites[i].getWidth() / 2.0f, chipSprites[i].getHeight() / 2.0f);
				chipSprites[i].setTouchable(Touchable.disabled);
				chipSprites[i].setFaceUp(true);
			}
		}
	}

	private void initBetListener() {
		if (betListener == null) {
			betListener = new BetButtonListener(this);
		}
	}

	/**
	 * Creates the dialog listener, the time-left label and the action bar once. The label is
	 * centred horizontally just under the emote bar. The bar fills two thirds of the bottom bar's
	 * width and starts at its x; layoutActionTable later moves it to the right edge.
	 */
	private void initActionTable() {
		if (dialogListener == null) {
			dialogListener = new CloseButtonListener(this);
		}
		if (timeLeftLabel == null) {
			timeLeftLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, MessageText.getText(952) + (int) timeLeft);
			timeLeftLabel.setWidth(getWidth() / 3.0f);
			timeLeftLabel.setHeight(ScreenMetrics.rowHeight);
			timeLeftLabel.setTouchable(Touchable.disabled);
			timeLeftLabel.setPosition((getWidth() - timeLeftLabel.getWidth()) / 2.0f, emoteBar.getY() - timeLeftLabel.getHeight() + ScreenMetrics.margin / 2);
		}
		if (actionTable == null) {
			// Viewports 800 wide or less take half a margin off the bar height, wider ones a
			// quarter.
			int heightInset = VIEWPORT_WIDTH <= 800 ? ScreenMetrics.margin / 2 : ScreenMetrics.margin / 4;
			actionTable = new Table();
			actionTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(), bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
			actionTable.defaults().expand().uniform().fill().padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
			actionTable.setSize(bottomControlBar.getWidth() * 2.0f / 3.0f, bottomControlBar.getHeight() - heightInset);
			actionTable.setX(bottomControlBar.getX());
			overlayLayer.addActor(actionTable);
			actionTable.toFront();
		}
		layoutActionTable(false, false, false, false, false, false, null);
	}

	/**
	 * Builds one hit area per seat, matching the avatar image's size and its position on the
	 * stage. A tap goes to RequestTapListener. updateRoomControls then refreshes the bar.
	 */
	private void initSeatHitAreas() {
		if (seatHitAreas == null) {
			seatHitAreas = new PokerTable.SeatActor[6];
			for (int i = 0; i < 6; i++) {
				seatHitAreas[i] = new PokerTable.SeatActor();
				// Offsetting by the image's own (-x, -y) and converting to the parent gives the
				// parent origin. Converting that point from the image to the stage then yields the
				// image's lower-left corner on the stage when it has no rotation or scale.
				Vector2 pos = playerGroups[i].getAvatarImage().localToStageCoordinates(playerGroups[i].getAvatarImage().localToParentCoordinates(new Vector2(-playerGroups[i].getAvatarImage().getX(), -playerGroups[i].getAvatarImage().getY())));
				seatHitAreas[i].setSize(playerGroups[i].getAvatarImage().getWidth(), playerGroups[i].getAvatarImage().getHeight());
				seatHitAreas[i].setPosition(pos.x, pos.y);
				seatHitAreas[i].addListener(new RequestTapListener(this));
			}
		}
		updateRoomControls();
	}

	/**
	 * Creates and positions every per-seat badge once, anchored on the seat's first card position.
	 * chipWidth is half a margin and trims each vertical offset. amountLabels get no position here
	 * because they are never shown.
	 */
	private void initChipImages() {
		float chipWidth = ScreenMetrics.margin / 2;
		// The arrays are always assigned together, so any one being null means none were built.
		if (chipBackgrounds == null || callImages == null || raiseImages == null || foldImages == null) {
			callImages = new Image[playerCount];
			chipBackgrounds = new Image[playerCount];
			raiseImages = new Image[playerCount];
			foldImages = new Image[playerCount];
			actionLabels = new Label[playerCount];
			statusLabels = new Label[playerCount];
			amountLabels = new Label[playerCount];
			for (int i = 0; i < chipBackgrounds.length; i++) {
				chipBackgrounds[i] = new Image(GameController.game.assets.chipBackImage);
				callImages[i] = new Image(GameController.game.assets.callImage);
				raiseImages[i] = new Image(GameController.game.assets.raiseImage);
				foldImages[i] = new Image(GameController.game.assets.foldImage);
				actionLabels[i] = UiFactory.createLabel(labelBackground, GameController.game.assets.font, Color.WHITE, " ");
				amountLabels[i] = UiFactory.createLabel(labelBackground, GameController.game.assets.font, Color.WHITE, " ");
				statusLabels[i] = UiFactory.createLabel(null, GameController.game.assets.statusFont, null, " ");
				statusLabels[i].setTouchable(Touchable.disabled);
				// Action labels are 1.8 cells wide on viewports up to 480 wide and 1.4 cells wide
				// above that.
				float actionLabelW = VIEWPORT_WIDTH <= 480 ? 1.8f : 1.4f;
				actionLabels[i].setWidth(actionLabelW * cellGap);
				actionLabels[i].setHeight(chipBackgrounds[i].getHeight() * 2.0f / 3.0f);
				chipBackgrounds[i].setTouchable(Touchable.disabled);
				// Seat 0's badges sit seatWidth above its cards and the side seats' sit
				// scaledCardHeight above theirs. Top seats 3 and 4 hang the badge below their
				// cards by its own height, all trimmed by chipWidth.
				float yOffset;
				if (i != 3 && i != 4) {
					if (i == 0) {
						yOffset = seatWidth - chipWidth;
					} else {
						yOffset = scaledCardHeight - chipWidth;
					}
				} else {
					yOffset = -chipBackgrounds[i].getHeight() + chipWidth;
				}
				ActorAligner.centerOn(chipBackgrounds[i], seatPositions[i][0].x + chipBackgrounds[i].getWidth() / 2.0f, seatPositions[i][0].y + yOffset + chipBackgrounds[i].getHeight() / 2.0f);
				ActorAligner.centerOn(callImages[i], seatPositions[i][0].x + chipBackgrounds[i].getWidth() / 2.0f, seatPositions[i][0].y + yOffset + chipBackgrounds[i].getHeight() / 2.0f);
				ActorAligner.centerOn(raiseImages[i], seatPositions[i][0].x + chipBackgrounds[i].getWidth() / 2.0f, seatPositions[i][0].y + yOffset + chipBackgrounds[i].getHeight() / 2.0f);
				ActorAligner.centerOn(foldImages[i], seatPositions[i][0].x + chipBackgrounds[i].getWidth() / 2.0f, yOffset + seatPositions[i][0].y + chipBackgrounds[i].getHeight() / 2.0f);
				ActorAligner.centerOn(actionLabels[i], chipBackgrounds[i].getX() + chipBackgrounds[i].getWidth() + actionLabels[i].getWidth() / 2.0f, yOffset + seatPositions[i][0].y + chipBackgrounds[i].getHeight() / 2.0f);
				ActorAligner.centerOn(statusLabels[i], seatPositions[i][0].x + ScreenMetrics.margin / 3, seatPositions[i][0].y + statusLabels[i].getHeight() / 2.0f + ScreenMetrics.margin / 8);
			}
		}
	}

	/**
	 * Cancels pending actions on the pot table before setting the counter to currentBet2.
	 */
	private void refreshBetDisplay() {
		betTable.clearActions();
		betField.setValue(currentBet2);
	}

	/**
	 * A positive count shows the label on tableLayer with the prefix text plus the seconds. Zero
	 * or less removes it.
	 */
	private void setTimeLeft(byte value) {
		this.timeLeft = value;
		if (this.timeLeft > 0) {
			this.tableLayer.addActor(timeLeftLabel);
			timeLeftLabel.setText(MessageText.getText(952) + (int) this.timeLeft);
		} else {
			timeLeftLabel.remove();
		}
	}

	/**
	 * Linear scan by seat number. It returns null when the user has no seat, and callers then
	 * treat the balance as 0.
	 */
	private PlayerModel findMyPlayer() {
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) != null && playerList.get(i).seat == GameController.currentUser.seat) {
				return playerList.get(i);
			}
		}
		return null;
	}

	/**
	 * Largest raise the local player can pick. It walks betLevels2 from the start and keeps the
	 * last level within the balance, stopping at the first one above it. It then caps at balance
	 * minus baseBet, and drops to balance minus betValue when that is below currentBet. Example:
	 * levels [100, 200, 500], balance 300, baseBet 50, betValue 0, currentBet 100 gives 200, since
	 * 250 and 300 exceed it. Without levels the whole balance is returned.
	 */
	final int computeMaxRaise() {
		int maxRaise = 0;
		long mMoney = 0;
		PlayerModel player = findMyPlayer();
		if (player != null) mMoney = player.getMoney();
		if (this.betLevels2 != null) {
			int c = 0;
			while (c < this.betLevels2.length) {
				if (this.betLevels2[c] <= mMoney) {
					maxRaise = (int) Math.min(this.betLevels2[c], mMoney);
					c++;
				} else {
					break;
				}
			}

			// The baseBet cap works on the long balance before the int cast.
			if ((mMoney - baseBet) < maxRaise) {
				maxRaise = (int) mMoney - baseBet;
			}
			if (player != null && (player.getMoney() - betValue) < currentBet) {
				maxRaise = (int) player.getMoney() - betValue;
			}
		} else {
			maxRaise = (int) mMoney;
		}
		return maxRaise;
	}

	/**
	 * Smallest raise: the lower of currentBet and the smallest level. Example: currentBet 150 and
	 * levels [200, 100] give min(150, 200) = 150, then 100. A player short of currentBet after
	 * betValue gets balance minus betValue instead. Non-null betLevels2 must hold at least one
	 * element.
	 */
	final int computeMinRaise() {
		int minRaise = 0;
		PlayerModel player = findMyPlayer();
		if (this.betLevels2 != null) {
			int firstLevel = this.betLevels2[0];
			minRaise = currentBet < firstLevel ? currentBet : firstLevel;
			for (int i = 1; i < this.betLevels2.length; i++) {
				if (this.betLevels2[i] < minRaise) {
					minRaise = this.betLevels2[i];
				}
			}
			if (player != null && (player.getMoney() - betValue) < currentBet) {
				minRaise = (int) player.getMoney() - betValue;
			}
		} else {
			if (player != null) minRaise = (int) player.getMoney();
		}
		return minRaise;
	}

	/**
	 * Counts playerList entries whose seat is not -1. Each entry must be non-null.
	 */
	private int countSeatedPlayers2() {
		int count = 0;
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i).seat != -1) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Only empty seats may show a hit area, and only while isRoundOver is true. addActorBefore
	 * puts it just under chipPot in draw order. Occupied seats always lose it.
	 */
	private void updateSeatHitAreas() {
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			AvatarView seat = this.getSeat(i);
			if (seat == null)
				continue;
			if (seat.getPlayer() == null || seat.getPlayer().seat == -1) {
				if (isRoundOver) {
					tableLayer.addActorBefore(chipPot, seatHitAreas[i]);
				} else {
					seatHitAreas[i].remove();
				}
			} else {
				seatHitAreas[i].remove();
			}
		}
	}

	/**
	 * The bottom bar shows only when at least two players are seated, the round is not over, and
	 * isBuzzEnabled is false. startHand and startNewRound set that flag and onShowdown clears it.
	 * Otherwise the bar hides and the countdown stops.
	 */
	private void updateRoomControls() {
		int count = countSeatedPlayers2();
		if (count > 1 && !isRoundOver && !isBuzzEnabled) {
			bottomControlBar.setVisible(true);
		} else {
			bottomControlBar.setVisible(false);
			hideCountDown();
		}
	}

	/**
	 * chipPot is on tableLayer under the same seat and flag rules as the bottom bar, minus the
	 * round-over check.
	 */
	private void updateStartButton() {
		int count = countSeatedPlayers2();
		if (count > 1 && !isBuzzEnabled) {
			tableLayer.addActor(chipPot);
		} else if (chipPot.hasParent()) {
			chipPot.remove();
		}
	}

	/**
	 * Deals three cards to each flagged seat. Every sprite is reset face-down, card-sized and
	 * stacked on the table centre. Each seat in playerSeats then gets its hand's faces, and the
	 * sprites are dealt round by round. The last sprite dealt carries DealCardsAction, which runs
	 * after its move ends. An amount of 0 makes every move and delay instant.
	 */
	private void animateChipDeal(int[] bets, int[] playerSeats, float amount) {
		for (int i = 0; i < slotCount; i++) {
			chipSprites[i].clearActions();
			chipSprites[i].setScale(1.0f);
			chipSprites[i].setCard((byte) -1, 3);
			chipSprites[i].setSize(cellGap, scaledCardHeight);
			chipSprites[i].setOrigin(chipSprites[i].getWidth() / 2.0f, chipSprites[i].getHeight() / 2.0f);
			chipSprites[i].setRotation(0.0f);
			ActorAligner.centerOn(chipSprites[i], centerPoint.x, centerPoint.y);
		}
		ParallelAction[] arrAction = new ParallelAction[slotCount];
		// sumSeat is the number of seats dealt to, i.e. how many cards one round contains.
		int sumSeat = 0;
		for (int i = 0; i < bets.length; i++) {
			if (bets[i] == 1) {
				sumSeat++;
			}
		}
		// Entry i of playerCards is written to the screen seat of playerSeats[i], so the two
		// arrays must line up.
		for (int i = 0; i < playerSeats.length; i++) {
			int seatIdx = this.getSeatIndex(playerSeats[i]);
			if (seatIdx != -1 && playerCards != null) {
				for (int j = 0; j < 3; j++) {
					chipSprites[j * 6 + seatIdx].setCard(playerCards.get(i).get(j).cardIndex, 3);
				}
			}
		}
		int cardsCount = 0;
		int sum2 = 0;
		// Card j of seat i goes to slot i + 6 * j after (j * sumSeat + cardsCount) * amount
		// seconds, where cardsCount counts earlier dealt seats. Example: dealt seats 0, 2 and 4
		// with amount 0.1 put seat 2's second card in slot 8 with delay (1 * 3 + 1) * 0.1 = 0.4 s.
		for (int i = 0; i < bets.length; i++) {
			if (bets[i] == 1) {
				for (int j = 0; j < 3; j++) {
					sum2 = i + playerCount * j;
					arrAction[sum2] = Actions.parallel(Actions.sequence(new ChiabaiAction(this), Actions.moveTo(this.seatPositions[i][j].x, seatPositions[i][j].y, amount)));
					if (sum2 == 0) {
						chipSprites[sum2].addAction(arrAction[sum2]);
					} else {
						chipSprites[sum2].addAction(Actions.delay((j * sumSeat + cardsCount) * amount, arrAction[sum2]));
					}
					tableLayer.addActor(chipSprites[sum2]);
				}
				cardsCount++;
			}
		}
		// sum2 still holds the last slot dealt, or 0 when no seat was flagged.
		chipSprites[sum2].addAction(Actions.after(new DealCardsAction(this, amount)));
	}

	/**
	 * Marks with 1 each screen seat whose player, among playerList entries 0 to 5, has a seat.
	 * Other seats stay 0. The list must hold at least six entries.
	 */
	private int[] collectBetFlags() {
		int[] counts = new int[playerCount];
		for (int i = 0; i < playerCount; i++) {
			int seatIdx = getSeatIndex(playerList.get(i).seat);
			if (seatIdx != -1) {
				if (playerList.get(i).seat != -1) {
					counts[seatIdx] = 1;
				} else {
					counts[seatIdx] = 0;
				}
			}
		}
		return counts;
	}

	private void uncheckAllButtons() {
		foldButton.setChecked(false);
		passButton.setChecked(false);
		callButton.setChecked(false);
		betButton2.setChecked(false);
		allInButton.setChecked(false);
	}

	/**
	 * Leaves exactly b checked, including betButton2, which the ButtonGroup does not cover.
	 */
	private void selectActionButton(ImageTextButton b) {
		foldButton.setChecked(false);
		passButton.setChecked(false);
		callButton.setChecked(false);
		betButton2.setChecked(false);
		allInButton.setChecked(false);
		b.setChecked(true);
	}

	/**
	 * Fold and pass always follow v. Call, bet and all-in follow v only while currentBet is
	 * nonzero; with a zero currentBet they are forced enabled.
	 */
	private void setActionsDisabled(boolean v) {
		foldButton.setDisabled(v);
		passButton.setDisabled(v);
		if (currentBet != 0) {
			callButton.setDisabled(v);
			betButton2.setDisabled(v);
			allInButton.setDisabled(v);
		} else {
			callButton.setDisabled(false);
			betButton2.setDisabled(false);
			allInButton.setDisabled(false);
		}
	}

	/**
	 * Reads the local seat's bet back from its amount label, or 0 without a seat or digits.
	 */
	private int getMyBetAmount() {
		int money = 0;
		PlayerModel player = findMyPlayer();
		if (player != null) {
			int seatIdx = this.getSeatIndex(player.seat);
			if (seatIdx > -1) {
				// Strips from the label's toString() every character the class excludes, which
				// keeps the digits, and parses the rest. setCallLabel and setBetLabel write plain
				// digits.
				String strBetMoney = amountLabels[seatIdx].toString().replaceAll("[^-?0-9]+", "").trim();
				if (!strBetMoney.isEmpty())
					money = Integer.parseInt(strBetMoney);
			}
		}
		return money;
	}

	/**
	 * Same parse as getMyBetAmount for any screen seat. A negative index gives 0.
	 */
	private int getBetAmount(int seatIdx) {
		int money = 0;
		if (seatIdx > -1) {
			String strBetMoney = amountLabels[seatIdx].toString().replaceAll("[^-?0-9]+", "").trim();
			if (!strBetMoney.isEmpty())
				money = Integer.parseInt(strBetMoney);
		}
		return money;
	}

	/**
	 * Refills the shared list with the parsed bets of every seated player except the local one,
	 * skipping seats with no digits. It returns that same list.
	 */
	private ArrayList<Integer> collectAllBets() {
		if (arrAllBetMoneyOnBoard != null) {
			arrAllBetMoneyOnBoard.clear();
		}
		PlayerModel player = findMyPlayer();

		for (int i = 0; i < this.seatPlayerIndexes.length; i++) {
			PlayerModel otherPlayer = playerList.get(i);
			if (otherPlayer != null) {
				if (otherPlayer.seat != -1) {
					// Identity check against the local PlayerModel, so two entries with equal
					// fields are still kept apart.
					if (otherPlayer != player) {
						int seatIdx = getSeatIndex(otherPlayer.seat);
						if (seatIdx > -1) {
							String strBetMoney = amountLabels[seatIdx].toString().replaceAll("[^-?0-9]+", "").trim();
							if (!strBetMoney.isEmpty())
								arrAllBetMoneyOnBoard.add(Integer.parseInt(strBetMoney));
						}
					}
				}
			}
		}
		Gdx.app.log("LiengScreen", "FindAllBetMoneyOnBoard : arrAllBetMoneyOnBoard" + arrAllBetMoneyOnBoard);
		return arrAllBetMoneyOnBoard;
	}

	/**
	 * True when the local seat's chip background is on a layer. In this class only setCheckLabel
	 * adds chipBackgrounds, so this tracks the check badge.
	 */
	private boolean hasMyBetOnBoard() {
		boolean hasBet = false;
		PlayerModel player = findMyPlayer();
		if (player != null) {
			int seatIdx = this.getSeatIndex(player.seat);
			if (seatIdx > -1) {
				if (chipBackgrounds[seatIdx].hasParent()) {
					hasBet = true;
				}
			}
		}

		return hasBet;
	}

	/**
	 * Rebuilds the bar and does nothing while isRoundOver is true. clear=true leaves it empty at
	 * the right edge. Otherwise each button's disabled state follows its flag, and the shown
	 * buttons are added in a fixed order: fold, pass (showCheck), call (showRaise), bet, all-in.
	 * Each fills the bar height less a quarter margin, and selectBtn, if given, ends up as the
	 * only checked button.
	 */
	private void layoutActionTable(boolean showFold, boolean showRaise, boolean showAllIn, boolean showCheck, boolean showBet, boolean clear, ImageTextButton selectBtn) {
		boolean turnOver = true;
		if (!isRoundOver) {
			if (clear) {
				actionTable.clearChildren();
				actionTable.defaults().expand().uniform().fill().padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
				actionTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(), bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
				this.overlayLayer.addActor(actionTable);
				actionTable.setX(this.getWidth() - actionTable.getWidth());
			} else {
				callButton.setDisabled(!showRaise);
				passButton.setDisabled(!showCheck);
				foldButton.setDisabled(!showFold);
				betButton2.setDisabled(!showBet);
				// turnOver is always true here, so all-in is disabled whenever showAllIn is false.
				allInButton.setDisabled(showAllIn ? false : turnOver);
				actionTable.clearChildren();
				actionTable.defaults().expand().uniform().fill().padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
				actionTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(), bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
				if (showFold) {
					actionTable.add(foldButton).height(actionTable.getHeight() - ScreenMetrics.margin / 4).center();
				}
				if (showCheck) {
					actionTable.add(passButton).height(actionTable.getHeight() - ScreenMetrics.margin / 4).center();
				}
				if (showRaise) {
					actionTable.add(callButton).height(actionTable.getHeight() - ScreenMetrics.margin / 4).center();
				}
				if (showBet) {
					actionTable.add(betButton2).height(actionTable.getHeight() - ScreenMetrics.margin / 4).center();
				}
				if (showAllIn) {
					actionTable.add(allInButton).height(actionTable.getHeight() - ScreenMetrics.margin / 4).center();
				}
				this.overlayLayer.addActor(actionTable);
				// Pins the bar's right edge to the screen's right edge.
				actionTable.setX(this.getWidth() - actionTable.getWidth());
				if (selectBtn != null) {
					selectActionButton(selectBtn);
				}
			}
		}
	}

	/**
	 * Shows or hides the chip background plus an action label in red with text 491 for a screen
	 * seat. A negative seat is ignored.
	 */
	private void setCheckLabel(int seat, boolean show) {
		if (seat > -1) {
			if (show) {
				tableLayer.addActor(chipBackgrounds[seat]);
				actionLabels[seat].setText(MessageText.getText(491));
				Label.LabelStyle labelStyle = actionLabels[seat].getStyle();
				labelStyle.fontColor = Color.RED;
				actionLabels[seat].setStyle(labelStyle);
				tableLayer.addActor(actionLabels[seat]);
			} else {
				chipBackgrounds[seat].remove();
				actionLabels[seat].remove();
			}
		}
	}

	/**
	 * Type 1 shows the call image in cyan with default text 492. Any other type shows the fold
	 * image in yellow with default text 490. A non-null str replaces the default text. The other
	 * image is always removed so only one is up.
	 */
	private void setFoldLabel(int seat, boolean show, String str, int type) {
		if (seat > -1) {
			if (show) {
				if (str == null) {
					if (type == 1) {
						str = MessageText.getText(492);
					} else {
						str = MessageText.getText(490);
					}
				}
				if (type == 1) {
					tableLayer.addActor(callImages[seat]);
					foldImages[seat].remove();
				} else {
					tableLayer.addActor(foldImages[seat]);
					callImages[seat].remove();
				}
				actionLabels[seat].setText(str);
				Label.LabelStyle labelStyle = actionLabels[seat].getStyle();
				if (type == 1) {
					labelStyle.fontColor = Color.CYAN;
				} else {
					labelStyle.fontColor = Color.YELLOW;
				}
				actionLabels[seat].setStyle(labelStyle);
				tableLayer.addActor(actionLabels[seat]);
			} else {
				callImages[seat].remove();
				foldImages[seat].remove();
				actionLabels[seat].remove();
			}
		}
	}

	/**
	 * Shows the call image with the amount shortened by formatChips in cyan. The plain digits go
	 * into amountLabels for getBetAmount.
	 */
	private void setCallLabel(int seat, boolean show, int amount) {
		if (seat > -1) {
			if (show) {
				tableLayer.addActor(callImages[seat]);
				actionLabels[seat].setText(formatChips(amount));
				amountLabels[seat].setText("" + amount);
				Label.LabelStyle labelStyle = actionLabels[seat].getStyle();
				labelStyle.fontColor = Color.CYAN;
				actionLabels[seat].setStyle(labelStyle);
				tableLayer.addActor(actionLabels[seat]);
			} else {
				callImages[seat].remove();
				actionLabels[seat].remove();
				amountLabels[seat].remove();
			}
		}
	}

	/**
	 * Same as setCallLabel with the raise image and yellow text.
	 */
	private void setBetLabel(int seat, boolean show, int amount) {
		if (seat > -1) {
			if (show) {
				tableLayer.addActor(raiseImages[seat]);
				actionLabels[seat].setText(formatChips(amount));
				amountLabels[seat].setText("" + amount);
				Label.LabelStyle labelStyle = actionLabels[seat].getStyle();
				labelStyle.fontColor = Color.YELLOW;
				actionLabels[seat].setStyle(labelStyle);
				tableLayer.addActor(actionLabels[seat]);
			} else {
				raiseImages[seat].remove();
				actionLabels[seat].remove();
				amountLabels[seat].remove();
			}
		}
	}

	/**
	 * Shows a red status label over a seat's cards, or removes it when the text is empty. The
	 * width is wider for seat 0 unless the viewport is 320 or less wide.
	 */
	private void setSeatStatus(int seatIndex, String label) {
		float labelWidth = seatIndex == 0 ? VIEWPORT_WIDTH <= 320 ? cellGap * 1.5f + ScreenMetrics.margin * 2.0f : seatOffsetX * 1.5f
				: VIEWPORT_WIDTH <= 320 ? cellGap * 1.5f + ScreenMetrics.margin * 2.0f : cellGap * 1.5f + ScreenMetrics.margin * 1.5f;
		if (seatIndex > -1) {
			if (Utils.isEmpty(label)) {
				statusLabels[seatIndex].remove();
			} else {
				statusLabels[seatIndex].setText(label);
				tableLayer.addActor(statusLabels[seatIndex]);
				statusLabels[seatIndex].setWidth(labelWidth);
				statusLabels[seatIndex].setHeight(ScreenMetrics.cellSize / 2);
				Label.LabelStyle labelStyle = statusLabels[seatIndex].getStyle();
				labelStyle.fontColor = ScreenMetrics.colorRed;
				labelStyle.background = GameController.game.assets.statusBackgroundPlain;
				statusLabels[seatIndex].setStyle(labelStyle);
				float spacing = seatIndex == 0 ? seatOffsetX / 2 : chipSpacing;
				// (4 * spacing - width) / 2 + x centres the label on x + 2 * spacing. Example:
				// spacing 20 and width 60 give x + 10, so the centre is at x + 40.
				statusLabels[seatIndex].setPosition((spacing * 2.0f + (spacing + spacing) - statusLabels[seatIndex].getWidth()) / 2.0f + seatPositions[seatIndex][0].x, seatPositions[seatIndex][0].y);
			}
		}
	}

	/**
	 * Turns chipAmount into chip images that fly from a seat, or from the table centre for seat
	 * -1, to the pot counter, one after another. Each is tracked in actors until
	 * collectChipsToWinner takes it. currentBet must be nonzero whenever chipAmount is positive,
	 * since it divides.
	 */
	private void animateChipFlight(int seatIndex, long chipAmount, float amount) {
		if (chipAmount > 0) {
			int avg = currentBet * 10;
			int[] totalUnits;
			// Below ten units, one small chip (image 1) per whole currentBet, so 3000 at a bet of
			// 1000 gives three.
			if (chipAmount < avg) {
				totalUnits = new int[(int) (chipAmount / currentBet)];
				for (int i = 0; i < totalUnits.length; i++) {
					totalUnits[i] = 1;
				}
			} else {
				// Otherwise one large chip (image 2) per full ten units, plus small chips for the
				// rest rounded down to a thousand. Example: bet 1000 and amount 25500 give 2 large
				// and 5 small chips.
				int existCount = (int) (chipAmount / avg);
				int remainder = (int) (chipAmount % avg);
				totalUnits = new int[(remainder - (remainder % 1000)) / currentBet + existCount];
				for (int i = 0; i < totalUnits.length; i++) {
					if (i >= existCount) {
						totalUnits[i] = 1;
					} else {
						totalUnits[i] = 2;
					}
				}
			}
			Vector2 targetPos;
			// Start point is the avatar group's stage corner plus half its size, i.e. its centre.
			if (seatIndex > -1) {
				targetPos = playerGroups[seatIndex].localToStageCoordinates(playerGroups[seatIndex].localToParentCoordinates(new Vector2(-playerGroups[seatIndex].getX(), -playerGroups[seatIndex].getY())));
				targetPos.add(playerGroups[seatIndex].getWidth() / 2.0f, playerGroups[seatIndex].getHeight() / 2.0f);
			} else {
				targetPos = new Vector2(table2.x + table2.width / 2.0f, table2.y + table2.height / 2.0f);
			}

			Vector2 destPos = new Vector2(table2.x + table2.width / 2.0f - GameController.game.assets.chipImages[0].getRegionWidth() * 3, table2.y + (table2.height - GameController.game.assets.chipImages[0].getRegionHeight()) / 2.0f);
			// Factor 1 on 800-wide viewports taller than 0.6 of their width, 2/3 elsewhere. It
			// lifts the landing point by part of a chip height.
			float factor = (float) VIEWPORT_HEIGHT / VIEWPORT_WIDTH > 0.6f && VIEWPORT_WIDTH == 800 ? 1.0f : 0.6666667f;

			for (int i = 0; i < totalUnits.length; i++) {
				Image chipImage = new Image(GameController.game.assets.chipImages[totalUnits[i]]);
				chipImage.setSize(chipImage.getPrefWidth() * 2f / 3f, chipImage.getPrefHeight() * 2.0f / 3.0f);
				chipImage.setPosition(targetPos.x, targetPos.y);
				tableLayer.addActor(chipImage);
				// Chip i waits (i + 1) * amount / 3, then flies for amount * 3 seconds, then runs
				// ChipFlyAction.
				chipImage.addAction(Actions.sequence(Actions.delay((i + 1) * amount / 3.0f),
						Actions.moveTo(betTable.getRight() - chipIcon.getWidth(),
								(getHeight() + bottomControlBar.getHeight()) / 2.0f - betTable.getHeight() + betField.getHeight() + chipImage.getHeight() * factor, amount * 3.0f),
						new ChipFlyAction(this, chipImage)));
				actors.add(chipImage);
			}
		}
	}

	/**
	 * Moves every tracked chip into chipGroup and stops its flight, then flies chipGroup's
	 * children to the winner avatar's centre. Each chip plays ChipSoundAction on arrival and
	 * removes itself. Only children 0 to 10 are flown, and the rest are cleared from the group.
	 */
	private void collectChipsToWinner(int winner) {
		for (int i = 0; i < actors.size; i++) {
			if (actors.get(i) != null) {
				actors.get(i).clearActions();
				chipGroup.addActor(actors.get(i));
				actors.get(i).setVisible(true);
			}
		}
		actors.clear();
		actors.shrink();
		// The target uses the winner group's own x and y plus half its size.
		SnapshotArray children = chipGroup.getChildren();
		Vector2 v = new Vector2(playerGroups[winner].getX() + playerGroups[winner].getWidth() / 2.0f, playerGroups[winner].getY() + playerGroups[winner].getHeight() / 2.0f);
		float timeUnit;
		// Over 20 chips halves the time unit from 0.3 to 0.15.
		if (children.size > 20) {
			timeUnit = 0.15f;
		} else {
			timeUnit = 0.3f;
		}
		// Walking downward means removing child i never shifts the children still to visit. Any
		// index above 10 is set to 10.
		for (int i = children.size - 1; i >= 0; i--) {
			if (i > 10) {
				i = 10;
			}
			Actor child = (Actor) children.get(i);
			if (child != null) {
				Vector2 stgVec = child.localToStageCoordinates(child.localToParentCoordinates(new Vector2(-child.getX(), -child.getY())));
				child.remove();
				child.setPosition(stgVec.x, stgVec.y);
				tableLayer.addActor(child);
				// Each child is re-parented to tableLayer at the same stage position so it can fly
				// in stage space.
				child.addAction(Actions.sequence(Actions.delay((i + 1) * timeUnit / 3.0f), Actions.moveTo(v.x, v.y, timeUnit * 3.0f), new ChipSoundAction(this), Actions.removeActor()));
			}
		}
		children.clear();
	}

	/**
	 * Starts a hand: resets the table, shows the pot counter and chipGroup, keeps the hands and
	 * copies the local player's three cards into holeCards. It deals, resets bets and shows the
	 * name bubble and status. It then flies currentBet in chips from every seat in turnOrder and
	 * marks players with no money with the fold badge. turnOrder[i] and hands.get(i) must describe
	 * the same player.
	 */
	public void startHand(int[] turnOrder, String name, Array<Array<Card>> hands) {
		Gdx.app.log("LiengScreen", "onStartGame");
		resetRound();
		isBuzzEnabled = true;
		tableOpen = false;
		resetPot();
		betButton2.setText(MessageText.getText(487));
		callButton.setText(MessageText.getText(489));
		allInButton.setText(MessageText.getText(1176));
		this.tableLayer.addActor(betTable);
		betButton.setVisible(false);
		chipGroup.clearChildren();
		chipGroup.setVisible(true);
		playerCards = hands;
		for (int i = 0; i < turnOrder.length; i++) {
			if (turnOrder[i] == GameController.currentUser.seat) {
				for (int j = 0; j < 3; j++) {
					byte val = hands.get(i).get(j).cardIndex;
					holeCards[j].cardIndex = val;
				}
			}
		}
		// The deal uses a 0.1 s step, so the cards go out in rounds.
		animateChipDeal(collectBetFlags(), turnOrder, 0.1f);
		resetBetState();
		if (!isRoundOver) {
			showBubble(GameController.currentUser.seat, name);
		}
		for (int i = 0; i < turnOrder.length; i++) {
			int seatIdx = getSeatIndex(turnOrder[i]);
			if (seatIdx != -1) {
				animateChipFlight(seatIdx, currentBet, 0.3f);
				if (seatIdx == getSeatIndex(GameController.currentUser.seat)) {
					setSeatStatus(seatIdx, name);
				}
			}
		}
		updateRoomControls();
		// Marks broke players only when betAnimationActive is false, which is the value
		// onTurnTimer leaves.
		if (countSeatedPlayers2() >= 2) {
			for (int i = playerList.size - 1; i >= 0; i--) {
				PlayerModel player = playerList.get(i);
				if (player != null && player.seat != -1) {
					int seatIdx = getSeatIndex(player.seat);
					if (!betAnimationActive && getPlayerById(player.seat).getMoney() == 0) {
						setFoldLabel(seatIdx, true, null, 0);
					}
				}
			}
		}
		// With no current bet, call, bet and all-in are enabled but hidden.
		if (currentBet == 0) {
			callButton.setDisabled(false);
			betButton2.setDisabled(false);
			allInButton.setDisabled(false);
			callButton.setVisible(false);
			betButton2.setVisible(false);
			allInButton.setVisible(false);
		}

		// The emote bar's expansion follows the round-over and in-hand flags.
		emoteBar.setExpandVisible(isRoundOver, this.isBuzzEnabled);
	}

	/**
	 * Removes a player, hands the turn to kind, and clears the player's seat. If the leaver is the
	 * local user, the screen switches to watching and screen seat 0 (the local seat) is cleared as
	 * well.
	 */
	public void onPlayerLeave2(int id, int kind) {
		removePlayerById(id);
		setCurrentTurn(kind);
		if (GameController.currentUser.seat == id) {
			actionTable.setVisible(false);
			isRoundOver = true;
			hideMainButton();
			hideStartControls();
			bottomControlBar.setVisible(false);
			showWaitingLabel();
			layoutActionTable(false, false, false, false, false, false, null);
			chipBackgrounds[0].remove();
			callImages[0].remove();
			raiseImages[0].remove();
			foldImages[0].remove();
			actionLabels[0].remove();
			amountLabels[0].remove();
			statusLabels[0].remove();
			if (playerCards != null) {
				for (int i = 0; i < 3; i++) {
					int j = i * 6 + 0;
					chipSprites[j].setCard((byte) -1, 3);
					if (chipSprites[j].hasParent()) {
						chipSprites[j].remove();
					}
				}
			}
		}
		// Also clears whatever seat getSeatIndex now reports for the id, then refreshes hit areas,
		// bar and chipPot.
		int seatIdx = getSeatIndex(id);
		if (seatIdx != -1) {
			chipBackgrounds[seatIdx].remove();
			callImages[seatIdx].remove();
			raiseImages[seatIdx].remove();
			foldImages[seatIdx].remove();
			actionLabels[seatIdx].remove();
			amountLabels[seatIdx].remove();
			statusLabels[seatIdx].remove();
			if (playerCards != null) {
				for (int i = 0; i < 3; i++) {
					int j = i * 6 + seatIdx;
					chipSprites[j].setCard((byte) -1, 3);
					if (chipSprites[j].hasParent()) {
						chipSprites[j].remove();
					}
				}
			}
		}
		updateSeatHitAreas();
		updateRoomControls();
		updateStartButton();
	}

	public void startNewRound(int[] playerSeats, boolean[] flags, Array<Array<Card>> playerCards2, boolean victory) {
		chipGroup.setVisible(true);
		// Pot chips fly instantly from seat 0 before resetRound.
		animateChipFlight(0, currentBet, 0.0f);
		resetRound();
		isBuzzEnabled = true;

		this.playerCards = playerCards2;
		animateChipDeal(collectBetFlags(), playerSeats, 0.0f);
		// The local seat's cards and badges are removed right after the deal, so only the other
		// seats show dealt cards.
		int seatIdx = getSeatIndex(GameController.currentUser.seat);
		if (seatIdx != -1) {
			if (this.playerCards != null) {
				for (int i = 0; i < 3; i++) {
					chipSprites[i * 6 + seatIdx].remove();
				}
			}
			chipBackgrounds[seatIdx].remove();
			callImages[seatIdx].remove();
			raiseImages[seatIdx].remove();
			foldImages[seatIdx].remove();
			actionLabels[seatIdx].remove();
			amountLabels[seatIdx].remove();
			statusLabels[seatIdx].remove();
		}
		updateRoomControls();
		betButton.setVisible(false);
		this.tableLayer.addActor(betTable);
		refreshBetDisplay();
	}

	/** The in-game menu's Play row: asks for a seat at the table, as a tap on a free seat does. */
	public void requestPlay() {
		LiengRequest.sendAction(zoneId, tableId, (byte) 4, -1);
	}

	/**
	 * Hides betButton and opens a confirm dialog. Its first button goes to dialogListener
	 * (CloseButtonListener) and its second to ReadyButtonListener.
	 */
	public void showDialog(String msg) {
		betButton.setVisible(false);
		DialogUtil.showConfirmWithTitle(msg, MessageText.getText(109), dialogListener, MessageText.getText(494),
				new ReadyButtonListener(this));
	}

	/**
	 * Stores the blind as currentBet, updates the user's money only when the balance is positive,
	 * and repositions betButton.
	 */
	public void setMinBet(int blind, long accountBalance) {
		this.currentBet = blind;
		if (accountBalance > 0) {
			GameController.currentUser.setMoney(accountBalance);
		}
		updateBalance(this.currentBet);
	}

	/**
	 * Starts a turn: empties the bar, stores the bet levels, runs the turn timer on the active
	 * avatar and clears the others, then refreshes the other players' bets. The decisions below
	 * run only during a hand, with a seat and all three hole cards known. bet is capped at the
	 * local balance first.
	 */
	public void onTurnStarted(int playerSeat, int[] allowedActions, int[] betLevels, byte timeSec, int bet) {
		actionTable.clearChildren();
		actionTable.defaults().expand().uniform().fill().padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
		actionTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(), bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
		this.betLevels2 = betLevels;
		AvatarView group = getSeatByPlayerId(playerSeat);
		if (group != null) {
			group.startTurn(timeSec * 1000);
		}
		setTurnTime(timeSec);
		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != group) {
				playerGroups[i].clearPlayer();
			}
		}
		collectAllBets();
		if (this.isBuzzEnabled && !isRoundOver) {
			if (this.holeCards != null && holeCards[0].cardIndex > -1 && holeCards[1].cardIndex > -1 && holeCards[2].cardIndex > -1) {
				long balance = myPlayerInfo.getMoney();
				if (bet > balance) {
					bet = (int) balance;
				}
				// The local turn maps allowed codes to buttons. Code 1 enables the bet button and
				// stores a positive bet in betValue. Code 2 shows the "RAISE" name and the call
				// amount and allows pass and all-in. Code 4 shows the "BET" name and allows fold.
				if (playerSeat == GameController.currentUser.seat) {
					setButtonImages(false);
					myTurn = true;
					foldButton.setText(MessageText.getText(491));
					boolean allowFold = false;
					boolean allowRaise = false;
					boolean allowCheck = false;
					boolean allowAllIn = false;

					for (int i = 0; i < allowedActions.length; i++) {
						switch (allowedActions[i]) {
							case 1:
								allowRaise = true;
								if (bet > 0) {
									betValue = bet;
									allowRaise = true;
								}
								break;
							case 2:
								isBetAction = false;
								betButton2.setText(MessageText.getText(488));
								betButton2.setName("RAISE");
								callButton.setText(MessageText.getText(489) + "\n" + formatChips(bet));
								allowCheck = true;
								allowAllIn = true;
								break;
							case 4:
								isBetAction = true;
								betButton2.setText(MessageText.getText(487));
								betButton2.setName("BET");
								allowFold = true;
								break;
							default:
								break;
						}
					}

					// A button checked during an earlier turn fires now. Pass or fold with code 4
					// sends action fourteen, fold without it sends three, call with code 2 and no
					// raise sends two, and all-in with code 2 sends two.
					if (passButton.isChecked() && allowFold) {
						setActionsDisabled(true);
						LiengRequest.sendActionFourteen(zoneId, tableId);
						uncheckAllButtons();
					} else if (foldButton.isChecked() && allowFold) {
						setActionsDisabled(true);
						LiengRequest.sendActionFourteen(zoneId, tableId);
						uncheckAllButtons();
					} else if (foldButton.isChecked() && !allowFold) {
						setActionsDisabled(true);
						LiengRequest.sendActionThree(zoneId, tableId);
						uncheckAllButtons();
					} else if (callButton.isChecked() && allowAllIn && !isRaised) {
						setActionsDisabled(true);
						LiengRequest.sendActionTwo(zoneId, tableId);
						uncheckAllButtons();
					} else if (allInButton.isChecked() && allowCheck) {
						setActionsDisabled(true);
						LiengRequest.sendActionTwo(zoneId, tableId);
						uncheckAllButtons();
					} else {
						uncheckAllButtons();
						actionTable.setVisible(true);
						layoutActionTable(true, allowAllIn, false, allowFold, true, false, null);
						betButton2.setDisabled(allowRaise ? false : true);
					}
					overlayLayer.addActor(actionTable);
				} else {
					// A checked call stays checked only while isChecked is true, i.e. unless the
					// last onPlayerAction was a raise.
					if (callButton.isChecked()) {
						callButton.setChecked(isChecked);
					}
					setButtonImages(true);
					int myAmount = getMyBetAmount();
					myTurn = false;
					if (bet == 0) {
						foldButton.setText(MessageText.getText(1175));
					} else {
						foldButton.setText(MessageText.getText(491));
					}
					callButton.setText(MessageText.getText(489));
					boolean allowRaise = false;
					boolean allowBid = false;
					for (int i = 0; i < allowedActions.length; i++) {
						switch (allowedActions[i]) {
							case 2:
								isBetAction = false;
								betButton2.setText(MessageText.getText(488));
								betButton2.setName("RAISE");
								callButton.setText(MessageText.getText(489) + "\n" + formatChips(bet));
								allowRaise = true;
								break;
							case 4:
								betButton2.setText(MessageText.getText(487));
								betButton2.setName("BET");
								isBetAction = true;
								allowBid = true;
								break;
							default:
								break;
						}
					}
					// With the check badge up the bar is cleared. Otherwise it shows fold, call on
					// code 2, all-in, and pass on code 4.
					if (hasMyBetOnBoard()) {
						layoutActionTable(false, false, false, false, false, true, null);
					} else {
						layoutActionTable(true, allowRaise, true, allowBid, false, false, null);
						// Visible only when some other bet exceeds the local one, and the call
						// label then shows the difference. Example: others [200, 500] and local
						// 200 give a call of 300.
						if (!arrAllBetMoneyOnBoard.isEmpty()) {
							if (Collections.max(arrAllBetMoneyOnBoard) > myAmount) {
								actionTable.setVisible(true);
								int callMoney = Collections.max(arrAllBetMoneyOnBoard) - myAmount;
								callButton.setText(MessageText.getText(489) + "\n" + formatChips(callMoney));
							} else {
								actionTable.setVisible(false);
							}
						} else if (hasPassed) {
							actionTable.setVisible(false);
						}
					}

					// A zero bet forces the bar visible unless the player passed; no money hides
					// it.
					if (bet == 0 && !hasPassed) {
						actionTable.setVisible(true);
					}

					if (GameController.currentUser.getMoney() == 0) {
						actionTable.setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * Ends the hand: marks the table open and stops the turn state, flies the pot to the winner,
	 * and turns the other players' cards face up. It shows each seat's status, with the winner
	 * styled apart, then shows the result and schedules a refresh. winnerSeat == -1 counts as a
	 * draw.
	 */
	public void onShowdown(int winnerSeat, int[] playerSeats, String[] statuses, Array<Array<Card>> showdownHands) {
		showBubble(winnerSeat, MessageText.getText(396));
		isBuzzEnabled = false;
		tableOpen = true;
		if (timerView != null) {
			timerView.tryClose();
		}
		updateSeatHitAreas();
		updateStartButton();
		int seatIdx1 = getSeatIndex(winnerSeat);
		collectChipsToWinner(seatIdx1);
		if (playerCards != null) {
			for (int i = 0; i < playerSeats.length; i++) {
				if (playerSeats[i] != -1 && playerSeats[i] != GameController.currentUser.seat) {
					int seatIdx = getSeatIndex(playerSeats[i]);
					if (seatIdx != -1) {
						showBubble(playerSeats[i], statuses[i]);
						Array<Card> holeCardsP = playerCards.get(i);
						// showdownHands is indexed like playerSeats and is used only when
						// non-empty.
						if (showdownHands.size > 0) {
							Array<Card> showdownCard = showdownHands.get(i);
							for (int j = 0; j < holeCardsP.size; j++) {
								int index = j * 6 + seatIdx;
								chipSprites[index].setCard(showdownCard.get(j).cardIndex, 3);
								chipSprites[index].setFaceUp(true);
							}
						}
					}
				}
			}
		}
		// Status widths follow the same seat and viewport rules as setSeatStatus. Both styles
		// centre the label on x + 2 * spacing - margin / 4.
		for (int i = 0; i < playerSeats.length; i++) {
			if (playerSeats[i] != -1) {
				int seatIdx = getSeatIndex(playerSeats[i]);
				setSeatStatus(seatIdx, statuses[i]);
				float distance;
				if (seatIdx == 0) {
					if (VIEWPORT_WIDTH <= 320) {
						distance = cellGap * 1.5f + ScreenMetrics.margin * 2.0f;
					} else {
						distance = seatOffsetX * 1.5f;
					}
				} else if (VIEWPORT_WIDTH <= 320) {
					distance = cellGap * 1.5f + ScreenMetrics.margin * 2.0f;
				} else {
					distance = cellGap * 1.5f + ScreenMetrics.margin * 1.5f;
				}
				statusLabels[seatIdx].setHeight(ScreenMetrics.cellSize / 2);
				float spacing = seatIdx == 0 ? seatOffsetX / 2 : chipSpacing;
				// The winner gets black text on the turn background; the others get white on the
				// normal background, a quarter margin taller and lower.
				if (seatIdx == seatIdx1) {
					Label.LabelStyle labelStyle = statusLabels[seatIdx].getStyle();
					labelStyle.fontColor = Color.BLACK;
					labelStyle.background = GameController.game.assets.statusBackgroundTurn;
					statusLabels[seatIdx].setStyle(labelStyle);
					statusLabels[seatIdx].setWidth(distance);
					statusLabels[seatIdx].setHeight(ScreenMetrics.cellSize / 2);
					statusLabels[seatIdx].setPosition((spacing * 2.0f + (spacing + spacing) - ScreenMetrics.margin / 2 - statusLabels[seatIdx].getWidth()) / 2.0f + seatPositions[seatIdx][0].x, seatPositions[seatIdx][0].y);
				} else {
					Label.LabelStyle labelStyle = statusLabels[seatIdx].getStyle();
					labelStyle.fontColor = Color.WHITE;
					labelStyle.background = GameController.game.assets.statusBackgroundNormal;
					statusLabels[seatIdx].setStyle(labelStyle);
					statusLabels[seatIdx].setWidth(distance);
					statusLabels[seatIdx].setHeight(ScreenMetrics.cellSize / 2 + ScreenMetrics.margin / 4);
					statusLabels[seatIdx].setPosition((spacing * 2.0f + (spacing + spacing) - ScreenMetrics.margin / 2 - statusLabels[seatIdx].getWidth()) / 2.0f + seatPositions[seatIdx][0].x, seatPositions[seatIdx][0].y - ScreenMetrics.margin / 4);
				}
			}
		}
		for (int i = 0; i < playerGroups.length; i++) {
			playerGroups[i].clearPlayer();
		}
		// Only the local player, when holding the current turn, asks for the min/max board data.
		if (GameController.currentUser.seat == currentTurnPlayerId) {
			BoardCommands.requestMinMaxBoard();
		}
		setTimeLeft((byte) 0);
		betTable.remove();
		tableLayer.addActor(betButton);
		if (winnerSeat == -1) {
			onDraw();
		} else if (winnerSeat == GameController.currentUser.seat) {
			onWin();
		} else {
			onLose();
		}
		// Only positive winner ids get the halo.
		if (winnerSeat > 0) {
			AvatarView group = getSeatByPlayerId(winnerSeat);
			if (group != null) {
				group.showHalo();
			}
		}
		scheduleRefresh(timeoutMillis);
	}

	/**
	 * Shows betButton only to the current turn holder. It removes the action bar, starts a
	 * 10-second countdown with timeSec seconds left, refreshes controls and clears
	 * betAnimationActive and hasPassed.
	 */
	public void onTurnTimer(byte timeSec) {
		if (GameController.currentUser.seat == currentTurnPlayerId) {
			betButton.setVisible(true);
		} else {
			betButton.setVisible(false);
		}
		actionTable.remove();
		Gdx.app.log("LiengScreen", "onGetTimeLeft: " + (int) timeSec);
		countDown.setTextColor(Color.GREEN, 1);
		countDown.setBarsVisible(true);
		startCountdown(10000L, (long) (timeSec * 1000));
		updateRoomControls();
		updateSeatHitAreas();
		betAnimationActive = false;
		hasPassed = false;
	}

	/**
	 * Replaces the pot total and the time left. chipGroup is visible only while the pot is
	 * positive.
	 */
	public void onBetUpdate(int currentBet, byte timeSec) {
		currentBet2 = currentBet;
		setTimeLeft(timeSec);
		refreshBetDisplay();
		chipGroup.setVisible(currentBet > 0);
	}

	/**
	 * Applies one player's action. It adds playerAmount to the pot, records baseBet when oldAmount
	 * is positive, swaps the seat's badge by value, and flies chips from the seat. Value 3 gives
	 * the check badge, 1 the raise badge, 2 the call badge and 14 the type-1 fold badge.
	 */
	public void onPlayerAction(int seat, String message, int value, int playerAmount, int oldAmount) {
		showBubble(seat, message);
		if (playerAmount > 0) {
			currentBet2 += playerAmount;
			refreshBetDisplay();
		}
		if (oldAmount > 0) {
			baseBet = playerAmount;
		}
		int seatIdx = getSeatIndex(seat);
		if (value == 3) {
			chipBackgrounds[seatIdx].remove();
			callImages[seatIdx].remove();
			raiseImages[seatIdx].remove();
			foldImages[seatIdx].remove();
			setCheckLabel(seatIdx, true);
			isChecked = true;
			isRaised = false;
		}
		if (value == 1) {
			betAnimationActive = true;
			chipBackgrounds[seatIdx].remove();
			callImages[seatIdx].remove();
			raiseImages[seatIdx].remove();
			foldImages[seatIdx].remove();
			// The raise badge shows the running total. Example: a label of 200, oldAmount 0 and
			// playerAmount 300 give 500, and 500 is also the amount flown.
			int oldBet = getBetAmount(seatIdx) + oldAmount;
			if (oldBet > 0) {
				playerAmount = playerAmount + oldBet;
			}
			setBetLabel(seatIdx, true, playerAmount);
			isChecked = false;
			isRaised = true;
		}
		// The call badge adds only the previously shown amount, not oldAmount.
		if (value == 2) {
			betAnimationActive = true;
			chipBackgrounds[seatIdx].remove();
			callImages[seatIdx].remove();
			raiseImages[seatIdx].remove();
			foldImages[seatIdx].remove();
			int oldBet = getBetAmount(seatIdx);
			if (oldBet > 0) {
				playerAmount = playerAmount + oldBet;
			}
			setCallLabel(seatIdx, true, playerAmount);
			isChecked = true;
			isRaised = false;
		}

		if (value == 14) {
			chipBackgrounds[seatIdx].remove();
			callImages[seatIdx].remove();
			raiseImages[seatIdx].remove();
			foldImages[seatIdx].remove();
			setFoldLabel(seatIdx, true, MessageText.getText(492), 1);
			isChecked = true;
			isRaised = false;
		}
		// Runs for every value, with playerAmount already grown by value 1 or 2.
		animateChipFlight(seatIdx, playerAmount, 0.3f);
		if (timerView != null) {
			timerView.tryClose();
		}
	}

	/**
	 * Rebuilds a hand in progress, such as after reconnecting, when isBetting is true; otherwise
	 * only the bar is refreshed. In the decision block, turnOrder is read as the allowed-action
	 * codes of onTurnStarted. players supplies the seats and fold state for the deal. The active
	 * avatar's 20-second timer resumes with timer seconds elapsed.
	 */
	public void restoreState(byte timeSec, int amount, String gameLabel, int[] turnOrder, Array<Byte> hand, Array<SeatInfo> players,
			int timer, boolean isBetting, int selectedSeat, byte flag, int[] betLevels, int callAmount) {
		isBuzzEnabled = isBetting;
		if (isBetting) {
			chipGroup.clearChildren();
			chipGroup.setVisible(true);
			betButton.setVisible(false);
			this.tableLayer.addActor(betTable);
			betLevels2 = betLevels;
			this.currentBet2 = amount;
			this.refreshBetDisplay();
			setTimeLeft(timeSec);
			updateRoomControls();
			updateStartButton();
			AvatarView group = getSeatByPlayerId(selectedSeat);
			// getSeatByPlayerId(selectedSeat) must find a group here.
			group.startCountdown(20000L, (20 - timer) * 1000);

			for (int i = 0; i < playerGroups.length; i++) {
				if (playerGroups[i] != group) {
					playerGroups[i].clearPlayer();
				}
			}
			// Card i goes to holeCards and to the local seat's sprite slot 6 * i.
			if (hand != null) {
				for (int i = 0; i < hand.size; i++) {
					this.holeCards[i].cardIndex = hand.get(i).byteValue();
					this.chipSprites[seatPlayerIndexes.length * i + 0].setCard(hand.get(i).byteValue(), 3);
				}
			}

			// Two equal first cards, including two unknown ones, clear all three, which skips the
			// decision block below.
			if (this.holeCards[0].cardIndex == this.holeCards[1].cardIndex) {
				Card c1 = holeCards[0];
				Card c2 = holeCards[1];
				holeCards[2].cardIndex = -1;
				c2.cardIndex = -1;
				c1.cardIndex = -1;
			}
			collectAllBets();
			if (this.isBuzzEnabled && !isRoundOver && this.holeCards != null && holeCards[0].cardIndex > -1 && holeCards[1].cardIndex > -1 && holeCards[2].cardIndex > -1) {
				long balance = myPlayerInfo.getMoney();
				if (callAmount > balance) {
					callAmount = (int) balance;
				}
				if (selectedSeat == GameController.currentUser.seat) {
					actionTable.setVisible(true);
					setButtonImages(false);
					myTurn = true;
					foldButton.setText(MessageText.getText(491));
					boolean allowFold = false;
					boolean allowRaise = false;
					boolean allowCheck = false;
					boolean allowAllIn = false;

					for (int i2 = 0; i2 < turnOrder.length; i2++) {
						switch (turnOrder[i2]) {
							case 1:
								allowRaise = true;
								if (callAmount > 0) {
									betValue = callAmount;
									allowRaise = true;
								}
								break;
							case 2:
								isBetAction = false;
								betButton2.setText(MessageText.getText(488));
								betButton2.setName("RAISE");
								callButton.setText(MessageText.getText(489) + "\n" + formatChips(callAmount));
								allowCheck = true;
								allowAllIn = true;
								break;
							case 4:
								isBetAction = true;
								betButton2.setText(MessageText.getText(487));
								betButton2.setName("BET");
								allowFold = true;
								break;
							default:
								break;
						}
					}
					if (passButton.isChecked() && allowFold) {
						setActionsDisabled(true);
						LiengRequest.sendActionFourteen(zoneId, tableId);
						uncheckAllButtons();
					} else if (foldButton.isChecked() && allowFold) {
						setActionsDisabled(true);
						LiengRequest.sendActionFourteen(zoneId, tableId);
						uncheckAllButtons();
					} else if (foldButton.isChecked() && !allowFold) {
						setActionsDisabled(true);
						LiengRequest.sendActionThree(zoneId, tableId);
						uncheckAllButtons();
					} else if (callButton.isChecked() && allowAllIn && !isRaised) {
						setActionsDisabled(true);
						LiengRequest.sendActionTwo(zoneId, tableId);
						uncheckAllButtons();
					} else if (allInButton.isChecked() && allowCheck) {
						setActionsDisabled(true);
						LiengRequest.sendActionTwo(zoneId, tableId);
						uncheckAllButtons();
					} else {
						uncheckAllButtons();
						actionTable.setVisible(true);
						layoutActionTable(true, allowAllIn, false, allowFold, true, false, null);
						betButton2.setDisabled(allowRaise ? false : true);
					}
					overlayLayer.addActor(actionTable);
				} else {
					setButtonImages(true);
					int myAmount = getMyBetAmount();
					myTurn = false;
					foldButton.setText(MessageText.getText(1175));
					callButton.setText(MessageText.getText(489));
					boolean allowRaise = false;
					boolean allowBid = false;
					if (turnOrder != null) {
						for (int i2 = 0; i2 < turnOrder.length; i2++) {
							switch (turnOrder[i2]) {
								case 2:
									isBetAction = false;
									betButton2.setText(MessageText.getText(488));
									callButton.setText(MessageText.getText(489) + "\n" + formatChips(callAmount));
									allowRaise = true;
									break;
								case 4:
									hasPassed = true;
									betButton2.setText(MessageText.getText(487));
									isBetAction = true;
									allowBid = true;
									break;
								default:
									break;
							}
						}
					}
					if (hasMyBetOnBoard()) {
						layoutActionTable(false, false, false, false, false, true, null);
					} else {
						layoutActionTable(true, allowRaise, true, allowRaise ? false : (callAmount == 0 ? true : allowBid), false, false, null);
						if (!arrAllBetMoneyOnBoard.isEmpty()) {
							if (Collections.max(arrAllBetMoneyOnBoard) > myAmount) {
								actionTable.setVisible(true);
								int callMoney = Collections.max(arrAllBetMoneyOnBoard) - myAmount;
								callButton.setText(MessageText.getText(489) + "\n" + formatChips(callMoney));
							} else {
								actionTable.setVisible(false);
							}
							hasPassed = false;
						}
					}
					// A zero call with zero time and no pass forces the bar visible.
					if (callAmount == 0 && timeSec == 0 && !hasPassed) {
						actionTable.setVisible(true);
					}
				}
			}
			showBubble(GameController.currentUser.seat, gameLabel);
			// Each SeatInfo gets a three-card hand. Faces are known only for the local seat, whose
			// hand must be non-null, and folded players get the check badge.
			int[] playerSeats = new int[players.size];
			playerCards = new Array<Array<Card>>();
			for (int i1 = 0; i1 < players.size; i1++) {
				SeatInfo playerInfo = players.get(i1);
				playerSeats[i1] = playerInfo.seat;
				Array<Card> cards = new Array<Card>();
				if (playerInfo.folded) {
					setCheckLabel(getSeatIndex(playerInfo.seat), true);
				}
				for (int j = 0; j < 3; j++) {
					if (players.get(i1).seat == GameController.currentUser.seat) {
						cards.add(new Card(hand.get(j).byteValue(), 3));
					} else {
						cards.add(new Card((byte) -1, 3));
					}
				}
				playerCards.add(cards);
			}
			// Deal, status on seat 0 and the pot chip flight all run instantly (step 0).
			animateChipDeal(collectBetFlags(), playerSeats, 0.0f);
			setSeatStatus(0, gameLabel);
			animateChipFlight(0, amount, 0.0f);
		} else {
			updateRoomControls();
		}
		// With no current bet, call, bet and all-in are enabled but hidden, as in startHand.
		if (currentBet == 0) {
			callButton.setDisabled(false);
			betButton2.setDisabled(false);
			allInButton.setDisabled(false);
			callButton.setVisible(false);
			betButton2.setVisible(false);
			allInButton.setVisible(false);
		}
		emoteBar.setExpandVisible(this.isRoundOver, this.isBuzzEnabled);
	}

	/**
	 * Reapplies the button texts, and setTimeLeft rebuilds the timer text in the new language.
	 */
	@Override
	public void onLanguageChanged(Language lang) {
		super.onLanguageChanged(lang);
		betButton2.setText(MessageText.getText(487));
		callButton.setText(MessageText.getText(489));
		passButton.setText(MessageText.getText(492));
		foldButton.setText(MessageText.getText(491));
		leaveButton.setText(MessageText.getText(1174));
		setTimeLeft(timeLeft);
	}

	/**
	 * Sets table2 to two thirds of the root's width and three quarters of its height, centred. It
	 * recreates the six avatar groups and places them around it, calls updateBalance(0) and binds
	 * the seat listeners. Seat 0 sits bottom-left on the bar, seats 1 and 2 on the right edge, 3
	 * and 4 at the top either side of centre, and seat 5 on the left.
	 */
	@Override
	protected Rectangle getTableRect(ModalLayer root) {
		table2 = new Rectangle();
		table2.width = root.getWidth() * 2f / 3f;
		table2.height = root.getHeight() * 3f / 4f;
		table2.x = root.getWidth() / 2f - table2.width / 2f;
		table2.y = root.getHeight() / 2f - table2.height / 2f;
		this.clearPlayerGroups();
		playerGroups = new AvatarView[6];
		updateBalance(0);
		int margin = ScreenMetrics.margin;
		float smallOffset;
		if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
			smallOffset = ScreenMetrics.margin;
		} else {
			smallOffset = 0.0f;
		}
		// y2 is three margins on viewports wider than 320 whose height exceeds 0.6 of their width,
		// otherwise 0. Seats 1 and 2 move down by it.
		float y2 = (float) VIEWPORT_HEIGHT / VIEWPORT_WIDTH > 0.6f && VIEWPORT_WIDTH > 320 ? ScreenMetrics.margin * 3 : 0.0f;
		for (int i = 0; i < 6; i++) {
			AvatarView group;
			switch (i) {
				case 0:
					group = new AvatarView(AvatarView.AvatarLayout.my);
					break;
				case 5:
					group = GameController.currencyType == 2 ? new AvatarView(AvatarView.AvatarLayout.vertical) : new AvatarView(AvatarView.AvatarLayout.vertical_right);
					break;
				default:
					if (i != 3 && i != 4) {
						group = new AvatarView(AvatarView.AvatarLayout.vertical);
					} else {
						group = new AvatarView(AvatarView.AvatarLayout.horizontal_avatar_left);
					}
					break;
			}
			playerGroups[i] = group;
			group.setName("player" + i);
			float width = group.getWidth();
			float height = group.getHeight();
			float x;
			float y;
			// Seat 2 rescales y2 and the change carries into seat 5. Example: on 960x640, y2 = 3m
			// becomes 3m / 2.3 * 1.8, about 2.35m, so seat 2 drops about 5.4m and seat 5 uses
			// 2.35m.
			switch (i) {
				case 0:
					y = bottomControlBar.getTop();
					group.seatIndex = 0;
					x = 0.0f;
					break;
				case 1:
					x = root.getWidth() - width;
					y = bottomControlBar.getTop() + ScreenMetrics.margin * 4 - smallOffset * 3.0f - y2;
					group.seatIndex = 1;
					break;
				case 2:
					x = root.getWidth() - width;
					if (VIEWPORT_WIDTH == 960 && VIEWPORT_HEIGHT == 640) {
						y2 = y2 / 2.3f * 1.8f;
					}
					if (VIEWPORT_WIDTH == 480 && VIEWPORT_HEIGHT == 320) {
						y2 = y2 / 2.3f * 1.5f;
					}
					if (VIEWPORT_WIDTH <= 320) {
						y2 = ScreenMetrics.margin * 2.5f;
					}
					y = getMenuY() - height - ScreenMetrics.margin * 3 - y2 * 2.3f;
					group.seatIndex = 2;
					break;
				case 3:
					x = smallOffset * 2.0f + (root.getWidth() / 2.0f + margin * 4);
					y = root.getHeight() - height;
					group.seatIndex = 3;
					break;
				case 4:
					x = 5.0f * smallOffset + (root.getWidth() / 2.0f - width + margin);
					y = root.getHeight() - height;
					group.seatIndex = 4;
					break;
				// Seat 5 uses four margins for y2 on viewports 320 or less wide.
				default:
					if (VIEWPORT_WIDTH <= 320) {
						y2 = ScreenMetrics.margin * 4;
					}
					y = getMenuY() - height - ScreenMetrics.margin * 7 + smallOffset * 2.0f - y2;
					group.seatIndex = 5;
					x = 0.0f;
					break;
			}
			group.setPosition(x, y);
			root.addActor(group);
		}
		bindSeatListeners();
		return table2;
	}

	/* Init Position Seat */
	private void initSeatPositions() {
		float specialX;
		// Computed once. Each seat's first card goes at a per-seat point near its avatar, and card
		// j sits j steps to the right: seatOffsetX / 2 for seat 0, chipSpacing elsewhere. Seats 1
		// and 2 move right by specialX, which is two thirds of chipSpacing on 480-wide viewports
		// and 0 otherwise.
		if (this.seatPositions == null) {
			seatPositions = new Vector2[playerCount][3];
			specialX = 0;
			if (AbstractScreen.VIEWPORT_WIDTH == 480) {
				specialX = chipSpacing * 2f / 3f;
			} else if (AbstractScreen.VIEWPORT_WIDTH > 480) {
				specialX = 0;
			}
			float x;
			float y;
			for (int i = 0; i < playerCount; i++) {
				seatPositions[i] = new Vector2[3];
				AvatarView seat = playerGroups[i];
				float sy = seat.getY();
				switch (i) {
					case 0:
						x = AvatarView.padding + AvatarView.avatarMaxSize;
						y = bottomControlBar.getTop();
						break;

					case 1:
						if (VIEWPORT_WIDTH <= 320) {
							x = seat.getX() - chipSpacing * 2.0f - ScreenMetrics.margin / 2;
							y = seat.getTop() - scaledCardHeight - ScreenMetrics.rowHeight * 2 / 3;
						} else {
							x = seat.getX() - cellGap - chipSpacing * 2.0f + specialX;
							if ((VIEWPORT_WIDTH == 960 && VIEWPORT_HEIGHT == 640)) {
								y = seat.getTop() - scaledCardHeight - ScreenMetrics.margin * 2;
							} else {
								y = seat.getTop() - scaledCardHeight;
							}
						}
						break;

					case 2:
						if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
							x = seat.getX() - ScreenMetrics.margin - (cellGap + chipSpacing * 2f) / 2f;
							y = seat.getY() + scaledCardHeight / 2;
						} else {
							x = seat.getX() - cellGap - chipSpacing * 2.0f + specialX;
							if ((float) VIEWPORT_WIDTH / VIEWPORT_HEIGHT >= 0.75f) {
								y = seat.getTop() - scaledCardHeight - ScreenMetrics.margin * 1.5f;
							} else {
								if ((VIEWPORT_WIDTH == 960 && VIEWPORT_HEIGHT == 640)) {
									y = seat.getY() + ScreenMetrics.margin * 7;
								} else {
									y = seat.getY() + ScreenMetrics.margin * 3;
								}
							}
						}
						break;

					case 3:
						x = seat.getX();
						y = seat.getY() - scaledCardHeight;
						break;

					case 4:
						if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
							x = seat.getRight() - cellGap - chipSpacing * 2f - ScreenMetrics.margin * 10;
						} else {
							x = seat.getRight() - cellGap - chipSpacing * 2f - ScreenMetrics.margin * 5;
						}
						y = seat.getY() - scaledCardHeight;
						break;

					default:
						if (AbstractScreen.VIEWPORT_WIDTH <= 320) {
							x = seat.getRight() - ScreenMetrics.margin * 2 / 3;
							y = seat.getTop() - scaledCardHeight - ScreenMetrics.margin * 1 / 3;
						} else {
							x = playerGroups[i].getRight();
							if ((float) VIEWPORT_HEIGHT / VIEWPORT_WIDTH >= 0.75f) {
								y = seat.getTop() - scaledCardHeight - ScreenMetrics.margin * 1.5f;
							} else {
								if (VIEWPORT_WIDTH == 960 && VIEWPORT_HEIGHT == 640) {
									y = seat.getY() + ScreenMetrics.margin * 2.5f;
								} else {
									y = seat.getY() + ScreenMetrics.margin * 3;
								}
							}
						}
						break;
				}
				seatPositions[i][0] = new Vector2(x, y);
				for (int j = 1; j < 3; j++) {
					seatPositions[i][j] = new Vector2((i == 0 ? seatOffsetX / 2 : chipSpacing) * j + x, y);
				}
			}
		}
	}

	/**
	 * A seated player in a hand first gets a confirm dialog handled by ViewButtonListener.
	 * Otherwise the screen switches to watching at once and sends action code 5.
	 */
	public void initBottomBar() {
		if (!isRoundOver && isBuzzEnabled) {
			DialogUtil.showConfirm(MessageText.getText(88), new ViewButtonListener(this), null);
		} else {
			Gdx.app.log("Liêng", "Click Ngồi xem");
			isRoundOver = true;
			bottomControlBar.setVisible(false);
			showWaitingLabel();
			LiengRequest.sendAction(zoneId, tableId, (byte) 5, -1);
		}
	}

	/**
	 * Call, fold and pass send their request only on the local turn. Each then disables and
	 * unchecks the buttons, stops the local avatar's timer and closes timerView. Off-turn a click
	 * only leaves the button checked, to be fired by onTurnStarted. Other sources go to the base
	 * class.
	 */
	@Override
	public void actionPerformed(Object source) {
		if (source == callButton) {
			if (myTurn) {
				setActionsDisabled(true);
				LiengRequest.sendActionTwo(zoneId, tableId);
				uncheckAllButtons();
				getSeatByPlayerId(myPlayerInfo.seat).clearPlayer();
				Gdx.app.log("Liêng", "Theo");
				if (timerView != null) {
					timerView.tryClose();
				}
			}
		} else if (source == foldButton) {
			if (myTurn) {
				setActionsDisabled(true);
				LiengRequest.sendActionThree(zoneId, tableId);
				uncheckAllButtons();
				getSeatByPlayerId(myPlayerInfo.seat).clearPlayer();
				Gdx.app.log("Liêng", "Úp bỏ");
				if (timerView != null) {
					timerView.tryClose();
				}
			}
		} else if (source == passButton) {
			// hasPassed is set even when the click comes outside the local turn.
			hasPassed = true;
			if (myTurn) {
				setActionsDisabled(true);
				LiengRequest.sendActionFourteen(zoneId, tableId);
				uncheckAllButtons();
				getSeatByPlayerId(myPlayerInfo.seat).clearPlayer();
				Gdx.app.log("Liêng", "Bỏ lượt tố");
				if (timerView != null) {
					timerView.tryClose();
				}
			}
		} else {
			super.actionPerformed(source);
		}
	}

	@Override
	public void onMoneyBonus(int playerId, int win, String reason, long money, int moneyType) {
		super.onMoneyBonus(playerId, win, reason, money, moneyType);
	}

	@Override
	protected void refreshMyBalance() {
		super.refreshMyBalance();
	}

	/**
	 * true gives fold, pass, call and all-in unchecked and checked images for pre-selecting; false
	 * strips both. The style objects are changed in place.
	 */
	private void setButtonImages(boolean isLieng) {
		if (isLieng) {
			foldButton.getStyle().imageUp = normalDrawable;
			foldButton.getStyle().imageChecked = foldDrawable;

			passButton.getStyle().imageUp = normalDrawable;
			passButton.getStyle().imageChecked = selectedDrawable;

			callButton.getStyle().imageUp = normalDrawable;
			callButton.getStyle().imageChecked = selectedDrawable;

			allInButton.getStyle().imageUp = normalDrawable;
			allInButton.getStyle().imageChecked = selectedDrawable;
		} else {

			foldButton.getStyle().imageUp = null;
			foldButton.getStyle().imageChecked = null;

			passButton.getStyle().imageUp = null;
			passButton.getStyle().imageChecked = null;

			callButton.getStyle().imageUp = null;
			callButton.getStyle().imageChecked = null;

			allInButton.getStyle().imageUp = null;
			allInButton.getStyle().imageChecked = null;
		}
	}

	/**
	 * Applies a batch of actions from the parallel arrays seats, actions and amounts. It matches
	 * each entry to a seated player and works only while isBuzzEnabled. For the local seat, codes
	 * 1 and 2 show the bar only when some amount in the batch exceeds its own; for example [300,
	 * 500] with own 300 shows it.
	 */
	public void onBetsUpdated(int[] seats, int[] actions, int[] amounts) {
		betAnimationActive = true;
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			PlayerModel player = playerList.get(i);
			if (player != null && player.seat != -1) {
				for (int j = 0; j < seats.length; j++) {
					if (seats[j] != -1 && player.seat == seats[j]) {
						int seatX = this.getSeatIndex(player.seat);
						if (seatX > -1 && isBuzzEnabled) {
							if (actions[j] == 1) {
								hasPassed = false;
								setBetLabel(seatX, true, amounts[j]);
								if (getSeatIndex(GameController.currentUser.seat) == seatX) {
									if (this.findMaxBet(amounts) > amounts[j]) {
										this.actionTable.setVisible(true);
									} else {
										this.actionTable.setVisible(false);
									}
								}
							} else if (actions[j] == 2) {
								betAnimationActive = true;
								setCallLabel(seatX, true, amounts[j]);
								if (getSeatIndex(GameController.currentUser.seat) == seatX) {
									if (this.findMaxBet(amounts) > amounts[j]) {
										this.actionTable.setVisible(true);
									} else {
										this.actionTable.setVisible(false);
									}
								}
							} else if (actions[j] == 3) {
								setCheckLabel(seatX, true);
								if (getSeatIndex(GameController.currentUser.seat) == seatX) {
									this.actionTable.setVisible(false);
								}
							} else if (actions[j] == 4) {
								setFoldLabel(seatX, true, null, 1);
								if (getSeatIndex(GameController.currentUser.seat) == seatX) {
									if (hasPassed) {
										this.actionTable.setVisible(false);
									} else {
										this.actionTable.setVisible(true);
									}
								}
							} else if (actions[j] == -1 && getPlayerById(seats[j]).getMoney() == 0) {
								setFoldLabel(seatX, true, null, 0);
								betAnimationActive = false;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Shortens an amount. The power of ten is rounded down to a multiple of 3, the value is
	 * divided by it and rounded to two decimals, a K, M or B suffix is added and points become
	 * commas. Example: 1234567 gives "1,23M" and 2000 gives "2,0K". Values below 1000, zero and
	 * negatives print as they are.
	 */
	public String formatChips(Integer value) {
		String[] units = {"K", "M", "B"};
		String result = "";
		// A negative value gives NaN from log10, which casts to 0, so it takes the plain branch.
		int power = value != 0 ? (int) Math.log10(value) : 0;
		if (power >= 3) {
			while ((power % 3) != 0) {
				power--;
			}
		}
		double scale = Math.pow(10, power);
		if (power >= 3) {
			double rounded = Math.round((double) value / scale * 100) / 100.0;
			result = rounded + units[(power / 3) - 1];
		} else {
			result = value + "";
		}
		return result.replace(".", ",");
	}

	/**
	 * Largest entry, never below 0. An empty or all-negative array gives 0.
	 */
	public int findMaxBet(int[] amount) {
		int betMax = 0;
		for (int i = 0; i < amount.length; i++) {
			if (amount[i] >= betMax) {
				betMax = amount[i];
			}
		}
		return betMax;
	}
}
