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
 * The open poker table (message 111). Cards come a few at a time (to commonGroup); the player
 * places each into the front row (groupOne, 3 cards), the middle row (groupTwo, 5) or the back row
 * (groupThree, 5) by selecting it and tapping a row, or by dragging it there, and sends them with
 * the send button. Placed cards are shown to everyone (message 111/2) and stay where they are.
 * With all 13 placed, the server compares the rows of every pair of players (message 111/3).
 *
 * Every card group covers the whole table, so a card keeps the same coordinates in every layer;
 * a group only answers to touches inside its own area.
 */
public class OpenPokerScreen extends GameScreen {

	/** Group ids on the wire, as CardGroups numbers them. */
	static final byte FRONT = 0, MIDDLE = 1, BACK = 2;

	CardGroup groupOne;
	CardGroup groupTwo;
	CardGroup groupThree;
	/** The cards dealt to the local player and not placed yet. */
	CardGroup commonGroup;
	/** Holds the groups and every card on the table. */
	Group tableGroup;
	/** Cards of the row being compared, over the table. */
	ModalLayer mainLayer;
	/** Every player's cards once the results are shown; a tap then ends the round. */
	ModalLayer overlayLayer2;
	TextButton autoButton;
	Label cardCountLabel;
	private Label[] rankLabels;
	Card.CardListener cardClickListener;
	private CardGestureListener dragListener;
	/** Backs flying from the centre while dealing. */
	Card[] cardArray;

	// drag and swap state
	Card fifthCard;
	Card thirdSelectedCard;
	Card firstSelectedCard;
	Array<Card> selectedCards;
	Array<Card> fourthCards;
	boolean swapMode;
	/** The cards of the current deal; they are sent once all are placed. */
	Array<Card> summitedCards;
	/** Set while the local player has cards to place. */
	boolean visibleFlag;

	boolean gameEnded;
	/** While a round or its results run, joins, leaves and ready marks wait in deferredActions. */
	boolean playingRound;
	boolean waitingForShow;
	Array<ActionCallback> deferredActions;
	/** Set to stop a running result sequence; its queued steps are dropped. */
	boolean showingCardsLocked;
	Array<Action> animationQueue;

	Array<OpponentSeat> seats;
	Array<ResultBadge> opponentHands;
	ArrayList<PlayerModel> pendingUpdates;
	int updateMode;
	String lastMessage;
	Actor pendingActor;
	Actor currentStep;
	private Array<DecorBanner> highlights;
	private int highlightsUsed;

	private int cardWidth;
	private int cardHeight;

	public OpenPokerScreen(IWinGame game) {
		super(game);
		selectedCards = new Array<Card>();
		fourthCards = new Array<Card>();
		summitedCards = new Array<Card>();
		animationQueue = new Array<Action>();
		pendingUpdates = new ArrayList<PlayerModel>();
		updateMode = 1;
		lastMessage = "";
	}

