/*
 * Runs a six-seat poker table screen by turning server events into seat, card, chip and button
 * changes. buildScreen creates the actors once and, on every call, resets the hand fields and
 * re-attaches those actors to the layers. Handlers such as onHandStart, onTurnStart, onPotUpdate,
 * onSettle, onResync and onRejoin write into playerList, potValue and the card arrays. They then
 * redraw through layoutSeats, refreshSeatAvatars and refreshSeatStatus, which read seatOrder to
 * map each screen seat to a playerList entry. restoreTableState starts a hand: it calls resetRound
 * before moveBetsToPot deals the seat cards, and placeCommunityCard fills the board one slot at a
 * time.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.TimeUtils;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.BaseDialog;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

/**
 * Poker table screen with six seats. Screen seat 4 is always the local player. handCards holds two
 * cards per seat at index card * 6 + seat, so seat 4 uses 4 and 10. communityCards are the five shared
 * board cards.
 */
public class PokerTable extends GameScreen {

	/**
	 * Small card size for seats that are not showing large cards: 43% of the base card size,
	 * truncated to whole pixels. slotGap, half that width, spaces a seat's two cards in
	 * seatChipPos.
	 */
	private static final int slotWidth = (int) (.43f * Card.baseWidth);
	private static final int slotHeight = (int) (.43f * Card.baseHeight);
	private static final int slotGap = slotWidth / 2;
	/**
	 * Point three quarters of the way up tableBounds where dealt and board cards begin their
	 * flight. It is recomputed on each buildScreen.
	 */
	private Vector2 potCenter;
	/**
	 * Pot total shown in potLabel. buildScreen zeroes it, restoreTableState starts it at
	 * potAmount, onHandStart and onResync add bets to it, and onPotUpdate, onPotSet and onRejoin
	 * replace it with the server total.
	 */
	private long potValue = 0L;
	/**
	 * Two card positions per screen seat, where moveBetsToPot lands the dealt cards. [i][1] lies
	 * slotGap to the right of [i][0]. showSeatMessage also uses seat 0's y.
	 */
	private Vector2[][] seatChipPos;
	/**
	 * Same starting points as seatChipPos, but the second card lies halfCardGap to the right.
	 * updateSeatPositions lays the cards out here after a settle, and onWinnerMessage places
	 * messageLabel4 at [4][0].
	 */
	Vector2[][] seatChipPosFinal;
	/**
	 * Second figure in chipInfoLabel, and the raise minimum for type 0 in showRaiseDialog.
	 * onBetChanged sets it to twice the bet, onHandStart to the left blind's bet, and setupBoard
	 * to currentTurnPlayerId * 2.
	 */
	private int roundTotal;
	/**
	 * Next free board slot for placeCommunityCard, from 0 to 5. buildScreen and resetRound set it
	 * back to 0.
	 */
	private int communityCardCount = 0;
	/**
	 * Player id, not screen seat, recorded by onPlayerLeave, or -1. onResync adds this player's
	 * bet to the pot, and onTurnStart flies its chips in.
	 */
	private int currentTurnSeat = -1;
	Card[] handCards;
	Card[] communityCards;
	/**
	 * Player ids stored by setMarkerSeats, so layoutSeats and onResync can place the markers again
	 * after the seats are laid out anew. -1 means no marker.
	 */
	private int leftMarkerSeat;
	private Image dealerImage;
	private int rightMarkerSeat;
	private int dealerSeat;
	private Image leftMarker;
	private Image rightMarker;
	/**
	 * Result text placed at the local seat by onWinnerMessage. It is hidden by setLocalTurn and
	 * resetRound.
	 */
	private Label messageLabel4;
	/**
	 * One bubble per screen seat, placed by showSeatMessage next to that avatar. Pot updates and
	 * leave type 2 hide all of them.
	 */
	private Label[] seatBubbles;
	/**
	 * Text 685 shown while setLocalTurn(true) is in force, centred on the table near the top of
	 * tableLayer.
	 */
	private Label statusLabel;
	/**
	 * One actor per screen seat covering the avatar image. It draws the bouncing indicator and
	 * takes taps through TableTapListener. refreshSeatStatus adds it only for empty seats while
	 * isRoundOver is true.
	 */
	private SeatActor[] seatHitAreas;

	/**
	 * betButton3 and checkButton are the two buttons at the bottom of the popupGroup slider popup.
	 */
	private ImageTextButton betButton3;
	private ImageTextButton checkButton;
	private Label titleLabel4;
	/**
	 * Holds the enabled action buttons. setActionButtons rebuilds it on each call.
	 */
	private Table buttonTable;
	private TextButton btnCheckWin;
	private TextButton btnCall;
	private TextButton btnFold;
	private TextButton btnReraise;
	/**
	 * Modal slider popup built in buildScreen. onBetUpdate finds its children by name and fills
	 * them in, and hide removes it.
	 */
	ModalLayer popupGroup;
	/**
	 * Chips that have reached the pot, stacked by syncBetSlider under potLabel. It stays hidden
	 * until restoreTableState shows it.
	 */
	Group chipGroup;
	private Label potLabel;
	private TextButton raiseButton;

	/**
	 * The local player's two hole card values, -1 while not known. Its null value also marks that
	 * buildScreen has not yet created the actors.
	 */
	byte[] dealtCards;
	/**
	 * Pot amount from the latest onTurnStart or onRejoin. It is the raise minimum for type 1 in
	 * showRaiseDialog.
	 */
	private long pot;
	/**
	 * Local player's chips, taken from onResync. It is the upper end of the raise slider.
	 */
	private int maxRaise;
	int currentBet3 = 0;
	/** Chips chosen on the buy slider (BuyAmountChangeListener); BuyChipClickListener sends them. */
	int selectedChips;
	int state;
	private TextButton foldButton;
	private ImageButton sitButton;
	/** "bet/round total" beside the sit button, kept up by updateBalance. */
	private Label chipInfoLabel;
	/** Seconds a player has to act, from restoreTableState. */
	private int turnTimeout;
	/** Text offered for sharing after a won or lost hand. */
	String shareMessage;
	/**
	 * Raise dialog. showRaiseDialog creates it once and refills it on later calls.
	 */
	BaseDialog dialog;
	/**
	 * Board card size. The first buildScreen derives it from the cell size, and it is static, so
	 * all instances share it.
	 */
	static int cardWidth;
	static int cardHeight;
	private static int halfCardGap;
	/**
	 * Chip images still flying to the pot. collectChipsToPot stops them and moves them into
	 * chipGroup.
	 */
	private Array<Image> flyingChips = new Array<>();

	public PokerTable(IWinGame p) {
		super(p);
	}

