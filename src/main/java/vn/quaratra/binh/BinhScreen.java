package vn.quaratra.binh;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.avatar.DecorBanner;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.FramedTable;
import vn.quaratra.tienlen.CardHand;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

/**
 * The Mau Binh table (message 47). Each player gets 13 cards and arranges them in three rows:
 * the front row (topRow, 3 cards), the middle row (5) and the back row (bottomRow, 5). Cards are
 * moved from the hand into a row by selecting them and tapping the row, by sliding over them and
 * dragging them up, or one at a time by dragging; a row card dropped on another card swaps the
 * two. Once the hand is empty the arrangement is sent, front row first. The server compares the
 * rows and sends the results, which are shown row by row.
 */
public class BinhScreen extends GameScreen {

	/**
	 * Top edge of the hand. A dragged proxy counts as dropped on the rows only when it is above
	 * boardTop plus Card.CARD_TOP_OFFSET.
	 */
	static float boardTop;
	/** How far above boardTop a dragged proxy must be (its bottom edge) to count; the hand's top edge itself. */
	static final float CARD_TOP_OFFSET = 0;
	/** Seconds left for arranging; message 47/51 sets it before the cards it carries. */
	static int timeLeft;

	/** Rows, dragged proxies and the result frames. Touches on empty space reach the board. */
	ModalLayer boardLayer;
	/** Every player's cards once the results are revealed. */
	ModalLayer resultLayer;
	CardRow topRow;
	CardRow middleRow;
	CardRow bottomRow;
	/** Points at the back row while no row holds a card yet. */
	Image arrowImage;
	private TextButton arrangeButton;
	private TextButton autoButton;
	private Label[] rowLabels;
	private Label warningLabel;
	/** The 13 face-down cards dealt from the table centre. */
	Card[] cardDeck;
	Actor slotActor;
	/** The seat view shown framed on the board while one result is shown. */
	Actor currentBoard;
	/** An actor held back while results play, put back on the table when they end. */
	Actor pendingActor;

	// gestures on the hand
	Array<Card> draggedCards;
	Array<Card> hoveredCards;
	Vector2 dragDelta;
	Vector2 dragDirection;
	boolean dragStarted;
	boolean dragActive;
	boolean touchDownHeld;
	boolean moveFlag;
	boolean movingUp;
	boolean disableTap;
	boolean dragLocked;
	int touchIndex;
	Color normalTint;
	boolean normalMode;
	private PlayingCardGestureListener handListener;
	private CardDragListener rowListener;

	/** Set to skip the rest of a result sequence; the queued animations are then dropped. */
	boolean fastForward;
	Array<Action> pendingAnimations;
	/** While set, joins, leaves and ready marks wait in pendingActions until the round ends. */
	boolean callbacksPending;
	boolean roundEnded;
	Array<ActionCallback> pendingActions;
	/** Set when the results are shown; the next tap on the table clears the round. */
	boolean roundFinished;
	boolean resultShown;
	private boolean timerRunning;
	/** True once the local arrangement was sent for this round. */
	private boolean arranged;
	/** Arranging time chosen by the table owner, in seconds (message 47/10). */
	private int playingTime;

	/** Result badge of each seat view. */
	Array<ResultBadge> opponentBoards;
	/** Money updates of message 47/53, applied when the results are shown. */
	ArrayList<PlayerModel> userList;
	int moneyType;
	/** Status text of message 47/52, shown at the local seat with the results. */
	String statusText;
	private Array<DecorBanner> highlights;
	private int highlightsUsed;

	private int cardWidth;
	private int cardHeight;

	public BinhScreen(IWinGame game) {
		super(game);
		draggedCards = new Array<Card>();
		hoveredCards = new Array<Card>();
		dragDelta = new Vector2();
		dragDirection = new Vector2();
		movingUp = true;
		touchIndex = -1;
		normalTint = new Color(Color.WHITE);
		normalMode = false;
		pendingAnimations = new Array<Action>();
		userList = new ArrayList<PlayerModel>();
		moneyType = 1;
		statusText = "";
		playingTime = 60;
	}

