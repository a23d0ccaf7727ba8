package vn.quaratra.avatar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.avatar.Avatar;
import iwin.vn.json.message.avatar.AvatarCat;
import iwin.vn.json.message.avatar.BuyingAvatar;
import iwin.vn.json.message.heartbeat.HeartBeatConfiguration;
import iwin.vn.json.message.lobby.RubyPlayer;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.board.command.GameLogicHandler;
import vn.quaratra.chat.ChatData;
import vn.quaratra.chat.ChatLayer;
import vn.quaratra.ingame.menu.InGameMenu;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.avatar.AvatarDialog;
import vn.quaratra.screens.avatar.AvatarScreen;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.CountdownWidget;
import vn.quaratra.screens.ui.SeatBubble;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.ModalLayer;

/**
 * Base of every game-table screen. It holds the table (zone and table ids, the players and the
 * seat views they sit in), the layers the table is drawn on, the bottom bar, the in-game menu, the
 * start/ready button, the table bet button and its money dialog, the countdown, the chat and the
 * seat bubbles. playerList holds the table's positions in order (an empty position is a model
 * whose seat is -1; PlayerModel.seat is the player's id). Seat view 0 is always the local player;
 * seatPlayerIndexes maps each seat view to a position in playerList, or -1 for none.
 */
public abstract class GameScreen extends BaseScreen {

	/**
	 * An actor the screen keeps track of while it is on the stage; show() puts back every tracked
	 * actor that lost its parent, so a reused screen shows them again.
	 */
	public static class ActorEntry {
		public Actor actor;
	}

	/** In-game settings layer, opened from the in-game menu. */
	public static SettingInGameLayer helpDialog;
	/** Gift dialog; its targetUserId is the player a gift goes to, -1 for none. */
	public static GiftLayer rewardDialog;
	/** Friend invitation layer of the table. */
	public static InvitationLayer infoPanel;

	private static final float SEAT_MENU_WIDTH_CELLS = 3;

	// ---- table ----
	public byte zoneId = -1;
	public byte tableId = -1;
	/** Capacity of the current game, set by GameController before setupBoard. */
	public int maxPlayers;
	/** Seat count chosen in the in-game settings (max players of the table). */
	public int seatCounter;
	/** Id (PlayerModel.seat) of the table owner: who may start the game and change the table settings. */
	public int currentTurnPlayerId = -1;
	public boolean isGameRunning;
	/** True while a round's result is shown and the table waits for the next round. */
	public boolean isRoundOver;
	/** True while the local player is in the running round. */
	public boolean isBuzzEnabled;
	/** Table flags of the game (raw table options); settings are editable only when present. */
	public byte[] rawData;
	public int currentBet;
	/** Turn time in milliseconds. */
	public int timeoutMillis;
	/** Turn time in seconds, as the server sends it. */
	public int seatIndex;
	public SettingInGameLayer.Speed tableSpeed = SettingInGameLayer.Speed.NORMAL;
	/** Id of the player whose gift icon was tapped last. */
	public int dialogIndex = -1;
	/** Money given to the local player by the last bonus message; the bonus effect shows it. */
	public long pendingBalance;
	public String resultText;
	public ActionCallback cancelListener;

	// ---- players and seats ----
	public Array<PlayerModel> playerList = new Array<PlayerModel>();
	public PlayerModel myPlayerInfo;
	public AvatarView[] playerGroups;
	public int[] seatPlayerIndexes;
	public int[] seatOrder;
	private final Array<SeatBubble> bubbles = new Array<SeatBubble>();
	private final Array<Label> seatValueLabels = new Array<Label>();

	// ---- layers and controls ----
	public ModalLayer tableLayer;
	public Group overlayLayer;
	public Group topLayer;
	public Rectangle tableBounds;
	/** The table felt, the lowest actor of tableLayer, centred on tableBounds. */
	public Image tableImage;
	public GameBottomGroup bottomControlBar;
	public InGameMenu emoteBar;
	public ChatLayer chatPanel;
	public AvatarScreen avatarPanel;
	private AvatarDialog avatarPreview;
	public TextButton mainActionButton;
	public TextButton betButton;
	public TextButton extraButton;
	public ImageButton leftArrowButton;
	/** The left-hand button column above the bottom bar; games fill it with their own buttons. */
	public Table leftButtonTable;
	/** Shows the connection quality the heartbeat reports. */
	public Image networkIcon;
	/** Opens the invitation layer (invite players to the table). */
	public ImageButton sideButton;
	/** The right-hand button row of the bottom bar. */
	public Table rightButtonTable;
	/** "Play now": its press runs cancelListener, which each game sets; games place it themselves. */
	public TextButton readyButton;
	public Label gameNameLabel;
	public Label balanceLabel;
	public TimerBar chipPot;
	public CountdownWidget countDown;
	public int buttonSize;
	public int buttonMargin;
	public ImageButton startButton;
	private Label loadingLabel;

	// ---- seat menu ----
	/** The open seat menu (profile, add friend, gift, kick), or null. */
	public Table infoTable;
	private AvatarView seatMenuView;

	// ---- money dialog ----
	public CloseableDialog moneyDialog;
	public Slider betSlider;
	public FilteredTextField moneyInput;
	/** Bet levels the money dialog's slider steps through, lowest first. */
	public long[] betLevels = new long[] { 0, 0 };
	/** 0 idle, 1 the slider is updating the text, 2 the text is updating the slider. */
	public int viewMode;
	public int enteredMoney;
	private long minBet;
	/** Highest bet the money dialog offers. */
	public long maxBetLimit;
	/** The table's money limit from the server's bet range. */
	public long balance;

	// ---- effects ----
	public GameBottomGroup bonusEffect;
	public Image moveTargetImage;
	private final Array<ActorEntry> actorEntries = new Array<ActorEntry>();
	private Action refreshAction;

	public GameScreen(IWinGame game) {
		super(game);
		buttonSize = ScreenMetrics.cellSize;
		buttonMargin = ScreenMetrics.margin;
		buildScreen();
	}

	public GameScreen(IWinGame game, Orientation orientation) {
		super(game, orientation);
		buttonSize = ScreenMetrics.cellSize;
		buttonMargin = ScreenMetrics.margin;
		buildScreen();
	}

	@Override
	public String getScreenName() {
		return getClass().getSimpleName();
	}