	@Override
	public void buildScreen() {
		super.buildScreen();
		cardHeight = ScreenMetrics.cellSize * 6 / 5;
		cardWidth = cardHeight * 3 / 4;
		if (deferredActions == null) {
			deferredActions = new Array<ActionCallback>();
		}
		if (highlights == null) {
			highlights = new Array<DecorBanner>();
		}
		if (seats == null) {
			seats = new Array<OpponentSeat>();
			opponentHands = new Array<ResultBadge>();
		}
		if (tableGroup == null) {
			tableGroup = new Group();
			tableGroup.setSize(getWidth(), getHeight());
			tableGroup.setTouchable(Touchable.childrenOnly);
			mainLayer = new BinhTableGroup(this, getWidth(), getHeight());
			mainLayer.background.setVisible(false);
			overlayLayer2 = new ModalLayer(getWidth(), getHeight());
			// On the background, which clear() keeps, so every round's tap reaches it; the background
			// is hit only while the layer is closable (ModalLayer.hit), as Mau Binh's result layer.
			overlayLayer2.background.addListener(new EndRoundTapListener(this));
			overlayLayer2.enableClose();
			groupOne = new CardGroup("group1", 3, cardWidth, cardHeight);
			groupTwo = new CardGroup("group2", 5, cardWidth, cardHeight);
			groupThree = new CardGroup("group3", 5, cardWidth, cardHeight);
			commonGroup = new CardGroup("common", 13, cardWidth, cardHeight);
			groupOne.addListener(new GroupOneTapListener(this));
			groupTwo.addListener(new GroupTwoTapListener(this));
			groupThree.addListener(new PokerGroupTapListener(this));
			commonGroup.addListener(new PokerGroupAltTapListener(this));
			commonGroup.addListener(new CardGroupTapLogger(commonGroup, this));
			dragListener = new CardGestureListener(this);
			cardClickListener = new SelectingCardListener(this, dragListener);
			autoButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(306), this);
			cardCountLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "");
			rankLabels = new Label[3];
			for (int i = 0; i < 3; i++) {
				rankLabels[i] = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "");
				rankLabels[i].setTouchable(Touchable.disabled);
			}
			cardArray = new Card[5];
			for (int i = 0; i < cardArray.length; i++) {
				cardArray[i] = new Card();
				cardArray[i].setVisible(false);
				cardArray[i].setTouchable(Touchable.disabled);
			}
		}
		gameNameLabel.setText(MessageText.getText(603));
		cancelListener = new ClearTableListener(this);
		tableLayer.addActor(tableGroup);
		tableGroup.addActor(groupThree);
		tableGroup.addActor(groupTwo);
		tableGroup.addActor(groupOne);
		tableGroup.addActor(commonGroup);
		for (int i = 0; i < 3; i++) {
			tableGroup.addActor(rankLabels[i]);
		}
		tableGroup.addActor(cardCountLabel);
		for (int i = 0; i < cardArray.length; i++) {
			tableGroup.addActor(cardArray[i]);
		}
		layoutGroups();
	}

	@Override
	public void setupBoard(byte zoneId, byte tableId, int ownerSeat, int money, Array<PlayerModel> players) {
		super.setupBoard(zoneId, tableId, ownerSeat, money, players);
		for (int i = 0; i < seats.size; i++) {
			seats.get(i).clearAll();
			seats.get(i).remove();
		}
		seats.clear();
		opponentHands.clear();
		if (playerGroups != null) {
			for (int i = 0; i < playerGroups.length; i++) {
				ResultBadge badge = new ResultBadge();
				badge.setVisible(false);
				opponentHands.add(badge);
				if (i > 0) {
					seats.add(new OpponentSeat(i));
				}
			}
		}
		resetAfterRound();
	}

	@Override
	public void resetRound() {
		super.resetRound();
		gameEnded = false;
		visibleFlag = false;
		swapMode = false;
		fifthCard = null;
		thirdSelectedCard = null;
		firstSelectedCard = null;
		selectedCards.clear();
		fourthCards.clear();
		summitedCards.clear();
		animationQueue.clear();
		showingCardsLocked = false;
		groupOne.clearCards();
		groupTwo.clearCards();
		groupThree.clearCards();
		commonGroup.clearCards();
		for (int i = 0; i < seats.size; i++) {
			seats.get(i).clearAll();
		}
		for (int i = 0; i < opponentHands.size; i++) {
			opponentHands.get(i).clear();
			opponentHands.get(i).remove();
		}
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) instanceof CardHand) {
				((CardHand) playerList.get(i)).cards.clear();
			}
		}
		for (int i = 0; i < highlightsUsed; i++) {
			highlights.get(i).remove();
		}
		highlightsUsed = 0;
		autoButton.remove();
		mainLayer.clear();
		mainLayer.remove();
		currentStep = null;
		hideAllGroups();
		updateCardInfo();
		getRoot().setTouchable(Touchable.enabled);
	}

	/** Clears the round and applies what waited for it to end. */
	void resetAfterRound() {
		resetRound();
		new ClearCallbacksListener(this).actionPerformed(null);
		refreshActionButton();
	}

	// ======================= messages =======================

	/** Message 19: the turn time of the table, in seconds. */
	public void updateTurnTime(int turnTime) {
		timeoutMillis = turnTime * 1000;
	}

	/** Message 111/0: the table bet. */
	public void onPlayerAction(byte zone, byte table, int money) {
		if (zone != zoneId || table != tableId) {
			return;
		}
		updateBalance(money);
	}

	/**
	 * Message 111/1: cards dealt to the player on seat, who has time seconds to place them. The
	 * backs fly from the table centre to the seat first.
	 */
	public void animateDealToPlayer(int seat, int time, byte[] cards) {
		if (!isGameRunning) {
			isGameRunning = true;
			isRoundOver = false;
			playingRound = true;
			hideMainButton();
			hideStartControls();
			showAllGroups();
		}
		AvatarView target = getSeatByPlayerId(seat);
		float tx = target != null ? target.getX() : (getWidth() - cardWidth) / 2;
		float ty = target != null ? target.getY() : bottomControlBar.getTop();
		int count = Math.min(cards.length, cardArray.length);
		getRoot().setTouchable(Touchable.disabled);
		for (int i = 0; i < count; i++) {
			Card back = cardArray[i];
			back.clearActions();
			back.setFaceUp(false);
			back.setSize(cardWidth, cardHeight);
			back.setPosition((getWidth() - cardWidth) / 2, (getHeight() - cardHeight) / 2);
			back.setVisible(true);
			back.toFront();
			back.addAction(Actions.sequence(Actions.delay(0.08f * i), Actions.moveTo(tx, ty, 0.3f), Actions.visible(false)));
		}
		DealCardsListener deal = new DealCardsListener(this, seat, cards, time);
		Card last = count > 0 ? cardArray[count - 1] : cardArray[0];
		last.addAction(Actions.after(new RunCallbackAction(this, deal)));
		firstSelectedCard = cardArray[0];
		last.addAction(Actions.after(Actions.run(new ShowViewRunnable(this))));
		firstSelectedCard.addAction(Actions.after(new DealCardAction(this)));
	}

	/**
	 * Message 111/2: the cards the player on seat (cards.count) placed, each with its row. The
	 * local player's are the ones just sent: they stay put from now on.
	 */
	public void onSummitCard(CardGroups cards) {
		int seat = cards.count;
		if (seat == GameController.currentUser.seat) {
			// cards the server placed itself when the time ran out go to the rows it named
			moveDealt(groupOne, cards.groupA);
			moveDealt(groupTwo, cards.groupB);
			moveDealt(groupThree, cards.groupC);
			summitedCards.clear();
			visibleFlag = false;
			lockMyCards();
			updateSummitButton();
			return;
		}
		OpponentSeat opponent = findSeatBySlot(seat);
		if (opponent == null) {
			return;
		}
		opponent.bonusGroup.clearCards();
		opponent.addCards(cards);
		AvatarView view = getSeatByPlayerId(seat);
		if (view != null) {
			view.setTimerVisible(false);
		}
	}

	private void moveDealt(CardGroup row, Array<Byte> values) {
		// this deal's cards, in the tray or in a row the player put them in without sending
		for (int i = summitedCards.size - 1; i >= 0; i--) {
			Card card = summitedCards.get(i);
			if (values.contains(card.cardIndex, false) && card.getParent() != row) {
				((CardGroup) card.getParent()).removeCard(card);
				card.setSelected(false);
				selectedCards.removeValue(card, true);
				row.addCard(card);
			}
		}
		row.layoutCards();
	}

	/**
	 * Message 111/3. The first entry is the local player's (seat set by the handler), the others
	 * carry their 13 cards, front row first, and their row scores against the local player.
	 */
	public void processRoundResult(Array<BinhAllInfo> items) {
		isGameRunning = false;
		waitingForShow = true;
		autoButton.remove();
		hideCountDown();
		getRoot().setTouchable(Touchable.disabled);
		CardHand me = getMyCards();
		Array<Card> mine = new Array<Card>();
		mine.addAll(groupOne.cards);
		mine.addAll(groupTwo.cards);
		mine.addAll(groupThree.cards);
		if (me != null) {
			me.cards.clear();
			me.cards.addAll(mine);
		}
		Array<BinhAllInfo> compared = new Array<BinhAllInfo>();
		Array<PokerHandStateExt> results = new Array<PokerHandStateExt>();
		for (int i = 0; i < items.size; i++) {
			BinhAllInfo item = items.get(i);
			if (item.seat == GameController.currentUser.seat) {
				item.cards = me != null ? me.cards : mine;
			} else {
				OpponentSeat opponent = findSeatBySlot(item.seat);
				CardHand hand = (CardHand) getPlayerHand(item.seat);
				item.cards = new Array<Card>();
				for (int j = 0; item.cardValues != null && j < item.cardValues.length; j++) {
					Card card = opponent != null ? opponent.takeCard(item.cardValues[j]) : null;
					if (card == null) {
						card = new Card(item.cardValues[j], 1);
						card.setSize(cardWidth * 2 / 3, cardHeight * 2 / 3);
					}
					card.setFaceUp(true);
					item.cards.add(card);
				}
				if (opponent != null) {
					opponent.showResultCards(item.cards);
				}
				if (hand != null) {
					hand.cards.clear();
					hand.cards.addAll(item.cards);
				}
				if (item.cards.size == 13) {
					compared.add(item);
				}
			}
			PokerHandStateExt state = new PokerHandStateExt();
			state.seat = item.seat;
			state.kind = item.status;
			state.cards = item.cards;
			state.data = item.cardValues;
			state.front = item.frontScore;
			state.middle = item.middleScore;
			state.back = item.backScore;
			state.bet = item.points;
			state.score = item.points;
			state.phase = item.shotFlag;
			state.flags = item.extraFlag;
			state.timestamp = item.money;
			results.add(state);
		}
		SequenceAction seq = Actions.sequence();
		seq.addAction(Actions.delay(0.2f));
		seq.addAction(new PlayCardWaitAction(this, new BinhRedrawAction(this, items)));
		if (mine.size == 13 && compared.size > 0) {
			for (int phase = 0; phase < 3; phase++) {
				seq.addAction(Actions.delay(1.5f));
				seq.addAction(new PlayCardWaitAction(this, new BinhChipAnimation(this, phase, compared)));
			}
		}
		for (int i = 0; i < compared.size; i++) {
			if (compared.get(i).status > 0) {
				seq.addAction(Actions.delay(1.5f));
				seq.addAction(new PlayCardWaitAction(this, new BinhShowResultAction(this, compared.get(i))));
			}
		}
		seq.addAction(Actions.delay(1.5f));
		seq.addAction(new ResetTouchAction(this));
		seq.addAction(new FinalPlayCardWaitAction(this, new ShowResultsListener(this, results)));
		animationQueue.add(seq);
		getRoot().addAction(seq);
	}

	/** Message 111/4: the text shown at the local seat with the results. */
	public void setLastMessage(String text) {
		lastMessage = text == null ? "" : text;
	}

	/** Message 111/5: a player's new balance, applied with the results. */
	public void queuePlayerUpdate(int seat, long money, byte type) {
		PlayerModel update = new PlayerModel();
		update.seat = seat;
		updateMode = type;
		if (type == 2) {
			update.setRuby(money);
		} else {
			update.setMoney(money);
		}
		pendingUpdates.add(update);
		if (gameEnded) {
			replayQueuedUpdates();
		}
	}

	/** Message 111/6: a new round can be readied. */
	public void initBottomBar() {
		resetReadyStates();
		refreshActionButton();
	}

	/** Message 111/8: a text for the table. */
	public void showChatMessage(byte zone, byte table, String text) {
		if (zone == zoneId && table == tableId) {
			sendSystemChat(text);
		}
	}

	/** Message 111/9: each player's score so far, with the text of its hand. */
	public void showScoreChanges(int round, PlayerInfo[] players) {
		for (int i = 0; i < players.length; i++) {
			String text = players[i].name + " " + (players[i].score > 0 ? "+" : "") + players[i].score;
			showBubble(players[i].id, text);
		}
	}

	/** Open Face Poker marks its results, until a tap clears them, with waitingForShow. */
	@Override
	protected boolean isHandPlaying() {
		return isGameRunning || waitingForShow;
	}

	/** Message 261: the table state; 0 is waiting for players. */
	public void onStateChanged(byte state) {
		isGameRunning = state != 0;
		refreshActionButton();
	}

	/**
	 * Message 2200: the whole round when coming back to a running table: timeLeft is the local
	 * player's time, activeMask has a bit per seat still playing, pending the local player's cards
	 * still to place, placed its cards in rows, and roomCards/rooms every other player's rows.
	 */
	public void onRoundState(byte zone, int timeLeft, int total, int round, int activeMask, byte[] pending, byte[] dealt,
			Array<CardEntry> placed, Array<CardGroups> roomCards, Array<RoomInfo> rooms) {
		if (zone != zoneId) {
			return;
		}
		resetRound();
		isGameRunning = true;
		playingRound = true;
		showAllGroups();
		for (int i = 0; i < placed.size; i++) {
			Card card = newCard(placed.get(i).value, cardWidth, cardHeight);
			card.setTouchable(Touchable.disabled);
			groupById(placed.get(i).group).addCard(card);
		}
		for (int i = 0; i < roomCards.size; i++) {
			OpponentSeat opponent = findSeatBySlot(roomCards.get(i).count);
			if (opponent != null) {
				opponent.addCards(roomCards.get(i));
			}
		}
		for (int i = 0; i < rooms.size; i++) {
			PlayerInfo[] players = rooms.get(i).players;
			for (int j = 0; players != null && j < players.length; j++) {
				onPlayerStatusChanged(players[j].id, (activeMask & (1 << players[j].id)) != 0);
			}
		}
		if (pending.length > 0) {
			new DealCardsListener(this, GameController.currentUser.seat, pending, timeLeft).actionPerformed(null);
		}
		updateCardInfo();
	}

	// ======================= players coming and going =======================

	@Override
	public void onPlayerJoin(int seat, PlayerModel player) {
		if (playingRound || waitingForShow) {
			deferredActions.add(new NotifySeatListener(this, seat, player));
		} else {
			showPlayerJoin(seat, player);
		}
	}

	void showPlayerJoin(int seat, PlayerModel player) {
		super.onPlayerJoin(seat, player);
	}

	@Override
	public void onPlayerLeave(int outSeat, int newOwnerSeat) {
		if (playingRound || waitingForShow) {
			deferredActions.add(new MoveCardListener(this, outSeat, newOwnerSeat));
		} else {
			super.onPlayerLeave(outSeat, newOwnerSeat);
		}
	}

	@Override
	public void onPlayerReady(int seat, boolean ready) {
		if (playingRound || waitingForShow) {
			deferredActions.add(new SetSeatVisibleListener(this, seat, ready));
		} else {
			super.onPlayerReady(seat, ready);
		}
	}

	/** A player was taken off the table (GameLogicHandler); waits while a round is on. */
	public void onPlayerRemoved(byte zone, byte table, int seat, String playerName) {
		if (playingRound || waitingForShow) {
			deferredActions.add(new SendActionListener(this, zone, table, seat, playerName));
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

	// ======================= placing cards =======================

	@Override
	public void actionPerformed(Object sender) {
		if (sender == autoButton) {
			autoButton.clearActions();
			sendPlacedCards();
		} else {
			super.actionPerformed(sender);
		}
	}

	/** Sends the cards of this deal with their rows once every one of them is placed. */
	private void sendPlacedCards() {
		if (!visibleFlag || commonGroup.cards.size > 0) {
			return;
		}
		Array<CardEntry> payload = buildSummitPayload();
		PokerCardSender.sendCards(zoneId, tableId, payload);
		visibleFlag = false;
		lockMyCards();
		updateSummitButton();
	}

	/** Each card of this deal that sits in a row, with that row's id. */
	Array<CardEntry> buildSummitPayload() {
		Array<CardEntry> entries = new Array<CardEntry>();
		for (int i = 0; i < summitedCards.size; i++) {
			Card card = summitedCards.get(i);
			CardGroup group = card.getParent() instanceof CardGroup ? (CardGroup) card.getParent() : null;
			byte id = group == groupOne ? FRONT : group == groupTwo ? MIDDLE : group == groupThree ? BACK : -1;
			if (id < 0) {
				continue;
			}
			CardEntry entry = new CardEntry();
			entry.group = id;
			entry.value = card.cardIndex;
			entries.add(entry);
		}
		return entries;
	}

	/** The send button shows while cards of this deal are out and is usable once all are placed. */
	void updateSummitButton() {
		if (visibleFlag && summitedCards.size > 0) {
			autoButton.setDisabled(commonGroup.cards.size > 0);
			autoButton.getColor().a = commonGroup.cards.size > 0 ? 0.5f : 1f;
			autoButton.setPosition(getWidth() - autoButton.getWidth() - buttonMargin, bottomControlBar.getTop() + buttonMargin);
			tableLayer.addActor(autoButton);
		} else {
			autoButton.remove();
		}
		cardCountLabel.setText(commonGroup.cards.size > 0 ? "" + commonGroup.cards.size : "");
		cardCountLabel.pack();
		cardCountLabel.setPosition(commonGroup.area.x + commonGroup.area.width + ScreenMetrics.margin,
				commonGroup.area.y + (commonGroup.area.height - cardCountLabel.getHeight()) / 2);
	}

	/** Moves the selected cards of this deal into group while it has room. */
	void addActorEntry(CardGroup group) {
		if (!visibleFlag || group == null) {
			return;
		}
		for (int i = selectedCards.size - 1; i >= 0; i--) {
			Card card = selectedCards.get(i);
			if (group.isFull()) {
				break;
			}
			if (!summitedCards.contains(card, true) || card.getParent() == group) {
				continue;
			}
			CardGroup from = (CardGroup) card.getParent();
			from.removeCard(card);
			card.setSelected(false);
			group.addCard(card);
			selectedCards.removeIndex(i);
		}
		swapMode = false;
		group.layoutCards();
		commonGroup.layoutCards();
		PokerCardSender.sendActionCards(zoneId, tableId, buildSummitPayload());
		updateCardInfo();
		updateSummitButton();
	}

	/** Selects or lets go a card of this deal; a card already sent cannot be picked. */
	void toggleSelection(Card card) {
		if (!visibleFlag || !summitedCards.contains(card, true)) {
			return;
		}
		if (card.isSelected()) {
			card.setSelected(false);
			selectedCards.removeValue(card, true);
		} else {
			card.setSelected(true);
			selectedCards.add(card);
		}
		((CardGroup) card.getParent()).layoutCards();
	}

	/** A dropped card waits for a second one to swap places with. */
	void selectCardForSwap(Card card) {
		card.setSelected(true);
		if (!selectedCards.contains(card, true)) {
			selectedCards.add(card);
		}
		swapMode = true;
		firstSelectedCard = card;
	}

	/** The group whose area holds the centre of the card. */
	CardGroup findGroupOf(Card card) {
		float cx = card.getX() + card.getWidth() / 2;
		float cy = card.getY() + card.getHeight() / 2;
		CardGroup[] groups = { groupOne, groupTwo, groupThree, commonGroup };
		for (int i = 0; i < groups.length; i++) {
			if (groups[i].area.contains(cx, cy)) {
				return groups[i];
			}
		}
		return null;
	}

	/** A card of the local groups under the centre of the drag copy, other than its original. */
	Card findMatchingCard(Card copy) {
		if (copy == null) {
			return null;
		}
		CardGroup[] groups = { groupOne, groupTwo, groupThree, commonGroup };
		for (int i = 0; i < groups.length; i++) {
			Card card = groups[i].findOverlapping(copy);
			if (card != null) {
				return card;
			}
		}
		return null;
	}

	/** The rank of each full row beside it. */
	void updateCardInfo() {
		CardGroup[] groups = { groupOne, groupTwo, groupThree };
		for (int i = 0; i < groups.length; i++) {
			if (groups[i].isFull()) {
				int[] value = BinhScreen.evaluateRow(groups[i].cards);
				rankLabels[i].setText(MessageText.getText(RANK_TEXTS[value[0]]));
			} else {
				rankLabels[i].setText("");
			}
			rankLabels[i].pack();
			rankLabels[i].setPosition(groups[i].area.x - rankLabels[i].getWidth() - ScreenMetrics.margin,
					groups[i].area.y + (groups[i].area.height - rankLabels[i].getHeight()) / 2);
			rankLabels[i].setVisible(groups[i].isVisible());
		}
	}

	/** Text ids of the row ranks, as BinhScreen.evaluateRow numbers them. */
	private static final int[] RANK_TEXTS = { 617, 624, 619, 623, 618, 620, 616, 622, 621 };

	/** Puts the cards of this deal back among the unplaced ones. */
	void resetMyCards() {
		CardGroup[] groups = { groupOne, groupTwo, groupThree };
		for (int g = 0; g < groups.length; g++) {
			for (int i = groups[g].cards.size - 1; i >= 0; i--) {
				Card card = groups[g].cards.get(i);
				if (summitedCards.contains(card, true)) {
					groups[g].removeCard(card);
					commonGroup.addCard(card);
				}
			}
		}
		selectedCards.clear();
		visibleFlag = summitedCards.size > 0;
		updateCardInfo();
		updateSummitButton();
	}

	/** Cards already sent stay where they are; only this deal's cards answer to touch. */
	void lockMyCards() {
		CardGroup[] groups = { groupOne, groupTwo, groupThree, commonGroup };
		for (int g = 0; g < groups.length; g++) {
			for (int i = 0; i < groups[g].cards.size; i++) {
				Card card = groups[g].cards.get(i);
				boolean open = visibleFlag && summitedCards.contains(card, true);
				card.setTouchable(open ? Touchable.enabled : Touchable.disabled);
				if (!open) {
					card.setSelected(false);
				}
			}
			groups[g].layoutCards();
		}
		selectedCards.clear();
	}

	/** The local player's model; at the results its cards are the 13 in row order. */
	public CardHand getMyCards() {
		return myPlayerInfo instanceof CardHand ? (CardHand) myPlayerInfo : null;
	}

	public PlayerModel getPlayerHand(int seat) {
		return getPlayerById(seat);
	}

	int findSeatIndex(int seat) {
		return getSeatIndex(seat);
	}

	/** The seat view of the player on seat, whose turn timer counts the time to place. */
	AvatarView getSeatTimer(int seat) {
		return getSeatByPlayerId(seat);
	}

	/** The opponent rows of the player on seat. */
	OpponentSeat findSeatBySlot(int seat) {
		int view = getSeatIndex(seat);
		for (int i = 0; i < seats.size; i++) {
			if (seats.get(i).view == view) {
				return seats.get(i);
			}
		}
		return null;
	}

	private CardGroup groupById(byte id) {
		return id == FRONT ? groupOne : id == MIDDLE ? groupTwo : groupThree;
	}

	private Card newCard(byte value, float width, float height) {
		Card card = new Card(value, 1);
		card.setSize(width, height);
		card.setFaceUp(true);
		return card;
	}

	private void showAllGroups() {
		CardGroup[] groups = { groupOne, groupTwo, groupThree, commonGroup };
		for (int i = 0; i < groups.length; i++) {
			groups[i].hidden = false;
			groups[i].setVisible(true);
		}
		layoutGroups();
	}

	void hideAllGroups() {
		CardGroup[] groups = { groupOne, groupTwo, groupThree, commonGroup };
		for (int i = 0; i < groups.length; i++) {
			groups[i].hidden = true;
			groups[i].setVisible(false);
		}
		for (int i = 0; rankLabels != null && i < rankLabels.length; i++) {
			rankLabels[i].setVisible(false);
		}
		for (int i = 0; seats != null && i < seats.size; i++) {
			seats.get(i).setVisible(false);
		}
	}

	/** The rows above the hand, front row on top; the unplaced cards along the bottom. */
	private void layoutGroups() {
		if (groupOne == null || bottomControlBar == null) {
			return;
		}
		float gap = ScreenMetrics.margin;
		float bottom = bottomControlBar.getTop() + gap;
		float rowWidth = cardWidth * 5 + gap * 2;
		commonGroup.setArea((getWidth() - rowWidth) / 2, bottom, rowWidth, cardHeight + gap);
		CardGroup[] rows = { groupThree, groupTwo, groupOne };
		for (int i = 0; i < rows.length; i++) {
			float w = cardWidth * rows[i].maxCards + gap * 2;
			rows[i].setArea((getWidth() - w) / 2, bottom + (cardHeight + gap) * (i + 1) + gap, w, cardHeight + gap);
		}
	}

	void showTimer(boolean show) {
		AvatarView view = getSeatByPlayerId(GameController.currentUser.seat);
		if (view != null) {
			view.setTimerVisible(show);
		}
	}

	// ======================= results =======================

	/** Round over: no more placing; the results follow. */
	void resetRoundState() {
		isGameRunning = false;
		isRoundOver = true;
		playingRound = false;
		visibleFlag = false;
		hideCountDown();
		if (playerGroups != null) {
			for (int i = 0; i < playerGroups.length; i++) {
				if (playerGroups[i] != null) {
					playerGroups[i].setTimerVisible(false);
				}
			}
		}
	}

	/** The seat view of the player on seat. */
	Actor getPlayerRow(int seat) {
		return getSeatByPlayerId(seat);
	}

	/** The border a result of the given status gets: natural, foul, lost or won. */
	Drawable getFrameDrawable(byte status) {
		if (status == -2) {
			return GameController.game.assets.backBorder;
		}
		if (status < 0) {
			return GameController.game.assets.loseBorder;
		}
		if (status > 0) {
			return GameController.game.assets.specialCardBorder;
		}
		return GameController.game.assets.winBorder;
	}

	/** A frame with the player's name over its seat. */
	FramedTable createFrame(int seat, Drawable frame, boolean withName) {
		return showTextPanel(seat, withName ? getPlayerName(seat) : "", frame != null, frame);
	}

	FramedTable showTextPanel(int seat, String text, boolean framed) {
		return showTextPanel(seat, text, framed, GameController.game.assets.maubinhTypeBg);
	}

	private FramedTable showTextPanel(int seat, String text, boolean framed, Drawable frame) {
		Label label = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, text);
		label.setAlignment(Align.center);
		label.pack();
		float pad = ScreenMetrics.margin;
		FramedTable panel = new FramedTable(label.getWidth() + pad * 2, label.getHeight() + pad * 2, 0);
		if (framed) {
			panel.setSkins(frame, null, null);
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

	String buildChatText(String text) {
		return text == null ? "" : text.trim();
	}

	/** Frames two card areas of a result under the cards, on their layer. */
	void highlightCardPair(Group parent, Card first, Drawable frame, Rectangle rect0, Rectangle rect1) {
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

	/** A frame banner from the pool; the pool is given back when the round is cleared. */
	DecorBanner obtainHighlight() {
		if (highlightsUsed == highlights.size) {
			highlights.add(new DecorBanner(GameController.game.assets.specialCardBorder, new Rectangle(), true, -1));
		}
		DecorBanner banner = highlights.get(highlightsUsed++);
		banner.setTouchable(Touchable.disabled);
		return banner;
	}

	/** The money change of a player floats from its seat; the local one also gets the text. */
	void showSeatResult(int seat, long money, String text) {
		showSeatBonus(money, seat);
		if (seat == GameController.currentUser.seat) {
			if (money > 0) {
				onWin();
			} else if (money < 0) {
				onLose();
			}
			if (text != null && text.length() > 0) {
				sendSystemChat(text);
			}
		}
	}

	/** The seat's new balance, in updateMode's currency (2 = ruby); no bonus shown. */
	void setPlayerMoney(int seat, long money) {
		onMoneyBonus(seat, 0, null, money, updateMode);
	}

	/** Applies the balances that came after the results were shown. */
	void replayQueuedUpdates() {
		for (int i = 0; i < pendingUpdates.size(); i++) {
			PlayerModel update = pendingUpdates.get(i);
			setPlayerMoney(update.seat, updateMode == 2 ? update.getRuby() : update.getMoney());
		}
		pendingUpdates.clear();
	}

	/**
	 * After the results: the badges go to their seats. Joins, leaves, ready marks and the start
	 * control wait until a tap clears the results (EndRoundTapListener).
	 */
	void initLayers() {
		getRoot().setTouchable(Touchable.enabled);
		for (int i = 0; i < opponentHands.size; i++) {
			ResultBadge badge = opponentHands.get(i);
			AvatarView view = getSeat(i);
			if (badge.card != null && view != null) {
				// under the avatar (over it where the bottom bar is below), inside the window: a seat
				// at the edge put it past the edge
				badge.setPosition(Math.max(0, Math.min(getWidth() - badge.getWidth(), view.getX() + (view.getWidth() - badge.getWidth()) / 2)),
						view.getY() - badge.getHeight() < bottomControlBar.getTop() ? view.getTop() : view.getY() - badge.getHeight());
				badge.setVisible(true);
				overlayLayer2.addActor(badge);
			}
		}
		pendingUpdates.clear();
		overlayLayer2.addAction(Actions.sequence(Actions.delay(0.1f), new RunCallbackAction(this, new RefreshTableListener(this))));
	}

	/**
	 * A row of cards. It covers the whole table so its cards keep table coordinates; area is the
	 * part it owns, where its cards are laid out and where it answers to touches.
	 */
	class CardGroup extends Group {
		final Array<Card> cards = new Array<Card>();
		int maxCards;
		boolean hidden;
		final Rectangle area = new Rectangle();
		private final Image frame;
		private float cw;
		private float ch;

		CardGroup(String name, int maxCards, float cardWidth, float cardHeight) {
			setName(name);
			this.maxCards = maxCards;
			this.cw = cardWidth;
			this.ch = cardHeight;
			setSize(OpenPokerScreen.this.getWidth(), OpenPokerScreen.this.getHeight());
			frame = new Image(GameController.game.assets.cardSetBg);
			frame.setTouchable(Touchable.disabled);
			addActor(frame);
		}

		void setArea(float x, float y, float width, float height) {
			area.set(x, y, width, height);
			frame.setBounds(x, y, width, height);
			layoutCards();
		}

		void setMaxCards(int max) {
			maxCards = max;
		}

		boolean isFull() {
			return cards.size >= maxCards;
		}

		void addCard(Card card) {
			if (!cards.contains(card, true)) {
				cards.add(card);
			}
			addActor(card);
			layoutCards();
		}

		void removeCard(Card card) {
			cards.removeValue(card, true);
			card.remove();
			layoutCards();
		}

		/** Replaces the cards by the given ones; only the local groups' cards answer to drags. */
		void setCards(Array<Card> newCards) {
			clearCards();
			for (int i = 0; i < newCards.size; i++) {
				Card card = newCards.get(i);
				card.setSize(cw, ch);
				cards.add(card);
				addActor(card);
			}
			layoutCards();
		}

		void clearCards() {
			for (int i = 0; i < cards.size; i++) {
				cards.get(i).remove();
			}
			cards.clear();
		}

		/** Side by side inside the area; a selected card sits a quarter card higher. */
		void layoutCards() {
			float gap = ScreenMetrics.margin;
			int slots = Math.max(maxCards, cards.size);
			float step = slots > 1 ? Math.min(cw, (area.width - gap * 2 - cw) / (slots - 1)) : 0;
			float left = area.x + (area.width - (step * (cards.size - 1) + cw)) / 2;
			for (int i = 0; i < cards.size; i++) {
				Card card = cards.get(i);
				card.clearActions();
				card.setSize(cw, ch);
				card.setPosition(left + step * i, area.y + (area.height - ch) / 2 + (card.isSelected() ? ch / 4 : 0));
				card.setVisible(true);
				card.getColor().a = 1;
				addActor(card);
			}
		}

		Vector2 getCardPosition(Card card) {
			return new Vector2(card.getX(), card.getY());
		}

		/** A card of this group under the centre of the given card, other than it. */
		Card findOverlapping(Card other) {
			float cx = other.getX() + other.getWidth() / 2;
			float cy = other.getY() + other.getHeight() / 2;
			for (int i = cards.size - 1; i >= 0; i--) {
				Card card = cards.get(i);
				if (card != other && card.getX() <= cx && cx <= card.getRight() && card.getY() <= cy && cy <= card.getTop()) {
					return card;
				}
			}
			return null;
		}

		@Override
		public Actor hit(float x, float y, boolean touchable) {
			Actor hit = super.hit(x, y, touchable);
			if (hit != null && hit != this && hit != frame) {
				return hit;
			}
			return isVisible() && area.contains(x, y) ? this : null;
		}
	}

	/**
	 * An opponent's rows next to its seat view: the cards it placed (front, middle, back) and the
	 * cards just dealt to it (bonusGroup).
	 */
	class OpponentSeat extends Group {
		final int view;
		final CardGroup frontGroup;
		final CardGroup middleGroup;
		final CardGroup backGroup;
		final CardGroup bonusGroup;

		OpponentSeat(int view) {
			this.view = view;
			setSize(OpenPokerScreen.this.getWidth(), OpenPokerScreen.this.getHeight());
			setTouchable(Touchable.disabled);
			float w = cardWidth * 2 / 3f;
			float h = cardHeight * 2 / 3f;
			frontGroup = new CardGroup("front" + view, 3, w, h);
			middleGroup = new CardGroup("middle" + view, 5, w, h);
			backGroup = new CardGroup("back" + view, 5, w, h);
			bonusGroup = new CardGroup("bonus" + view, 5, w, h);
			addActor(backGroup);
			addActor(middleGroup);
			addActor(frontGroup);
			addActor(bonusGroup);
			tableGroup.addActor(this);
			layoutSeat();
		}

		/** The three rows beside the seat view, the dealt cards under them. */
		void layoutSeat() {
			AvatarView seatView = getSeat(view);
			if (seatView == null) {
				return;
			}
			float w = cardWidth * 2 / 3f;
			float h = cardHeight * 2 / 3f;
			float rowWidth = w * 3 + ScreenMetrics.margin;
			boolean right = seatView.getX() > OpenPokerScreen.this.getWidth() / 2;
			float x = right ? seatView.getX() - rowWidth - ScreenMetrics.margin : seatView.getRight() + ScreenMetrics.margin;
			float y = Math.max(bottomControlBar.getTop(), seatView.getY() + seatView.getHeight() / 2 - h * 2);
			backGroup.setArea(x, y + h, rowWidth, h);
			middleGroup.setArea(x, y + h * 2, rowWidth, h);
			frontGroup.setArea(x, y + h * 3, rowWidth, h);
			bonusGroup.setArea(x, y, rowWidth, h);
			setVisible(true);
		}

		void addCards(CardGroups placed) {
			addTo(frontGroup, placed.groupA);
			addTo(middleGroup, placed.groupB);
			addTo(backGroup, placed.groupC);
		}

		private void addTo(CardGroup group, Array<Byte> values) {
			for (int i = 0; i < values.size; i++) {
				Card card = newCard(values.get(i), cardWidth * 2 / 3f, cardHeight * 2 / 3f);
				card.setTouchable(Touchable.disabled);
				group.addCard(card);
			}
		}

		/** Takes a shown card of this seat off its row, for the result. */
		Card takeCard(byte value) {
			CardGroup[] groups = { frontGroup, middleGroup, backGroup, bonusGroup };
			for (int g = 0; g < groups.length; g++) {
				for (int i = 0; i < groups[g].cards.size; i++) {
					if (groups[g].cards.get(i).cardIndex == value) {
						Card card = groups[g].cards.removeIndex(i);
						card.remove();
						return card;
					}
				}
			}
			return null;
		}

		/** The 13 result cards, front row first, laid back into the rows. */
		void showResultCards(Array<Card> cards) {
			clearAll();
			for (int i = 0; i < cards.size; i++) {
				CardGroup group = i < 3 ? frontGroup : i < 8 ? middleGroup : backGroup;
				group.addCard(cards.get(i));
			}
		}

		void clearAll() {
			frontGroup.clearCards();
			middleGroup.clearCards();
			backGroup.clearCards();
			bonusGroup.clearCards();
			frontGroup.hidden = false;
			middleGroup.hidden = false;
			backGroup.hidden = false;
		}
	}

	/**
	 * The listener of the local player's cards: a tap selects or lets go a card of this deal;
	 * touches and drags go to CardGestureListener.
	 */
	static final class SelectingCardListener implements Card.CardListener {
		final OpenPokerScreen table;
		final CardGestureListener drag;

		SelectingCardListener(OpenPokerScreen table, CardGestureListener drag) {
			this.table = table;
			this.drag = drag;
		}

		@Override
		public void onTap(Card card) {
			table.toggleSelection(card);
			drag.onTap(card);
		}

		@Override
		public void onTouchDown(Card card) {
			drag.onTouchDown(card);
		}

		@Override
		public void onTouchUp(Card card, Card origin) {
			drag.onTouchUp(card, origin);
		}

		@Override
		public void onFling(Card card, float velX, float velY) {
			drag.onFling(card, velX, velY);
		}

		@Override
		public void onDrag(Card card, float deltaX, float deltaY) {
			drag.onDrag(card, deltaX, deltaY);
		}
	}
}