	@Override
	public void buildScreen() {
		super.buildScreen();
		cardHeight = ScreenMetrics.cellSize * 6 / 5;
		cardWidth = cardHeight * 3 / 4;
		if (pendingActions == null) {
			pendingActions = new Array<ActionCallback>();
		}
		if (highlights == null) {
			highlights = new Array<DecorBanner>();
		}
		if (opponentBoards == null) {
			opponentBoards = new Array<ResultBadge>();
		}
		if (boardLayer == null) {
			boardLayer = new FallbackHitGroup(this, getWidth(), getHeight());
			boardLayer.background.setVisible(false);
			boardLayer.setTouchable(Touchable.childrenOnly);
		}
		if (resultLayer == null) {
			resultLayer = new ModalLayer(getWidth(), getHeight());
			// On the background, which clear() keeps, so every round's tap reaches it; the background
			// is hit only while the layer is closable (ModalLayer.hit).
			resultLayer.background.addListener(new BinhTapListener(this));
			resultLayer.enableClose();
		}
		if (topRow == null) {
			topRow = new CardRow("chi 1", 3);
			middleRow = new CardRow("chi 2", 5);
			bottomRow = new CardRow("chi 3", 5);
			topRow.addListener(new CardGroupTapListener(topRow, this));
			middleRow.addListener(new CardGroupTapListener(middleRow, this));
			bottomRow.addListener(new CardGroupTapListener(bottomRow, this));
			rowLabels = new Label[3];
			for (int i = 0; i < 3; i++) {
				rowLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "");
				rowLabels[i].setTouchable(Touchable.disabled);
			}
			warningLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.RED, MessageText.getText(625));
			warningLabel.setTouchable(Touchable.disabled);
			arrowImage = new Image(GameController.game.assets.arrowIcon);
			arrowImage.setTouchable(Touchable.disabled);
			arrangeButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(627), this);
			autoButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(301), this);
		}
		if (cardDeck == null) {
			cardDeck = new Card[13];
			for (int i = 0; i < cardDeck.length; i++) {
				cardDeck[i] = new Card();
				cardDeck[i].setSize(cardWidth, cardHeight);
				cardDeck[i].setVisible(false);
			}
		}
		gameNameLabel.setText(MessageText.getText(603));
		cancelListener = new BinhClearActionsCallback(this);
		addRows();
	}

	/** The rows, their labels and the arrow on boardLayer, which the result animation empties. */
	private void addRows() {
		boardLayer.addActor(topRow);
		boardLayer.addActor(middleRow);
		boardLayer.addActor(bottomRow);
		for (int i = 0; i < 3; i++) {
			boardLayer.addActor(rowLabels[i]);
		}
		boardLayer.addActor(arrowImage);
		layoutRows();
	}

	@Override
	public void setupBoard(byte zoneId, byte tableId, int ownerSeat, int money, Array<PlayerModel> players) {
		super.setupBoard(zoneId, tableId, ownerSeat, money, players);
		opponentBoards.clear();
		if (playerGroups != null) {
			for (int i = 0; i < playerGroups.length; i++) {
				ResultBadge badge = new ResultBadge();
				badge.setVisible(false);
				opponentBoards.add(badge);
			}
		}
		resetRound();
	}

	@Override
	public void resetRound() {
		super.resetRound();
		resetReadyStates();
		// Joins, leaves and ready marks held back during the round are applied now.
		new BinhFlushCallbacksCallback(this).actionPerformed(null);
		resultShown = false;
		roundFinished = false;
		fastForward = false;
		arranged = false;
		timerRunning = false;
		statusText = "";
		userList.clear();
		pendingAnimations.clear();
		clearRows();
		// the rows, locked once the last hand was arranged, take cards again
		lockOwnCards();
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) instanceof CardHand) {
				Array<Card> cards = ((CardHand) playerList.get(i)).cards;
				for (int j = 0; j < cards.size; j++) {
					cards.get(j).remove();
				}
				cards.clear();
			}
		}
		for (int i = 0; i < opponentBoards.size; i++) {
			opponentBoards.get(i).clear();
			opponentBoards.get(i).remove();
		}
		if (currentBoard != null) {
			currentBoard = null;
		}
		releaseHighlights();
		// the last hand's result labels go, the rows come back
		boardLayer.clear();
		addRows();
		boardLayer.remove();
		arrangeButton.remove();
		autoButton.remove();
		warningLabel.remove();
		getRoot().setTouchable(Touchable.enabled);
		refreshActionButton();
	}

	// ======================= messages =======================

	/** Message 47/19: the table has a new owner. */
	public void onUserUpdate(int userId) {
		currentTurnPlayerId = userId;
		refreshActionButton();
	}

	/** Message 47/10: the owner set the arranging time (seconds) and the table speed. */
	public void onGameConfig(byte time, byte speed) {
		if (time > 0) {
			playingTime = time;
		}
		sendSystemChat(MessageText.getText(630) + playingTime + " " + MessageText.getText(632));
	}

	/** Messages 47/15 and 2200/-1: a round starts; the deal follows. */
	public void onGameStart(int time, int playerCount) {
		if (time > 0) {
			timeLeft = time;
		}
		resetRound();
		isGameRunning = true;
		isRoundOver = false;
		callbacksPending = true;
		hideMainButton();
		hideStartControls();
		AppLog.info("BinhScreen", "start " + time + " players " + playerCount);
	}

	public static void setTimeLeft(int seconds) {
		timeLeft = seconds;
	}

	/**
	 * Message 47/20: the local player's 13 cards. time is the arranging time in seconds, special
	 * the natural hand the cards make (negative for none).
	 */
	public void onDealCards(byte zone, byte table, byte[] cards, byte time, byte special) {
		if (zone != zoneId || table != tableId) {
			return;
		}
		isGameRunning = true;
		callbacksPending = true;
		if (time > 0) {
			timeLeft = time;
		}
		hideMainButton();
		hideStartControls();
		CardHand me = getMyPlayer();
		if (me == null) {
			return;
		}
		clearRows();
		for (int i = 0; i < me.cards.size; i++) {
			me.cards.get(i).remove();
		}
		me.cards.clear();
		for (int i = 0; i < cards.length; i++) {
			Card card = new Card(cards[i], 1);
			card.setSize(cardWidth, cardHeight);
			card.setFaceUp(true);
			card.setListener(handListener());
			me.cards.add(card);
		}
		CardRules.sortByRank(me.cards);
		// The opponents get backs until the results show their cards.
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			if (player == null || player.seat < 0 || player == me || !(player instanceof CardHand)) {
				continue;
			}
			((CardHand) player).cards.clear();
		}
		addLayer(boardLayer);
		dealDeck(new BinhResetCallback(this));
		if (special >= 0) {
			sendSystemChat(getRankName(special));
		}
		showCountDown(timeLeft * 1000L);
		setTimerRunning(true);
	}

	/** Messages 47/25 and 47/51: the server's arrangement; front row first. */
	public void onAutoArrange(byte[] cards) {
		CardHand me = getMyPlayer();
		if (me == null) {
			return;
		}
		Array<Card> all = new Array<Card>();
		all.addAll(me.cards);
		all.addAll(topRow.cards);
		all.addAll(middleRow.cards);
		all.addAll(bottomRow.cards);
		topRow.cards.clear();
		middleRow.cards.clear();
		bottomRow.cards.clear();
		me.cards.clear();
		for (int i = 0; i < cards.length; i++) {
			Card card = null;
			for (int j = 0; j < all.size; j++) {
				if (all.get(j).cardIndex == cards[i]) {
					card = all.removeIndex(j);
					break;
				}
			}
			if (card == null) {
				card = new Card(cards[i], 1);
				card.setSize(cardWidth, cardHeight);
			}
			card.setFaceUp(true);
			card.setVisible(true);
			card.getColor().a = 1;
			moveCard(card, false);
			CardRow row = i < 3 ? topRow : i < 8 ? middleRow : bottomRow;
			row.addCard(card);
		}
		// Cards the server did not name stay in the hand.
		me.cards.addAll(all);
		if (isGameRunning) {
			addLayer(boardLayer);
		}
		refreshCardRows();
	}

	/** Message 47/30: the player finished arranging. */
	public void onPlayerArranged(int userId) {
		AvatarView view = getSeatByPlayerId(userId);
		if (view != null) {
			view.showHalo();
		}
		if (userId == GameController.currentUser.seat) {
			arranged = true;
			lockOwnCards();
			refreshLayout();
		}
	}

	/** Message 47/50: every player has arranged; the comparison follows. */
	public void onAllArranged() {
		arranged = true;
		hideCountDown();
		setTimerRunning(false);
		lockOwnCards();
		arrangeButton.remove();
		autoButton.remove();
		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != null) {
				playerGroups[i].setTimerVisible(false);
			}
		}
	}

	/**
	 * Message 47/40. The first entry is the local player's summary; the others are the opponents,
	 * each with its 13 cards (front row first) and its row scores against the local player.
	 */
	public void onResults(Array<PokerHandState> states) {
		if (states.size == 0) {
			return;
		}
		isGameRunning = false;
		isRoundOver = true;
		hideCountDown();
		lockOwnCards();
		getRoot().setTouchable(Touchable.disabled);
		PokerHandState mine = states.first();
		Array<PokerHandState> opponents = new Array<PokerHandState>();
		for (int i = 1; i < states.size; i++) {
			PokerHandState state = states.get(i);
			CardHand hand = (CardHand) getHandBySeat(state.seat);
			state.cards = new Array<Card>();
			if (hand != null) {
				for (int j = 0; j < hand.cards.size; j++) {
					hand.cards.get(j).remove();
				}
				hand.cards.clear();
			}
			for (int j = 0; state.data != null && j < state.data.length; j++) {
				Card card = new Card(state.data[j], 1);
				card.setSize(cardWidth * 2 / 3, cardHeight * 2 / 3);
				card.setFaceUp(true);
				state.cards.add(card);
				if (hand != null) {
					hand.cards.add(card);
				}
			}
			opponents.add(state);
		}
		// My cards go back in row order, front first, so indexes 0-2, 3-7 and 8-12 are the rows.
		CardHand me = getMyPlayer();
		if (me != null) {
			Array<Card> ordered = new Array<Card>();
			ordered.addAll(topRow.cards);
			ordered.addAll(middleRow.cards);
			ordered.addAll(bottomRow.cards);
			if (ordered.size == 13) {
				for (int i = 0; i < ordered.size; i++) {
					Vector2 pos = ordered.get(i).localToAscendantCoordinates(boardLayer, new Vector2());
					ordered.get(i).setPosition(pos.x, pos.y);
				}
				topRow.cards.clear();
				middleRow.cards.clear();
				bottomRow.cards.clear();
				me.cards.clear();
				me.cards.addAll(ordered);
			}
		}
		Array<PokerHandState> all = new Array<PokerHandState>(opponents);
		all.add(mine);
		// Each step plays after its delay; a fast-forward drops the steps still queued.
		SequenceAction seq = Actions.sequence();
		seq.addAction(Actions.delay(0.2f));
		seq.addAction(new DelayedTableCallbackAction(this, new BinhLayoutCallback(this, opponents)));
		if (me != null && me.cards.size == 13 && opponents.size > 0) {
			for (int phase = 0; phase < 3; phase++) {
				seq.addAction(Actions.delay(1.5f));
				seq.addAction(new DelayedTableCallbackAction(this, new BinhAnimateCallback(this, phase, opponents)));
			}
		}
		for (int i = 0; i < opponents.size; i++) {
			if (opponents.get(i).kind >= 0) {
				seq.addAction(Actions.delay(1.5f));
				seq.addAction(new DelayedTableCallbackAction(this, new BinhRebuildCallback(this, opponents.get(i))));
			}
		}
		seq.addAction(Actions.delay(1.5f));
		seq.addAction(new ResetTableAction(this));
		seq.addAction(new FinalCardCallbackAction(this, new BinhResultAction(this, all)));
		pendingAnimations.add(seq);
		getRoot().addAction(seq);
	}

	/** Message 47/52: a status text for the local player, shown with the results. */
	public void setStatusText(String text) {
		statusText = text == null ? "" : text;
		if (!resultShown && !isRoundOver && statusText.length() > 0) {
			// Outside the results it is a refused arrangement: the hand comes back, the reason shows
			// at once and is not kept for the results.
			new BinhReloadCallback(this).actionPerformed(null);
			showBubble(GameController.currentUser.seat, toDisplayText(this, statusText));
			statusText = "";
		}
	}

	/** Message 47/53: a player's new balance; applied with the results. */
	public void onMoneyUpdate(int userId, long money, int type) {
		PlayerModel update = new PlayerModel();
		update.seat = userId;
		moneyType = type;
		if (type == 2) {
			update.setRuby(money);
		} else {
			update.setMoney(money);
		}
		userList.add(update);
		if (resultShown) {
			setPlayerMoney(userId, money);
		}
	}

	/** Message 261: the table state; 0 is waiting for players. */
	public void onBoardStatus(byte status) {
		isGameRunning = status != 0;
		refreshActionButton();
	}

	/**
	 * Message 2200: the cards of the player on seat (after a reconnect or while watching). locked
	 * says the player has arranged, fold that the hand is shown face down, rank its natural hand.
	 */
	public void showPlayerCards(byte seat, byte[] cards, byte locked, byte fold, byte rank) {
		if (seat == GameController.currentUser.seat) {
			onAutoArrange(cards);
			if (locked != 0) {
				onPlayerArranged(seat);
			}
			return;
		}
		CardHand hand = (CardHand) getHandBySeat(seat);
		if (hand == null) {
			return;
		}
		for (int i = 0; i < hand.cards.size; i++) {
			hand.cards.get(i).remove();
		}
		hand.cards.clear();
		for (int i = 0; i < cards.length; i++) {
			Card card = new Card(cards[i], 1);
			card.setSize(cardWidth * 2 / 3, cardHeight * 2 / 3);
			card.setFaceUp(fold == 0);
			hand.cards.add(card);
		}
		PokerHandState state = new PokerHandState();
		state.seat = seat;
		state.kind = rank;
		state.cards = hand.cards;
		placeOpponentCards(state, computeSlot(null, state));
		if (locked != 0) {
			onPlayerArranged(seat);
		}
	}

	// ======================= players coming and going =======================

	@Override
	public void onPlayerJoin(int seat, PlayerModel player) {
		if (callbacksPending) {
			pendingActions.add(new SelectOptionCallback(this, seat, player));
		} else {
			showPlayerJoin(seat, player);
		}
	}

	void showPlayerJoin(int seat, PlayerModel player) {
		super.onPlayerJoin(seat, player);
	}

	@Override
	public void onPlayerLeave(int outSeat, int newOwnerSeat) {
		if (callbacksPending) {
			pendingActions.add(new BinhIntPairCallback(this, outSeat, newOwnerSeat));
		} else {
			showPlayerLeave(outSeat, newOwnerSeat);
		}
	}

	void showPlayerLeave(int outSeat, int newOwnerSeat) {
		super.onPlayerLeave(outSeat, newOwnerSeat);
	}

	@Override
	public void onPlayerReady(int seat, boolean ready) {
		if (callbacksPending) {
			pendingActions.add(new BinhIntBoolCallback(this, seat, ready));
		} else {
			showPlayerReady(seat, ready);
		}
	}

	void showPlayerReady(int seat, boolean ready) {
		super.onPlayerReady(seat, ready);
	}

	/** A player was taken off the table (GameLogicHandler); waits while a round is on. */
	public void onPlayerRemoved(byte zone, byte table, int seat, String playerName) {
		if (callbacksPending) {
			pendingActions.add(new SendActionCallback(this, zone, table, seat, playerName));
		} else {
			removePlayer(zone, table, seat, playerName);
		}
	}

	void removePlayer(byte zone, byte table, int seat, String playerName) {
		if (zone != zoneId || table != tableId) {
			return;
		}
		removePlayerById(seat);
		onPlayerKicked(seat, playerName);
	}

	// ======================= buttons =======================

	@Override
	public void actionPerformed(Object sender) {
		if (sender == arrangeButton) {
			arrangeButton.clearActions();
			sendArrangement();
		} else if (sender == autoButton) {
			autoButton.clearActions();
			BinhRequests.sendAutoBinh(zoneId, tableId);
		} else {
			super.actionPerformed(sender);
		}
	}

	/** Sends the rows, front row first, once every card is in a row. */
	private void sendArrangement() {
		if (arranged || !hasAllCardsPlaced()) {
			return;
		}
		byte[] ids = new byte[13];
		int k = 0;
		CardRow[] rows = { topRow, middleRow, bottomRow };
		for (int r = 0; r < rows.length; r++) {
			for (int i = 0; i < rows[r].cards.size; i++) {
				ids[k++] = rows[r].cards.get(i).cardIndex;
			}
		}
		BinhRequests.sendArrange(zoneId, tableId, ids);
		arranged = true;
		lockOwnCards();
		refreshLayout();
	}

	// ======================= hand and rows =======================

	/** The local player's model; its cards are the ones still in the hand. */
	public CardHand getMyPlayer() {
		if (myPlayerInfo instanceof CardHand) {
			return (CardHand) myPlayerInfo;
		}
		return null;
	}

	public PlayerModel getHandBySeat(int seat) {
		return getPlayerById(seat);
	}

	/** The seat view index of the player on seat, where that player's cards are laid out. */
	int getHandForSeat(int seat) {
		return getSeatIndex(seat);
	}

	/** Lays the opponent's cards as a small block beside its seat view. */
	void updateHandSeat(CardHand hand, int view) {
		AvatarView seatView = getSeat(view);
		if (hand == null || seatView == null || hand.cards.size == 0) {
			return;
		}
		float w = hand.cards.first().getWidth();
		float step = w / 3;
		float x = seatView.getX() + seatView.getWidth() / 2 - (step * (hand.cards.size - 1) + w) / 2;
		float y = seatView.getY() - hand.cards.first().getHeight();
		if (y < bottomControlBar.getTop()) {
			y = seatView.getTop();
		}
		for (int i = 0; i < hand.cards.size; i++) {
			hand.cards.get(i).setPosition(x + step * i, y);
			tableLayer.addActor(hand.cards.get(i));
		}
	}

	/** Runs once the deal animation has ended: the hand is laid out and can be arranged. */
	void onCardsDealt() {
		for (int i = 0; i < cardDeck.length; i++) {
			cardDeck[i].setVisible(false);
		}
		CardHand me = getMyPlayer();
		if (me == null) {
			return;
		}
		for (int i = 0; i < me.cards.size; i++) {
			me.cards.get(i).setSelected(false);
			moveCard(me.cards.get(i), false);
		}
		if (!arranged) {
			boardLayer.addActor(autoButton);
		}
		refreshCardRows();
	}

	/** The cards of cards that are selected, that is raised out of the hand. */
	Array<Card> getSelectedCards(Array<Card> cards) {
		Array<Card> selected = new Array<Card>();
		for (int i = 0; i < cards.size; i++) {
			if (cards.get(i).movable) {
				selected.add(cards.get(i));
			}
		}
		return selected;
	}

	/**
	 * Moves the selected hand cards into row when they fit; with none selected and an empty row,
	 * the row takes the lowest cards of the hand. Returns whether any card moved.
	 */
	static boolean canPlaceInGroup(BinhScreen screen, CardRow row) {
		if (row == null || screen.arranged) {
			return false;
		}
		CardHand me = screen.getMyPlayer();
		Array<Card> selected = screen.getSelectedCards(me.cards);
		if (selected.size == 0) {
			if (row.cards.size != 0 || me.cards.size < row.capacity) {
				return false;
			}
			for (int i = 0; i < row.capacity; i++) {
				selected.add(me.cards.get(i));
			}
		}
		if (row.capacity - row.cards.size < selected.size) {
			screen.showHighlightChi(row.cards.size > 0 ? row.cards.first() : null);
			return false;
		}
		for (int i = 0; i < selected.size; i++) {
			Card card = selected.get(i);
			me.cards.removeValue(card, true);
			screen.moveCard(card, false);
			row.addCard(card);
		}
		screen.arrowImage.setVisible(false);
		return true;
	}

	/** Raises (up) or lowers a hand card; a raised card is selected and moves with the others. */
	void moveCard(Card card, boolean up) {
		if (card.movable == up) {
			return;
		}
		card.movable = up;
		card.setSelected(up);
		if (card.getParent() == boardLayer) {
			card.setY(up ? handY() + cardHeight / 4f : handY());
		}
	}

	/** A tap on a hand card selects it or lets it go. */
	void onCardTap(Card card) {
		CardHand me = getMyPlayer();
		if (arranged || me == null || !me.cards.contains(card, true)) {
			return;
		}
		moveCard(card, !card.movable);
	}

	boolean hasMatchByValue(Array<Card> cards, byte value) {
		for (int i = 0; i < cards.size; i++) {
			if (cards.get(i).cardIndex == value) {
				return true;
			}
		}
		return false;
	}

	boolean hasFullRow() {
		return topRow.isFull() || middleRow.isFull() || bottomRow.isFull();
	}

	private boolean hasAllCardsPlaced() {
		return topRow.isFull() && middleRow.isFull() && bottomRow.isFull();
	}

	/**
	 * After a row fills: when the cards left in the hand fit exactly in the one row that still
	 * has room, they go there.
	 */
	void rearrangeRows() {
		CardHand me = getMyPlayer();
		CardRow open = null;
		int openRows = 0;
		CardRow[] rows = { topRow, middleRow, bottomRow };
		for (int i = 0; i < rows.length; i++) {
			if (!rows[i].isFull()) {
				open = rows[i];
				openRows++;
			}
		}
		if (openRows == 1 && me.cards.size == open.capacity - open.cards.size) {
			while (me.cards.size > 0) {
				Card card = me.cards.removeIndex(0);
				moveCard(card, false);
				open.addCard(card);
			}
		}
		for (int i = 0; i < me.cards.size; i++) {
			me.cards.get(i).clearActions();
			me.cards.get(i).getColor().a = 1;
			me.cards.get(i).setVisible(true);
		}
		refreshCardRows();
	}

	/** The row whose area holds the centre of the given row card. */
	CardRow findEnclosingRow(Card card) {
		Vector2 c = card.localToAscendantCoordinates(boardLayer, new Vector2(card.getWidth() / 2, card.getHeight() / 2));
		CardRow[] rows = { topRow, middleRow, bottomRow };
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].getAreaInLayer().contains(c)) {
				return rows[i];
			}
		}
		return null;
	}

	/** The row whose area, grown by half a card, holds the centre of a dragged proxy. */
	CardRow findNearbyRow(Card proxy) {
		float cx = proxy.getX() + proxy.getWidth() / 2;
		float cy = proxy.getY() + proxy.getHeight() / 2;
		CardRow[] rows = { topRow, middleRow, bottomRow };
		for (int i = 0; i < rows.length; i++) {
			Rectangle area = rows[i].getAreaInLayer();
			area.set(area.x - cardWidth / 2f, area.y - cardHeight / 2f, area.width + cardWidth, area.height + cardHeight);
			if (area.contains(cx, cy)) {
				rows[i].showHighlight();
				return rows[i];
			}
		}
		return null;
	}

	/** Highlights the row of the card (or every row when there is none) for a moment. */
	void showHighlightChi(Card card) {
		CardRow row = card != null && card.getParent() instanceof CardRow ? (CardRow) card.getParent() : null;
		if (row == null) {
			topRow.flash();
			middleRow.flash();
			bottomRow.flash();
		} else {
			row.flash();
		}
	}

	/** Puts every card back into the hand and the rows out of the way. */
	private void clearRows() {
		CardHand me = getMyPlayer();
		CardRow[] rows = { topRow, middleRow, bottomRow };
		for (int r = 0; r < rows.length; r++) {
			if (rows[r] == null) {
				continue;
			}
			if (me != null) {
				rows[r].returnAllCards();
			} else {
				rows[r].cards.clear();
				rows[r].clearChildren();
			}
			rows[r].hideHighlight();
		}
	}

	/** Puts back the hand after a refused arrangement, every card lowered. */
	void restoreSelectedCards() {
		arranged = false;
		CardHand me = getMyPlayer();
		if (me == null) {
			return;
		}
		for (int i = 0; i < me.cards.size; i++) {
			moveCard(me.cards.get(i), false);
		}
		refreshCardRows();
	}

	/** Locks (after sending) or unlocks the local cards against gestures. */
	void lockOwnCards() {
		Touchable t = arranged ? Touchable.disabled : Touchable.enabled;
		CardRow[] rows = { topRow, middleRow, bottomRow };
		for (int r = 0; r < rows.length; r++) {
			rows[r].setTouchable(arranged ? Touchable.disabled : Touchable.enabled);
			for (int i = 0; i < rows[r].cards.size; i++) {
				rows[r].cards.get(i).setTouchable(t);
			}
		}
		CardHand me = getMyPlayer();
		if (me != null) {
			for (int i = 0; i < me.cards.size; i++) {
				me.cards.get(i).setTouchable(t);
			}
		}
	}

	void setTimerRunning(boolean running) {
		timerRunning = running;
		AvatarView view = getSeatByPlayerId(GameController.currentUser.seat);
		if (view != null) {
			view.setTimerVisible(running);
			if (running) {
				view.startTurn(timeLeft * 1000L);
			}
		}
	}

	void refreshCardRows() {
		topRow.layoutCards();
		middleRow.layoutCards();
		bottomRow.layoutCards();
		refreshLayout();
		refreshCardInfo();
	}

	/** Besides the seat marks, lays out the rows, the hand and the buttons for the current state. */
	@Override
	public void refreshLayout() {
		super.refreshLayout();
		layoutRows();
		layoutHandRow();
		CardHand me = getMyPlayer();
		boolean empty = topRow.cards.size == 0 && middleRow.cards.size == 0 && bottomRow.cards.size == 0;
		arrowImage.setVisible(empty && me != null && me.cards.size > 0 && !arranged);
		if (hasAllCardsPlaced() && !arranged && isGameRunning) {
			arrangeButton.setPosition(bottomRow.getRight() + ScreenMetrics.margin, bottomRow.getY());
			boardLayer.addActor(arrangeButton);
		} else {
			arrangeButton.remove();
		}
		if (arranged || !isGameRunning) {
			autoButton.remove();
		} else {
			autoButton.setPosition(topRow.getRight() + ScreenMetrics.margin, topRow.getY());
		}
	}

	/** The rank of each full row beside it, and the error text when the rows are out of order. */
	void refreshCardInfo() {
		CardRow[] rows = { topRow, middleRow, bottomRow };
		int[][] values = new int[3][];
		for (int r = 0; r < rows.length; r++) {
			if (rows[r].isFull()) {
				values[r] = evaluateRow(rows[r].cards);
				rowLabels[r].setText(MessageText.getText(RANK_TEXTS[values[r][0]]));
			} else {
				values[r] = null;
				rowLabels[r].setText("");
			}
			rowLabels[r].pack();
			rowLabels[r].setPosition(rows[r].getX() - rowLabels[r].getWidth() - ScreenMetrics.margin,
					rows[r].getY() + (rows[r].getHeight() - rowLabels[r].getHeight()) / 2);
		}
		// A front row above the middle, or a middle row above the back, is an error (lung).
		boolean foul = values[0] != null && values[1] != null && compareRows(values[0], values[1]) > 0
				|| values[1] != null && values[2] != null && compareRows(values[1], values[2]) > 0;
		if (foul) {
			warningLabel.pack();
			warningLabel.setPosition(middleRow.getRight() + ScreenMetrics.margin, middleRow.getY());
			boardLayer.addActor(warningLabel);
		} else {
			warningLabel.remove();
		}
	}

	/** Text ids of the row ranks, by the first value evaluateRow returns. */
	private static final int[] RANK_TEXTS = { 617, 624, 619, 623, 618, 620, 616, 622, 621 };

	/**
	 * The rank of a row: index 0 is the category (0 high card, 1 pair, 2 two pairs, 3 three of a
	 * kind, 4 straight, 5 flush, 6 full house, 7 four of a kind, 8 straight flush), the rest the
	 * card ranks that break ties, most important first. Ranks run 0 ('2') to 12 ('A'). A
	 * three-card row can only be high card, pair or three of a kind.
	 */
	static int[] evaluateRow(Array<Card> cards) {
		int[] counts = new int[13];
		boolean flush = cards.size == 5;
		for (int i = 0; i < cards.size; i++) {
			counts[cards.get(i).cardIndex / 4]++;
			if (cards.get(i).cardIndex % 4 != cards.first().cardIndex % 4) {
				flush = false;
			}
		}
		// Ranks ordered by count, then by rank, high first.
		Array<Integer> order = new Array<Integer>();
		for (int c = 4; c >= 1; c--) {
			for (int r = 12; r >= 0; r--) {
				if (counts[r] == c) {
					order.add(r);
				}
			}
		}
		int top = counts[order.first()];
		int second = order.size > 1 ? counts[order.get(1)] : 0;
		int straightHigh = -1;
		if (cards.size == 5 && order.size == 5) {
			if (order.first() - order.get(4) == 4) {
				straightHigh = order.first();
			} else if (order.first() == 12 && order.get(1) == 3) {
				// A-2-3-4-5: the ace counts low.
				straightHigh = 3;
			}
		}
		int category;
		if (straightHigh >= 0 && flush) {
			category = 8;
		} else if (top == 4) {
			category = 7;
		} else if (top == 3 && second == 2) {
			category = 6;
		} else if (flush) {
			category = 5;
		} else if (straightHigh >= 0) {
			category = 4;
		} else if (top == 3) {
			category = 3;
		} else if (top == 2 && second == 2) {
			category = 2;
		} else if (top == 2) {
			category = 1;
		} else {
			category = 0;
		}
		int[] value = new int[1 + order.size];
		value[0] = category;
		for (int i = 0; i < order.size; i++) {
			value[i + 1] = order.get(i);
		}
		if (straightHigh >= 0) {
			value[1] = straightHigh;
		}
		return value;
	}

	/** Compares two evaluateRow results: negative when a is the weaker row. */
	static int compareRows(int[] a, int[] b) {
		for (int i = 0; i < Math.min(a.length, b.length); i++) {
			if (a[i] != b[i]) {
				return a[i] - b[i];
			}
		}
		return 0;
	}

	private float handY() {
		return bottomControlBar.getTop() + ScreenMetrics.margin;
	}

	/** The hand along the bottom of the table; boardTop follows its top edge. */
	void layoutHandRow() {
		CardHand me = getMyPlayer();
		boardTop = handY() + cardHeight;
		if (me == null || me.cards.size == 0) {
			return;
		}
		float width = Math.min(getWidth() - 2 * (playerGroups != null && playerGroups[0] != null ? playerGroups[0].getRight() : 0),
				cardWidth * 0.6f * (me.cards.size - 1) + cardWidth);
		float left = (getWidth() - width) / 2;
		float step = me.cards.size > 1 ? (width - cardWidth) / (me.cards.size - 1) : 0;
		for (int i = 0; i < me.cards.size; i++) {
			Card card = me.cards.get(i);
			card.setSize(cardWidth, cardHeight);
			card.setListener(handListener());
			card.setPosition(left + step * i, card.movable ? handY() + cardHeight / 4f : handY());
			card.setTouchable(arranged ? Touchable.disabled : Touchable.enabled);
			boardLayer.addActor(card);
		}
	}

	/** The three rows stacked above the hand, front row on top, centred on the table. */
	private void layoutRows() {
		if (topRow == null || bottomControlBar == null) {
			return;
		}
		float gap = ScreenMetrics.margin;
		float rowHeight = cardHeight + gap;
		float y = handY() + cardHeight * 1.5f + gap;
		CardRow[] rows = { bottomRow, middleRow, topRow };
		for (int i = 0; i < rows.length; i++) {
			rows[i].setSize(cardWidth * 0.7f * (rows[i].capacity - 1) + cardWidth + gap * 2, rowHeight);
			rows[i].setPosition((getWidth() - rows[i].getWidth()) / 2, y + i * (rowHeight + gap / 2));
		}
		arrowImage.setPosition(bottomRow.getX() - arrowImage.getWidth() - gap,
				bottomRow.getY() + (bottomRow.getHeight() - arrowImage.getHeight()) / 2);
	}

	PlayingCardGestureListener handListener() {
		if (handListener == null) {
			handListener = new PlayingCardGestureListener(this);
		}
		return handListener;
	}

	CardDragListener rowListener() {
		if (rowListener == null) {
			rowListener = new CardDragListener(this);
		}
		return rowListener;
	}

	/** Deals the 13 backs from the centre to the hand, then runs done. */
	private void dealDeck(final ActionCallback done) {
		getRoot().setTouchable(Touchable.disabled);
		float cx = (getWidth() - cardWidth) / 2;
		float cy = (getHeight() - cardHeight) / 2;
		float left = (getWidth() - cardWidth * 0.6f * 12 - cardWidth) / 2;
		for (int i = 0; i < cardDeck.length; i++) {
			Card back = cardDeck[i];
			back.clearActions();
			back.setFaceUp(false);
			back.setSize(cardWidth, cardHeight);
			back.setPosition(cx, cy);
			back.setVisible(true);
			boardLayer.addActor(back);
			back.addAction(Actions.sequence(Actions.delay(0.05f * i),
					Actions.moveTo(left + cardWidth * 0.6f * i, handY(), 0.25f)));
		}
		slotActor = cardDeck[cardDeck.length - 1];
		slotActor.addAction(Actions.after(Actions.run(new ShowSlotRunnable(this))));
		slotActor.addAction(Actions.after(new RunCallbackActionAdapter(done)));
	}

	// ======================= results =======================

	/**
	 * Where the cards of an opponent's result go: its seat view index, or when that player has no
	 * view (watching), the next free slot after the seated ones.
	 */
	int computeSlot(Array mscores, PokerHandState state) {
		int view = getSeatIndex(state.seat);
		if (view >= 0 || mscores == null) {
			return view;
		}
		int slot = playerGroups.length;
		for (int i = 0; i < mscores.size; i++) {
			if (mscores.get(i) == state) {
				break;
			}
			if (getSeatIndex(((PokerHandState) mscores.get(i)).seat) < 0) {
				slot++;
			}
		}
		return slot;
	}

	/** Lays the opponent's 13 cards in three short rows beside its seat view. */
	void placeOpponentCards(PokerHandState state, int slot) {
		if (state.cards == null || state.cards.size == 0) {
			return;
		}
		AvatarView view = getSeat(slot);
		float w = state.cards.first().getWidth();
		float h = state.cards.first().getHeight();
		float step = w / 2;
		float x;
		float y;
		if (view != null) {
			x = view.getX() + view.getWidth() / 2 - (step * 4 + w) / 2;
			y = view.getY() + view.getHeight() / 2 - h * 1.5f;
		} else {
			x = ScreenMetrics.margin + (slot - (playerGroups != null ? playerGroups.length : 0)) * (step * 4 + w + ScreenMetrics.margin);
			y = getHeight() - h * 3.5f;
		}
		x = Math.max(0, Math.min(getWidth() - (step * 4 + w), x));
		y = Math.max(bottomControlBar.getTop(), Math.min(getHeight() - h * 3, y));
		for (int i = 0; i < state.cards.size; i++) {
			Card card = state.cards.get(i);
			int row = i < 3 ? 2 : i < 8 ? 1 : 0;
			int col = i < 3 ? i + 1 : i < 8 ? i - 3 : i - 8;
			card.setPosition(x + col * step, y + row * h * 0.9f);
			tableLayer.addActor(card);
		}
	}

	/** A frame banner from the pool; the pool is given back when the round is cleared. */
	DecorBanner obtainHighlight() {
		if (highlightsUsed == highlights.size) {
			highlights.add(new DecorBanner(GameController.game.assets.specialCardBorder, new Rectangle(), true, -1));
		}
		DecorBanner banner = highlights.get(highlightsUsed++);
		banner.setTouchable(Touchable.disabled);
		return banner;
	}

	private void releaseHighlights() {
		for (int i = 0; i < highlightsUsed; i++) {
			highlights.get(i).remove();
		}
		highlightsUsed = 0;
	}

	/** The seat view of the player on seat, which a natural hand result frames. */
	Actor buildBoardForSeat(int seat) {
		return getSeatByPlayerId(seat);
	}

	/** A panel with text next to the seat of the player on seat. */
	FramedTable buildHandPanel(int seat, String text, boolean framed) {
		return showSpeechBubble(seat, text, framed);
	}

	/** Name of a natural hand (kinds 0 to 7), or the row ranks' word for none. */
	String getRankName(byte kind) {
		if (kind >= 0 && kind <= 7) {
			return MessageText.getText(605 + kind);
		}
		return MessageText.getText(1089);
	}

	/** Frames two card areas of a result on the layer of first. */
	void drawHighlightBoxes(Group parent, Card first, Drawable frame, Rectangle rect0, Rectangle rect1) {
		if (parent == null) {
			return;
		}
		Rectangle[] rects = { rect0, rect1 };
		for (int i = 0; i < rects.length; i++) {
			DecorBanner banner = obtainHighlight();
			banner.background = frame;
			banner.setPosition(rects[i].x, rects[i].y);
			banner.setSize(rects[i].width, rects[i].height);
			parent.addActorBefore(first, banner);
		}
	}

	/** A text panel over the seat of the player on seat; framed panels get the result background. */
	FramedTable showSpeechBubble(int seat, String text, boolean framed) {
		Label label = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, text);
		label.setAlignment(Align.center);
		label.pack();
		float pad = ScreenMetrics.margin;
		FramedTable panel = new FramedTable(label.getWidth() + pad * 2, label.getHeight() + pad * 2, 0);
		if (framed) {
			panel.setSkins(GameController.game.assets.maubinhTypeBg, null, null);
		}
		panel.add(label).expand().center();
		AvatarView view = getSeatByPlayerId(seat);
		if (view != null) {
			panel.setPosition(view.getX() + (view.getWidth() - panel.getWidth()) / 2, view.getTop());
		} else {
			panel.setPosition((getWidth() - panel.getWidth()) / 2, (getHeight() - panel.getHeight()) / 2);
		}
		panel.setTouchable(Touchable.disabled);
		panel.addAction(Actions.sequence(Actions.delay(3f), Actions.removeActor()));
		return panel;
	}

	static String toDisplayText(BinhScreen screen, String text) {
		return text == null ? "" : text.trim();
	}

	/** The result text of a player; the money itself comes with message 47/53. */
	void onBonusMoney(int seat, int score, String text) {
		if (seat == GameController.currentUser.seat) {
			if (score > 0) {
				onWin();
			} else if (score < 0) {
				onLose();
			}
		}
		if (text != null && text.length() > 0 && seat == GameController.currentUser.seat) {
			sendSystemChat(text);
		}
	}

	/** The seat's new balance, in moneyType's currency (2 = ruby); no bonus shown. */
	void setPlayerMoney(int seat, long money) {
		onMoneyBonus(seat, 0, null, money, moneyType);
	}

	/** After the results: the applied updates are dropped and the start control comes back. */
	void syncBetSlider() {
		userList.clear();
		roundEnded = true;
		roundFinished = true;
		isRoundOver = true;
		getRoot().setTouchable(Touchable.enabled);
		for (int i = 0; i < opponentBoards.size; i++) {
			ResultBadge badge = opponentBoards.get(i);
			AvatarView view = getSeat(i);
			if (badge.card != null && view != null) {
				// under the avatar (over it where the bottom bar is below), inside the window: a seat
				// at the edge put it past the edge
				badge.setPosition(Math.max(0, Math.min(getWidth() - badge.getWidth(), view.getX() + (view.getWidth() - badge.getWidth()) / 2)),
						view.getY() - badge.getHeight() < bottomControlBar.getTop() ? view.getTop() : view.getY() - badge.getHeight());
				badge.setVisible(true);
				resultLayer.addActor(badge);
			}
		}
	}

	/**
	 * A row of the arrangement: holds up to capacity cards, side by side. Cards in a row answer to
	 * CardDragListener.
	 */
	class CardRow extends Group {
		final int capacity;
		final Array<Card> cards = new Array<Card>();
		private final Image frame;
		private final Image highlight;

		CardRow(String name, int capacity) {
			this.capacity = capacity;
			setName(name);
			frame = new Image(GameController.game.assets.cardSetBg);
			frame.setTouchable(Touchable.disabled);
			highlight = new Image(GameController.game.assets.specialCardBorder);
			highlight.setTouchable(Touchable.disabled);
			highlight.setVisible(false);
			addActor(frame);
			addActor(highlight);
			setTouchable(Touchable.enabled);
		}

		boolean isFull() {
			return cards.size >= capacity;
		}

		void addCard(Card card) {
			if (!cards.contains(card, true)) {
				cards.add(card);
			}
			card.setListener(rowListener());
			card.setColor(Color.WHITE);
			addActor(card);
			layoutCards();
		}

		void removeCard(Card card) {
			cards.removeValue(card, true);
			card.remove();
			layoutCards();
		}

		/** Sends every card of the row back to the hand. */
		void returnAllCards() {
			CardHand me = getMyPlayer();
			while (cards.size > 0) {
				Card card = cards.removeIndex(0);
				card.remove();
				if (me != null && !me.cards.contains(card, true)) {
					me.cards.add(card);
					card.setListener(handListener());
				}
			}
			if (me != null) {
				CardRules.sortByRank(me.cards);
			}
		}

		void layoutCards() {
			float gap = ScreenMetrics.margin;
			frame.setSize(getWidth(), getHeight());
			highlight.setSize(getWidth(), getHeight());
			float step = capacity > 1 ? (getWidth() - gap * 2 - cardWidth) / (capacity - 1) : 0;
			for (int i = 0; i < cards.size; i++) {
				Card card = cards.get(i);
				card.clearActions();
				card.setSize(cardWidth, cardHeight);
				card.setPosition(gap + step * i, (getHeight() - cardHeight) / 2);
				card.setVisible(true);
				card.getColor().a = 1;
				addActor(card);
			}
		}

		/** The row's area in boardLayer coordinates. */
		Rectangle getAreaInLayer() {
			return new Rectangle(getX(), getY(), getWidth(), getHeight());
		}

		/** A card of this row under the centre of the dragged row card, other than that card. */
		Card findNearbyCard(Card dragged) {
			Vector2 c = dragged.localToAscendantCoordinates(boardLayer, new Vector2(dragged.getWidth() / 2, dragged.getHeight() / 2));
			for (int i = 0; i < cards.size; i++) {
				Card card = cards.get(i);
				if (card == dragged) {
					continue;
				}
				Vector2 p = card.localToAscendantCoordinates(boardLayer, new Vector2());
				if (new Rectangle(p.x, p.y, card.getWidth(), card.getHeight()).contains(c)) {
					return card;
				}
			}
			return null;
		}

		/** A card of this row under the centre of a proxy on boardLayer. */
		Card findOverlappedCard(Card proxy) {
			float cx = proxy.getX() + proxy.getWidth() / 2;
			float cy = proxy.getY() + proxy.getHeight() / 2;
			for (int i = 0; i < cards.size; i++) {
				Card card = cards.get(i);
				Vector2 p = card.localToAscendantCoordinates(boardLayer, new Vector2());
				if (new Rectangle(p.x, p.y, card.getWidth(), card.getHeight()).contains(cx, cy)) {
					return card;
				}
			}
			return null;
		}

		void showHighlight() {
			highlight.setVisible(true);
		}

		void hideHighlight() {
			highlight.clearActions();
			highlight.setVisible(false);
		}

		/** Shows the highlight for half a second. */
		void flash() {
			highlight.clearActions();
			highlight.setVisible(true);
			highlight.addAction(Actions.sequence(Actions.delay(0.5f), Actions.visible(false)));
		}
	}

	/** Runs an ActionCallback once from an action sequence. */
	private static final class RunCallbackActionAdapter extends Action {
		private final ActionCallback callback;

		RunCallbackActionAdapter(ActionCallback callback) {
			this.callback = callback;
		}

		@Override
		public boolean act(float delta) {
			callback.actionPerformed(null);
			return true;
		}
	}
}