	/**
	 * Builds the actors on the first call, then resets the hand state and re-adds the actors on
	 * every call. Because Group.addActor moves an actor that already has a parent, each re-add
	 * also brings that actor to the front of its layer.
	 */
	@Override
	public void buildScreen() {
		super.buildScreen();
		// dealtCards is assigned inside this block, so it runs once per instance.
		if (dealtCards == null) {
			dealtCards = new byte[] { -1, -1 };
			seatOrder = new int[6];
			rawData = new byte[2];
			rawData[0] = 0;
			rawData[1] = 2;

			// Board card height is 1.5 cells and the width keeps the base aspect ratio. With
			// cellSize 40, cardHeight = 3 * 40 / 2 = 60.
			cardHeight = 3 * ScreenMetrics.cellSize / 2;
			cardWidth = cardHeight * Card.baseWidth / Card.baseHeight;

			halfCardGap = cardWidth / 2;

			// Sit button in the top-right corner, one margin left of the emote bar handle.
			sitButton = UiFactory.createImageButton(GameController.game.assets.skin, GameController.game.assets.sitButtonIcon, new CheckButtonListener(this));

			sitButton.setSize(buttonSize, buttonSize);
			chipInfoLabel = UiFactory.createLabel(GameController.game.assets.defaultFont, Color.WHITE, "");
			chipInfoLabel.setTouchable(Touchable.disabled);
			sitButton.setPosition(emoteBar.toggleHandle.getX() - buttonMargin - sitButton.getWidth(), getHeight() - buttonMargin - sitButton.getHeight());

			// getTableRect creates playerGroups and calls updateBalance, which reads chipInfoLabel
			// and sitButton. So it must run after those two are made and before the loops below
			// that read playerGroups and getSeat.
			tableBounds = getTableRect(tableLayer);

			dealerImage = new Image(GameController.game.assets.dealerTexture);
			dealerImage.setName("dealer");
			dealerImage.setPosition(getWidth() / 3f - dealerImage.getWidth() / 2f, getHeight() - dealerImage.getHeight() - buttonMargin);
			dealerImage.setTouchable(Touchable.disabled);

			// Tighter padding on a viewport 240 high.
			int pad = (VIEWPORT_HEIGHT == 240) ? 5 : 20;

			// Popup contents, top to bottom: title, money label with min and max labels, slider,
			// then the two buttons side by side.
			popupGroup = new ModalLayer();
			popupGroup.applyDefaultBackground();
			popupGroup.disableClose();

			Group group = new Group();
			group.setName("group");
			// Popup panel is 3/5 of the modal layer's width. Its height is set below, once the
			// children are sized.
			group.setWidth(3 * popupGroup.getWidth() / 5f);

			Image image = new Image(GameController.game.assets.popupBackground);
			image.setFillParent(true);
			group.addActor(image);

			betButton3 = UiFactory.createImageTextButton(GameController.game.assets.skin, MessageText.getText(687), new BuyChipClickListener(this));
			betButton3.setSize(group.getWidth() / 2f - pad, ScreenMetrics.cellSize);
			betButton3.setPosition(group.getWidth() / 2f + 4, pad);
			group.addActor(betButton3);

			checkButton = UiFactory.createImageTextButton(GameController.game.assets.skin, MessageText.getText(31), new SitInListener(this));
			checkButton.setSize(group.getWidth() / 2f - pad, ScreenMetrics.cellSize);
			checkButton.setPosition(group.getWidth() / 2f - 4 - checkButton.getWidth(), betButton3.getY());
			group.addActor(checkButton);

			SliderEx.SliderStyleEx sliderStyle = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
			NinePatchDrawable patch = new NinePatchDrawable(GameController.game.assets.sliderBackground);
			patch.setMinHeight(checkButton.getHeight() + 4);
			sliderStyle.background = patch;
			sliderStyle.knob = new TextureRegionDrawable(GameController.game.assets.sliderKnob);
			sliderStyle.backgroundValue = new TextureRegionDrawable(GameController.game.assets.sliderFill);

			// Range 100..1000 in steps of 100, matching the "100" and "1000" labels. onBetUpdate
			// replaces the range and the step.
			SliderEx slider = new SliderEx(100, 1000, 100, false, sliderStyle, 0);
			// The names "slider", "min", "max", "money", "title" and "group" are used by findActor
			// in onBetUpdate and onLanguageChanged.
			slider.setName("slider");
			slider.setSize(group.getWidth() - pad * 2, checkButton.getHeight());
			slider.setPosition((group.getWidth() - slider.getWidth()) / 2f, betButton3.getTop() + pad);
			group.addActor(slider);

			Label min = UiFactory.createLabel(null, GameController.game.assets.defaultFont, Color.WHITE, "100");
			min.setName("min");
			min.setPosition(pad, slider.getTop() + pad / 2);
			group.addActor(min);

			Label max = UiFactory.createLabel(null, GameController.game.assets.defaultFont, Color.WHITE, "1000");
			max.setName("max");
			max.setPosition(group.getWidth() - pad - max.getWidth(), min.getY());
			group.addActor(max);

			Label moneyLabel = UiFactory.createLabel(null, GameController.game.assets.moneyFont, null, "100");
			moneyLabel.setName("money");
			moneyLabel.setPosition((group.getWidth() - moneyLabel.getWidth()) / 2f, min.getTop());
			group.addActor(moneyLabel);

			slider.addListener(new BuyAmountChangeListener(this, moneyLabel, slider));

			titleLabel4 = UiFactory.createLabel(null, GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(688));
			titleLabel4.setName("title");
			titleLabel4.setWidth(group.getWidth() * 2 / 3f);
			titleLabel4.setWrap(true);

			// Height taken up by the title, the money label and half the max label. Adding the
			// slider, the buttons and three pads gives the panel height.
			float height = titleLabel4.getHeight() + moneyLabel.getHeight() + max.getHeight() / 2f;

			group.setHeight(slider.getHeight() + height + betButton3.getHeight() + pad * 3);

			titleLabel4.setPosition((group.getWidth() - titleLabel4.getWidth()) / 2f, group.getHeight() - titleLabel4.getHeight());

			group.addActor(titleLabel4);

			ActorAligner.centerOn(group, popupGroup.getWidth() / 2f, popupGroup.getHeight() / 2f);

			popupGroup.addActor(group);

			// Each action button runs the listener shown here, whatever its field name says. For
			// example, btnFold runs CallListener with text 489, and raiseButton runs
			// OutOfChipsListener.
			btnCheckWin = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(491), new UpBoListener(this));
			btnCall = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(492), new PassTurnListener(this));
			btnFold = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(489), new CallListener(this));
			btnReraise = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(487), new CheckListener(this));
			raiseButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(490), new OutOfChipsListener(this));
			foldButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(488), new RaiseStepListener(this));

			buttonTable = new Table();

			NinePatchDrawable labelDrawable = new NinePatchDrawable(GameController.game.assets.labelBackground);

			// The pot label gets a fixed size, wide enough for "999999K" in potFont and one cap
			// height plus 8 tall.
			float w = TextUtils2.textWidth(GameController.game.assets.potFont, "999999K");
			float h = GameController.game.assets.potFont.getCapHeight() + 8;

			potLabel = UiFactory.createLabel(labelDrawable, GameController.game.assets.potFont, Color.YELLOW, TextUtils2.formatWithDots(1000L));
			potLabel.setSize(w, h);
			potLabel.setTouchable(Touchable.disabled);

			// Twelve seat cards: card j of screen seat s sits at j * 6 + s.
			handCards = new Card[12];
			for (int i = 0; i < 12; i++) {
				handCards[i] = new Card((byte) -1, 2);
				handCards[i].setSize(slotWidth, slotHeight);
				handCards[i].setOrigin(handCards[i].getWidth() / 2f, handCards[i].getHeight() / 2f);
				// shows its back until setCard gives it a value (Card.draw)
				handCards[i].setFaceUp(true);
				// Removes the card's own listeners. Each buildScreen adds fresh gesture listeners
				// to seat 4's two cards.
				handCards[i].clearListeners();
			}
			communityCards = new Card[5];
			for (int i = 0; i < communityCards.length; i++) {

				communityCards[i] = new Card((byte) -1, 2);
				communityCards[i].clearListeners();// Khong cho su kien
				communityCards[i].setSize(cardWidth, cardHeight);
				communityCards[i].setOrigin(communityCards[i].getWidth() / 2f, communityCards[i].getHeight() / 2f);
				communityCards[i].setFaceUp(true);
				communityCards[i].setTouchable(Touchable.disabled);

			}
			seatChipPos = new Vector2[6][2];
			seatChipPosFinal = new Vector2[6][2];
			// Seats 3 and 4 put their cards at the avatar's right edge, seat 5 one slot height
			// below its avatar, and seats 0 to 2 one slotGap left of the avatar.
			for (int i = 0; i < 6; i++) {

				float x3, y3;
				switch (i) {
				case 3:
				case 4:
					x3 = playerGroups[i].getRight();
					y3 = playerGroups[i].getY();
					break;

				case 5:
					x3 = playerGroups[i].getX();
					y3 = playerGroups[i].getY() - slotHeight;
					break;

				case 1:
				case 2:
				default:
					x3 = playerGroups[i].getX() - slotGap;
					y3 = playerGroups[i].getY();
					break;
				}
				seatChipPos[i][0] = new Vector2(x3, y3);
				seatChipPosFinal[i][0] = new Vector2(x3, y3);
				seatChipPos[i][1] = new Vector2(seatChipPos[i][0].x + slotGap, y3);
				seatChipPosFinal[i][1] = new Vector2(seatChipPosFinal[i][0].x + halfCardGap, y3);
			}

			// Stays hidden until restoreTableState makes it visible.
			chipGroup = new Group();
			chipGroup.setTouchable(Touchable.disabled);
			chipGroup.setVisible(false);

			seatHitAreas = new SeatActor[6];
			for (int i = 0; i < 6; i++) {
				seatHitAreas[i] = new SeatActor();

				AvatarView seat = getSeat(i);
				// Turns the image's local origin into stage coordinates, which without rotation or
				// scale is the bottom-left corner of the avatar image on the stage. The hit area
				// is laid over that corner.
				Vector2 vector2 = seat.getAvatarImage().localToStageCoordinates(seat.getAvatarImage().localToParentCoordinates(new Vector2(-seat.getAvatarImage().getX(), -seat.getAvatarImage().getY())));

				seatHitAreas[i].setSize(seat.getAvatarImage().getWidth(), seat.getAvatarImage().getHeight());
				seatHitAreas[i].setPosition(vector2.x, vector2.y);

				seatHitAreas[i].addListener(new TableTapListener(this));
			}

			statusLabel = UiFactory.createLabel(null, GameController.game.assets.defaultFont, Color.WHITE, MessageText.getText(685));
			statusLabel.setTouchable(Touchable.disabled);
			// Centred on the table horizontally, with its middle half its height below the top of
			// tableLayer.
			ActorAligner.centerOn(statusLabel, tableBounds.x + tableBounds.width / 2f, tableLayer.getHeight() - statusLabel.getHeight() / 2f);
			statusLabel.setVisible(false);

			seatBubbles = new Label[6];

			NinePatchDrawable bubbleDrawable = new NinePatchDrawable(GameController.game.assets.labelBackground);
			Label.LabelStyle style = new Label.LabelStyle(GameController.game.assets.labelFont, Color.WHITE);
			style.background = bubbleDrawable;

			for (int i = 0; i < 6; i++) {
				seatBubbles[i] = new Label(" ", style);
				seatBubbles[i].setTouchable(Touchable.disabled);
				seatBubbles[i].setVisible(false);
			}

			leftMarker = new Image(GameController.game.assets.leftMarkerRegion);
			leftMarker.setTouchable(Touchable.disabled);
			leftMarker.setVisible(false);

			rightMarker = new Image(GameController.game.assets.rightMarkerRegion);
			rightMarker.setTouchable(Touchable.disabled);
			rightMarker.setVisible(false);

			messageLabel4 = UiFactory.createLabel(bubbleDrawable, GameController.game.assets.potFont, Color.WHITE, "");
			messageLabel4.setTouchable(Touchable.disabled);

		}
		// Per-call reset. isRoundOver true marks the local player as out of any hand until
		// setLocalTurn changes it.
		dealtCards[0] = -1;
		dealtCards[1] = -1;
		currentBet3 = 0;
		communityCardCount = 0;
		potValue = 0L;
		currentTurnSeat = -1;
		isRoundOver = true;

		// The re-adds below also undo any earlier remove, for example the one done by hide or
		// resetRound.
		tableLayer.addActor(dealerImage);

		betButton3.setText(MessageText.getText(687));
		checkButton.setText(MessageText.getText(31));

		btnCheckWin.setText(MessageText.getText(491));
		btnCall.setText(MessageText.getText(492));
		btnFold.setText(MessageText.getText(489));
		btnReraise.setText(MessageText.getText(487));
		raiseButton.setText(MessageText.getText(490));
		foldButton.setText(MessageText.getText(488));

		buttonTable.defaults().expand().uniform().fill().padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
		buttonTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(), bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
		buttonTable.setSize(bottomControlBar.getWidth() - bottomControlBar.getSideMargin() - bottomControlBar.getSideMargin(), bottomControlBar.getHeight());
		overlayLayer.addActor(buttonTable);

		potLabel.setVisible(false);
		tableLayer.addActor(potLabel);

		// Cards fly from here. potLabel is centred under the dealer image.
		potCenter = new Vector2(tableBounds.x + tableBounds.width / 2f, tableBounds.y + tableBounds.height * 3 / 4f);
		potLabel.setPosition(dealerImage.getX() + dealerImage.getWidth() / 2f - potLabel.getWidth() / 2f, dealerImage.getY() - potLabel.getHeight());

		for (int i = 0; i < 12; i++) {
			handCards[i].setCard((byte) -1, 2);
			handCards[i].clearActions();
			handCards[i].clearListeners();
		}
		for (int i = 0; i < communityCards.length; i++) {

			communityCards[i].clearActions();
			communityCards[i].clearListeners();
			communityCards[i].setSize(cardWidth, cardHeight);
			communityCards[i].setOrigin(communityCards[i].getWidth() / 2f, communityCards[i].getHeight() / 2f);
			communityCards[i].setFaceUp(true);
			communityCards[i].setTouchable(Touchable.disabled);

		}

		// Only the local seat's cards, indexes 4 and 10, take gestures, each with its card number
		// 0 or 1. The listeners are cleared just above, so they do not pile up over repeated
		// buildScreen calls.
		for (int i = 0; i < 2; i++) {
			handCards[i * 6 + 4].addListener(new SeatGestureListener(this, i));
		}

		// Chips from the last hand are dropped and the pile is hidden again.
		chipGroup.clearChildren();
		chipGroup.clearActions();
		chipGroup.setVisible(false);
		tableLayer.addActor(chipGroup);

		// Hidden here. setLocalTurn and layoutSeats decide later whether it shows.
		sitButton.setVisible(false);
		tableLayer.addActor(sitButton);
		tableLayer.addActor(chipInfoLabel);

		statusLabel.setText(MessageText.getText(685));
		ActorAligner.centerOn(statusLabel, tableBounds.x + tableBounds.width / 2f, tableLayer.getHeight() - statusLabel.getHeight() / 2f);
		statusLabel.setVisible(false);
		tableLayer.addActor(statusLabel);

		for (int i = 0; i < 6; i++) {
			seatBubbles[i].setVisible(false);
		}

		leftMarker.setVisible(false);
		tableLayer.addActor(leftMarker);

		rightMarker.setVisible(false);
		tableLayer.addActor(rightMarker);

	}

	/**
	 * Turns up one local hole card, playerId being the card number 0 or 1 from
	 * SeatGestureListener. It works only while isRoundOver is false.
	 */
	void onSeatGesture(int playerId, int slotIndex) {

		int i = playerId * 6 + 4;
		if (!isRoundOver) {
			// A card that already has a value (cardIndex >= 0) is left alone, so a repeated
			// gesture does not play the sound again.
			if (dealtCards == null || handCards[i].cardIndex >= 0)
				return;

			handCards[i].setCard(dealtCards[playerId], 2);

			for (int j = 0; j < 2; j++) {
				if (handCards[j * 6 + 4].cardIndex < 0) {
					break;

				}

			}
			// The sound plays only when a card was actually turned up.
			GameController.playSound(SoundManager.SoundEffect.LATBAI);

		}
	}

	/**
	 * Deals face-down seat cards. All twelve hand cards are reset to small, valueless cards at
	 * potCenter, and then two fly to seatChipPos for each seat whose winners entry is 1. Seats
	 * marked 0 get no cards and stay off the table.
	 */
	private void moveBetsToPot(int[] winners) {
		for (int i = 0; i < 12; i++) {

			handCards[i].clearActions();
			handCards[i].setCard((byte) -1, 2);

			handCards[i].setSize(slotWidth, slotHeight);
			handCards[i].setOrigin(handCards[i].getWidth() / 2f, handCards[i].getHeight() / 2f);
			ActorAligner.centerOn(handCards[i], potCenter.x, potCenter.y);

		}
		// actions is indexed like handCards, j * 6 + seat.
		ParallelAction[] actions = new ParallelAction[12];
		int winSeats = 0;
		for (int i = 0; i < winners.length; i++)
			if (winners[i] == 1)
				winSeats++;

		int winSeatIndex = 0;
		// Card j of the n-th dealt seat waits (n + j * winSeats) * 0.04 s, so every first card
		// goes out before any second card. With three dealt seats, the first cards leave at 0,
		// 0.04 and 0.08 s, and the second cards at 0.12, 0.16 and 0.20 s.
		for (int i = 0; i < winners.length; i++)
			if (winners[i] == 1) {

				for (int j = 0; j < 2; j++) {
					int k = j * 6 + i;
					actions[k] =
						Actions.parallel(Actions.moveTo(seatChipPos[i][j].x, seatChipPos[i][j].y, .04f), new ShowChiabaiAction(this));

					// Index 0 is seat 0's first card, and seat 0 is always dealt first when it is
					// dealt, so its delay would be 0 anyway.
					if (k == 0) {
						handCards[k].addAction(actions[k]);
					} else
						handCards[k].addAction(Actions.delay((winSeatIndex + j * winSeats) * .04f, actions[k]));

					tableLayer.addActor(handCards[k]);
				}
				winSeatIndex++;
			}

		// DealCardsAction runs one step after the last dealt seat, and only when isBuzzEnabled and
		// isRoundOver are both false. restoreTableState sets isBuzzEnabled only after this call
		// returns.
		if (!isBuzzEnabled && !isRoundOver) {
			tableLayer.addAction(Actions.delay(0.04f * (winSeatIndex + 1), new DealCardsAction(this)));
		}
		// Moved to the end of overlayLayer so the bubbles and the message draw above its other
		// children.
		for (int i = 0; i < seatBubbles.length; i++) {

			overlayLayer.addActor(seatBubbles[i]);
		}
		overlayLayer.addActor(messageLabel4);

	}

	/**
	 * Flies chip images for betAmount from a seat to the centre of potLabel. currentBet must not
	 * be 0, or the long division throws ArithmeticException. A seatIndex of -1 starts the chips
	 * from the table centre.
	 */
	private void animateChipsFromSeat(int seatIndex, long betAmount, float duration) {

		// chip type 1 stands for five bets, chip type 0 for a single bet
		int[] chips;

		if (betAmount < currentBet * 5) {
			chips = new int[(int) (betAmount / currentBet)];
			for (int i = 0; i < chips.length; i++)
				chips[i] = 0;
		} else {
			int k = (int) (betAmount / (currentBet * 5));
			int m = (int) (betAmount % (currentBet * 5));
			// With currentBet 1000 and betAmount 7000: k = 1 five-bet chip, m = 2000, and 2000 /
			// 1000 = 2 single chips, giving {1, 0, 0}. Below five bets, one single chip is
			// used per whole bet, so 2500 gives two.
			chips = new int[k + m / currentBet];
			for (int i = 0; i < chips.length; i++) {
				if (i >= k)
					chips[i] = 0;
				else
					chips[i] = 1;
			}
		}
		int loop = chips.length;
		Vector2 posVector;

		// Stage position of the avatar's origin, moved by half its size to the avatar's centre.
		if (seatIndex > -1) {
			posVector = playerGroups[seatIndex].localToStageCoordinates(playerGroups[seatIndex].localToParentCoordinates(new Vector2(-playerGroups[seatIndex].getX(),
				-playerGroups[seatIndex].getY())));
			posVector.add(playerGroups[seatIndex].getWidth() / 2f, playerGroups[seatIndex].getHeight() / 2f);
		} else
			posVector = new Vector2(tableBounds.x + tableBounds.width / 2f, tableBounds.y + tableBounds.height / 2f);

		Vector2 posVector2 = new Vector2(potLabel.getX() + potLabel.getWidth() / 2f, potLabel.getY() + potLabel.getHeight() / 2f);
		for (int i = 0; i < loop; i++)
		{
			int chipIndex = chips[i];

			Image newChip = new Image(GameController.game.assets.chipRegions[chipIndex]);
			newChip.setPosition(posVector.x, posVector.y);
			tableLayer.addActor(newChip);
			// Chip i leaves after duration / 3 * (i + 1). With duration 0.1 and three chips, that
			// is about 0.033, 0.067 and 0.1 s. AddChipImageAction runs when the chip arrives.
			newChip.addAction(Actions.sequence(Actions.delay(duration / 3 * (i + 1)), Actions.moveTo(posVector2.x, posVector2.y, duration),
				new AddChipImageAction(this, newChip)));

			// Kept here so collectChipsToPot can stop chips still in flight.
			flyingChips.add(newChip);
		}

	}

	/**
	 * Pays the pot to screen seat winSeatIndex. Chips in flight are stopped and added to
	 * chipGroup, the pile is laid out, and each chip is then moved to tableLayer and flown to the
	 * winner's avatar, where it plays a sound and removes itself.
	 */
	private void collectChipsToPot(int winSeatIndex) {

		for (int i = 0; i < flyingChips.size; i++) {
			if (flyingChips.get(i) != null) {
				flyingChips.get(i).clearActions();
				chipGroup.addActor(flyingChips.get(i));
			}

		}
		// shrink also frees the array's spare storage.
		flyingChips.clear();
		flyingChips.shrink();
		syncBetSlider();

		SnapshotArray<Actor> chipArray = chipGroup.getChildren();
		Vector2 posVector2 = new Vector2(playerGroups[winSeatIndex].getX() + playerGroups[winSeatIndex].getWidth() / 2f, playerGroups[winSeatIndex].getY() +
			playerGroups[winSeatIndex].getHeight() / 2f);
		// Runs from the end because chip.remove() takes the chip out of this same children array.
		// Counting down keeps the unvisited indexes valid. The delay is 0.1 * (i + 1) / 3, so with
		// ten chips the last one in the array waits about 0.33 s.
		for (int i = chipArray.size - 1; i >= 0; i--) {
			Actor chip = chipArray.get(i);
			if (chip != null) {
				// Stage position is read while the chip still has chipGroup as its parent, then
				// reused as the tableLayer position.
				Vector2 vector2 = chip.localToStageCoordinates(chip.localToParentCoordinates(new Vector2(-chip.getX(), -chip.getY())));
				chip.remove();
				chip.setPosition(vector2.x, vector2.y);
				tableLayer.addActor(chip);

				chip.addAction(Actions.sequence(//
					Actions.delay(0.1f * (i + 1) / 3f), //
					Actions.moveTo(posVector2.x, posVector2.y, 0.1f), new ChipSoundAction(this),
					Actions.removeActor()));

			}
		}

	}

	/**
	 * Lays out chipGroup's children as a pile. Each stack holds four chips 3 px apart, four stacks
	 * fill a row from right to left, and every odd row is shifted by half a chip. The group is
	 * then sized and placed under potLabel.
	 */
	final void syncBetSlider() {
		SnapshotArray<Actor> chipArray = chipGroup.getChildren();
		float chipWidth = GameController.game.assets.chipRegions[0].getRegionWidth();
		float chipHeight = GameController.game.assets.chipRegions[0].getRegionHeight();

		int i = 0;
		int rightIndex = 0;
		int row = 1;
		chipGroup.setWidth(4 * chipWidth);
		// stacks of four chips, four stacks per row, then the next row
		for (int j = 0; j < chipArray.size; j++) {
			// i is the height in the stack, rightIndex the column counted from the right, and row
			// the row number, with each row half a chip lower. Chip 4 (0-based) starts the second
			// column; chip 16 starts row 2.
			chipArray.get(j).setPosition((chipGroup.getWidth() - chipWidth) - rightIndex * chipWidth + (row % 2) * chipWidth / 2f, (float) i * 3f
				- (row * chipHeight / 2f));
			if (i < 3) {
				i++;
			} else {
				if (rightIndex < 3) {
					rightIndex++;
					i = 0;
				} else {
					row++;
					i = 0;
					rightIndex = 0;
				}
			}

		}
		// Everything is shifted up by row * chipHeight / 2, so the lowest row sits near y 0. row
		// has already moved on when the last row was exactly full, which adds half a chip of
		// height.
		float v = row * chipHeight / 2f;
		for (int j = 0; j < chipArray.size; j++) {

			chipArray.get(j).moveBy(0, v);

		}

		chipGroup.setHeight(v);

		// The pile is centred on potLabel's left edge, with its top one label height below the
		// label's bottom.
		chipGroup.setPosition(potLabel.getX() - chipGroup.getWidth() / 2f, potLabel.getY() - chipGroup.getHeight() - potLabel.getHeight());

	}

	/**
	 * Also resets communityCardCount, so placeCommunityCard fills the board from slot 0 again.
	 */
	@Override
	public void resetRound() {
		super.resetRound();

		// Seats are laid out anew before the seat bubbles and avatars below are cleared.
		layoutSeats();
		statusLabel.setVisible(isRoundOver);

		chipGroup.clear();
		chipGroup.setVisible(false);

		// Every action button is disabled and the button table is hidden.
		setActionButtons(false, false, false, false, false, false);
		for (int i = 0; i < handCards.length; i++) {
			handCards[i].setCard((byte) -1, 2);
			// Taking cards off the table makes hasParent false, which onResync and onRejoin test
			// to decide whether a board card still needs to be flown in.
			handCards[i].remove();
			handCards[i].setSelected(false);
		}
		for (int i = 0; i < communityCards.length; i++) {
			communityCards[i].setCard((byte) -1, 2);
			communityCards[i].remove();
			communityCards[i].setSelected(false);
		}
		for (int i = 0; i < 6; i++) {
			seatBubbles[i].setVisible(false);

			AvatarView seat = getSeat(i);
			seat.clearPlayer();
		}
		potLabel.setVisible(false);
		communityCardCount = 0;
		isGameRunning = false;
		currentTurnSeat = -1;

		messageLabel4.setVisible(false);

	}

	/**
	 * Flies the next board card from the pot centre, turned 180°, to slot communityCardCount and then
	 * shows cardValue. communityCardCount must be below 5, or communityCards is indexed past its end.
	 * resetRound sets it back to 0.
	 */
	private void placeCommunityCard(byte cardValue) {

		// No gap between board cards on viewports up to 320 high; 5 px otherwise.
		int padding = VIEWPORT_HEIGHT <= 320 ? 0 : 5;
		// Left edge of the five-card row, centred in tableBounds. With width 600, cardWidth 60 and
		// padding 5, the row is 325 wide, so rowX = x + 137.5 and slot 2 lands at rowX + 130.
		float rowX = tableBounds.x + (tableBounds.width - ((cardWidth + padding) * communityCards.length)) / 2f;

		communityCards[communityCardCount].setRotation(180);
		tableLayer.addActor(communityCards[communityCardCount]);
		ActorAligner.centerOn(communityCards[communityCardCount], potCenter.x, potCenter.y);
		// Copied into a final local because communityCardCount has moved on by the time the action
		// runs.
		final int index = communityCardCount;
		communityCards[communityCardCount].addAction(Actions.sequence(Actions.parallel(//
			Actions.moveTo(rowX + (cardWidth + padding) * communityCardCount, tableBounds.y + (tableBounds.height - cardHeight) / 2f, 0.1f), //
			Actions.rotateTo(0, 0.1f)),//
			new ChiabaiChamAction(this, index, cardValue)));
		communityCardCount++;
	}

	/**
	 * Finds the local player's PlayerModel by seat. When none is found, the local player is
	 * treated as not seated.
	 */
	@Override
	public void setupBoard(byte roundId, byte roundBet, int potValue, int currentTurnPlayerId, Array<PlayerModel> players) {
		myPlayerInfo = null;
		for (int i = 0; i < players.size; i++) {
			PlayerModel playerModel = players.get(i);
			if (playerModel.seat == GameController.currentUser.seat) {
				myPlayerInfo = playerModel;
				break;
			}
		}
		// Must come before resetRound or restoreTableState below, since both run refreshes that
		// read isRoundOver.
		setLocalTurn(myPlayerInfo == null);
		roundTotal = currentTurnPlayerId * 2;
		super.setupBoard(roundId, roundBet, potValue, currentTurnPlayerId, players);
		// With a hand in progress, roundBet, potValue and currentTurnPlayerId are passed into the
		// dealer, right and left player slots of restoreTableState, with a pot of 0.
		if (isBuzzEnabled) {
			restoreTableState((byte) turnTimeout, 0, roundBet, potValue, currentTurnPlayerId);
		} else {
			resetRound();
		}
		refreshSeatAvatars();
		// Clears the stored markers and hides both marker images.
		setMarkerSeats(-1, -1, -1);

	}

	/**
	 * The base screen's start and main controls are hidden every time this screen shows.
	 */
	@Override
	public void show() {
		super.show();
		hideStartButton();
		hideMainButton();
		hideStartControls();
	}

	/**
	 * The slider popup is taken off the overlay when the screen hides.
	 */
	@Override
	public void hide() {
		super.hide();
		popupGroup.remove();
	}

	/**
	 * Each flag both enables its button and decides whether that button is added. Buttons are
	 * added left to right in this order: checkWin, raiseWIn, foldWin, reraise, call, fold.
	 */
	private void setActionButtons(boolean reraise, boolean checkWin, boolean fold, boolean raiseWIn, boolean call, boolean foldWin) {

		btnReraise.setDisabled(!reraise);
		btnFold.setDisabled(!fold);
		raiseButton.setDisabled(!raiseWIn);
		btnCall.setDisabled(!call);
		btnCheckWin.setDisabled(!checkWin);
		foldButton.setDisabled(!foldWin);

		// Rebuilt from scratch so only the enabled buttons take cells. The defaults and padding
		// are applied again after the clear.
		buttonTable.clearChildren();

		buttonTable.defaults().expand().uniform().fill().padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
		buttonTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(), bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
		if (checkWin)
			buttonTable.add(btnCheckWin);
		if (raiseWIn)
			buttonTable.add(raiseButton);
		if (foldWin)
			buttonTable.add(foldButton);
		if (reraise)
			buttonTable.add(btnReraise);
		if (call)
			buttonTable.add(btnCall);
		if (fold)
			buttonTable.add(btnFold);
		// The table is hidden when every flag is false.
		buttonTable.setVisible(buttonTable.hasChildren());
		overlayLayer.addActor(buttonTable);

		// Right-aligned to the screen edge, using the width set in buildScreen.
		buttonTable.setX(getWidth() - buttonTable.getWidth());
	}

	/**
	 * Lets the base class do its work, hides its buttons and returns null, so callers get no
	 * button from this screen.
	 */
	@Override
	public TextButton getButtonForState(boolean isStart) {
		super.getButtonForState(isStart);

		hideMainButton();
		hideStartControls();
		return null;

	}

	/**
	 * The start button is hidden again straight after the base shows it.
	 */
	@Override
	public void showStartButton() {
		super.showStartButton();
		hideStartButton();

	}

	@Override
	protected void layoutSeats() {
		AppLog.info(getScreenName(), "resetSeat: " + playerList.toString());
		// update seat order
		int currentUserIndex = 0;
		// If no entry has the local seat, currentUserIndex stays 0, so playerList index 0 is
		// placed on screen seat 4.
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel seatInfo = playerList.get(i);
			if (seatInfo != null && seatInfo.seat == GameController.currentUser.seat) {
				currentUserIndex = i;
				break;
			}
		}

		int playerCount = 0;
		// Rotates the playerList list so the current user lands on screen seat 4. With
		// currentUserIndex 2, seatOrder becomes {4, 5, 0, 1, 2, 3}. playerList.get is called with
		// indices 0..5, so playerList must hold six entries.
		for (int i = 0; i < seatOrder.length; i++) {
			int index = (i + 4) % seatOrder.length;
			seatOrder[index] = (currentUserIndex + i) % seatOrder.length;
			if (playerList.get(seatOrder[index]) != null && playerList.get(seatOrder[index]).seat != -1) {
				playerCount++;
			}
		}
		// the base's seat lookups (getSeatIndex, getSeatByPlayerId) read this view -> player map
		seatPlayerIndexes = seatOrder;

		for (int i = 0; i < seatOrder.length; i++) {

			// The cast and the chips read require every entry to be a non-null SeatInfo.
			SeatInfo playerGroup = (SeatInfo) playerList.get(seatOrder[i]);

			playerGroups[i].setPlayer(playerGroup);
			playerGroups[i].setMoneyValue(playerGroup.chips);

			// The local player's money label is shown. When another occupied player lands on
			// screen seat 4, its name and money are shown as well.
			if (playerGroup.seat == GameController.currentUser.seat) {
				playerGroups[i].getMoneyLabel().setVisible(true);
			} else if (i == 4 && playerGroup.seat != -1) {
				playerGroups[i].getNameLabel().setVisible(true);
				playerGroups[i].getMoneyLabel().setVisible(true);

			}

			playerGroups[i].setMoneyCountdown(playerGroup.chips);
		}
		hideStartButton();
		hideMainButton();
		hideStartControls();
		if (currentUserIndex == -1) {
			setLocalTurn(true);
		} else {
			// The sit button shows only when more than one seat is occupied.
			sitButton.setVisible(playerCount > 1);

		}
		// Markers follow their stored players to the new screen seats.
		setMarkerSeats(leftMarkerSeat, rightMarkerSeat, dealerSeat);

	}

	/**
	 * The base ready reset is followed by hiding the start and main controls again.
	 */
	@Override
	public void resetReadyStates() {
		super.resetReadyStates();

		hideStartButton();

		hideMainButton();

		hideStartControls();

	}

	/**
	 * Removes the player from playerId's seat and hands the table to newOwnerId (setCurrentTurn). When the
	 * local player is the one removed, it is marked as not seated and its dealt cards are
	 * forgotten.
	 */
	public void onPlayerRemoved(int playerId, int newOwnerId) {
		if (GameController.currentUser.seat == playerId) {
			setLocalTurn(true);
			myPlayerInfo = null;
			for (int i = 0; i < 2; i++) {

				dealtCards[i] = -1;
			}
		}

		// The screen seat is looked up before removePlayerById, so that seat's two cards,
		// seatIndex and seatIndex + 6, can be taken off the table.
		int seatIndex = getSeatIndex(playerId);

		AvatarView avatarGroup = getSeatByPlayerId(playerId);
		if (avatarGroup != null) {
			avatarGroup.clearPlayer();
		}
		if (seatIndex > -1) {
			handCards[seatIndex].remove();
			handCards[seatIndex + 6].remove();
		}

		removePlayerById(playerId);

		setCurrentTurn(newOwnerId);

		// The local seat's hit area is removed and then added back only when seat 4 has no player,
		// so the indicator shows on an empty local seat.
		AvatarView seat = getSeat(4);
		seatHitAreas[4].remove();

		if (seat != null && (seat.getPlayer() == null || seat.getPlayer().seat == -1))
			tableLayer.addActor(seatHitAreas[4]);

		// Refreshes chipInfoLabel with the current table bet.
		updateBalance(currentBet);
	}

	/**
	 * roundId is compared with the local seat. A match puts the local player in the not-seated
	 * state before the confirm dialog opens.
	 */
	public void onNewRound(int roundId, int currentRoundId, String message, int currentMoneyCorner, int maxMoney, int betMoney) {

		if (GameController.currentUser.seat == roundId) {
			setLocalTurn(true);
		}

		// When this screen is not current, the confirm waits 1 s inside ConfirmBuyAction.
		// Otherwise it opens at once, with text 721 appended when currentRoundId is 1.
		if (GameController.game.getCurrentScreen() != this) {
			addAction(Actions.delay(1f, new ConfirmBuyAction(this, message, currentRoundId)));
		} else
			DialogUtil.showConfirm(message + " " + (currentRoundId == 1 ? MessageText.getText(721) : ""), new ResultYesListener(this, currentRoundId),
				new ResultNoListener(this, currentRoundId)).setModal(true);

		// betMoney, maxMoney and currentMoneyCorner go into the left, right and dealer marker
		// slots.
		setMarkerSeats(betMoney, maxMoney, currentMoneyCorner);
	}

	/**
	 * Fills and shows the popupGroup slider popup. The slider runs from minMoney to ten times that
	 * in steps of 1000 and starts at minMoney; for example, minMoney 5000 gives 5000..50000.
	 */
	public void onBetUpdate(int minMoney, String message, byte maxLevel, int maxBet, int currentMoneyCorner, int betMoney) {

		GameController.vibrateShort();

		setLocalTurn(true);

		this.currentBet3 = maxLevel;
		// These lookups depend on the names set in buildScreen. If a name changes, findActor returns
		// null.
		Label moneyLabel = (Label) popupGroup.findActor("money");
		Label label = (Label) popupGroup.findActor("title");
		Label min = (Label) popupGroup.findActor("min");
		Label max = (Label) popupGroup.findActor("max");
		SliderEx slider = (SliderEx) popupGroup.findActor("slider");
		Group group = (Group) popupGroup.findActor("group");

		// Width and height are saved because the slider's size is set back to them after its range
		// changes.
		int maxMoney = minMoney * 10;
		float w = slider.getWidth();
		float h = slider.getHeight();
		slider.setRange(minMoney, maxMoney);
		slider.setStepSize(1000);
		slider.setSize(w, h);
		slider.setValue(minMoney);
		min.setText(TextUtils2.formatWithDots(minMoney));
		min.pack();
		max.setText(TextUtils2.formatWithDots(maxMoney));
		max.pack();
		moneyLabel.setText(TextUtils2.formatWithDots(minMoney));
		label.setText(message);

		label.setHeight(label.getPrefHeight());
		// Side labels are placed 20 px from each edge, using the max label's preferred width.
		min.setX(20);
		max.setX(group.getWidth() - 20 - max.getPrefWidth());
		// The panel height is recomputed from the money label's top plus the title's preferred
		// height and 5 px, then the title is pinned to the top.
		group.setHeight(moneyLabel.getTop() + label.getPrefHeight() + 5);
		label.setPosition((group.getWidth() - label.getWidth()) / 2f, group.getHeight() - label.getHeight() - 5);
		ActorAligner.centerOn(group, popupGroup.getWidth() / 2f, popupGroup.getHeight() / 2f);

		// When another screen is current, the popup is added half a second later by
		// AddActorAction.
		if (GameController.game.getCurrentScreen() != this) {
			addAction(Actions.delay(0.5f, new AddActorAction(this)));
		} else
			overlayLayer.addActor(popupGroup);

		// betMoney, currentMoneyCorner and maxBet go into the left, right and dealer marker slots.
		setMarkerSeats(betMoney, currentMoneyCorner, maxBet);

	}

	/**
	 * Updates the playerList entry whose seat matches, taking its name and money and using
	 * timeValue as its chip count, then lays out the seats again.
	 */
	public void onPlayerJoin(int seat, String nameValue, long moneyValue, byte rank, int timeValue, byte cardValue) {

		currentBet3 = cardValue;

		// Every entry must be a non-null SeatInfo, since p.seat is read without a check. When no
		// entry matches, nothing is written.
		for (int i = 0; i < playerList.size; i++) {
			SeatInfo p = (SeatInfo) playerList.get(i);
			if (p.seat != seat)
				continue;

			p.seat = seat;
			p.setName(nameValue);
			p.setMoney(moneyValue);
			p.chips = timeValue;
			break;
		}

		// Seat layout runs before the clean-up below, which reads screen seat 4 and
		// getSeatByPlayerId.
		layoutSeats();

		// the local player joined while a hand is running: drop its hand cards
		if (GameController.currentUser.seat == seat && isBuzzEnabled)
		{
			getSeat(4).clearPlayer();
			handCards[4].remove();
			handCards[10].remove();
		}

		AvatarView seatGroup = getSeatByPlayerId(seat);
		if (seatGroup != null && seatGroup.getPlayer() != null) {
			seatGroup.getMoneyLabel().setVisible(true);
			seatGroup.setMoneyCountdown(timeValue);
		}
		// A joining local player shows the sit button and hides statusLabel.
		if (seat == GameController.currentUser.seat) {
			setLocalTurn(false);
		}
	}

	/**
	 * Merges bet and chip counts from the server into playerList, matched by seat. Only the bet of
	 * the seat in currentTurnSeat is added onto the existing potValue.
	 */
	public void onResync(boolean isBuzzEnabled, byte cardValue, byte[] cardValueList, Array<SeatInfo> reSyncInfoList) {
		currentBet3 = cardValue;

		long tmpPotValue = potValue;
		for (int i = 0; i < reSyncInfoList.size; i++) {
			SeatInfo seatInfo = reSyncInfoList.get(i);

			if (seatInfo == null) {
				continue;
			}

			for (int j = 0; j < playerList.size; j++) {
				SeatInfo playerGroup = (SeatInfo) playerList.get(j);
				if (playerGroup == null) {
					continue;
				}
				if (seatInfo.seat == playerGroup.seat) {

					playerGroup.bet = seatInfo.bet;
					playerGroup.chips = seatInfo.chips;
					if (seatInfo.seat == GameController.currentUser.seat) {
						// The local player's chips become the upper end of the raise slider.
						maxRaise = seatInfo.chips;

					}

					if (currentTurnSeat == seatInfo.seat)
						tmpPotValue += seatInfo.bet;
					break;
				}

			}
		}
		layoutSeats();

		if (cardValueList != null) {
			for (int i = 0; i < cardValueList.length; i++) {
				byte cardValue2 = cardValueList[i];

				if (cardValue2 == -1)
					continue;

				// Board cards already on the table only change face. Missing ones are flown in by
				// placeCommunityCard, which fills slot communityCardCount rather than slot i.
				if (!communityCards[i].hasParent()) {

					placeCommunityCard(cardValue2);
				} else
					communityCards[i].setCard(cardValue2, 2);

			}

		}
		potValue = tmpPotValue;
		potLabel.setText(TextUtils2.formatWithDots(potValue));

		// Only a change from false to true starts a hand here, dealing cards with the stored
		// marker players. isBuzzEnabled is written afterwards, so this test sees the old value.
		if (isBuzzEnabled && !this.isBuzzEnabled) {

			restoreTableState((byte) turnTimeout, 0, dealerSeat, rightMarkerSeat, leftMarkerSeat);
		}
		this.isBuzzEnabled = isBuzzEnabled;
		refreshSeatAvatars();
		refreshSeatStatus();
		setMarkerSeats(leftMarkerSeat, rightMarkerSeat, dealerSeat);

	}

	/**
	 * myCards must hold at least two entries, which become the local dealt cards. Every
	 * action button is enabled only when turnPlayerId is the local seat.
	 */
	public void onHandStart(int dealerPlayerId, int rightPlayerId, int rightBet, int rightChips, int leftPlayerId, int leftBet, int leftChips,
		int turnPlayerId, byte timeout, byte[] myCards) {
		DialogUtil.hideWaitDialog();
		GameController.playSound(SoundManager.SoundEffect.BAI_START_GAME);
		GameController.vibrateShort();
		for (int i = 0; i < 2; i++) {
			this.dealtCards[i] = myCards[i];
		}

		// Here timeout is used as the turn timeout and leftBet as the opening bet; the pot
		// holds the small blind (rightBet) too.
		restoreTableState(timeout, leftBet, dealerPlayerId, rightPlayerId, leftPlayerId);
		potValue += rightBet;
		potLabel.setText(TextUtils2.formatWithDots(potValue));

		// The two blind seats take bet and chips from this message. Other occupied seats show the
		// chips already stored.
		for (int i = 0; i < playerList.size; i++) {
			SeatInfo p = (SeatInfo) playerList.get(i);
			if (p != null) {
				if (p.seat == rightPlayerId) {

					p.bet = rightBet;
					p.chips = rightChips;
					int seatIndex = getSeatIndex(rightPlayerId);
					playerGroups[seatIndex].getMoneyLabel().setVisible(true);
					playerGroups[seatIndex].setMoneyCountdown(rightChips);
				}

				else if (p.seat == leftPlayerId) {
					p.bet = leftBet;
					p.chips = leftChips;
					int seatIndex = getSeatIndex(leftPlayerId);
					playerGroups[seatIndex].getMoneyLabel().setVisible(true);
					playerGroups[seatIndex].setMoneyCountdown(leftChips);
				} else {
					if (p.seat == -1)
						continue;
					int seatIndex = getSeatIndex(p.seat);

					if (seatIndex > -1) {
						playerGroups[seatIndex].getMoneyLabel().setVisible(true);
						playerGroups[seatIndex].setMoneyCountdown(p.chips);
					}
				}
			}
		}

		// The timer uses turnTimeout, which restoreTableState has just set, in milliseconds.
		// turnPlayerId must map to a seat, or startTurn is called on null.
		AvatarView seat = getSeatByPlayerId(turnPlayerId);
		seat.startTurn(turnTimeout * 1000);

		// All six buttons share one flag. onTurnStart later narrows them down to the listed
		// actions.
		boolean enable = turnPlayerId == GameController.currentUser.seat;

		setActionButtons(enable, enable, enable, enable, enable, enable);
		this.roundTotal = leftBet;

		// The left blind's seat gets a bubble with text 487 and its bet. leftPlayerId must map to
		// a screen seat, or seatBubbles is indexed at -1.
		int seatIndex = getSeatIndex(leftPlayerId);
		seatBubbles[seatIndex].setText(MessageText.getText(487) + " " + leftBet);
		seatBubbles[seatIndex].setWidth(seatBubbles[seatIndex].getPrefWidth());
		seatBubbles[seatIndex].setVisible(true);

		showBubble(leftPlayerId, MessageText.getText(487) + " " + leftBet);
	}

	/**
	 * winners holds up to six player ids, with -1 for an unused entry. The other arrays are read
	 * at the same index i. Each listed player's cards are shown, the winnerId player gets the pot,
	 * and every listed player has its winMoneys entry added to its chips.
	 */
	public void onSettle(int winnerId, int[] winners, long[] winMoneys, byte[][] winnerCardValueList, byte[] winnerCardTypeList, String[] rankList,
		byte[][] loseCardValueList) {
		GameController.vibrateShort();

		potLabel.setVisible(false);
		showBubbleAtSeat(winnerId, MessageText.getText(689), true);

		for (int i = 0; i < 6; i++) {
			if (winners[i] == -1)
				continue;
			int seatIndex = getSeatIndex(winners[i]);
			if (seatIndex > -1) {
				for (int j = 0; j < winnerCardValueList[i].length; j++) {
					// The k < 12 check keeps two cards per seat. For seatIndex 3, cards 0 and 1 go
					// to 3 and 9, and a third card at k = 15 is skipped.
					int k = j * 6 + seatIndex;
					if (k < 12) {
						handCards[k].setCard(winnerCardValueList[i][j], 2);
						if (VIEWPORT_HEIGHT == 240) {
							tableLayer.addActor(handCards[k]);
						}
					}
				}
				// For the local seat, revealHoleCards runs on its loseCardValueList entry while it
				// is in the hand.
				if (seatIndex == 4) {

					if (!isRoundOver && loseCardValueList != null && loseCardValueList[i] != null) {
						revealHoleCards(loseCardValueList[i]);
					}

				}

				// Only the seat whose player equals winnerId collects the chips.
				if (winners[i] == winnerId)
					collectChipsToPot(seatIndex);

				// seatOrder maps the screen seat back to its playerList entry, so the chips are
				// added to the player actually shown there.
				SeatInfo seat = (SeatInfo) playerList.get(seatOrder[seatIndex]);
				if (seat != null) {
					seat.chips += winMoneys[i];

					playerGroups[seatIndex].getMoneyLabel().setVisible(true);
					playerGroups[seatIndex].setMoneyCountdown(seat.chips);
					showSeatBonus(winMoneys[i], winners[i]);
				}
				if (seatIndex != 4)
					showSeatMessage(seatIndex, rankList[i]);

			}
		}

		setMarkerSeats(-1, -1, -1);

		// The win or lose sound and shareMessage apply only when the local player was in the hand
		// and knew both hole cards. Otherwise the VOTAY sound plays.
		if (!isRoundOver && dealtCards != null && dealtCards[0] > -1 && dealtCards[1] > -1) {
			if (winnerId == GameController.currentUser.seat) {
				onWin();

				shareMessage = "T\u00f4i v\u1eeba th\u1eafng v\u00e1n Poker n\u00e0y.";
			} else {
				onLose();
				shareMessage = "T\u00f4i v\u1eeba thua v\u00e1n Poker n\u00e0y.";
			}
		} else
			GameController.playSound(SoundManager.SoundEffect.VOTAY);

		// Hand end: seats are cleared and then every seat card is moved to its seatChipPosFinal
		// spot.
		initBottomBar();
		updateSeatPositions();
	}

	/**
	 * Closes a hand. It clears isBuzzEnabled, sets isGameRunning, clears all six avatars, hides
	 * the raise dialog, and removes any actor named "rub" from the root.
	 */
	public void initBottomBar() {
		isBuzzEnabled = false;
		isGameRunning = true;
		for (int i = 0; i < seatOrder.length; i++) {
			AvatarView seat = getSeat(i);
			seat.clearPlayer();
		}
		if (dialog != null && dialog.hasParent()) {
			dialog.hide();
		}
		Actor actor = getRoot().findActor("rub");
		if (actor != null)
			actor.remove();

		// Only the current turn player asks the server for the board's min and max.
		if (GameController.currentUser.seat == currentTurnPlayerId) {
			BoardCommands.requestMinMaxBoard();
		}
	}

	/**
	 * Opens the raise dialog. Type 0 starts at roundTotal, type 1 at pot, and any other type at 0,
	 * all capped at maxRaise. With roundTotal 4000 and maxRaise 3000, the minimum is cut to 3000
	 * and the slider has a single value.
	 */
	final void showRaiseDialog(int type) {

		String message = MessageText.getText(497);

		int amount = maxRaise;
		int min;
		switch (type) {
		case 0:
			message += " " + MessageText.getText(487);
			min = roundTotal;
			break;

		case 1:
			message += " " + MessageText.getText(488);
			min = (int) pot;
			break;

		default:
			min = 0;
			break;
		}
		if (min > amount)
			min = amount;

		// The dialog is created once. Later calls reuse it after clearing its title, content and
		// buttons.
		if (dialog == null)
			dialog = new CloseableDialog(message, true);
		else {
			dialog.setSkin(GameController.game.assets.skin);
			dialog.setTitle(message);
			dialog.getContentTable().clearChildren();
			dialog.getButtonTable().clearChildren();
		}
		dialog.setSize(getWidth() / 2f, getHeight() / 3f);

		dialog.getButtonTable().sizeBy(0);
		dialog.getButtonTable().pad(0);

		Label minMoney = UiFactory.createLabel(null, GameController.game.assets.defaultFont, Color.WHITE, TextUtils2.formatWithDots(min));
		minMoney.setAlignment(Align.left);

		Label maxMoney = UiFactory.createLabel(null, GameController.game.assets.defaultFont, Color.WHITE, TextUtils2.formatWithDots(amount));
		maxMoney.setAlignment(Align.right);

		Label moneyLabel = UiFactory.createLabel(null, GameController.game.assets.moneyFont, null, TextUtils2.formatWithDots(min));

		SliderEx.SliderStyleEx style = new SliderEx.SliderStyleEx(GameController.game.assets.skin);
		style.background = new NinePatchDrawable(GameController.game.assets.sliderBackground);
		style.background.setMinHeight(ScreenMetrics.cellSize + 2);
		style.knob = new TextureRegionDrawable(GameController.game.assets.sliderKnob);
		style.backgroundValue = new TextureRegionDrawable(GameController.game.assets.sliderFill);

		// Steps of 1000. BetSubmitListener gets the slider and the type to send when OK is
		// pressed.
		SliderEx slider = new SliderEx(min, amount, 1000, false, style, 0);
		slider.setName("slidermoney");
		slider.addListener(new SliderLabelListener(this, moneyLabel, slider));

		String text = "OK";

		ImageTextButton okButton = UiFactory.createImageTextButton(GameController.game.assets.skin, text, new BetSubmitListener(this, slider, type));

		Table table2 = new Table();
		table2.add(minMoney).expand().left();
		table2.add(maxMoney).expand().right();

		Table contentTable = dialog.getContentTable();
		contentTable.add(moneyLabel).fillX();
		contentTable.row();
		contentTable.add(table2).width(getWidth() / 2f);
		contentTable.row();
		contentTable.add(slider).size(getWidth() / 2f, ScreenMetrics.cellSize);
		contentTable.row();
		contentTable.add(okButton).width(getWidth() / 4f).height(ScreenMetrics.cellSize).right();

		dialog.show(this);

	}

	/**
	 * After the base bonus handling, the seat's money label is refreshed from the stored chips.
	 */
	@Override
	public void onMoneyBonus(int seat, int win, String message, long money, int moneyType) {
		super.onMoneyBonus(seat, win, message, money, moneyType);
		SeatInfo seatInfo = (SeatInfo) getPlayerById(seat);
		int seatIndex = getSeatIndex(seat);
		if (seatIndex > -1 && seatInfo != null) {
			playerGroups[seatIndex].getMoneyLabel().setVisible(true);
			playerGroups[seatIndex].setMoneyCountdown(seatInfo.chips);
		}
	}

	/**
	 * setupBoard passes true when the current user has no PlayerModel in playerList. True shows
	 * statusLabel and hides sitButton, and false does the opposite.
	 */
	private void setLocalTurn(boolean isLocalTurn) {

		// isRoundOver takes the same value. It blocks onSeatGesture while true, and
		// refreshSeatStatus reads it below to decide whether empty seats get hit areas.
		isRoundOver = isLocalTurn;

		hideMainButton();

		hideStartControls();

		statusLabel.setVisible(isLocalTurn);
		sitButton.setVisible(!isLocalTurn);
		messageLabel4.setVisible(false);

		refreshSeatStatus();
		refreshSeatAvatars();
	}

	/**
	 * An empty or null message shows nothing, but the best cards are revealed either way.
	 */
	public void onWinnerMessage(byte resultType, String resultMessage, byte[] bestCards) {
		if (resultMessage != null && !resultMessage.equals("")) {
			showBubble(GameController.currentUser.seat, resultMessage);

			messageLabel4.setVisible(true);
			messageLabel4.setText(resultMessage);
			messageLabel4.layout();
			messageLabel4.pack();
			// The label is placed at the local seat's first final card position.
			messageLabel4.setPosition(seatChipPosFinal[4][0].x, seatChipPosFinal[4][0].y);
		}
		revealHoleCards(bestCards);

	}

	/**
	 * Turns up the local hole cards and highlights the cards in bestCards. A listed card that
	 * is neither hole card is put into the first empty board slot it meets before a matching one.
	 * A null list changes nothing.
	 */
	private void revealHoleCards(byte[] bestCards) {
		if (bestCards != null) {

			for (int i = 0; i < 2; i++) {
				int cardIndex = i * 6 + 4;
				handCards[cardIndex].setCard(dealtCards[i], 2);
				handCards[cardIndex].setSelected(false);
			}
			for (int i = 0; i < communityCards.length; i++) {

				communityCards[i].setSelected(false);
			}

			// For each best card, the slots are scanned in order. An empty slot takes the card
			// unless it is a hole card, and a slot with the same value is highlighted. With board
			// [10, -1, ...], best {10, 20} and hole cards {20, 30}, slot 0 is highlighted, and 20
			// is highlighted on the hole card by the loop below.
			for (int i = 0; i < bestCards.length; i++) {

				for (int j = 0; j < communityCards.length; j++) {

					if (communityCards[j].cardIndex == -1 && //
					bestCards[i] != dealtCards[0] && //
					bestCards[i] != dealtCards[1]) {

						communityCards[j].setCard(bestCards[i], 2);
						communityCards[j].setSelected(true);
						break;

					}
					if (communityCards[j].cardIndex == bestCards[i]) {
						communityCards[j].setSelected(true);

						break;
					}

				}
			}
			// Hole cards listed in bestCards are highlighted too.
			for (int i = 0; i < bestCards.length; i++) {
				for (int j = 0; j < 2; j++) {
					if (handCards[j * 6 + 4].cardIndex == bestCards[i]) {
						handCards[j * 6 + 4].setSelected(true);
					}
				}
			}

		}
	}

	/**
	 * All three values are player ids, stored so layouts can place the markers again later.
	 * dealerSeat is only stored; dealerImage stays where buildScreen put it.
	 */
	private void setMarkerSeats(int leftMarkerSeat, int rightMarkerSeat, int dealerSeat) {
		this.leftMarkerSeat = leftMarkerSeat;
		this.rightMarkerSeat = rightMarkerSeat;
		this.dealerSeat = dealerSeat;
		leftMarker.setVisible(leftMarkerSeat > -1);
		rightMarker.setVisible(rightMarkerSeat > -1);
		// Each marker is drawn at its avatar's right edge, level with the avatar image. A player
		// id with no seat hides that marker.
		if (leftMarkerSeat > -1) {
			AvatarView seat = getSeatByPlayerId(leftMarkerSeat);
			if (seat != null) {
				Image image = leftMarker;
				// Both markers use the same placement, so if left and right name the same player
				// they overlap.
				float x = seat.getRight() - leftMarker.getWidth();
				float y = seat.getY();
				image.setPosition(x, seat.getAvatarImage().getY() + y);
			} else {
				leftMarker.setVisible(false);
			}
		}
		if (rightMarkerSeat > -1) {
			AvatarView seat = getSeatByPlayerId(rightMarkerSeat);
			if (seat != null) {
				Image image = rightMarker;
				float x = seat.getRight() - rightMarker.getWidth();
				float y = seat.getY();
				image.setPosition(x, seat.getAvatarImage().getY() + y);
			} else {
				rightMarker.setVisible(false);
			}
		}
	}

	/**
	 * Starts a hand. The table is cleared, potAmount becomes the pot and the left seat's bet, the
	 * markers are set, and cards are dealt to occupied seats; the local seat is dealt only when
	 * both hole cards are known.
	 */
	public void restoreTableState(byte turnTimeout, int potAmount, int dealerPlayerId, int rightPlayerId, int leftPlayerId) {
		resetRound();
		potValue = potAmount;
		this.turnTimeout = turnTimeout;
		// 1 for every seat that holds cards
		int[] hasCards = new int[6];
		for (int i = 0; i < 6; i++) {
			SeatInfo seatInfo = (SeatInfo) playerList.get(seatOrder[i]);
			if (seatInfo != null && seatInfo.seat != -1) {
				if (seatInfo.seat == GameController.currentUser.seat) {
					if (dealtCards != null && dealtCards[0] > -1 && dealtCards[1] > -1) {
						hasCards[i] = 1;
					} else {
						hasCards[i] = 0;
					}
				} else {
					hasCards[i] = 1;
				}
			} else {
				hasCards[i] = 0;
			}
		}
		setMarkerSeats(leftPlayerId, rightPlayerId, dealerPlayerId);
		// Must follow resetRound, which clears communityCardCount and takes every card off the table.
		moveBetsToPot(hasCards);
		isBuzzEnabled = true;
		setActionButtons(false, false, false, false, false, false);
		chipGroup.setVisible(true);
		// A nonzero potAmount requires leftPlayerId to map to a seat, since showSeatMessage
		// indexes seatBubbles before the seatIndex check below.
		if (potAmount != 0) {
			showSeatMessage(getSeatIndex(leftPlayerId), MessageText.getText(487) + " " + potAmount);
			showBubble(leftPlayerId, MessageText.getText(487) + " " + potAmount);
			int seatIndex = getSeatIndex(leftPlayerId);
			if (seatIndex > -1) {
				animateChipsFromSeat(seatIndex, potAmount, 0.1f);
			}
		}
		potLabel.setVisible(true);
		potLabel.setText(TextUtils2.formatWithDots(potValue));
	}

	/**
	 * Shows each occupied screen seat's money from the chips stored in playerList, and hides it
	 * for empty seats. It does nothing while playerList is null or empty.
	 */
	private void refreshSeatAvatars() {
		if (playerList != null && playerList.size > 0) {
			for (int i = 0; i < seatOrder.length; i++) {
				SeatInfo seatInfo = (SeatInfo) playerList.get(seatOrder[i]);
				if (seatInfo != null && seatInfo.seat != -1) {
					playerGroups[i].getMoneyLabel().setVisible(true);
					playerGroups[i].setMoneyCountdown(seatInfo.chips);
				} else {
					playerGroups[i].getMoneyLabel().setVisible(false);
				}
			}
		}
	}

	/**
	 * Refreshes each screen seat from the player on its avatar, then clears the avatar.
	 */
	private void refreshSeatStatus() {
		for (int i = 0; i < seatOrder.length; i++) {
			AvatarView seat = getSeat(i);
			if (seat != null) {
				// Occupied seats lose their hit area and show the chips of their playerList entry.
				if (seat.getPlayer() != null && seat.getPlayer().seat != -1) {
					seatHitAreas[i].remove();
					seat.getMoneyLabel().setVisible(true);
					seat.setMoneyCountdown(((SeatInfo) playerList.get(seatOrder[i])).chips);
				} else {
					handCards[i].remove();
					handCards[i + 6].remove();
					seat.setMoneyCountdown(0L);
					// Empty seats lose their cards and show 0. They get a tap target only while
					// the local player is out of a hand.
					if (isRoundOver) {
						tableLayer.addActor(seatHitAreas[i]);
					} else {
						seatHitAreas[i].remove();
					}
				}
				seat.clearPlayer();
			}
		}
	}

	/**
	 * Seat state is refreshed after the base class moves a player between seats.
	 */
	@Override
	public void updateSeat(int fromSeat, int toSeat) {
		super.updateSeat(fromSeat, toSeat);
		refreshSeatStatus();
	}

	/**
	 * roundTotal becomes twice the bet, so bet 500 shows "500/1000" in chipInfoLabel. The money
	 * goes to the current turn player's avatar, and to the user when that player is local.
	 */
	public void onBetChanged(int bet, long money) {
		roundTotal = bet * 2;
		updateBalance(bet);
		if (GameController.currentUser.seat == currentTurnPlayerId) {
			GameController.currentUser.setMoney(money);
		}
		AvatarView seat = getSeatByPlayerId(currentTurnPlayerId);
		if (seat != null && seat.getPlayer() != null) {
			seat.getMoneyLabel().setVisible(true);
			seat.setMoneyCountdown(money);
		}
	}

	/**
	 * Sends poker command 39 with value for this zone and table.
	 */
	public void requestAction(int value) {
		NetworkService.sendPokerCommand(zoneId, tableId, (byte) 39, value);
	}

	/**
	 * Rebuilds a hand after rejoining. holeCards needs at least two entries. onResync merges the
	 * seats and board, then potValue is replaced by potTotal, the result and each player's
	 * displayName are shown, and the turn timer restarts.
	 */
	public void onRejoin(int gameId, String title, byte[] holeCards, byte[] bestCards, byte resultType, String resultMessage, byte[] actionList,
		int potAmount, long potTotal, byte[] boardCards, int turnPlayerId, int dealerPlayerId, int leftPlayerId, int rightPlayerId,
		Array<SeatInfo> seatInfoList, byte turnElapsed, boolean buzzEnabled) {
		DialogUtil.hideWaitDialog();
		GameController.vibrateLong();
		GameController.playSound(SoundManager.SoundEffect.BUZZ);
		pot = potAmount;
		for (int i = 0; i < 2; i++) {
			dealtCards[i] = holeCards[i];
		}
		setLocalTurn(false);
		setMarkerSeats(leftPlayerId, rightPlayerId, dealerPlayerId);
		// The seat count is passed where onResync expects cardValue.
		onResync(buzzEnabled, (byte) seatInfoList.size, boardCards, seatInfoList);
		potValue = potTotal;
		onWinnerMessage(resultType, resultMessage, bestCards);
		for (int i = 0; i < seatInfoList.size; i++) {
			SeatInfo seatInfo = seatInfoList.get(i);
			if (seatInfo != null && seatInfo.seat != -1) {
				int seatIndex = getSeatIndex(seatInfo.seat);
				if (seatIndex > -1) {
					showSeatMessage(seatIndex, seatInfo.displayName);
				}
			}
		}
		onTurnStart(turnPlayerId, potAmount, turnElapsed, actionList);
		if (turnPlayerId > -1) {
			int seatIndex = getSeatIndex(turnPlayerId);
			// The countdown runs over a 30 s turn, starting with what is left. turnElapsed 12
			// gives 18000 ms.
			if (seatIndex > -1) {
				// a turn lasts 30 seconds
				playerGroups[seatIndex].startCountdown(30000L, (30 - turnElapsed) * 1000);
			}
		}
		// Board cards that onResync already put on the table are skipped by the hasParent check.
		if (boardCards != null) {
			for (int i = 0; i < boardCards.length; i++) {
				if (boardCards[i] != -1 && !communityCards[i].hasParent())
					placeCommunityCard(boardCards[i]);
			}
		}
		potLabel.setText(TextUtils2.formatWithDots(potValue));
	}

	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		betButton3.setText(MessageText.getText(687));
		checkButton.setText(MessageText.getText(31));
		Group group = (Group) popupGroup.findActor("group");
		// checkButton is placed again left of centre, using its current width.
		checkButton.setPosition(group.getWidth() / 2f - 4 - checkButton.getWidth(), betButton3.getY());
		btnCheckWin.setText(MessageText.getText(491));
		btnCall.setText(MessageText.getText(492));
		btnFold.setText(MessageText.getText(489));
		btnReraise.setText(MessageText.getText(487));
		raiseButton.setText(MessageText.getText(490));
		foldButton.setText(MessageText.getText(488));
		statusLabel.setText(MessageText.getText(685));
	}

	/**
	 * Each value other than -1 takes the next slot, communityCardCount, whatever its position in
	 * cardValues. Then the pot total is shown and all seat bubbles are hidden.
	 */
	public void onPotUpdate(byte[] cardValues, long potTotal) {
		if (cardValues != null) {
			for (int i = 0; i < cardValues.length; i++) {
				if (cardValues[i] != -1) {
					placeCommunityCard(cardValues[i]);
				}
			}

		}
		potValue = potTotal;
		potLabel.setText(TextUtils2.formatWithDots(potValue));
		for (int i = 0; i < 6; i++) {
			seatBubbles[i].setVisible(false);
		}
	}

	/**
	 * Places one board card, shows the new pot total and hides all seat bubbles.
	 */
	public void onPotSet(byte cardValue, long potTotal) {

		placeCommunityCard(cardValue);

		potValue = potTotal;
		potLabel.setText(TextUtils2.formatWithDots(potValue));

		for (int i = 0; i < 6; i++) {

			seatBubbles[i].setVisible(false);
		}
	}

	/**
	 * Shows message at the player's seat, clears its avatar, disables every action button and sets
	 * currentTurnSeat by message type.
	 */
	public void onPlayerLeave(byte messageType, int playerId, String message) {

		AvatarView avatarGroup = getSeatByPlayerId(playerId);
		if (avatarGroup != null) {
			avatarGroup.clearPlayer();
		}

		int seatIndex = getSeatIndex(playerId);
		if (seatIndex > -1)

			showSeatMessage(seatIndex, message);
		showBubble(playerId, message);

		setActionButtons(false, false, false, false, false, false);
		// Types 1, 2, 3 and 6 record playerId as currentTurnSeat, which onTurnStart later reads.
		// Any other type clears it to -1, and type 2 also hides every seat bubble.
		switch (messageType) {
		case 1:
			currentTurnSeat = playerId;
			break;
		case 2:
			currentTurnSeat = playerId;
			for (int i = 0; i < 6; i++) {
				seatBubbles[i].setVisible(false);
			}
			break;
		case 3:
			currentTurnSeat = playerId;
			break;
		case 4:
			currentTurnSeat = -1;
			break;
		case 5:
			currentTurnSeat = -1;
			break;

		case 6:
			currentTurnSeat = playerId;
			break;

		default:
			currentTurnSeat = -1;
			break;
		}

	}

	/**
	 * Starts the turn timer for playerId, given in seconds as turnTime. When it is the local
	 * turn, the allowed action codes in actionList enable buttons, and that list must not be
	 * null.
	 */
	public void onTurnStart(int playerId, long potAmount, byte turnTime, byte[] actionList) {
		pot = potAmount;
		AvatarView seat = getSeatByPlayerId(playerId);
		if (seat != null) {
			seat.startTurn(turnTime * 1000);
		}

		if (playerId == GameController.currentUser.seat) {
			GameController.vibrateShort();

			boolean reraise = false;
			boolean check = false;
			boolean fold = false;
			boolean raise = false;
			boolean call = false;

			// Action codes: 1 enables reraise, 2 the foldWin slot, 3 fold, 4 call and 6 raise. Any
			// other code is ignored.
			for (int i = 0; i < actionList.length; i++) {
				switch (actionList[i]) {
				case 1:
					reraise = true;
					break;
				case 2:
					check = true;
					break;
				case 3:
					fold = true;
					break;
				case 4:
					call = true;
					break;
				case 6:
					raise = true;
					break;
				default:
					break;
				}
			}
			// checkWin is enabled on every local turn, whatever actionList holds.
			setActionButtons(reraise, true, fold, raise, call, check);
		}

		// The player recorded by onPlayerLeave has its stored bet flown to the pot as chips.
		if (currentTurnSeat != -1) {
			int seatIndex = getSeatIndex(currentTurnSeat);
			SeatInfo seatInfo = (SeatInfo) getPlayerById(currentTurnSeat);
			if (seatIndex > -1 && seatInfo != null)
				animateChipsFromSeat(seatIndex, seatInfo.bet, 0.1f);
		}
	}

	/**
	 * index is a screen seat from 0 to 5. A null or empty message hides that bubble instead of
	 * placing it.
	 */
	private void showSeatMessage(int index, final String message) {
		if (message != null && !message.equals("")) {
			seatBubbles[index].setVisible(true);
			seatBubbles[index].setText(message);
			seatBubbles[index].layout();
			seatBubbles[index].pack();

			float width = seatBubbles[index].getWidth();
			float height = seatBubbles[index].getHeight();
			float x = 0, y = 0;
			// Each screen seat puts its bubble on the side of the avatar facing the table. Seat 3
			// uses the screen's right edge, and seat 0 sits one slot height above its card row.
			switch (index) {
			case 0:
				x = playerGroups[index].getX() - width / 2f;
				y = seatChipPos[index][0].y + slotHeight;
				break;
			case 1:
				x = playerGroups[index].getRight() - width;
				y = playerGroups[index].getY() - height;
				break;
			case 2:
				x = playerGroups[index].getRight() - width;
				y = playerGroups[index].getTop();
				break;
			case 3:
				x = getWidth() - width;
				y = playerGroups[index].getY();
				break;
			case 4:
				x = playerGroups[index].getRight() - width;
				y = playerGroups[index].getTop() - height;
				break;
			default:
				x = playerGroups[index].getRight() - playerGroups[index].getWidth() / 2f;
				y = playerGroups[index].getTop();
				break;

			}
			seatBubbles[index].setPosition(x, y);

		} else {
			seatBubbles[index].setVisible(false);
		}

	}

	/**
	 * Places every seat card at its seatChipPosFinal spot and drops any running animation.
	 */
	private void updateSeatPositions() {
		for (int i = 0; i < seatOrder.length; i++) {
			for (int j = 0; j < 2; j++) {
				int k = j * 6 + i;
				handCards[k].clearActions();
				// The local seat gets full board-size cards while in a hand. All other cards use
				// the header size, keeping the base aspect ratio.
				if (i == 4 && !isRoundOver) {
					handCards[k].setSize(cardWidth, cardHeight);
				} else
					handCards[k].setSize(ScreenMetrics.minHeaderSize * Card.baseWidth / Card.baseHeight, ScreenMetrics.minHeaderSize);

				handCards[k].setOrigin(handCards[k].getWidth() / 2f, handCards[k].getHeight() / 2f);

				handCards[k].setPosition(seatChipPosFinal[i][j].x, seatChipPosFinal[i][j].y);
			}
		}
	}

	@Override
	protected void updateBalance(int newBet) {
		// the table bet the chip animations count in (the base keeps it in currentBet)
		currentBet = newBet;
		// For example, bet 500 with roundTotal 1000 shows "500/1000" followed by text 395.
		chipInfoLabel.setText(TextUtils2.formatWithDots(newBet) + "/" + TextUtils2.formatWithDots(roundTotal) + " " +
			MessageText.getText(395));
		chipInfoLabel.layout();
		chipInfoLabel.pack();

		// Right edge one margin left of the sit button. Vertically it is centred on the emote
		// handle, but never above the top margin.
		chipInfoLabel.setPosition(sitButton.getX() - buttonMargin - chipInfoLabel.getWidth(),
			Math.min(getHeight() - buttonMargin - chipInfoLabel.getHeight(),
				emoteBar.toggleHandle.getY() + emoteBar.toggleHandle.getHeight() / 2f - chipInfoLabel.getHeight() / 2f));
	}

	/**
	 * The money dialog opens only for the current turn player.
	 */
	@Override
	protected void showMoneyDialog() {
		if (GameController.currentUser.seat == currentTurnPlayerId) {

			super.showMoneyDialog();

		}

	}

	/**
	 * The base win handling is followed by the win sound.
	 */
	@Override
	public void onWin() {
		super.onWin();
		GameController.playSound(SoundManager.SoundEffect.BAI_THANG);
	}

	/**
	 * The base lose handling is followed by the lose sound.
	 */
	@Override
	public void onLose() {
		super.onLose();
		GameController.playSound(SoundManager.SoundEffect.BAI_THUA);
	}

	/**
	 * The table area is 2/3 of the layer wide and 3/4 high, centred horizontally. Vertically it is
	 * centred midway between the bottom bar's top and the screen top; with height 480 and the bar
	 * top at 80, its centre is at 280. The six avatars are rebuilt here as well.
	 */
	@Override
	protected Rectangle getTableRect(ModalLayer m1) {
		tableBounds = new Rectangle();
		tableBounds.setSize(m1.getWidth() * 2 / 3f, m1.getHeight() * 3 / 4f);
		tableBounds.setPosition(getWidth() / 2f - tableBounds.width / 2f, //
			bottomControlBar.getTop() / 2f + getHeight() / 2f - tableBounds.height / 2f);

		clearPlayerGroups();

		playerGroups = new AvatarView[6];

		// Reads chipInfoLabel and sitButton, so buildScreen creates both before calling this
		// method.
		updateBalance(0);
		for (int i = 0; i < 6; i++) {
			AvatarView playerGroup;
			switch (i) {
			case 4:
				playerGroup = new AvatarView(AvatarView.AvatarLayout.my);
				break;

			case 5:
				playerGroup = new AvatarView(AvatarView.AvatarLayout.horizontal_avatar_left);
				break;
			default:
				playerGroup = new AvatarView(AvatarView.AvatarLayout.horizontal_avatar_right);
				break;

			}
			playerGroups[i] = playerGroup;

			playerGroup.setName("player" + i);
			float groupWidth = playerGroup.getWidth();
			float groupHeight = playerGroup.getHeight();
			float x, y;
			// Seats 1 to 3 are placed from the previous seat's avatar, so the avatars must be made
			// in index order. Seat 0 hangs under the sit button, which must already be placed.
			// Each avatar's seatIndex is set to 4, 3, 2, 1, 0, 5 for screen seats 0 to 5.
			switch (i) {
			case 1:
				x = m1.getWidth() - groupWidth;
				y = playerGroups[0].getY() - groupHeight;
				playerGroup.seatIndex = 3;
				break;
			case 2:
				x = m1.getWidth() - groupWidth;
				y = (playerGroups[1].getY() + bottomControlBar.getTop()) / 2f - groupHeight / 2f;
				playerGroup.seatIndex = 2;
				break;
			case 3:
				// On viewports up to 240 high, seat 3 overlaps seat 2 by half an avatar width.
				x = playerGroups[2].getX() - ((VIEWPORT_HEIGHT <= 240) ? groupWidth / 2f : groupWidth);
				y = bottomControlBar.getTop();
				playerGroup.seatIndex = 1;
				break;
			case 4:
				x = 0;
				y = bottomControlBar.getTop();
				playerGroup.seatIndex = 0;
				break;
			case 5:
				x = 0;
				y = getMenuY() - groupHeight;
				playerGroup.seatIndex = 5;
				break;
			default:
				x = emoteBar.toggleHandle.getX() - buttonMargin - groupWidth;
				y = sitButton.getY() - groupHeight;
				playerGroup.seatIndex = 4;
				break;

			}
			playerGroup.setPosition(x, y);
			m1.addActor(playerGroups[i]);

		}
		// Listeners are bound once all six avatars exist.
		bindSeatListeners();

		return tableBounds;
	}

	final void hideDialog() {
		if (dialog != null) {
			dialog.hide();
		}

	}

	/**
	 * Actor with no drawing of its own that draws indicatorRegion centred horizontally over its
	 * bounds.
	 */
	public static class SeatActor extends Actor {

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			float x = getX() + (getWidth() - GameController.game.assets.indicatorRegion.getRegionWidth()) / 2f;
			// The high position puts the indicator 1.5 region heights below the actor's top; the
			// low position puts it half a region height above the bottom.
			float y;
			// the indicator jumps between two heights every 200 ms
			if (TimeUtils.millis() % 400 <= 200)
				y = getY() + (getHeight() - GameController.game.assets.indicatorRegion.getRegionHeight() * 3 / 2);
			else
				y = getY() + GameController.game.assets.indicatorRegion.getRegionHeight() / 2;
			batch.draw(GameController.game.assets.indicatorRegion, x, y);
		}
	}

}