	/**
	 * Builds (once) and re-attaches the parts every table shares. Subclasses call it first and then
	 * add their own parts; it runs from the constructor and again before a reused screen is shown.
	 */
	public void buildScreen() {
		if (tableLayer == null) {
			tableLayer = new ModalLayer(getWidth(), getHeight());
			tableLayer.setTouchable(Touchable.childrenOnly);
			tableLayer.background.setVisible(false);
		}
		if (overlayLayer == null) {
			overlayLayer = new Group();
			overlayLayer.setSize(getWidth(), getHeight());
			overlayLayer.setTouchable(Touchable.childrenOnly);
		}
		if (topLayer == null) {
			topLayer = new Group();
			topLayer.setSize(getWidth(), getHeight());
			topLayer.setTouchable(Touchable.childrenOnly);
		}
		addContent(tableLayer);
		addContent(overlayLayer);
		addContent(topLayer);

		if (tableImage == null) {
			tableImage = new Image(GameController.game.assets.tableBackground);
			tableImage.setTouchable(Touchable.disabled);
		}
		tableLayer.addActorAt(0, tableImage);

		if (bottomControlBar == null) {
			bottomControlBar = new GameBottomGroup(new ShowWinScreenListener(this));
		}
		bottomControlBar.setPosition(0, 0);
		tableLayer.addActor(bottomControlBar);
		refreshMyBalance();
		if (rightButtonTable == null) {
			rightButtonTable = new Table();
			rightButtonTable.right();
			rightButtonTable.defaults().padLeft(buttonMargin).padRight(buttonMargin);
		}
		// The info group takes the bar's left third; the row fills the other two thirds.
		rightButtonTable.setSize(bottomControlBar.getWidth() - bottomControlBar.getCellWidth() - bottomControlBar.getSideMargin(),
				bottomControlBar.getHeight());
		rightButtonTable.setPosition(bottomControlBar.getWidth() - rightButtonTable.getWidth(), 0);
		bottomControlBar.addActor(rightButtonTable);
		if (leftButtonTable == null) {
			leftButtonTable = new Table();
			leftButtonTable.left().bottom();
			leftButtonTable.defaults().pad(buttonMargin / 2f);
		}
		leftButtonTable.setPosition(buttonMargin, bottomControlBar.getTop() + buttonMargin);
		tableLayer.addActor(leftButtonTable);
		if (networkIcon == null) {
			networkIcon = new Image(GameController.game.assets.wifiIcon3);
			networkIcon.setTouchable(Touchable.disabled);
		}
		tableLayer.addActor(networkIcon);
		if (balanceLabel == null) {
			// the table's bet range over the bottom bar (showBalanceLabel; the games' updateBetRange set its text)
			balanceLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, ScreenMetrics.colorYellow, "");
			balanceLabel.setTouchable(Touchable.disabled);
			balanceLabel.setVisible(false);
		}
		if (readyButton == null) {
			readyButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(687),
					new RelayActionListener(this));
		}
		if (sideButton == null) {
			sideButton = UiFactory.createImageButton(GameController.game.assets.inviteIcon, new InviteOpenListener());
		}
		sideButton.setDisabled(false);
		sideButton.setPosition(buttonMargin, getHeight() - buttonMargin - sideButton.getHeight());
		// above topLayer, as the menu: Xam empties topLayer at every deal
		addContent(sideButton);
		networkIcon.setPosition(sideButton.getRight() + buttonMargin, getHeight() - buttonMargin - networkIcon.getHeight());

		if (gameNameLabel == null) {
			gameNameLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, "");
		}
		tableLayer.addActor(gameNameLabel);

		if (mainActionButton == null) {
			mainActionButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(271),
					new MainButtonListener(this));
		}
		if (startButton == null) {
			startButton = UiFactory.createImageButton(GameController.game.assets.playIcon, new StartButtonListener(this));
			startButton.setName("continue");
		}
		if (betButton == null) {
			betButton = UiFactory.createTextButton(GameController.game.assets.skin, "", new TableBetListener(this));
		}
		betButton.setPosition(buttonMargin, bottomControlBar.getTop() + buttonMargin);
		tableLayer.addActor(betButton);

		if (chipPot == null) {
			chipPot = new TimerBar();
		}
		chipPot.setVisible(false);
		chipPot.setPosition((getWidth() - chipPot.getWidth()) / 2, bottomControlBar.getTop());
		tableLayer.addActor(chipPot);

		if (countDown == null) {
			Label.LabelStyle style = new Label.LabelStyle(GameController.game.assets.defaultFont, ScreenMetrics.colorYellow);
			countDown = new CountdownWidget(style);
		}
		countDown.setVisible(false);
		overlayLayer.addActor(countDown);

		// a new table starts without the last one's registration to leave after the hand
		if (emoteBar == null || emoteBar.isExpanded()) {
			if (emoteBar != null) {
				emoteBar.remove();
			}
			emoteBar = new InGameMenu(this);
		}
		// above topLayer, not in it: Xam clears topLayer (its cards) at every deal
		addContent(emoteBar);

		if (chatPanel == null) {
			chatPanel = new ChatLayer(this);
		}
		chatPanel.reset();
		overlayLayer.addActor(chatPanel);

		if (moveTargetImage == null) {
			moveTargetImage = new Image();
			moveTargetImage.setTouchable(Touchable.disabled);
		}
		gameNameLabel.setPosition((getWidth() - gameNameLabel.getWidth()) / 2, bottomControlBar.getTop());
		centerTableImage();
		// The avatar shop panel starts closed.
		getBottomBar();
	}

	/** Lays the table felt over tableBounds, or over the area above the bottom bar before there are bounds. */
	private void centerTableImage() {
		if (tableBounds != null) {
			tableImage.setSize(tableBounds.width, tableBounds.height);
			tableImage.setPosition(tableBounds.x + (tableBounds.width - tableImage.getWidth()) / 2,
					tableBounds.y + (tableBounds.height - tableImage.getHeight()) / 2);
		} else {
			tableImage.setSize(getWidth(), getHeight() - bottomControlBar.getTop());
			tableImage.setPosition((getWidth() - tableImage.getWidth()) / 2,
					bottomControlBar.getTop() + (getHeight() - bottomControlBar.getTop() - tableImage.getHeight()) / 2);
		}
	}

	@Override
	public void show() {
		super.show();
		for (int i = 0; i < actorEntries.size; i++) {
			Actor actor = actorEntries.get(i).actor;
			if (actor != null && !actor.hasParent()) {
				addActor(actor);
			}
		}
	}

	// ======================= board set-up =======================

	/**
	 * Called when the local player enters a table: keeps the ids and the players, finds the local
	 * player's model, builds the seat views through getTableRect (unless the screen built them
	 * already, with its own table area) and seats the players through layoutSeats. ownerSeat is
	 * the id of the table owner, money the table bet.
	 */
	public void setupBoard(byte zoneId, byte tableId, int ownerSeat, int money, Array<PlayerModel> players) {
		this.zoneId = zoneId;
		this.tableId = tableId;
		this.currentTurnPlayerId = ownerSeat;
		this.playerList = players != null ? players : new Array<PlayerModel>();
		if (seatCounter <= 0) {
			seatCounter = maxPlayers;
		}
		// A list without the local player (a watcher) leaves myPlayerInfo null.
		myPlayerInfo = null;
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) != null && playerList.get(i).seat == GameController.currentUser.seat) {
				myPlayerInfo = playerList.get(i);
			}
		}
		if (playerGroups == null) {
			tableBounds = getTableRect(tableLayer);
		}
		centerTableImage();
		if (seatPlayerIndexes == null) {
			seatPlayerIndexes = new int[playerGroups != null ? playerGroups.length : maxPlayers];
		}
		clearPlayerGroups();
		layoutSeats();
		// kept here too: BauCuaScreen's updateBalance only shows the amount
		currentBet = money;
		updateBalance(money);
		resetReadyStates();
		refreshActionButton();
	}

	/**
	 * Builds the seat views when there are none yet and returns the table's area inside the layer:
	 * the part above the bottom bar and between the seat columns.
	 */
	protected Rectangle getTableRect(ModalLayer layer) {
		if (tableBounds == null) {
			tableBounds = new Rectangle();
		}
		if (playerGroups == null) {
			int count = Math.max(2, maxPlayers);
			playerGroups = new AvatarView[count];
			for (int i = 0; i < count; i++) {
				playerGroups[i] = new AvatarView(i == 0 ? AvatarView.AvatarLayout.my : AvatarView.AvatarLayout.vertical);
				layer.addActor(playerGroups[i]);
			}
			bindSeatListeners();
		}
		float seatWidth = playerGroups[playerGroups.length - 1].getWidth();
		float bottom = bottomControlBar.getTop();
		tableBounds.set(seatWidth, bottom, layer.getWidth() - seatWidth * 2, layer.getHeight() - bottom);
		// Seat 0 sits on the bar at the left; the others go round the table counter-clockwise.
		for (int i = 0; i < playerGroups.length; i++) {
			AvatarView view = playerGroups[i];
			if (i == 0) {
				view.setPosition(0, bottom);
			} else {
				float angle = (float) (Math.PI * 2 * i / playerGroups.length - Math.PI / 2);
				float cx = tableBounds.x + tableBounds.width / 2 + (float) Math.cos(angle) * (tableBounds.width / 2 + seatWidth / 2);
				float cy = tableBounds.y + tableBounds.height / 2 + (float) Math.sin(angle) * (tableBounds.height / 2);
				view.setPosition(Math.max(0, Math.min(layer.getWidth() - view.getWidth(), cx - view.getWidth() / 2)),
						Math.max(bottom, Math.min(layer.getHeight() - view.getHeight(), cy - view.getHeight() / 2)));
			}
		}
		return tableBounds;
	}

	/**
	 * playerList holds the table's positions in order, an empty position being a model with seat
	 * -1. View 0 shows the local player and the others follow round the table: with the local
	 * player at position 2 of 4, views 0..3 show positions 2, 3, 0, 1.
	 */
	protected void layoutSeats() {
		if (playerGroups == null || playerList.size == 0) {
			return;
		}
		int mySeat = myPlayerInfo != null ? myPlayerInfo.seat : GameController.currentUser.seat;
		int myIndex = 0;
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) != null && playerList.get(i).seat == mySeat) {
				myIndex = i;
			}
		}
		for (int view = 0; view < playerGroups.length && view < seatPlayerIndexes.length; view++) {
			if (view < playerList.size) {
				int index = (myIndex + view) % playerList.size;
				seatPlayerIndexes[view] = index;
				setSeatPlayer(view, playerList.get(index));
			} else {
				seatPlayerIndexes[view] = -1;
				setSeatPlayer(view, null);
			}
		}
	}

	public void setSeatPlayer(int view, PlayerModel player) {
		if (playerGroups == null || view < 0 || view >= playerGroups.length || playerGroups[view] == null) {
			return;
		}
		playerGroups[view].setPlayer(player);
		playerGroups[view].setVisible(true);
		if (player != null && player.seat == GameController.currentUser.seat) {
			myPlayerInfo = player;
		}
	}

	/** Refreshes the marks of every seated player: the owner's and the ready icons. */
	public void refreshLayout() {
		if (playerGroups == null) {
			return;
		}
		for (int i = 0; i < playerGroups.length; i++) {
			AvatarView view = playerGroups[i];
			if (view != null && view.getPlayer() != null) {
				view.updateIconVisibility(view.getPlayer().isVip);
			}
		}
	}

	/** Empties every seat view and marks every seat empty. */
	public void clearPlayerGroups() {
		if (playerGroups != null) {
			for (int i = 0; i < playerGroups.length; i++) {
				if (playerGroups[i] != null) {
					playerGroups[i].setPlayer(null);
				}
			}
		}
		if (seatPlayerIndexes != null) {
			TextUtils2.fillInts(seatPlayerIndexes, -1);
		}
		hideSeatMenu(null);
	}

	/** A tap on an avatar opens its seat menu; a tap on its gift icon selects it for a gift. */
	public void bindSeatListeners() {
		if (playerGroups == null) {
			return;
		}
		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != null) {
				playerGroups[i].topCard = new PairTapListener(this);
				playerGroups[i].bottomCard = new ModelUpdateListener(this);
			}
		}
	}

	// ======================= seat and player look-ups =======================

	/** View index of the player with the given id (PlayerModel.seat), or -1 when it has no view. */
	public int getSeatIndex(int seat) {
		if (seatPlayerIndexes == null) {
			return -1;
		}
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			int index = seatPlayerIndexes[i];
			if (index >= 0 && index < playerList.size && playerList.get(index) != null && playerList.get(index).seat == seat) {
				return i;
			}
		}
		return -1;
	}

	public AvatarView getSeat(int view) {
		if (playerGroups == null || view < 0 || view >= playerGroups.length) {
			return null;
		}
		return playerGroups[view];
	}

	public AvatarView getSeatByPlayerId(int seat) {
		return getSeat(getSeatIndex(seat));
	}

	public PlayerModel getPlayerById(int seat) {
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			if (player != null && player.seat == seat) {
				return player;
			}
		}
		return null;
	}

	public String getPlayerName(int seat) {
		PlayerModel player = getPlayerById(seat);
		return player != null ? player.name : "";
	}

	public int getPlayerCount() {
		int count = 0;
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) != null && playerList.get(i).seat != -1) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Takes the player with the given id (PlayerModel.seat) off the table: its position becomes
	 * empty (a model with seat -1) and its view is cleared; the other views keep their players.
	 * myPlayerInfo stays until the table is cleaned up (a kicked player's screen resets its round).
	 */
	public void removePlayerById(int seat) {
		int view = getSeatIndex(seat);
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) != null && playerList.get(i).seat == seat) {
				PlayerModel empty = GameController.createGameModel();
				empty.seat = -1;
				playerList.set(i, empty);
			}
		}
		if (view >= 0) {
			if (seatMenuView == playerGroups[view]) {
				hideSeatMenu(null);
			}
			playerGroups[view].setPlayer(null);
		}
	}

	/** The player at position fromSeat moved to position toSeat. */
	public void updateSeat(int fromSeat, int toSeat) {
		if (fromSeat < 0 || fromSeat >= playerList.size || toSeat < 0) {
			return;
		}
		PlayerModel player = playerList.get(fromSeat);
		PlayerModel empty = GameController.createGameModel();
		empty.seat = -1;
		playerList.set(fromSeat, empty);
		for (int i = 0; seatPlayerIndexes != null && i < seatPlayerIndexes.length; i++) {
			if (seatPlayerIndexes[i] == fromSeat) {
				setSeatPlayer(i, empty);
			}
		}
		onPlayerJoin(toSeat, player);
	}

	// ======================= players coming and going =======================

	/** A player sat down at the given table position. */
	public void onPlayerJoin(int position, PlayerModel player) {
		if (player == null || position < 0) {
			return;
		}
		GameController.playSound(SoundEffect.JOIN_BOARD);
		while (playerList.size <= position) {
			PlayerModel empty = GameController.createGameModel();
			empty.seat = -1;
			playerList.add(empty);
		}
		playerList.set(position, player);
		int view = -1;
		if (seatPlayerIndexes != null) {
			for (int i = 0; i < seatPlayerIndexes.length; i++) {
				if (seatPlayerIndexes[i] == position) {
					view = i;
				}
			}
		}
		if (view >= 0) {
			setSeatPlayer(view, player);
		} else {
			layoutSeats();
		}
		refreshActionButton();
	}

	/** The player on outSeat left; newOwnerSeat is the owner of the table from now on. */
	public void onPlayerLeave(int outSeat, int newOwnerSeat) {
		removePlayerById(outSeat);
		currentTurnPlayerId = newOwnerSeat;
		refreshActionButton();
	}

	public void onPlayerKicked(int seat, String playerName) {
		removePlayerById(seat);
		if (seat == GameController.currentUser.seat) {
			DialogUtil.showMessage(playerName);
			leaveBoard();
		} else {
			sendSystemChat(playerName);
		}
	}

	// ======================= ready / start =======================

	/**
	 * The player on the given seat got ready or not. The ready flag is the player's isVip, which the
	 * seat view shows as its banker mark.
	 */
	public void onPlayerReady(int seat, boolean ready) {
		PlayerModel player = getPlayerById(seat);
		if (player != null) {
			player.isVip = ready;
		}
		AvatarView view = getSeatByPlayerId(seat);
		if (view != null) {
			view.updateIconVisibility(ready);
		}
		refreshActionButton();
	}

	/**
	 * A seat's ready state for the next hand (262); the table screens set every seat back to not
	 * ready when a hand is dealt (resetReadyButtons), so it leaves the round's own flags alone.
	 */
	public void onPlayerStatusChanged(int seat, boolean ready) {
		AvatarView view = getSeatByPlayerId(seat);
		if (view != null) {
			view.updateIconVisibility(ready);
		}
	}

	/** Clears every ready mark; each seat has to get ready again. */
	public void resetReadyStates() {
		for (int i = 0; i < playerList.size; i++) {
			if (playerList.get(i) != null) {
				playerList.get(i).isVip = false;
			}
		}
		hideAllReadyStates();
	}

	/** Takes the ready marks off the seat views. */
	public void hideAllReadyStates() {
		if (playerGroups == null) {
			return;
		}
		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != null && playerGroups[i].getPlayer() != null) {
				playerGroups[i].updateIconVisibility(false);
			}
		}
	}

	/** Tells the server the local player is ready, or no longer ready. */
	protected void sendToggleReady() {
		boolean ready = myPlayerInfo == null || !myPlayerInfo.isVip;
		GameController.playSound(ready ? SoundEffect.READY : SoundEffect.UNREADY);
		BoardCommands.setReady(zoneId, tableId, ready);
	}

	public void sendCancelReady() {
		BoardCommands.setReady(zoneId, tableId, false);
	}

	private boolean isOwner() {
		return myPlayerInfo != null && myPlayerInfo.seat == currentTurnPlayerId;
	}

	/**
	 * Whether a hand is being played. Most tables mark their hands with isGameRunning; a table that
	 * marks its result with it (and its hands with isBuzzEnabled) says so here.
	 */
	protected boolean isHandPlaying() {
		return isGameRunning;
	}

	/**
	 * The owner sees the start button, once somebody else is at the table; every other player sees
	 * the ready button. Nothing is shown while a hand is being played.
	 */
	public void refreshActionButton() {
		if (isHandPlaying() || myPlayerInfo == null) {
			hideMainButton();
			hideStartButton();
			return;
		}
		if (isOwner()) {
			hideMainButton();
			if (getPlayerCount() > 1) {
				hideLoadingLabel();
				showStartButton();
			} else {
				hideStartButton();
				showWaitingLabel();
			}
		} else {
			hideStartControls();
			getButtonForState(myPlayerInfo.isVip);
		}
	}

	/** Shows the ready button with the text for the given ready state and returns it. */
	public TextButton getButtonForState(boolean isReady) {
		mainActionButton.setText(isReady ? MessageText.getText(31) : MessageText.getText(271));
		mainActionButton.invalidate();
		mainActionButton.pack();
		mainActionButton.setPosition(tableBounds != null ? tableBounds.x + (tableBounds.width - mainActionButton.getWidth()) / 2
				: (getWidth() - mainActionButton.getWidth()) / 2,
				// above the table's bet range when that is shown (showBalanceLabel puts it where the button would be)
				(balanceLabel.isVisible() && balanceLabel.hasParent() ? balanceLabel.getTop() : bottomControlBar.getTop()) + buttonMargin);
		mainActionButton.setVisible(true);
		tableLayer.addActor(mainActionButton);
		return mainActionButton;
	}

	/** 0 hides the button, 1 shows the start button, 2 the ready button, 3 the cancel button. */
	protected TextButton setActionButtonState(int state) {
		switch (state) {
		case 1:
			hideMainButton();
			showStartButton();
			return null;
		case 2:
			hideStartButton();
			return getButtonForState(false);
		case 3:
			hideStartButton();
			return getButtonForState(true);
		default:
			hideMainButton();
			hideStartButton();
			return null;
		}
	}

	public void hideMainButton() {
		mainActionButton.remove();
	}

	public void showStartButton() {
		// the owner's control: the games call this at their results for every seat
		if (!isOwner()) {
			return;
		}
		startButton.setPosition(tableBounds != null ? tableBounds.x + (tableBounds.width - startButton.getWidth()) / 2
				: (getWidth() - startButton.getWidth()) / 2,
				tableBounds != null ? tableBounds.y + (tableBounds.height - startButton.getHeight()) / 2 : getHeight() / 2);
		tableLayer.addActor(startButton);
	}

	public void hideStartButton() {
		startButton.remove();
	}

	/** Hides the owner's start controls: the start button and the waiting text. */
	public void hideStartControls() {
		hideStartButton();
		hideLoadingLabel();
	}

	public Label getLoadingLabel() {
		if (loadingLabel == null) {
			loadingLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, ScreenMetrics.colorYellow, MessageText.getText(1254));
			// once, when made: BauCuaScreen's centerLoadingLabel reads getLoadingLabel() itself
			centerLoadingLabel();
		}
		loadingLabel.setText(MessageText.getText(1254));
		loadingLabel.pack();
		return loadingLabel;
	}

	/** Puts the waiting text in the middle of the screen. */
	public void centerLoadingLabel() {
		if (loadingLabel == null) {
			return;
		}
		loadingLabel.setPosition((getWidth() - loadingLabel.getWidth()) / 2, (getHeight() - loadingLabel.getHeight()) / 2);
	}

	public void showWaitingLabel() {
		tableLayer.addActor(getLoadingLabel());
	}

	public void hideLoadingLabel() {
		if (loadingLabel != null) {
			loadingLabel.remove();
		}
	}

	/** The ready button follows the local player's ready state. */
	public void updateReadyButton() {
		refreshActionButton();
	}

	/** Every seat has to get ready again; the ready button shows "Ready". */
	public void resetReadyButtons() {
		resetReadyStates();
		refreshActionButton();
	}

	/** Shows the bet range of the table on the balance label. */
	public void refreshBalanceLabel() {
		if (balanceLabel == null) {
			return;
		}
		balanceLabel.setText(MessageText.getText(802) + " " + TextUtils2.formatShortNumber(minBet) + "/"
				+ TextUtils2.formatShortNumber(maxBetLimit) + " " + GameController.getCurrencyLabel());
	}

	// ======================= round =======================

	/** Ends the round: the flags go back and the table is cleared (resetTableState). */
	public void resetRound() {
		isGameRunning = false;
		isRoundOver = false;
		resetTableState();
	}

	/** Clears what a round left on the table: seat timers, countdown, timer bar, bubbles, bet input. */
	public void resetTableState() {
		hideCountDown();
		resetPot();
		if (playerGroups != null) {
			for (int i = 0; i < playerGroups.length; i++) {
				if (playerGroups[i] != null) {
					playerGroups[i].clearPlayer();
					playerGroups[i].setTimerVisible(false);
					playerGroups[i].getColor().a = 1f;
				}
			}
		}
		for (int i = bubbles.size - 1; i >= 0; i--) {
			bubbles.get(i).remove();
		}
		bubbles.clear();
		clearSeatValues();
		resetBetState();
	}

	/** Clears the bet input: the money dialog closes and the typed amount is dropped. */
	public void resetBetState() {
		if (moneyDialog != null && moneyDialog.hasParent()) {
			moneyDialog.hide();
		}
		viewMode = 0;
		enteredMoney = 0;
	}

	/**
	 * After a round's result: clears the table and every ready mark when the given milliseconds
	 * have passed, or leaves it when the player registered to leave after the hand (the table
	 * menu's 1369). A later call replaces an earlier one; a hand dealt meanwhile drops it (setTurnTime).
	 */
	public void scheduleRefresh(int millis) {
		tableLayer.removeAction(refreshAction);
		refreshAction = Actions.sequence(Actions.delay(millis / 1000f), Actions.run(new RoundRefresh(this)));
		tableLayer.addAction(refreshAction);
	}

	/** A hand in play: the table's turn time in seconds, as its deal (or its state) gives it. */
	public void setTurnTime(int seconds) {
		timeoutMillis = seconds * 1000;
		tableLayer.removeAction(refreshAction);
	}

	/** A new game at the same table: clears the round and every ready mark. */
	public void resetGame() {
		resetRound();
		resetReadyStates();
		refreshActionButton();
	}

	/**
	 * The table's owner (currentTurnPlayerId) is from now on the player with the given id: the games
	 * pass on the master a leave (14) names; true when it changed.
	 */
	public boolean setCurrentTurn(int id) {
		boolean changed = currentTurnPlayerId != id;
		currentTurnPlayerId = id;
		return changed;
	}

	/** Marks the player on the given seat as the one to move and starts its turn timer. */
	public boolean showTurn(int seat) {
		boolean found = false;
		if (playerGroups != null) {
			AvatarView turnView = getSeatByPlayerId(seat);
			for (int i = 0; i < playerGroups.length; i++) {
				AvatarView view = playerGroups[i];
				if (view == null) {
					continue;
				}
				if (view == turnView) {
					view.setTimerVisible(true);
					view.startTurn(timeoutMillis);
					found = true;
				} else {
					view.clearPlayer();
					view.setTimerVisible(false);
				}
			}
		}
		return found;
	}

	public void onWin() {
		GameController.playSound(SoundEffect.BAI_THANG);
	}

	public void onLose() {
		GameController.playSound(SoundEffect.BAI_THUA);
	}

	/** A tie: the draw sound. */
	public void onDraw() {
		GameController.playSound(SoundEffect.CO_HOA);
	}

	/** Shows the results of a match, one line a player, and returns the dialog. */
	public BaseDialog onMatchResult(Array<GameResult> results) {
		isGameRunning = false;
		isRoundOver = true;
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < results.size; i++) {
			GameResult result = results.get(i);
			text.append(getPlayerName(result.slot)).append(": ").append(result.getResultText()).append('\n');
			if (result.slot == GameController.currentUser.seat) {
				if (result.money > 0) {
					onWin();
				} else if (result.money < 0) {
					onLose();
				}
			}
		}
		return DialogUtil.showMessage(text.toString());
	}

	/**
	 * A bonus for the player on the given seat: money is its new balance, win the change, moneyType
	 * 2 for ruby. The local player's balance and bar follow it.
	 */
	public void onMoneyBonus(int seat, int win, String reason, long money, int moneyType) {
		PlayerModel player = getPlayerById(seat);
		if (player != null) {
			if (moneyType == 2) {
				player.setRuby(money);
			} else {
				player.setMoney(money);
			}
		}
		if (seat == GameController.currentUser.seat) {
			if (moneyType == 2) {
				GameController.currentUser.setRuby(money);
			} else {
				GameController.currentUser.setMoney(money);
			}
			refreshMyBalance();
		}
		AvatarView view = getSeatByPlayerId(seat);
		if (view != null) {
			view.setMoneyValue(moneyType == 2 ? (player != null ? player.getRuby() : money) : money);
		}
		if (win != 0) {
			showSeatBonus(win, seat);
		}
		if (reason != null && reason.length() > 0) {
			showBubble(seat, reason);
		}
	}

	/**
	 * Floats the amount from beside another seat's view, at its foot, as DominoScreen does (left
	 * of a seat on the right, right of the others), and from above the local player's picture
	 * (his cards lie beside it): neither under the seat's bubble nor over its name and money.
	 */
	public void showSeatBonus(long amount, int seat) {
		AvatarView view = getSeatByPlayerId(seat);
		if (view == null || amount == 0) {
			return;
		}
		BitmapFont font = amount > 0 ? GameController.game.assets.gainFont : GameController.game.assets.lossFont;
		float half = TextUtils2.textWidth(font, (amount > 0 ? "+" : "") + TextUtils2.formatWithDots(amount)) / 2;
		Vector2 centre = view.localToStageCoordinates(new Vector2(view.getWidth() / 2, view.getHeight() / 2));
		Vector2 from;
		if (seat == GameController.currentUser.seat) {
			Actor picture = view.getAvatarImage();
			from = picture.localToStageCoordinates(new Vector2(picture.getWidth() / 2, picture.getHeight() + font.getLineHeight() / 2));
		} else if (centre.x > getWidth() * 2 / 3) {
			from = view.localToStageCoordinates(new Vector2(-half, 0));
		} else {
			from = view.localToStageCoordinates(new Vector2(view.getWidth() + half, 0));
		}
		// the whole amount inside the window
		from.x = Math.max(half, Math.min(getWidth() - half, from.x));
		showRewardAt(from, new Vector2(from.x, from.y + view.getHeight()), amount);
	}

	/** A balance the server tells (1006, after a transfer or a mini game) is redrawn from currentUser. */
	@Override
	public void updateMoney(long amount) {
		refreshMyBalance();
	}

	/** Puts the local player's name and money on the bottom bar. */
	protected void refreshMyBalance() {
		if (bottomControlBar == null) {
			return;
		}
		bottomControlBar.setPlayerName(GameController.currentUser.name);
		bottomControlBar.setMoney(GameController.currentGameId >= 0 && GameController.currencyType == 2
				? GameController.currentUser.getRuby() : GameController.currentUser.getMoney());
	}

	// ======================= countdowns =======================

	public void showCountDown(long millis) {
		countDown.setPosition((getWidth() - countDown.getWidth()) / 2, (getHeight() - countDown.getHeight()) / 2);
		countDown.setVisible(true);
		countDown.start(millis);
		overlayLayer.addActor(countDown);
	}

	public void hideCountDown() {
		if (countDown != null) {
			countDown.setVisible(false);
		}
	}

	public void startCountdown(long millis) {
		showCountDown(millis);
	}

	/** Restores a countdown of totalMillis of which millis are left. */
	public void startCountdown(long totalMillis, long millis) {
		// placed as showCountDown places it (left where it was, at 0, its banner was cut at the left)
		countDown.setPosition((getWidth() - countDown.getWidth()) / 2, (getHeight() - countDown.getHeight()) / 2);
		countDown.setVisible(true);
		countDown.startAt(totalMillis, millis);
		overlayLayer.addActor(countDown);
	}

	/** The server's countdown before the next round, in seconds; 0 or less hides it. */
	public void setCountdown(int seconds) {
		if (seconds > 0) {
			showCountDown(seconds * 1000L);
		} else {
			hideCountDown();
		}
	}

	/** Runs the timer bar over the given milliseconds. */
	public void addToPot(long millis) {
		chipPot.setVisible(true);
		chipPot.start(millis);
	}

	/** Runs the timer bar over totalMillis of which millis are left. */
	public void updatePotRange(long totalMillis, long millis) {
		chipPot.setVisible(true);
		chipPot.startWithOffset(totalMillis, millis);
	}

	public void resetPot() {
		if (chipPot != null) {
			chipPot.reset();
			chipPot.setVisible(false);
		}
	}

	// ======================= table bet and money dialog =======================

	/** Shows the table bet on the bet button. */
	protected void updateBalance(int bet) {
		currentBet = bet;
		betButton.setText(TextUtils2.formatWithDots(bet));
		betButton.invalidate();
		betButton.pack();
		betButton.setPosition(buttonMargin, bottomControlBar.getTop() + buttonMargin);
	}

	/** The server's bet range of the table: the money dialog's levels run from min to max. */
	public void updateBetRange(int min, long max, long limit) {
		minBet = min;
		balance = limit;
		maxBetLimit = Math.min(max, limit > 0 ? limit : max);
		Array<Long> levels = new Array<Long>();
		long step = Math.max(1, minBet);
		// 1-2-5 steps: 1000, 2000, 5000, 10000, ... up to the maximum, which is always the last.
		long base = step;
		int k = 0;
		while (base < maxBetLimit) {
			levels.add(base);
			long mult = (k % 3 == 1) ? 5 : 2;
			base = (k % 3 == 1) ? base / 2 * mult : base * mult;
			k++;
		}
		levels.add(Math.max(maxBetLimit, step));
		if (levels.size < 2) {
			levels.insert(0, step);
		}
		betLevels = new long[levels.size];
		for (int i = 0; i < levels.size; i++) {
			betLevels[i] = levels.get(i);
		}
	}

	/**
	 * The bet button shows the table bet between games; only the owner can tap it (it opens the
	 * money dialog).
	 */
	public void updateBetButtonVisibility() {
		betButton.setVisible(!isGameRunning);
		betButton.setTouchable(isOwner() ? Touchable.enabled : Touchable.disabled);
	}

	/** The table's bet changed (command 19): shown like updateBalance, whose overrides run. */
	public void placeBet(int bet) {
		currentBet = bet;
		updateBalance(bet);
	}

	/** The owner may change the table bet while no game runs. */
	protected void showMoneyDialog() {
		if (!isOwner() || isGameRunning) {
			return;
		}
		if (moneyDialog == null) {
			moneyDialog = new CloseableDialog(MessageText.getText(711), true);
			betSlider = new Slider(0, 1, 1, false, GameController.game.assets.skin);
			betSlider.addListener(new BetSliderListener(this));
			moneyInput = UiFactory.createTextField(com.badlogic.gdx.graphics.Color.WHITE, GameController.game.assets.defaultFont,
					FilteredTextField.InputType.numeric, "", "");
			moneyInput.textChangeListener = new BetInputListener(this);
			TextButton okButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(241),
					new AmountEnterListener(this));
			TextButton allInButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(490),
					new ConfirmDialogListener(this));
			Table content = moneyDialog.getContentTable();
			content.add(moneyInput).colspan(2).fillX().pad(ScreenMetrics.margin).row();
			content.add(betSlider).colspan(2).fillX().pad(ScreenMetrics.margin).row();
			content.add(okButton).pad(ScreenMetrics.margin);
			content.add(allInButton).pad(ScreenMetrics.margin);
		}
		betSlider.setRange(0, Math.max(1, betLevels.length - 1));
		int index = 0;
		for (int i = 0; i < betLevels.length; i++) {
			if (betLevels[i] <= currentBet) {
				index = i;
			}
		}
		viewMode = 1;
		betSlider.setValue(index);
		moneyInput.setText("" + currentBet);
		viewMode = 0;
		moneyDialog.pack();
		moneyDialog.show(this);
		moneyDialog.setPosition((getWidth() - moneyDialog.getWidth()) / 2, getHeight() - moneyDialog.getHeight());
		new CenterDialogListener(this).actionPerformed(null);
	}

	/** Asks the server for a new table bet. */
	public void sendBetAmount(int amount) {
		if (amount <= 0) {
			return;
		}
		BoardCommands.setMoney(zoneId, tableId, amount);
		if (moneyDialog != null) {
			moneyDialog.hide();
		}
	}

	// ======================= chat and bubbles =======================

	/** A chat line from the player on the given seat: into the chat list and over the seat. */
	public void sendChatToPlayer(int seat, String message) {
		ChatData chat = new ChatData();
		chat.type = ChatData.ChatType.User;
		chat.userId = seat;
		chat.name = getPlayerName(seat);
		chat.message = message;
		chatPanel.showChatWithFocus(false, chat);
	}

	/** A line from the server or the table. */
	public void sendSystemChat(String message) {
		sendSystemChat(GameController.currentUser.seat, message);
	}

	/** A line from the table about the player on the given seat: into the chat and over the seat. */
	public void sendSystemChat(int seat, String message) {
		ChatData chat = new ChatData();
		chat.type = ChatData.ChatType.System;
		chat.userId = -1;
		chat.name = "";
		chat.message = message;
		chatPanel.showChat(chat);
		showBubbleAtSeat(seat, message, false);
	}

	/** Shows the message over the seat and returns its bubble, or null when the seat has no view. */
	public SeatBubble showBubble(int seat, String message) {
		return showBubbleAtSeat(seat, message, false);
	}

	/** Shows the message in the bubble of the given seat, reusing that seat's bubble. */
	public SeatBubble showBubbleAtSeat(int seat, String message, boolean overrideTopMostLayer) {
		AvatarView view = getSeatByPlayerId(seat);
		if (view == null || message == null) {
			return null;
		}
		SeatBubble bubble = null;
		for (int i = 0; i < bubbles.size; i++) {
			if (bubbles.get(i).seatIndex == seat) {
				bubble = bubbles.get(i);
			}
		}
		if (bubble == null) {
			float cx = view.getX() + view.getWidth() / 2;
			float cy = view.getY() + view.getHeight() / 2;
			// Arrow side: 2 left of a seat on the right, 5 right of a seat on the left (a corner
			// seat too: both stand over the picture, above the name and money), 1 under a seat at
			// the top, 0 above the others.
			int position = cx > getWidth() * 2 / 3 ? 2 : cx < getWidth() / 3 ? 5 : cy > getHeight() * 2 / 3 ? 1 : 0;
			bubble = new SeatBubble(seat, position);
			// the constructor keeps no side; SeatBubble places itself by its selected index
			bubble.setSelectedIndex(position);
			bubbles.add(bubble);
		}
		bubble.showMessage(message, overrideTopMostLayer);
		return bubble;
	}

	/**
	 * Marks the finishing place of the player on the given seat (1 first, 2 second, ...) over its
	 * view until the table is cleared.
	 */
	public void showSeatValue(int seat, int place) {
		AvatarView view = getSeatByPlayerId(seat);
		if (view == null) {
			return;
		}
		String text = place >= 1 && place <= 4 ? MessageText.getText(1060 + place) : String.valueOf(place);
		Label label = UiFactory.createLabel(GameController.game.assets.defaultFont, ScreenMetrics.colorYellow, text);
		label.pack();
		label.setTouchable(Touchable.disabled);
		label.setPosition(view.getX() + (view.getWidth() - label.getWidth()) / 2, view.getY() + (view.getHeight() - label.getHeight()) / 2);
		label.setName(String.valueOf(seat));
		seatValueLabels.add(label);
		topLayer.addActor(label);
	}

	/** Takes the finishing-place marks off the seats. */
	public void clearSeatValues() {
		for (int i = seatValueLabels.size - 1; i >= 0; i--) {
			seatValueLabels.get(i).remove();
		}
		seatValueLabels.clear();
	}

	// ======================= seat menu =======================

	/**
	 * A tap on an empty seat opens the invitation layer (players to invite to the table); a tap on
	 * another player's seat opens that seat's menu.
	 */
	public void onSeatClicked(AvatarView view) {
		PlayerModel player = view.getPlayer();
		if (player == null || player.seat == -1) {
			showInvitations();
			return;
		}
		if (player.seat == GameController.currentUser.seat) {
			return;
		}
		hideSeatMenu(null);
		infoTable = new Table();
		infoTable.setTouchable(Touchable.enabled);
		infoTable.defaults().fillX().pad(ScreenMetrics.margin / 2);
		infoTable.add(UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(265),
				new ItemSelectListener(this, view))).row();
		infoTable.add(UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(7),
				new BanPlayerListener(this, view))).row();
		infoTable.add(UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(875),
				new GiftOpenListener(this, view))).row();
		if (isOwner() && !isGameRunning) {
			infoTable.add(UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(176),
					new KickPlayerListener(this, view))).row();
		}
		infoTable.pack();
		infoTable.setWidth(Math.max(infoTable.getWidth(), ScreenMetrics.cellSize * SEAT_MENU_WIDTH_CELLS));
		float x = view.getX() + view.getWidth();
		if (x + infoTable.getWidth() > getWidth()) {
			x = view.getX() - infoTable.getWidth();
		}
		infoTable.setPosition(Math.max(0, x), Math.max(0, Math.min(getHeight() - infoTable.getHeight(), view.getY())));
		infoTable.addListener(new PairTapGesture(this, view));
		seatMenuView = view;
		topLayer.addActor(infoTable);
	}

	/** Opens the invitation layer; it asks the server for the players it lists. */
	private static void showInvitations() {
		if (infoPanel == null) {
			infoPanel = new InvitationLayer();
		}
		// the layer is kept from table to table: the players of its last invite are not invited again
		infoPanel.selectedIds.clear();
		infoPanel.showAnimated(true, true);
	}

	/** Closes the seat menu of the given view, or any seat menu for null. */
	public void hideSeatMenu(AvatarView view) {
		if (infoTable != null && (view == null || view == seatMenuView)) {
			infoTable.remove();
			infoTable = null;
			seatMenuView = null;
		}
	}

	/** Closes the seat menu of the current table screen. */
	public static void clearSeatSelection() {
		if (GameController.currentScreen != null) {
			GameController.currentScreen.hideSeatMenu(null);
		}
	}

	/** Opens the current game event's popup. */
	public void showJoinPanel() {
		new SettingDialog().show(this);
	}

	/** The in-game menu offers to register leaving only while the local player is in a running game. */
	public void updateLeaveButton() {
		emoteBar.setExpandVisible(!isGameRunning, isBuzzEnabled);
	}

	/** Shows the balance label above the bottom bar. */
	public void showBalanceLabel() {
		if (balanceLabel == null) {
			return;
		}
		balanceLabel.pack();
		balanceLabel.setPosition((getWidth() - balanceLabel.getWidth()) / 2, bottomControlBar.getTop() + buttonMargin);
		balanceLabel.setVisible(true);
		tableLayer.addActor(balanceLabel);
		if (mainActionButton.hasParent()) {
			// the ready button goes above it (getButtonForState)
			mainActionButton.setY(balanceLabel.getTop() + buttonMargin);
		}
	}

	// ======================= leaving =======================

	/** The in-game avatar shop panel, built on first use. */
	public AvatarScreen getBottomBar() {
		if (avatarPanel == null) {
			avatarPanel = new AvatarScreen();
			avatarPanel.setVisible(false);
		}
		if (!avatarPanel.hasParent()) {
			overlayLayer.addActor(avatarPanel);
		}
		return avatarPanel;
	}

	public void setAvatarCats(Array<AvatarCat> cats) {
		getBottomBar().setCatItems(cats);
	}

	public void setAvatars(Array<Avatar> avatars) {
		getBottomBar().setAvatarItems(avatars);
	}

	/** Previews an avatar of the in-game shop before it is bought. */
	public void showAvatar(Avatar avatar) {
		if (avatarPreview == null) {
			// The preview takes the panel's button size; before the panel has buttons it is two
			// cells square.
			Vector2 size = getBottomBar().getButtonSize();
			avatarPreview = size != null ? new AvatarDialog(size.x, size.y)
					: new AvatarDialog(ScreenMetrics.cellSize * 2, ScreenMetrics.cellSize * 2);
		}
		avatarPreview.bind(avatar);
		addLayer(avatarPreview);
	}

	public void onAvatarBought(BuyingAvatar avatar) {
		getBottomBar().onAvatarBought(avatar);
		refreshMyBalance();
	}

	/** Puts the new ruby balances on the players who have them (currency type 2). */
	public void updateRubyPlayers(Array<RubyPlayer> rubyPlayers) {
		for (int i = 0; i < rubyPlayers.size; i++) {
			RubyPlayer ruby = rubyPlayers.get(i);
			for (int j = 0; j < playerList.size; j++) {
				PlayerModel player = playerList.get(j);
				if (player != null && player.seat == ruby.IDDB) {
					player.setRuby(ruby.getRubyMoney());
					AvatarView view = getSeatByPlayerId(player.seat);
					if (view != null) {
						view.setMoneyValue(ruby.getRubyMoney());
					}
				}
			}
			if (GameController.currentUser.seat == ruby.IDDB) {
				GameController.currentUser.setRuby(ruby.getRubyMoney());
				refreshMyBalance();
			}
		}
	}

	/** Re-skins what depends on the currency type: the bottom bar's money and the seats' money. */
	public void applyTheme() {
		refreshMyBalance();
		if (playerGroups != null) {
			for (int i = 0; i < playerGroups.length; i++) {
				if (playerGroups[i] != null && playerGroups[i].getPlayer() != null) {
					PlayerModel player = playerGroups[i].getPlayer();
					playerGroups[i].setMoneyValue(GameController.currencyType == 2 ? player.getRuby() : player.getMoney());
				}
			}
		}
	}

	/** Top of the area under the in-game menu's handle. */
	public float getMenuY() {
		return emoteBar.toggleHandle.getY() - ScreenMetrics.margin;
	}

	/** The chat button: opens the table's chat. At the right edge's foot, moved by the caller's x, y. */
	public void createLeftArrow(float x, float y) {
		if (leftArrowButton == null) {
			leftArrowButton = UiFactory.createImageButton(GameController.game.assets.chatIcon, new ChatOpenListener(this));
		}
		leftArrowButton.setPosition(x + getWidth() - leftArrowButton.getWidth() - ScreenMetrics.margin,
				y + ScreenMetrics.margin);
		tableLayer.addActor(leftArrowButton);
	}

	public boolean areDialogsClosed() {
		return (moneyDialog == null || !moneyDialog.hasParent()) && (helpDialog == null || !helpDialog.isOpened())
				&& (rewardDialog == null || !rewardDialog.hasParent());
	}

	/** Asks before leaving a hand that is being played (as the tables' stand-up asks: text 88); leaves at once otherwise. */
	@Override
	public void back() {
		if (isBuzzEnabled && !isRoundOver) {
			DialogUtil.showConfirm(MessageText.getText(88), new RefreshListener(this), null);
		} else {
			leaveBoard();
		}
	}

	/** Leaves the table without going anywhere; the caller opens the next screen. */
	public void leave() {
		BoardCommands.leaveBoard(zoneId, tableId);
		cleanup();
		GameController.currentScreen = null;
		// the lobby's messages (invitations) are taken again once the table is left (openGame stopped them)
		GameLogicHandler.ignoreMessages = false;
	}

	/** Clears the table after leaving it: the round (with the bet input), the seats and the players. */
	public void cleanup() {
		hideSeatMenu(null);
		resetRound();
		clearPlayerGroups();
		playerList = new Array<PlayerModel>();
		myPlayerInfo = null;
	}

	/** Leaves the table and goes back to the game's lobby. */
	public void leaveBoard() {
		byte gameId = GameController.currentGameId;
		leave();
		GameController.openGameLobby(gameId);
	}

	// ======================= tracked actors =======================

	public void addActorEntry(Actor actor) {
		ActorEntry entry = new ActorEntry();
		entry.actor = actor;
		addActorEntry(entry);
	}

	public void addActorEntry(ActorEntry entry) {
		if (entry == null || entry.actor == null) {
			return;
		}
		for (int i = 0; i < actorEntries.size; i++) {
			if (actorEntries.get(i).actor == entry.actor) {
				return;
			}
		}
		actorEntries.add(entry);
		if (!entry.actor.hasParent()) {
			addActor(entry.actor);
		}
	}

	public void removeActorEntry(Actor actor) {
		for (int i = actorEntries.size - 1; i >= 0; i--) {
			if (actorEntries.get(i).actor == actor) {
				actorEntries.removeIndex(i);
			}
		}
	}

	/**
	 * Keeps the speed chosen in the in-game settings; the settings layer shows it again when it
	 * reopens. No table command for it is known, so the server is not told.
	 */
	public void setSpeedMode(SettingInGameLayer.Speed speed) {
		tableSpeed = speed;
	}

	/** Drops the seat views, the dialogs and the tracked actors; the next buildScreen builds them anew. */
	public void clearMemory() {
		hideSeatMenu(null);
		clearPlayerGroups();
		if (playerGroups != null) {
			for (int i = 0; i < playerGroups.length; i++) {
				if (playerGroups[i] != null) {
					playerGroups[i].remove();
				}
			}
		}
		playerGroups = null;
		seatPlayerIndexes = null;
		if (moneyDialog != null) {
			moneyDialog.remove();
			moneyDialog = null;
		}
		actorEntries.clear();
	}

	/** One bar for a slow connection, two for a normal one, three for the best. */
	@Override
	public void onNetworkStrength(HeartBeatConfiguration.NetworkStrength value) {
		switch (value) {
		case Slow:
			networkIcon.setDrawable(GameController.game.assets.wifiIcon1);
			break;
		case Normal:
			networkIcon.setDrawable(GameController.game.assets.wifiIcon2);
			break;
		default:
			networkIcon.setDrawable(GameController.game.assets.wifiIcon3);
			break;
		}
	}

	@Override
	public void hide() {
		super.hide();
		hideSeatMenu(null);
	}

	// ======================= small listeners =======================

	private static final class MainButtonListener implements ActionCallback {
		private final GameScreen screen;

		MainButtonListener(GameScreen screen) {
			this.screen = screen;
		}

		@Override
		public void actionPerformed(Object source) {
			screen.sendToggleReady();
		}
	}

	private static final class StartButtonListener implements ActionCallback {
		private final GameScreen screen;

		StartButtonListener(GameScreen screen) {
			this.screen = screen;
		}

		@Override
		public void actionPerformed(Object source) {
			Gdx.app.log(screen.getScreenName(), "start game");
			BoardCommands.sendStartGame(screen.zoneId, screen.tableId);
			screen.hideStartButton();
		}
	}

	private static final class TableBetListener implements ActionCallback {
		private final GameScreen screen;

		TableBetListener(GameScreen screen) {
			this.screen = screen;
		}

		@Override
		public void actionPerformed(Object source) {
			screen.showMoneyDialog();
		}
	}

	private static final class RoundRefresh implements Runnable {
		private final GameScreen screen;

		RoundRefresh(GameScreen screen) {
			this.screen = screen;
		}

		@Override
		public void run() {
			// the games schedule this at their results and mark a finished round each its own way
			// (Phom, Xam and Xi To set isGameRunning), so no flag holds it back
			if (screen.emoteBar.isExpanded()) {
				screen.leaveBoard();
				return;
			}
			screen.resetRound();
			// the next hand wants every seat ready again (Tien Len's resetRound shows 'ready')
			screen.resetReadyStates();
			screen.refreshActionButton();
		}
	}

	/** Opens the gift dialog for the player of a seat; the chosen gift goes out through GiftSendListener. */
	private static final class GiftOpenListener implements ActionCallback {
		private final GameScreen screen;
		private final AvatarView view;

		GiftOpenListener(GameScreen screen, AvatarView view) {
			this.screen = screen;
			this.view = view;
		}

		@Override
		public void actionPerformed(Object source) {
			screen.hideSeatMenu(view);
			if (view.getPlayer() == null) {
				return;
			}
			if (rewardDialog == null) {
				rewardDialog = new GiftLayer();
			}
			rewardDialog.targetUserId = view.getPlayer().seat;
			rewardDialog.callback = new GiftSendListener(screen);
			rewardDialog.show(screen);
		}
	}

	private static final class InviteOpenListener implements ActionCallback {
		@Override
		public void actionPerformed(Object source) {
			showInvitations();
		}
	}

	private static final class ChatOpenListener implements ActionCallback {
		private final GameScreen screen;

		ChatOpenListener(GameScreen screen) {
			this.screen = screen;
		}

		@Override
		public void actionPerformed(Object source) {
			screen.chatPanel.show();
		}
	}
}
