/*
 * Runs the two-seat phom table. buildScreen lays out two seat views, two card boxes (index 0 for
 * this client at the bottom, 1 for the opponent at the top), six action buttons, a draw button,
 * tip banners and a waiting view, and reuses the same actors on later builds. Server events reach
 * the on* handlers (start, fire, draw, eat, lay down, send, finish, reconnect), which move the 52
 * shared Card actors of cardMap between box piles and keep this client's lists dealtCards,
 * freeCards, eatenCards, takenCards, myPhoms and downPhoms in step. Button presses reach
 * onActionPressed, which checks the move locally with Meld, sends a PhomSoLoCommands request and
 * disables the controls until a handler answers. After most list changes, updateMyPhomsPlaced or
 * addMyCardsToBox rebuilds box 0, sortFreeCards fixes the display order and sendMyPhoms reports
 * the melds; onFire events that arrive while another screen is shown are queued and replayed by
 * show().
 */
package vn.quaratra.phom;

import static vn.quaratra.screens.ScreenMetrics.cellSize;
import static vn.quaratra.screens.ScreenMetrics.margin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pools;

import iwin.vn.json.message.phomsolo.ResponseJoinWaitingRoom;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

public class PhomSoLoScreen extends GameScreen {

    /**
     * Temporary copy of the fired card that onFire animates from the hand to the fired pile; the
     * RemoveCardAction in its action sequence runs once the 0.12 s move ends.
     */
    Card flyingCard;

	/**
	 * Card height in pixels, four pixels smaller on viewports of 320 or less. With cellSize 60 it
	 * is 60*6/5 = 72, or 68 on a small viewport.
	 */
	private static final int cardHeight = VIEWPORT_HEIGHT <= 320 ? cellSize * 6 / 5 - 4 : cellSize * 6 / 5;
	/**
	 * Keeps the Card.baseWidth to Card.baseHeight aspect ratio; multiplying before dividing keeps
	 * integer precision, so the width is not rounded down before scaling.
	 */
	private static final int cardWidth = cardHeight * Card.baseWidth / Card.baseHeight;

	/**
	 * Height unit of the card boxes: with cellSize 60 it is 60*3/2+4 = 94 on small viewports and
	 * 60*5/3 = 100 otherwise. It also sets the vertical offset of the draw and continue buttons
	 * above my seat.
	 */
	private static final int boxHeight = VIEWPORT_HEIGHT <= 320 ? cellSize * 3 / 2 + 4 : cellSize * 5 / 3;
	/**
	 * Tint for eaten cards, applied in onEatCard, placeCardInBox (pile 1 with toaddPile),
	 * showPlayerCards and onReconnect; resetCardStates turns every card back to white.
	 */
	private static final Color highlightColor = Color.valueOf("FBFFAB");

	/** ****************PRIVATE FIELD******************************** */
	private Image turnArrow;
	private ImageButton actionButton2;
	private Image actionIcon;
	private Image waitingImage;
	private TextButton continueButton;
	private ImageButton backButton;
	private ImageButton menuButton2;
	private Label waitingLabel2;
	private Table tipTableTop;
	private Table tipTableBottom;
	private Label tipLabelTop;
	private Label tipLabelBottom;
	private Image muteIcon;

	/**
	 * Tip strings from the waiting-room response; scrollTips cycles through them with tipIndex
	 * wrapping back to 0.
	 */
	private Array<String> tips;

	private int tipIndex;
	/**
	 * The two tip banners; scrollTips only uses a banner with no running actions, so a second tip
	 * can slide in while the first is still leaving.
	 */
	private Array<Table> tipTables;

	SettingsPanel tipPanel;

	/**
	 * True while the waiting view is shown; onBackClick and back use it to leave the waiting room
	 * instead of a table.
	 */
	private boolean waiting;
	public long roomId;
	/**
	 * Last action code passed to onActionPressed, or -1. onSpecialAction uses it to re-enable
	 * exactly the buttons that action disabled, then resets it.
	 */
	private byte pendingAction = -1;
	/**
	 * Player id whose turn is highlighted, written only by showCurrentTurn (and onPlayingState);
	 * -1 when no turn is shown.
	 */
	private int currentTurn = -1;
	/**
	 * Player last passed to showGlowOnPlayer, even -1; onEatCard looks up its box to move a card
	 * to the firing player's fired pile.
	 */
	private int lastActorId = -1;
	/**
	 * Player whose turn it was when the last card was fired; onFire copies currentTurn here before
	 * showCurrentTurn moves the turn on, and onEatCard uses it to find the pile the eaten card
	 * leaves.
	 */
	private int firePlayerId = -1;
	/**
	 * Id of the card fired last, or -1; every use checks it against cardMap first because -1 has
	 * no entry.
	 */
	private byte lastFiredCard = -1;

	/**
	 * My hand cards that belong to no meld in myPhoms; removeMyPhomFromFree keeps the two apart
	 * before box 0 is rebuilt.
	 */
	private Array<Byte> freeCards = new Array<>(0);
	Array<Byte> eatenCards = new Array<>(0);
	/**
	 * All cards in my hand, eaten cards excluded after onReconnect; Meld rebuilds myPhoms and
	 * freeCards from this list.
	 */
	Array<Byte> dealtCards = new Array<>(0);
	/**
	 * Cards in my own fired pile (pile 2 of box 0); when it holds three, the lay-down button
	 * replaces the discard button.
	 */
	private Array<Byte> takenCards = new Array<>(0);
	/**
	 * Melds still held in my hand; downPhoms holds the ones already laid down.
	 */
	private Array<Meld> myPhoms = new Array<>(0);
	private Array<Meld> downPhoms = new Array<>(0);

	/**
	 * Set when a player joins or leaves during a round so that resetRound re-runs layoutSeats at
	 * the next round instead of moving seats mid-round.
	 */
	private boolean needsRefresh = false;
	boolean hasPhomDown = false;

	/**
	 * Counts onRoundFinish calls; the end-of-round display runs when it reaches the number of
	 * seated players.
	 */
	private int turnCount = 0;
	/**
	 * Holds the first finisher's freeCardScore; scores 0 to 2 are used directly as result codes,
	 * anything else becomes code 4. resetRound puts it back to 1000, outside that range.
	 */
	private int roundTimeout = 1000;
	/**
	 * First player reported by onRoundFinish in this round, -1 until then.
	 */
	private int winnerId;
	/**
	 * Cards other players sent onto melds, keyed by the player value from the server (the same
	 * kind of value compared to myPlayerInfo.seat); each entry is a list of card lists.
	 */
	private ArrayMap<Integer, Array<Array<Byte>>> sentPhoms = new ArrayMap<>();
	/**
	 * Hand cards chosen to eat with; filled by action 2 after Meld.createMeld accepts them and
	 * read by onEatCard, which takes its first two entries.
	 */
	private Array<Byte> selectedCards = new Array<>();

	/**
	 * Index 0 is my box, 1 the opponent's. Piles: 0 hand, 1 eaten or laid-down melds, 2 fired
	 * cards, as placeCardInBox and addMyCardsToBox use them.
	 */
	CardPhomBox[] phomBoxes;
	TextButton btnFirst;
	TextButton btnSecond;
	TextButton btnThird;
	TextButton btnFourth;
	TextButton btnFifth;
	TextButton btnSixth;

	private Label[] cardCountLabels;
	private Label[] resultLabels;

	private Image glowImage;
	private Image highlightImage;

	/**
	 * One Card actor per id 0 to 51, made once and reused every round; resetCardStates and
	 * sendInitCommand reset them rather than creating new ones.
	 */
	private ArrayMap<Byte, Card> cardMap;
	/**
	 * Guards the one-time creation of buttons, boxes, cards and labels in buildScreen; later
	 * builds only re-attach those actors.
	 */
	private boolean initialized;
	Vector2 tmpVector = new Vector2();
	Vector2 tmpVector2 = new Vector2();
	boolean autoSort = true;

	Array<Card> pendingCards = new Array<>();
	/**
	 * Passed to phomBoxes[0].setLocked; cleared when a card is drawn or eaten, set by onReconnect.
	 */
	public boolean pendingEat = false;
	/**
	 * True between drawing a card and the next onFire or resetRound; onSkipTurn then offers only
	 * the discard.
	 */
	private boolean drewCard = false;
	private boolean phomDownPending = false;
	private byte pendingCardId = -1;
	/**
	 * onFire calls that came while another screen was current; show() replays them in arrival
	 * order and empties the list.
	 */
	private Array<ActionCallback> deferredActions = new Array<>();

	/** ************************GUI SETUP************************* */
	public PhomSoLoScreen(IWinGame game, AbstractScreen.Orientation orientation) {
		super(game, orientation);
	}

    /**
     * Player who declared U this round, -1 otherwise; while it is set, setButtonsVisible and
     * onEatCard do not show meld groups, and the round-end block resets it.
     */
    public int uPlayerId = -1;

	/** ***********************OVERIDE**************************** */
	@Override
	public void buildScreen() {
		// The tip banners start off the right edge (x = width and 2*width) at two thirds of the
		// height, so scrollTips can slide them in to x = 0.
		super.buildScreen();
		setBackground(GameController.game.resourceManager.tableBackground);
		tipLabelTop = new Label("A", GameController.game.resourceManager.skin);
		tipLabelBottom = new Label("B", GameController.game.resourceManager.skin);
		tipLabelTop.setAlignment(Align.center);
		tipLabelBottom.setAlignment(Align.center);
		tipTableTop = new Table();
		tipTableTop.setBackground(GameController.game.resourceManager.tipBackground);
		tipTableTop.setSize(getWidth(), cellSize * 2 / 3);
		tipTableTop.setPosition(getWidth(), getHeight() * 2f / 3);
		tipTableTop.add(tipLabelTop).width(tipTableTop.getWidth()).height(tipTableTop.getHeight());
		tableLayer.addActor(tipTableTop);
		tipTableBottom = new Table();
		tipTableBottom.setBackground(GameController.game.resourceManager.tipBackground);
		tipTableBottom.setSize(getWidth(), cellSize * 2 / 3);
		tipTableBottom.setPosition(getWidth() * 2, getHeight() * 2f / 3);
		tipTableBottom.add(tipLabelBottom).width(tipTableBottom.getWidth()).height(tipTableBottom.getHeight());
		tableLayer.addActor(tipTableBottom);

		tipTables = new Array<>();

		tipTables.add(tipTableTop);
		tipTables.add(tipTableBottom);
		tips = new Array<>();
		tipIndex = 0;
		if (waitingLabel2 == null) {
			waitingLabel2 = UiFactory.createLabel(null, GameController.game.resourceManager.font, Color.WHITE,
					MessageText.getText(1389));
		}

		// Pulses the waiting text forever: 0.8 s to white, 0.4 s hold, 0.55 s to gray, 1.75 s per
		// cycle.
		SequenceAction seq = Actions.sequence(Actions.color(Color.WHITE, 0.8f), Actions.delay(0.4f), Actions.color(
				Color.GRAY, 0.55f));
		waitingLabel2.clearActions();
		waitingLabel2.addAction(Actions.forever(seq));
		waitingLabel2.setPosition(getWidth() / 2 - waitingLabel2.getWidth() / 2, getHeight() / 2 - cellSize);
		waitingLabel2.setVisible(false);
		tableLayer.addActor(waitingLabel2);

		if (waitingImage == null) {
			waitingImage = new Image(GameController.game.resourceManager.waitingTexture);
		}
		waitingImage.setVisible(false);

		mainActionButton.remove();

		gameNameLabel.setText(MessageText.getText(1373));

		// getTableRect creates playerGroups, which the rest of this method reads; it must run
		// before the first use of playerGroups[0].
		if (tableBounds == null) {
			getTableRect(tableLayer);
		}
		// Buttons, boxes, cards and labels are made only on the first build; the else branch
		// re-attaches the same actors and refreshes button texts through layoutButtons.
		if (!initialized) {
			initialized = true;
			seatPlayerIndexes = new int[2];
			rawData = new byte[3];
			rawData[0] = 0;
			rawData[1] = 2;
			rawData[2] = 3;

			int bottom = (int) playerGroups[0].getWidth();

			// *****************Button
			// *****************************************************************************
			btnFirst = createButton(0, MessageText.getText(92), new ClearActionsListener(this));
			btnSecond = createButton(0, MessageText.getText(114), new ResetPlayListener(this));
			btnThird = createButton(1, MessageText.getText(95), new ChangeState2Listener(this));
			btnFourth = createButton(1, MessageText.getText(155), new ChangeState3Listener(this));
			btnFifth = createButton(0, MessageText.getText(306), new ChangeState4Listener(this));
			btnSixth = createButton(1, MessageText.getText(180), new ChangeState6Listener(this));

			btnThird.setHeight(cellSize);
			btnSecond.setHeight(cellSize);
			btnFourth.setHeight(cellSize);
			btnFifth.setHeight(cellSize);
			btnFirst.setHeight(cellSize);
			btnSixth.setHeight(cellSize);

			// Three buttons share the right-hand spot and three the left-hand one;
			// setButtonsVisible decides which of each group shows.
			btnThird.setPosition(bottomControlBar.getWidth() - btnThird.getWidth() - bottomControlBar.getSideMargin(),
					margin);
			btnSecond.setPosition(bottomControlBar.getWidth() - btnSecond.getWidth() - bottomControlBar.getSideMargin(),
					margin);
			btnFourth.setPosition(bottomControlBar.getWidth() - btnFourth.getWidth() - bottomControlBar.getSideMargin(),
					margin);
			btnFifth.setPosition(bottomControlBar.getX() + margin, margin);
			btnFirst.setPosition(bottomControlBar.getX() + margin, margin);
			btnSixth.setPosition(bottomControlBar.getX() + margin, margin);

			overlayLayer.addActor(btnFirst);
			overlayLayer.addActor(btnFifth);
			overlayLayer.addActor(btnSecond);
			overlayLayer.addActor(btnThird);
			overlayLayer.addActor(btnFourth);
			overlayLayer.addActor(btnSixth);

			// *******************************CARDBOX
			// ****************************************************************************
			phomBoxes = new CardPhomBox[2];

			int x, y, w, h;
			y = bottom + margin;
			int spaceW = cardHeight * 2;
			int spaceH = cardWidth * 2;
			w = (int) (getWidth() - margin * 2);
			int space = 0;
			for (int i = 0; i < 2; i++) {
				int layoutType;
				int cardSize;

				// Box 1 hugs the top edge for the opponent; the default case, box 0, sits just
				// above my seat view.
				switch (i) {

					case 1:
						cardSize = cardHeight;
						// Algebraically the height terms cancel to about 2*boxHeight - cardHeight
						// (boxHeight 100 and cardHeight 72 give 128), apart from truncation by the
						// inner int cast; y = height - h then anchors the box to the top.
						h = (int) (getHeight() - (bottomControlBar.getTop() - boxHeight / 3 + boxHeight * 2 - cardHeight)
								- (int) (getHeight() - boxHeight * 2 * 2 - (bottomControlBar.getTop() - boxHeight / 3)
										+ cardHeight * 3) + cardHeight);
						x = (int) ((getWidth() - w) / 2);
						y = (int) (getHeight() - h);
						space = (int) playerGroups[1].getHeight();
						layoutType = 5;

						break;
					default:
						cardSize = boxHeight;
						h = boxHeight * 2;
						x = margin;
						y = (int) (playerGroups[0].getTop() - margin / 2 - playerGroups[0].getAvatarImage().getHeight()
								/ 3);
						layoutType = 4;

						break;
				}

				phomBoxes[i] = new CardPhomBox(layoutType, cardSize);
				phomBoxes[i].setPlacement(x, y, w, h);
				phomBoxes[i].boxRight = w;
				phomBoxes[i].extraSpace = spaceW;
				phomBoxes[i].offset = space;
				if (i == 0 || i == 1) {
					// the hand's group takes the box's width w once arranged (layoutBottom); it has none yet
					phomBoxes[i].posX = getWidth() / 2 - w / 2;
				}
				// Each box is filled with two placeholder Card objects per pile, separate from
				// cardMap; resetRound's resetBoxes clears them with clearAll.
				phomBoxes[i].setScaledHeight(cardHeight);
				phomBoxes[i].setTouchable(i == 0 ? Touchable.enabled : Touchable.disabled);
                phomBoxes[i].setTouchable(Touchable.enabled);
				for (int j = 0; j < 2; j++) {
					phomBoxes[i].addToFirstPile(new Card((byte) (j + i), 2));
					phomBoxes[i].addToSecondPile(new Card((byte) (j + i), 2));
					phomBoxes[i].addToThirdPile(new Card((byte) (j + i), 2));
					phomBoxes[i].arrange(false);

				}
				tableLayer.addActor(phomBoxes[i]);

			}
			// phom
			phomBoxes[0].enableArrange();
			tableLayer.addActor(phomBoxes[0]);
			tableLayer.addActor(phomBoxes[1]);

			// listener phombox
			phomBoxes[0].setListener(new CheckMeldListener(this));


			// cards
			cardMap = new ArrayMap<>(52);
			// Ids run 0 to 51, matching the range checks done before cardMap lookups elsewhere.
			for (byte i = 0; i < 52; i++) {
				Card c = new Card(i, 2);
				c.setFaceUp(false);
				cardMap.put(i, c);
			}


			// Table label cards/result/glow ///////////////////////////////
			glowImage = new Image(GameController.game.resourceManager.glowTexture);
			// Glow blinks on a 2.8 s cycle (2 s hold, 0.4 s out, 0.4 s in) and the highlight on a
			// 3.0 s cycle, so the two drift out of step.
			glowImage.setVisible(false);
			glowImage.addAction(Actions.forever(Actions.sequence(Actions.delay(2f),
			Actions.alpha(0f, 0.4f, Interpolation.exp5), Actions.alpha(1f, 0.4f, Interpolation.exp5))));
			highlightImage = new Image(GameController.game.resourceManager.highlightTexture);
			highlightImage.setVisible(false);
			highlightImage.setOrigin(highlightImage.getWidth() / 2, highlightImage.getHeight() / 2);

			highlightImage.addAction(Actions.forever(Actions.sequence(Actions.delay(2.2f),
			Actions.alpha(0f, 0.4f, Interpolation.exp5), Actions.alpha(1f, 0.4f, Interpolation.exp5))));

			// cardcountlabel
			cardCountLabels = new Label[2];

			Label.LabelStyle style = new Label.LabelStyle();
			style.background = GameController.game.resourceManager.countLabelBackground;
			style.font = GameController.game.resourceManager.smallFont;
			style.fontColor = Color.WHITE;

			for (int i = 0; i < cardCountLabels.length; i++) {
				cardCountLabels[i] = new Label(" ", style);
				cardCountLabels[i].setTouchable(Touchable.disabled);
				// Lowers the label's alpha by 0.1 so the count badge stays a little translucent
				// over the cards.
				cardCountLabels[i].getColor().a -= 0.1f;
				cardCountLabels[i].setSize(cardWidth * 2, cardHeight * 2 / 5);
				cardCountLabels[i].setAlignment(Align.center);
				cardCountLabels[i].setVisible(false);
				overlayLayer.addActor(cardCountLabels[i]);

				switch (i) {
					case 0:
						// Seat 0's count label is centred horizontally at the height of its pile
						// 1; seat 1's is centred vertically inside the top box.
						cardCountLabels[i].setPosition(
								(getWidth() - cardCountLabels[i].getWidth()) / 2,
								phomBoxes[i].getPileGroup(1).getY());
						break;

					case 1:
						cardCountLabels[i].setPosition(getWidth() / 2 - cardCountLabels[i].getWidth() / 2,
								phomBoxes[i].posY + (phomBoxes[i].boxHeight - cardCountLabels[i].getHeight())
										/ 2f);
						break;
				}
			}

			// resultlabel
			resultLabels = new Label[2];
			Color color = Color.YELLOW;

			for (int i = 0; i < resultLabels.length; i++) {

				Label.LabelStyle style1 = new Label.LabelStyle(GameController.game.resourceManager.resultFont, color);

				style1.background = GameController.game.resourceManager.resultBackground;

				resultLabels[i] = new Label("", style1);
				resultLabels[i].setTouchable(Touchable.disabled);
				resultLabels[i].setVisible(false);
				overlayLayer.addActor(resultLabels[i]);
			}
		} else {
			// Later builds re-attach the seat view and re-run layoutButtons, so button texts and
			// widths follow the current language.
			overlayLayer.addActor(playerGroups[0]);
			layoutButtons();

			overlayLayer.addActor(btnFirst);
			overlayLayer.addActor(btnSecond);
			overlayLayer.addActor(btnThird);
			overlayLayer.addActor(btnFourth);
			overlayLayer.addActor(btnFifth);
			overlayLayer.addActor(btnSixth);

			for (int i = 0; i < 2; i++) {
				tableLayer.addActor(phomBoxes[i]);
				overlayLayer.addActor(cardCountLabels[i]);
				overlayLayer.addActor(resultLabels[i]);
			}
			tableLayer.addActor(phomBoxes[0]);
			tableLayer.addActor(phomBoxes[1]);
		}

		overlayLayer.addActor(glowImage);

		// A new arrow image is made on each build; showEatHints places it over the fired card that
		// can be eaten.
		turnArrow = new Image(GameController.game.resourceManager.arrowTexture);

		turnArrow.setOrigin(turnArrow.getWidth() / 2, turnArrow.getHeight() / 2);

		if (actionButton2 == null) {
			actionButton2 = UiFactory.createImageButton(new ChangeState1Listener(this),
					new TextureRegionDrawable(GameController.game.resourceManager.drawButtonRegion),
					new TextureRegionDrawable(GameController.game.resourceManager.drawButtonRegion), true);

		}

		actionButton2.setSize(actionButton2.getMinWidth(), actionButton2.getMinHeight());
		// The draw button sits boxHeight*2 above my seat view, minus a third of the avatar height,
		// the same spot the continue button uses.
		actionButton2.setPosition(getWidth() / 2 - actionButton2.getWidth() / 2,
				playerGroups[0].getTop() + boxHeight * 2 - playerGroups[0].getAvatarImage().getHeight() / 3);

		actionIcon = new Image(GameController.game.resourceManager.drawIconTexture);
		actionIcon.setPosition((actionButton2.getWidth() - actionIcon.getWidth()) / 2,
				actionButton2.getHeight());
		// The draw icon bobs 15 pixels down and back up, 0.1 s each way, forever.
		actionIcon
				.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, -15, 0.1f), Actions.moveBy(0, 15, 0.1f))));
		actionButton2.addActor(actionIcon);
		actionButton2.setVisible(false);
		overlayLayer.addActor(actionButton2);
		leftButtonTable.remove();
		Label.LabelStyle lbst2 = new Label.LabelStyle();
		lbst2.font = bottomControlBar.getNameLabel().getStyle().font;
		lbst2.background = GameController.game.resourceManager.titleBackground;
		bottomControlBar.getNameLabel().setStyle(lbst2);

		waitingImage.setPosition(getWidth() / 2 - waitingImage.getWidth() / 2, getHeight()
				- waitingImage.getHeight() - margin * 2);
		overlayLayer.addActor(waitingImage);

		if (continueButton == null) {
			continueButton = UiFactory.createTextButton(GameController.game.resourceManager.skin,
					MessageText.getText(1388), new ConfirmListener(this));
		}
		continueButton.setSize(getWidth() / 2, cellSize * 3 / 4);
		continueButton.getStyle().font = GameController.game.resourceManager.font;
		continueButton.setPosition(getWidth() / 2 - continueButton.getWidth() / 2,
				playerGroups[0].getTop() + boxHeight * 2 - playerGroups[0].getAvatarImage().getHeight() / 3);
		continueButton.setVisible(false);
		overlayLayer.addActor(continueButton);

		if (muteIcon == null) {
			muteIcon = new Image(GameController.game.resourceManager.muteTexture);
		}
		muteIcon.setVisible(false);
		muteIcon.setSize(muteIcon.getWidth(), muteIcon.getHeight());
		RefreshListener refreshListener = new RefreshListener(this);
		if (backButton == null) {
			backButton = UiFactory.createImageButton(GameController.game.resourceManager.backRegion,
					GameController.game.resourceManager.backRegion, refreshListener, true);
		}
		backButton.setPosition(margin, getHeight() - margin * 2 - backButton.getHeight());

		// The mute icon sits just right of the back button and only shows while onBackClick finds
		// the emote backdrop shown.
		muteIcon.setPosition(backButton.getRight(), backButton.getY());
		tableLayer.addActor(muteIcon);
		tableLayer.addActor(backButton);

		if (tipPanel == null) {
			tipPanel = new SettingsPanel(this);
		}
		if (menuButton2 == null) {
			menuButton2 = UiFactory.createImageButton(GameController.game.resourceManager.menuRegion, new EnableListener(this));
		}
		remove(emoteBar.toggleHandle);

		menuButton2.setSize(menuButton2.getStyle().up.getMinWidth(), menuButton2
				.getStyle().up.getMinHeight());
		menuButton2.setPosition(getWidth() - menuButton2.getWidth() - margin, backButton.getY());
		// The menu panel hangs below the menu button: its y is the button's y minus the panel
		// height.
		tipPanel.setPosition(menuButton2.getX() - margin / 2, menuButton2.getY()
				- tipPanel.getPanelHeight());
		tableLayer.addActor(menuButton2);
		// the balance label is made by the first updateBalance, after this first buildScreen
		if (balanceLabel != null) {
			balanceLabel.setVisible(false);
		}
		getLoadingLabel().remove();
		tableLayer.addActor(chatPanel);
		bottomControlBar.setVisible(false);
		// The ready button is placed last so it is attached above the other overlay actors added
		// here.
		layoutReadyButton();

	}

	/**
	 * Width only grows: the button is widened to a quarter of the bar's free width, never
	 * narrowed. With bar width 800, side margin 10, cell width 100 and buttonMargin 10 that is
	 * (800-20-100-40)/4 = 160.
	 */
	private final TextButton createButton(int type, String label, ActionCallback callback) {
		TextButton btn;
		if(type==0){
			btn = UiFactory.createTextButton(GameController.game.resourceManager.skin, label, callback);
		}else{
			btn = UiFactory.createSecondaryButton(GameController.game.resourceManager.skin, label, callback);
			btn.getStyle().fontColor = Color.BLACK;
		}
		int buttonWidth = (int) ((bottomControlBar.getWidth() - bottomControlBar.getSideMargin() - bottomControlBar
						.getSideMargin() - bottomControlBar.getCellWidth() - buttonMargin - buttonMargin * 3) / 4);
		if (btn.getWidth() <  buttonWidth) {
			btn.setWidth(buttonWidth);
		}

		// Height is half the bar height less its top and bottom margins, then layout() is called
		// so the label fits the new size.
		btn.setHeight(bottomControlBar.getHeight() / 2 - bottomControlBar.getTopMargin() - bottomControlBar
						.getBottomMargin());
		btn.layout();
		return btn;

	}

	/**
	 * draw controls btnFirst together with the touchability of actionButton2 and the visibility of
	 * actionIcon. eat controls btnThird, discard btnSecond (visible and enabled), phom btnFourth, and send
	 * btnFifth.
	 */
	private final void setButtonsVisible(boolean draw, boolean eat, boolean discard, boolean phom, boolean send) {

		btnFirst.setVisible(draw);
		actionButton2.setTouchable(draw ? Touchable.enabled : Touchable.disabled);
		actionIcon.setVisible(draw);
		btnThird.setVisible(eat);
		btnSecond.setVisible(discard);
		btnSecond.setDisabled(!discard);

		btnFourth.setVisible(phom);
		// only hides; never shows the send button
		if (!send) {
			btnFifth.setVisible(send);
		}

		// Meld groups are only marked when nobody has declared U; onPhomUp sets uPlayerId and the
		// round end clears it.
		if (phom && uPlayerId < 0) {

			phomBoxes[0].showPhomGroups(myPhoms, eatenCards);
		}

		if (draw && !eat) {

			btnSecond.setVisible(true);
			btnSecond.setDisabled(true);
		}
	}

	private final void refreshPhom(boolean isFull) {

	}

	private final void resetBoxes() {
		for (int i = 0; i < phomBoxes.length; i++) {
			phomBoxes[i].clearAll();
		}
	}

	/**
	 * Restores every card to face down, white, unselected and at the origin; clearActions stops
	 * leftover animations such as the eat listener's effects.
	 */
	private final void resetCardStates() {
		for (byte i = 0; i < cardMap.size; i++) {
			cardMap.get(i).clearActions();
			cardMap.get(i).setFaceUp(false);
			cardMap.get(i).setColor(Color.WHITE);
			cardMap.get(i).selected = false;
			cardMap.get(i).setSelected(false);
			cardMap.get(i).setPosition(0, 0);
		}
	}

	@Override
	protected void layoutSeats() {
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel p = playerList.get(i);
			if (p != null && p.seat == myPlayerInfo.seat) {
				seatPlayerIndexes[0] = (byte) i;
				break;
			}
		}
		int j = seatPlayerIndexes[0] + 1;
		for (int i = 1; i < seatPlayerIndexes.length; i++) {
			if (j >= seatPlayerIndexes.length) {
				j = 0;
			}
			seatPlayerIndexes[i] = (byte) j++;
		}
		for (int i = 0; i < seatPlayerIndexes.length; i++) {
			PlayerModel player = playerList.get(seatPlayerIndexes[i]);
			playerGroups[i].setPlayer(player);
		}
		checkTurnStart();
	}

	@Override
	public void setupBoard(byte zoneId, byte boardId, int puidA, int puidB, Array<PlayerModel> players) {
		// myPlayerInfo must be found before resetRound, whose checkTurnStart reads
		// myPlayerInfo.seat.
		myPlayerInfo = null;

		for (int i = 0; i < players.size; i++) {
			PlayerModel p = players.get(i);

			if (p.seat == GameController.currentUser.seat) {
				myPlayerInfo = p;
				break;

			}

		}
		super.setupBoard(zoneId, boardId, puidA, puidB, players);
		resetRound();
	}

	@Override
	public void onPlayerJoin(int puid, PlayerModel player) {
		GameController.playSound(SoundEffect.JOIN_BOARD);
		super.onPlayerJoin(puid, player);

		// During a round the new player's view is only updated in place; the full re-seat is
		// deferred through needsRefresh to resetRound.
		if (isBuzzEnabled || isGameRunning) {
			needsRefresh = true;
			for (int i = 0; i < seatPlayerIndexes.length; i++) {
				if (seatPlayerIndexes[i] == puid) {
					playerGroups[i].setPlayer(player);
					break;
				}
			}
		} else {
			layoutSeats();
		}
		refreshLayout();
		updateReadyButton();
	}

	@Override
	public void onPlayerLeave(int pid, int ruby) {
		GameController.playSound(SoundEffect.LEAVE_BOARD);
		// While a round is under way the leaving player's labels and box are cleared at once, so
		// their cards do not stay on the table.
		if (isBuzzEnabled) {
			int i = getSeatIndex(pid);
			if (i > -1) {
				if (resultLabels[i] != null) {
					resultLabels[i].setVisible(false);
				}
				if (cardCountLabels[i] != null) {
					cardCountLabels[i].setVisible(false);
				}
				if (phomBoxes[i] != null) {
					phomBoxes[i].clearAll();
				}

			}
		}

		if (isGameRunning && glowImage != null) {
			glowImage.setVisible(false);
		}

		removePlayerById(pid);
		setCurrentTurn(ruby);
		if (!isBuzzEnabled && !isGameRunning) {
			layoutSeats();
		} else {
			needsRefresh = true;
		}
		int numberSeat = 0;
		for (int i = 0; i < playerList.size; i++) {

			PlayerModel p = playerList.get(i);
			if (p != null && p.seat >= 0) {
				numberSeat++;
			}

		}

		if (numberSeat == 1) {
			showStartButton();
		}
		updateLeaveButton();
		refreshLayout();
		showWaitingView();
		updateReadyButton();

	}

	/** *************RESET TABLE FOR NEW ROUND***************** */
	@Override
	public void resetRound() {
		// isBuzzEnabled is set by onStartGame, onPlayingState and onReconnect; isGameRunning is
		// set only by onRoundFinish here. Clearing both returns the screen to its between-rounds
		// state.
		super.resetRound();
		if (needsRefresh) {
			layoutSeats();
			needsRefresh = false;
		}

		isRoundOver = false;
		isGameRunning = false;
		phomBoxes[0].setLocked(isGameRunning);
		isBuzzEnabled = false;
		hasPhomDown = false;
		phomDownPending = false;
		setButtonsVisible(false, false, false, false, false);
		btnSixth.setVisible(false);
		btnFourth.setDisabled(false);
		btnThird.setDisabled(false);
		btnSecond.setDisabled(false);
		btnFirst.setDisabled(false);
		btnFifth.setDisabled(false);
		btnSixth.setDisabled(false);
		// Fired piles hidden by onRoundFinish are shown again before the next deal.
		phomBoxes[0].enableArrange();
		for (int i = 0; i < phomBoxes.length; i++) {
			if (phomBoxes[i] != null) {
				phomBoxes[i].getPileGroup(2).setVisible(true);
			}
		}
		// Makes all 52 cards visible again after onRoundFinish hid the fired-pile cards.
		sendInitCommand();
		for (byte i = 0; i < cardMap.size; i++) {

			cardMap.get(i).selected = false;

		}

		refreshPhom(false);
		resetBoxes();
		resetCardStates();

		for (int i = 0; i < playerGroups.length; i++) {
			playerGroups[i].clearPlayer();
		}

		showGlowOnPlayer(-1);
		showCurrentTurn(-1);
		pendingAction = -1;
		firePlayerId = -1;
		lastFiredCard = -1;
		freeCards.clear();
		eatenCards.clear();
		myPhoms.clear();
		dealtCards.clear();
		takenCards.clear();
		downPhoms.clear();
		for (int i = 0; i < cardCountLabels.length; i++) {
			cardCountLabels[i].setVisible(false);
		}
		for (int i = 0; i < resultLabels.length; i++) {
			resultLabels[i].setVisible(false);
		}
		// Runs while both round flags are cleared, so the host-or-ready button choice in
		// checkTurnStart applies.
		checkTurnStart();
		turnCount = 0;
		roundTimeout = 1000;
		winnerId = -1;
		sentPhoms.clear();
		phomBoxes[0].setFrozen(false);
		phomBoxes[0].setTouchable(Touchable.enabled);
		drewCard = false;
	}

	/**
	 * Only between rounds: when currentTurnPlayerId equals my seat the main button is hidden and
	 * the action button refreshed, otherwise the ready-state button for my VIP flag is shown.
	 */
	private void checkTurnStart() {
		if (!isBuzzEnabled && !isGameRunning) {
			if (currentTurnPlayerId == myPlayerInfo.seat) {
				hideMainButton();
				refreshActionButton();
			} else {
				getButtonForState(myPlayerInfo.isVip);
			}
		}
	}

	/** *************************CMD HANDLER************************ */
	public void onStartGame(byte turnTime, Array<Byte> cards, final int moveFirst, final int downFirst) {
		// A round whose results are still shown (isGameRunning set by onRoundFinish) is cleared
		// before the new deal.
		if (isGameRunning) {
			resetRound();
		}

		DialogUtil.hideWaitDialog();
		GameController.playSound(SoundEffect.BAI_START_GAME);
		GameController.vibrateShort();

		AppLog.info("onStartGame", "moveFirst:" + getPlayerName(moveFirst) + " ,downFirst:" + getPlayerName(downFirst));

		resetReadyStates();

		// seatIndex holds the turn time; showCurrentTurn multiplies it by 1000 for the turn timer.
		this.seatIndex = turnTime;
		setTurnTime(turnTime);
		showGlowOnPlayer(downFirst);
		hideMainButton();
		hideStartButton();
		isBuzzEnabled = true;
		refreshPhom(true);
		isGameRunning = false;
		phomBoxes[0].setLocked(isGameRunning);
		eatenCards.clear();
		freeCards.clear();
		myPhoms.clear();
		dealtCards.clear();
		takenCards.clear();
		downPhoms.clear();
		// The dealt ids become my whole hand; moveCardsToBox places each card at the table centre,
		// as they have no parent yet, so updateMyPhomsPlaced can rebuild box 0 from there.
		dealtCards.addAll(cards);
		moveCardsToBox(0, 0, cards);
		updateMyPhomsPlaced();
		showCurrentTurn(downFirst);
		// Only the player who moves first may discard at once; moveFirst is only logged.
		setButtonsVisible(false, false, downFirst == myPlayerInfo.seat, false, false);

		emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);

		actionButton2.setVisible(true);
		continueButton.setVisible(false);
		showBalanceLabel();
		readyButton.setVisible(false);
		countDown.setVisible(false);
	}

	/**
	 * Rebuilds myPhoms and freeCards and then box 0. After a lay-down it re-melds only hand cards
	 * still free or in hand melds, with eaten cards in those melds as the eaten set. Before a
	 * lay-down it re-melds all dealtCards with eatenCards.
	 */
	private void updateMyPhomsPlaced() {
		if (hasPhomDown) {
			Array<Byte> phomList = new Array<>();
			Array<Byte> freeList = new Array<>();

			for (int i = 0; i < dealtCards.size; i++) {
				// A dealt card in both freeCards and a meld is added to phomList twice.
				if (freeCards.contains(dealtCards.get(i), true)) {
					phomList.add(dealtCards.get(i)); // freeCards

				}

				for (int j = 0; j < myPhoms.size; j++) {
					if (myPhoms.get(j).cards.contains(dealtCards.get(i), true)) {
						phomList.add(dealtCards.get(i)); // myPhoms

					}
				}
			}

			for (int i = 0; i < myPhoms.size; i++) {
				for (int j = 0; j < eatenCards.size; j++) {
					if (myPhoms.get(i).cards.contains(eatenCards.get(j), true)) {
						freeList.add(eatenCards.get(j));
					}
				}
			}
			Array<Byte> free2 = new Array<>();
			Array<Meld> myPhom2 = Meld.arrangeMelds(phomList,
					freeList, free2, true);

			myPhoms.clear();

			freeCards.clear();

			freeCards.addAll(free2);
			if (myPhom2.size > 0) {
				myPhoms.addAll(myPhom2);
			}
		} else {

			Array<Meld> oldPhom = new Array<>();
			oldPhom.addAll(myPhoms);
			// freeCards is passed as the output list for the cards left out of every meld.
			myPhoms = Meld.arrangeMelds(dealtCards,
					eatenCards, freeCards, true);
			AppLog.info("PhomSoLoScreen", "updateAndLayoutMyPhomBox: "+myPhoms.toString());
			sendMyPhoms(zoneId, tableId, myPhoms, sentPhoms);

			// The new arrangement is kept only if every eaten card lies in some meld; otherwise
			// the previous melds are restored and reported again. With no eaten cards the check
			// always passes, since 0 of 0 counts as all.
			if (!allCardsInPhoms(myPhoms, eatenCards)) {
				myPhoms.clear();
				myPhoms.addAll(oldPhom);
				sendMyPhoms(zoneId, tableId, myPhoms, sentPhoms);
			}

		}

		addMyCardsToBox(false);
	}

	/**
	 * Rebuilds box 0 from the lists: free cards to pile 0, hand-meld cards in reverse order
	 * through addToFreePile, laid-down melds sorted then reversed to pile 1, fired cards to pile
	 * 2. sortFreeCards then sets the hand order before arrange.
	 */
	private void addMyCardsToBox(boolean isFromWeb) {


        AppLog.info("PhomSoLoScreen","addMyCardsToMyBox freecard"+ freeCards);
        AppLog.info("PhomSoLoScreen","addMyCardsToMyBox phomcard"+ myPhoms);
        AppLog.info("PhomSoLoScreen","addMyCardsToMyBox phomcard"+ downPhoms);

        Card c;
		phomBoxes[0].clearAll();
		// Meld cards are taken out of freeCards first, so no card is added to the box twice.
		removeMyPhomFromFree();
		for (int i = 0; i < freeCards.size; i++) {
			c = cardMap.get(freeCards.get(i));
			if (c != null) {
				c.setFaceUp(true);
				c.selected = false;
				phomBoxes[0].addToFirstPile(c);
			}
		}

		for (int i = 0; i < myPhoms.size; i++) {
			Meld p = myPhoms.get(i);

			for (int j = p.cards.size - 1; j >= 0; j--) {
				c = cardMap.get(p.cards.get(j));
				if (c != null) {
					c.selected = false;
					c.setFaceUp(true);

					phomBoxes[0].addToFreePile(c);
				}
			}

		}

		for (int i = 0; i < downPhoms.size; i++) {

			Meld p = downPhoms.get(i);

			CardRules.sortRanks(true, p.cards);
			for (int j = p.cards.size - 1; j >= 0; j--) {
				c = cardMap.get(p.cards.get(j));
				if (c != null) {
					c.selected = false;
					c.setFaceUp(true);
					phomBoxes[0].addToSecondPile(c);
					phomBoxes[0].unselectCard(c);

				}
			}
		}

		for (int i = 0; i < takenCards.size; i++) {
			c = cardMap.get(takenCards.get(i));
			if (c != null) {
				c.selected = false;
				c.setFaceUp(true);

				phomBoxes[0].addToThirdPile(c);
			}
		}

		sortFreeCards();
		phomBoxes[0].arrange(true);
		AppLog.info("addMyCardsToMyBox", ".........................................");
		GameController.playSound(SoundEffect.CHIABAI);

		// With isFromWeb true, cards others sent to my melds are shown again; showSentPhoms calls
		// back here with false, which stops the two methods calling each other forever.
		if (isFromWeb) {
			if (sentPhoms.containsKey(myPlayerInfo.seat)) {
				showSentPhoms(myPlayerInfo.seat);

			}
		}
	}

	/**
	 * Stops every seat's turn timer, then starts the timer for uid's seat with seatIndex*1000 ms
	 * and moves the highlight beside that seat's count label. currentTurn is updated even when uid
	 * has no seat.
	 */
	private void showCurrentTurn(int uid) {
		boolean visible = false;
		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != null) {
				playerGroups[i].clearPlayer();
			}
		}
		if (uid > -1) {
			int seatPos = getSeatIndex(uid);
			visible = seatPos > -1;
			highlightImage.setVisible(visible);

			if (visible) {
				// With turn time 20, the seat's timer starts at 20000 ms.
				playerGroups[seatPos].startTurn(seatIndex * 1000);
				switch (seatPos) {
					default:
						highlightImage.setPosition(
								cardCountLabels[seatPos].getX() - highlightImage.getWidth() - glowImage.getWidth(),
								cardCountLabels[seatPos].getY() + (cardCountLabels[seatPos].getHeight() - highlightImage.getHeight())
						/ 2);

						break;
					case 1:
						highlightImage.setPosition(cardCountLabels[seatPos].getRight() - highlightImage.getWidth() - glowImage.getWidth(), cardCountLabels[seatPos]
								.getTop());
						break;
					case 2:
						highlightImage.setPosition(cardCountLabels[seatPos].getRight() + glowImage.getWidth(),
								cardCountLabels[seatPos].getY() + (cardCountLabels[seatPos].getHeight() - highlightImage.getHeight())
										/ 2);
						break;
					case 3:
						highlightImage.setPosition(cardCountLabels[seatPos].getX() + glowImage.getWidth(), cardCountLabels[seatPos]
								.getTop());
						break;

				}
				if (uid == myPlayerInfo.seat) {
					GameController.vibrateShort();

				}
			}
		} else {
			highlightImage.setVisible(false);
		}
		currentTurn = uid;
	}

	/**
	 * Handles a fired card: clears the previous eat hint, moves the card from the firer's hand to
	 * their fired pile, animates it when it is mine, passes the turn and shows my draw/eat
	 * controls when the next turn is mine.
	 */
	public void onFire(final int currentPlayerId, final int nextPlayerId, byte firedCard, byte numOfCardsLeft) {
		// Arrived while another screen is current: the call is stored with its arguments and
		// replayed by show().
		if (this != GameController.game.getCurrentScreen()) {
			deferredActions.add(new CardActionCallback(this, currentPlayerId, nextPlayerId,
					firedCard, numOfCardsLeft));
			return;
		}

		if (cardMap.get(pendingCardId) != null) {
			cardMap.get(pendingCardId).setSelected(false);
			pendingCardId = -1;
		}

		drewCard = false;

		AppLog.info("onFire", "nextPlayer:" + getPlayerName(nextPlayerId) + " ,currentPlayer:"
				+ getPlayerName(currentPlayerId) + " ,numCards : " + (int) numOfCardsLeft);

		// Listeners and the arrow from the previous fired card's eat hint are removed before a new
		// card can be offered.
		if (cardMap.get(lastFiredCard) != null) {

			for (int i = 0; i < phomBoxes.length; i++) {
				phomBoxes[i].clearCardListeners();
			}
			cardMap.get(lastFiredCard).clearActions();
			turnArrow.remove();
		}
		phomBoxes[0].arrange(false);
		if (lastFiredCard > -1 && lastFiredCard < cardMap.size) {
			cardMap.get(lastFiredCard).setSelected(false);

		}
		lastFiredCard = firedCard;
		// Copied from currentTurn before showCurrentTurn below moves the turn, so it records who
		// fired, which onEatCard needs.
		firePlayerId = currentTurn;

		if (currentPlayerId == myPlayerInfo.seat) {
			btnSecond.setDisabled(false);
			phomBoxes[0].setTouchable(Touchable.enabled);
			btnSixth.setDisabled(false);
		}



		final int i = getSeatIndex(currentPlayerId);
        // Checked before the card leaves my hand: firing a meld card with three or fewer cards
        // left makes placeCardInBox run a full meld rearrangement instead of a plain rebuild.
        boolean b = currentPlayerId == myPlayerInfo.seat && numOfCardsLeft <= 3 && containsCardInPhom(firedCard);

        // Converts the card's current screen spot into pile 2's local coordinates before the hand
        // rebuild moves it.
        moveCardToBox(i, 2, firedCard);
		final float posX, posY;
		if (i == 0) { // animate the fired card from the hand to the fired pile
			posX = cardMap.get(firedCard).getX();
			posY = cardMap.get(firedCard).getY();
			flyingCard = cardMap.get(firedCard).copy();
			flyingCard.setPosition(posX + phomBoxes[0].getPileGroup(2).getX(), posY
					+ phomBoxes[0].getPileGroup(2).getY());

			tableLayer.addActor(flyingCard);

			RemoveCardAction removeCardAction = new RemoveCardAction(this);

			float setX, setY;

			// The flying copy lands half a card width right of the last card in my fired pile, or
			// centred in the pile when it is empty.
			if (phomBoxes[0].getPile(2).size > 0) {
				setX = phomBoxes[0].getPile(2).get(phomBoxes[0].getPile(2).size - 1)
						.localToStageCoordinates(new Vector2(0, 0)).x
						+ phomBoxes[0].scaledWidth / 2;

				setY = phomBoxes[0].getPile(2).get(phomBoxes[0].getPile(2).size - 1)
						.localToStageCoordinates(new Vector2(0, 0)).y;
			} else {
				setX = phomBoxes[0].getPileGroup(2).localToStageCoordinates(new Vector2(0, 0)).x
						+ (phomBoxes[0].getPileGroup(2).getWidth() - phomBoxes[0].scaledWidth) / 2;

				setY = phomBoxes[0].getPileGroup(2).localToStageCoordinates(new Vector2(0, 0)).y;
			}
			float duration = 0.12f;
			// Moves and resizes the copy to the box's scaled card size in 0.12 s, then
			// RemoveCardAction runs.
			final ParallelAction moveAndSize = new ParallelAction(Actions.moveTo(setX, setY, duration),
					Actions.sizeTo(phomBoxes[0].scaledWidth, phomBoxes[0].scaledHeight, duration));
			final SequenceAction action = new SequenceAction(moveAndSize, removeCardAction);
			flyingCard.addAction(action);
		} else {
			posX = 0;
			posY = 0;

		}
		// Removes the card from my lists and rebuilds my box; the rebuild can move the card, so
		// its earlier hand spot is put back on the next step.
		removeCardFromBox(i, firedCard, 0, false);
		if (i == 0) {
            cardMap.get(firedCard).setPosition(posX, posY);
		}
		placeCardInBox(i, firedCard, 2, false, b);

		showCurrentTurn(nextPlayerId);
		if (lastFiredCard > -1 && lastFiredCard < cardMap.size) {
			cardMap.get(lastFiredCard).setSelected(true);

		}
		if (nextPlayerId == myPlayerInfo.seat) {

			setButtonsVisible(true, showEatHints(numOfCardsLeft), false, false, false);

		}
		if (currentPlayerId == myPlayerInfo.seat) {
			setButtonsVisible(false, false, false, false, false);
		}
	}

	/**
	 * @return true if the player can eat, false otherwise
	 */
	private boolean showEatHints(final int numOfCardsLeft) {
		boolean canEat = false;
		if (currentTurn == myPlayerInfo.seat && numOfCardsLeft < 4) {
			Array<Meld> newMelds = new Array<>(0);
			Array<Byte> eatingCards = new Array<>(0);
			Array<Byte> newFreeCards = new Array<>();
			Array<Byte> hintCards;
			if (!hasPhomDown) {
				Array<Meld> newMelds1 = new Array<>(0);
				Array<Byte> newFreeCards1 = new Array<>(0);
				Array<Byte> freeCards1 = new Array<>();

				Array<Meld> newMelds2 = new Array<>(0);
				Array<Byte> newFreeCards2 = new Array<>(0);
				Array<Byte> freeCards2 = new Array<>();

				// Before a lay-down two tries are made: the fired card against all dealt cards
				// with eaten cards counted, and against the free cards alone. The code takes
				// freeCards1 and freeCards2 as the hand cards to highlight.
				boolean newMeldCards = Meld.eatCard(lastFiredCard, eatenCards, dealtCards,
						freeCards1, newMelds1, newFreeCards1);

				boolean freeMeldCards = Meld.eatCard(lastFiredCard, new Array<Byte>(),
						freeCards, freeCards2, newMelds2, newFreeCards2);

				hintCards = freeCards1;
				// Exactly one try succeeded: eating is possible, with hints from whichever
				// succeeded. Both succeeded: the first try's hints are used unless it produced
				// fewer melds than the second. Neither: no eating.
				if (newMeldCards != freeMeldCards) {
					canEat = true;
					if (!newMeldCards) {
						hintCards = freeCards2;
					}
				} else if (newMeldCards) {
					canEat = true;
					if (newMelds1.size < newMelds2.size) {
						hintCards = freeCards2;
					}
				} else {
					hintCards = newFreeCards;
					canEat = false;
				}
			} else {
				// After a lay-down, all cards in hand melds plus free cards are tried together,
				// with no eaten set.
				Array<Byte> allCardsOfPhoms = new Array<>();
				for (int i = 0; i < myPhoms.size; i++) {
					allCardsOfPhoms.addAll(myPhoms.get(i).cards);
				}
				allCardsOfPhoms.addAll(freeCards);

				canEat = Meld.eatCard(lastFiredCard, null, allCardsOfPhoms, newFreeCards, newMelds,
						eatingCards);
				hintCards = newFreeCards;
			}
			if (canEat) {
				for (int i = 0; i < hintCards.size; i++) {
					phomBoxes[0].selectCardById(hintCards.get(i));
				}

				Card card = null;
				int boxIndex = 0;
				// The last box whose piles hold the fired card decides where the arrow goes.
				for (int i = 0; i < phomBoxes.length; i++) {
					if (phomBoxes[i].findCardById(cardMap.get(lastFiredCard).cardIndex) != null) {
						card = phomBoxes[i].findCardById(cardMap.get(lastFiredCard).cardIndex);
						boxIndex = i;
					}
				}

				if (card != null) {
					turnArrow.setRotation(0);
					turnArrow.clearActions();
					float setY, setX;
					// With more than one fired card the arrow is centred half a card right of the
					// second-to-last card's stage x, which is where the new card overlaps;
					// otherwise it is centred on the pile.
					if (phomBoxes[boxIndex].getPile(2).size > 1) {
						float lastX = phomBoxes[boxIndex].getPile(2).get(phomBoxes[boxIndex].getPile(2).size - 2)
								.localToStageCoordinates(new Vector2(0, 0)).x;
						setY = phomBoxes[boxIndex].getPileGroup(2).getY() + phomBoxes[boxIndex].getPileGroup(2).getHeight();

						setX = lastX + card.getWidth() / 2;

					} else {
						setX = phomBoxes[boxIndex].getPileGroup(2).localToStageCoordinates(new Vector2(0, 0)).x
								+ (phomBoxes[boxIndex].getPileGroup(2).getWidth() - card.getWidth()) / 2;

						setY = phomBoxes[boxIndex].getPileGroup(2).getY() + phomBoxes[boxIndex].getPileGroup(2).getHeight();

					}
					int rotate = 1;
					// In the top box the arrow is turned 180 degrees, set a card height plus its
					// own height lower and bobs downward; in my box it bobs upward. Each leg is a
					// quarter card height over 0.2 s.
					if (boxIndex == 1 || boxIndex == 2) {
						turnArrow.setRotation(180);
						setY = setY - card.getHeight() - turnArrow.getHeight();
						rotate = -1;

					}
					turnArrow.setPosition(setX, setY);
					SequenceAction sequne = new SequenceAction(Actions.moveTo(setX, setY, 0.2f),
							Actions.moveTo(setX, setY + (rotate * card.getHeight() / 4), 0.2f));
					turnArrow.addAction(Actions.forever(sequne));

					tableLayer.addActor(turnArrow);

				}
				cardMap.get(lastFiredCard).setTouchable(Touchable.enabled);
				cardMap.get(lastFiredCard).addListener(
						new EatClickListener(this));
			}

		}
		return canEat;
	}

	public void onEatCard(final int nextPlayerId) {
		pendingEat = false;

		if (cardMap.get(lastFiredCard) != null) {
			cardMap.get(lastFiredCard).clearActions();
		}

		turnArrow.remove();
		if (phomBoxes[0] != null) {
			phomBoxes[0].setLocked(pendingEat);
		}
		AppLog.info("onEatCard", "downFirst:" + getPlayerName(nextPlayerId) + " ,bài ăn:"
				+ Card.describeCard(lastFiredCard, 2));

		phomBoxes[0].arrange(false);

		if (firePlayerId == myPlayerInfo.seat) {
			GameController.playSound(SoundEffect.BI_AN_GA);
		}
		GameController.playSound(SoundEffect.AN_BAI);
		// firePlayerId is the firer, currentTurn the eater and lastActorId the player glowing
		// before this call.
		final int firePos = getSeatIndex(firePlayerId);
		final int currentPos = getSeatIndex(currentTurn);
		final int eatPlayerPos = getSeatIndex(lastActorId);

		moveCardToBox(currentPos, 1, lastFiredCard);
		if (firePlayerId == myPlayerInfo.seat) {
			removeCardFromBox(firePos, lastFiredCard, 2, true);
		} else {
			removeCardFromBox(firePos, lastFiredCard, 2, false);
		}
		if (currentTurn != myPlayerInfo.seat) {
			placeCardInBox(currentPos, lastFiredCard, 1, true, false);
		} else {
			Card firedCard = cardMap.get(lastFiredCard);
			firedCard.setFaceUp(true);
			firedCard.setColor(highlightColor);
			eatenCards.add(lastFiredCard);

			// tao phom ăn
			Meld newPhom = new Meld();
			newPhom.cards.add(lastFiredCard);
			newPhom.cards.addAll(selectedCards);
			CardRules.sortRanks(true, newPhom.cards);
			newPhom.type = Meld.getMeldType(newPhom.cards, eatenCards);
			AppLog.info("Ăn bài", "Phỏm ăn : " + newPhom.toString());

			// xoa bo phom dính bài ăn trong phom
			byte ca = selectedCards.get(0);
			byte cb = selectedCards.get(1);

			for (int i = 0; i < myPhoms.size; i++) {
				Meld p = myPhoms.get(i);
				if (p != null) {
					// Any meld holding a chosen card is dissolved: its other cards go back to
					// freeCards and the scan restarts at index 0 (i = -1 before i++), because
					// removeIndex shifts the later melds down.
					if (p.cards.contains(ca, true) || p.cards.contains(cb, true)) {
						for (int j = 0; j < p.cards.size; j++) {
							byte card = p.cards.get(j);
							if (!selectedCards.contains(card, true)) {
								freeCards.add(card);
							}
						}
						myPhoms.removeIndex(i);
						myPhoms.shrink();
						i = -1;
					}
				}
			}
			myPhoms.shrink();
			myPhoms.add(newPhom);

			AppLog.info("Ăn bài", "Phỏm sau khi ăn : " + myPhoms.toString());

			freeCards.removeValue(selectedCards.get(0), true);
			freeCards.removeValue(selectedCards.get(1), true);
			freeCards.shrink();

			CardRules.sortRanks(true, freeCards);
			// myPhoms holds at least the new meld here, so leftover free cards are always tried
			// for further melds.
			if (myPhoms.size > 0) {
				Array<Byte> freeOut = new Array<>();

				myPhoms.addAll(Meld.arrangeMelds(freeCards, new Array<Byte>(0), freeOut, true));

				freeCards.clear();
				freeCards.addAll(freeOut);
				freeCards.shrink();

			}
			sendMyPhoms(zoneId, tableId, myPhoms, sentPhoms);
			// When every eaten card already lies in a meld the box is only rebuilt; otherwise
			// updateMyPhomsPlaced rearranges everything from dealtCards and eatenCards.
			if (allCardsInPhoms(myPhoms, eatenCards)) {
				addMyCardsToBox(true);
			} else {

				updateMyPhomsPlaced();
			}

			selectedCards.clear();
		}
		// When the glowing player is not the next player, the last card id in that player's box
		// (unless it is the eaten card) is moved into the firing player's fired pile.
		if (lastActorId != nextPlayerId && eatPlayerPos > -1) {
			byte natCard = phomBoxes[eatPlayerPos].getLastCardId();
			if (natCard > -1 && natCard != lastFiredCard) {
				moveCardToBox(firePos, 2, natCard);
				removeCardFromBox(eatPlayerPos, natCard, 2, false);
				placeCardInBox(firePos, natCard, 2, false, false);
			}
		}
		showGlowOnPlayer(nextPlayerId);

		if (currentTurn == myPlayerInfo.seat) {
			phomDownPending = true;
			setButtonsVisible(false, false, takenCards.size != 3, takenCards.size == 3, false);
			btnThird.setDisabled(false);
			btnFirst.setDisabled(false);
			phomBoxes[0].setTouchable(Touchable.enabled);
			btnSixth.setDisabled(false);
			if (takenCards.size == 3) {
				if (uPlayerId < 0) {

					phomBoxes[0].showPhomGroups(myPhoms, eatenCards);
				}
			}
		}

	}

	/**
	 * For another player, the laid-down cards are turned face up into their pile 1. For me,
	 * downPhoms gains the new melds, the hand-meld cards not laid down are re-melded with
	 * leftovers returned to freeCards, and box 0 is frozen and rebuilt.
	 */
	public void onPhomDown(Array<Meld> newMelds) {
		AppLog.info("onFinish", "");
		GameController.playSound(SoundEffect.HA_PHOM);
		phomBoxes[0].arrange(false);
		if (currentTurn != myPlayerInfo.seat) {
			final int seatPos = getSeatIndex(currentTurn);
			if (seatPos > -1) {
				for (int i = 0; i < newMelds.size; i++) {
					Meld p = newMelds.get(i);
					if (p != null) {
						for (int j = 0; j < p.cards.size; j++) {
							Card c = cardMap.get(p.cards.get(j));
							if (c != null) {
								c.setFaceUp(true);
								phomBoxes[seatPos].addToSecondPile(c);
							}
						}
					}
				}
				phomBoxes[seatPos].arrange(true);
			}
		} else {
			phomBoxes[0].setTouchable(Touchable.enabled);
			phomBoxes[0].setFrozen(true);
			// Checked against myPhoms before the laid-down cards are taken out below; any hand
			// meld makes the send button show with the discard.
			if (hasCardsInPhom()) {
				setButtonsVisible(false, false, true, false, true);
			} else {
				setButtonsVisible(false, false, true, false, false);
			}

			btnFourth.setDisabled(false);

			btnSixth.setDisabled(false);
			downPhoms.addAll(newMelds);
			Array<Byte> free = new Array<>();
			for (int i = 0; i < myPhoms.size; i++) {
				for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
					boolean contain = false;
					// A hand-meld card counts as laid down if any of the new melds contains it;
					// all others are collected for re-melding.
					for (int h = 0; h < newMelds.size; h++) {
						if (newMelds.get(h).cards.contains(myPhoms.get(i).cards.get(j), true)) {
							contain = true;
						}
					}
					if (contain == false) {
						free.add(myPhoms.get(i).cards.get(j));
					}
				}

			}
			Array<Meld> myP = new Array<>();
			Array<Byte> newFree = new Array<>();
			Array<Meld> newPhom = Meld.arrangeMelds(free, new Array<Byte>(), newFree, true);

			freeCards.addAll(newFree);

			myPhoms.clear();
			myPhoms.addAll(newPhom);

			hasPhomDown = true;
			phomBoxes[0].endPhomMode();

			addMyCardsToBox(false);
		}
		// Cards others had sent to this player are drawn again onto the box the new cards went
		// into.
		if (sentPhoms.containsKey(currentTurn)) {
			showSentPhoms(currentTurn);
		}

	}

	/**
	 * **************** Action + Display
	 * ***************************************************
	 */
	public void onRoundFinish(int uid, int freeCardScore, Array<Byte> freeList, int type) {

		int orderCount = 4;
		AppLog.info("onFinish", getPlayerName(uid) + " ,freeCardScore=" + freeCardScore + " freeCard " + freeList);

		if (cardMap.get(lastFiredCard) != null) {

			for (int i = 0; i < phomBoxes.length; i++) {
				phomBoxes[i].clearCardListeners();
			}
			cardMap.get(lastFiredCard).clearActions();
			turnArrow.remove();
		}

		if (winnerId == -1) {
			roundTimeout = freeCardScore;
			winnerId = uid;
			// Scores 0, 1 and 2 are used as result codes; anything else, including negatives,
			// shows code 4.
			showResultLabel(getSeatIndex(winnerId), roundTimeout >= 0 && roundTimeout < 3
					? roundTimeout : 4);
		}

		if (type > 0) {
			AppLog.info("PhomSoLoScreen", "OnFinish myPhom " + myPhoms + " phomDown " + downPhoms);

		}
		turnCount++;
		int numberPlayerPlayer = 0;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel p = playerList.get(i);

			if (p != null) {
				if (p.seat != -1) {
					numberPlayerPlayer++;
				}
			}
		}

		if (turnCount == numberPlayerPlayer) {
			readyButton.setVisible(true);

			showBalanceLabel();
			updateReadyButton();
			if (cardMap.get(pendingCardId) != null) {
				cardMap.get(pendingCardId).setSelected(false);
				pendingCardId = -1;
			}
			BoardCommands.requestMinMaxBoard();

			AppLog.info("onFinish", "winnerID : " + getPlayerName(winnerId));
			// For scores 0 to 2 the winner's label is changed to code 4 unless the winner is the U
			// player; uPlayerId is reset either way.
			if (roundTimeout == 1 || roundTimeout == 2 || roundTimeout == 0 ) {
				if (uPlayerId != winnerId) showResultLabel(getSeatIndex(winnerId), 4);
				uPlayerId = -1;
			} else {
				showResultLabel(getSeatIndex(winnerId), roundTimeout >= 0 && roundTimeout < 3
						? roundTimeout : orderCount);
			}

			if (winnerId == myPlayerInfo.seat) {
				onWin();
			} else {
				GameController.playSound(SoundEffect.VOTAY);

			}
			phomBoxes[0].endPhomMode();
			phomBoxes[0].setSendMode(false);
			phomBoxes[0].arrange(true);
			AppLog.info("PhomSoLoScreen", "OnFinish myPhom " + myPhoms + " phomDown " + downPhoms);
			int winpos = getSeatIndex(winnerId);
			if (winpos > -1) playerGroups[winpos].showHalo();

			for (int i = 0; i < cardMap.size; i++) {
				cardMap.get((byte) i).clearActions();
			}
			for (int i = 0; i < phomBoxes.length; i++) {
				if (phomBoxes[i] != null) {
					phomBoxes[i].arrange(true);
					phomBoxes[i].getPileGroup(2).setVisible(false);
				}
			}

		}
		int seatPos = getSeatIndex(uid);

		if (seatPos > -1) {

			playerGroups[seatPos].clearPlayer();
			// A positive score shows as a count badge; -1 marks a non-winner with the lose label;
			// any negative score for me plays the lose sequence.
			if (freeCardScore > 0) {

				showCountLabel(seatPos, freeCardScore);
			} else if (freeCardScore < 0) {
				if (freeCardScore == -1 && winnerId != uid) {
					showResultLabel(seatPos, -1);
				}

				if (uid == myPlayerInfo.seat) {
					onLose();
				}

			}
			if (uid != myPlayerInfo.seat) {

				// Another player's remaining cards are turned face up into their hand pile so
				// everyone can see them.
				if (freeList.size > 0) {
					for (int i = 0; i < freeList.size; i++) {
						cardMap.get(freeList.get(i)).setFaceUp(true);
						phomBoxes[seatPos].addToPile(cardMap.get(freeList.get(i)), 0);
					}
					phomBoxes[seatPos].arrange(true);

				}
			} else {
				phomBoxes[0].setTouchable(Touchable.disabled);
				addMyCardsToBox(true);

				phomBoxes[0].arrange(false);
			}

		}

		// Fired-pile cards of the reporting seat are hidden; sendInitCommand makes them visible
		// again at the next resetRound.
		for (int i = 0; seatPos > -1 && i < phomBoxes[seatPos].getPile(2).size; i++) {
			phomBoxes[seatPos].getPile(2).get(i).setVisible(false);
		}

		// Setting isGameRunning locks my box and makes onBackClick leave the table, and
		// onStartGame resets the round first.
		isGameRunning = true;
		phomBoxes[0].setLocked(isGameRunning);
		showCurrentTurn(-1);
		setButtonsVisible(false, false, false, false, false);
		showWaitingLabel();
		AppLog.info("PhomSoLoScreen", "OnFinish myPhom " + myPhoms + " phomDown " + downPhoms);

		// Asks for a refresh half a second after timeoutMillis.
		scheduleRefresh(timeoutMillis + 500);
		actionButton2.setVisible(false);

	}

	/**
	 * Highlights uid's turn and, when it is mine, re-enables every control and picks the buttons
	 * from the draw and eat flags.
	 */
	public void onSkipTurn(int uid, int nextPlayerId) {
		AppLog.info("onSkip", "currentPlayer:" + getPlayerName(uid) + " ,downFirst:" + getPlayerName(nextPlayerId));
		showGlowOnPlayer(nextPlayerId);
		showCurrentTurn(uid);
		if (uid == myPlayerInfo.seat) {
			btnFourth.setDisabled(false);
			btnThird.setDisabled(false);
			btnSecond.setDisabled(false);
			btnFirst.setDisabled(false);
			btnFifth.setDisabled(false);
			btnSixth.setDisabled(false);
			phomBoxes[0].setTouchable(Touchable.enabled);

            // With a fired card on the table 3 is passed so showEatHints can run; with none, 4
            // makes it return false at once.
            int cardLeft = lastFiredCard > -1 ? 3 : 4;

			if (!phomDownPending) {
				if (!drewCard) {

					setButtonsVisible(true, showEatHints(cardLeft), false, false, false);

				} else {
					setButtonsVisible(true, false, false, false, false);
				}

			} else {

				setButtonsVisible(false, false, true, false, false);

			}
			// After drawing, the discard button is forced on and enabled while draw, eat and the
			// draw icon are hidden, whatever the branch above chose.
			if (drewCard) {
				btnSecond.setDisabled(false);
				btnSecond.setVisible(true);
				btnFirst.setVisible(false);
				actionButton2.setTouchable(Touchable.disabled);
				actionIcon.setVisible(false);
				btnThird.setVisible(false);
			}

		}
	}

	/**
	 * Handles a draw: the card is highlighted until the next onFire, drawing ends any pending eat,
	 * the eat hint is removed, and the card joins my hand (re-melded and reported) or the drawer's
	 * pile 0.
	 */
	public void onGetCard(int uid, byte drawnCard) {
		pendingCardId = drawnCard;
		if (cardMap.get(drawnCard) != null) {
			cardMap.get(drawnCard).setSelected(true);
		}

		pendingEat = false;
		drewCard = true;

		if (phomBoxes[0] != null) {
			phomBoxes[0].setLocked(pendingEat);
		}

		for (int i = 0; i < phomBoxes.length; i++) {
			if (phomBoxes[i] != null) {
				phomBoxes[i].arrange(false);
			}
		}
		for (int i = 0; i < phomBoxes.length; i++) {
			phomBoxes[i].clearCardListeners();
		}

		if (cardMap.get(lastFiredCard) != null) {
			cardMap.get(lastFiredCard).clearActions();
		}

		turnArrow.remove();

		AppLog.info("onGetCard", "thằng rút:" + getPlayerName(uid) + " ," + Card.describeCard(drawnCard, 2));

		phomBoxes[0].arrange(false);

		final int pos = getSeatIndex(uid);

		if (uid == myPlayerInfo.seat) {
			phomDownPending = false;
			// Three cards in my fired pile swap the discard button for the lay-down button.
			setButtonsVisible(false, false, takenCards.size != 3, takenCards.size == 3, false);
			btnThird.setDisabled(false);
			btnFirst.setDisabled(false);
			phomBoxes[0].setTouchable(Touchable.enabled);
			btnSixth.setDisabled(false);
			if (takenCards.size == 3) {

				if (uPlayerId < 0) {

					phomBoxes[0].showPhomGroups(myPhoms, eatenCards);
				}
			}
		}


        moveCardToBox(pos, 0, drawnCard);

		// The drawn card is turned face up before either branch, so another player's drawn card is
		// shown face up in their box as well.
		Card c = cardMap.get(drawnCard);
		c.setFaceUp(true);
		if (uid == myPlayerInfo.seat) {

			dealtCards.add(drawnCard);
			freeCards.add(drawnCard);
			Array<Byte> newFreeCards = new Array<>();
			// Only the free cards are re-melded with the new card; existing melds stay. The
			// leftovers replace freeCards only when at least one new meld forms.
			Array<Meld> newPhoms = Meld.arrangeMelds(freeCards,
					new Array<Byte>(0), newFreeCards, true);

			if (newPhoms.size > 0) {
				myPhoms.addAll(newPhoms);
				freeCards.clear();
				freeCards.addAll(newFreeCards);
				freeCards.shrink();
			}

			CardRules.sortRanks(true, freeCards);
			addMyCardsToBox(true);

			if (takenCards.size == 3) {

				phomBoxes[0].showPhomGroups(myPhoms, eatenCards);

			}
			sendMyPhoms(zoneId, tableId, myPhoms, sentPhoms);
		} else {

			phomBoxes[pos].addToPile(c, 0);
			phomBoxes[pos].arrange(true);

			GameController.playSound(SoundEffect.CHIABAI);
		}

	}

    /**
     * Records who declared U and shows the result. After a lay-down, my hand melds are first added
     * to downPhoms so the rebuild shows them in pile 1. Another player's pile 1 is replaced by the
     * cards given, skipping ids of -1.
     */
    public void onPhomUp(int uid, byte isWin, Array<Byte> cards) {
		AppLog.info("onU", getPlayerName(uid) + " : " + isWin);
        AppLog.info("PhomSoLoScreen", "Onu myPhom " + myPhoms + " phomDown " + downPhoms);

        GameController.playSound(SoundEffect.U);

        uPlayerId = uid;

        if (hasPhomDown) {
            downPhoms.addAll(myPhoms);
		}
        addMyCardsToBox(true);

        AppLog.info("PhomSoLoScreen","Onu myPhom "+myPhoms+" phomDown "+ downPhoms);


        if (uid != myPlayerInfo.seat) {
			int seatPos = getSeatIndex(uid);
			if (seatPos > -1) {
                showResultLabel(seatPos, isWin);

                phomBoxes[seatPos].clearPile(1);
				for (int i = 0; i < cards.size; i++) {
					if (cards.get(i) > -1) {
						Card c = cardMap.get(cards.get(i));
						c.setFaceUp(true);
						phomBoxes[seatPos].addToSecondPile(c);
					}
				}

				phomBoxes[seatPos].arrange(true);
				GameController.playSound(SoundEffect.CHIABAI);
			}

		} else {
            int seatPos = getSeatIndex(myPlayerInfo.seat);

			if (seatPos > -1) {
                showResultLabel(seatPos, isWin);
			}

		}
	}

	/**
	 * *****************PHOM ACTION
	 * ******************************************************
	 */
	public void onSendCards(Array<Integer> sendPlayers, Array<Byte> addCards, Array<Array<Byte>> addPhomCards) {

		phomBoxes[0].arrange(false);
		int position;
		// Each sender's card list is appended under that player's key in sentPhoms and redrawn on
		// that player's box.
		if (sendPlayers.size > 0) {
			for (int i = 0; i < sendPlayers.size; i++) {
				position = sendPlayers.get(i);
				 byte addCard = addCards.get(i);
				AppLog.info("onSendCard",
						"user : " + getPlayerName(position)
								+ " ," + "addCard : " + Card.describeCard(addCard, 2) + " ,addPhomCards : "
								+ Card.describeAll(addPhomCards.get(i), 2));
				if (position > -1) {
					Array<Array<Byte>> cur = sentPhoms.get(position);
					if (cur == null) {
						cur = new Array<>();
						sentPhoms.put(position, cur);
					}
					cur.add(addPhomCards.get(i));

					showSentPhoms(position);
				}
			}

		}

		byte checkCard = -1;
		// On my turn the sent cards leave dealtCards and the hand is re-melded; only the discard
		// stays, with the send button disabled.
		if (currentTurn == myPlayerInfo.seat) {
			setButtonsVisible(false, false, true, false, false);
			btnFifth.setDisabled(true);
			btnSixth.setDisabled(false);
			phomBoxes[0].setTouchable(Touchable.enabled);

			for (int i = 0; i < addCards.size; i++) {
				checkCard = addCards.get(i);
				dealtCards.removeValue(checkCard, true);
			}
			updateMyPhomsPlaced();
			addMyCardsToBox(true);
			AppLog.info("Send card", dealtCards.toString());
		}
	}

	/**
	 * Plays the warning sound, shows the message in chat under my seat (pending action 6) or the
	 * current turn's player, and re-enables the buttons the pending action had disabled before
	 * clearing it.
	 */
	public void onSpecialAction(String message) {
		GameController.playSound(SoundEffect.POONG);
		sendSystemChat(pendingAction == 6 ? myPlayerInfo.seat : currentTurn, message);
		phomBoxes[0].arrange(false);
		selectedCards.clear();

		switch (pendingAction) {
			case 0:
				btnSecond.setDisabled(false);

				break;
			case 1:
			case 2:
				btnThird.setDisabled(false);
				btnFirst.setDisabled(false);

				break;
			case 3:
				btnFourth.setDisabled(false);
				break;
			case 4:
				btnFifth.setDisabled(false);
				setButtonsVisible(false, false, true, false, false);
				break;

		}
		phomBoxes[0].setTouchable(Touchable.enabled);
		btnSixth.setDisabled(false);

		pendingAction = -1;
	}

	/**
	 * Actions 0 to 4 (play, draw, eat, lay down, send) only act on my turn; 5 (re-meld) and 6
	 * (meld the selected cards) act on any turn but only before a lay-down. The code is stored in
	 * pendingAction for onSpecialAction.
	 */
	void onActionPressed(byte action) {
		if (currentTurn == myPlayerInfo.seat) {

			switch (action) {
				case 0: // play a card
					Array<Byte> listCards0 = phomBoxes[0].getSelectedIds();
					// Exactly one selected card can be played; more shows message 37 and none
					// shows message 84.
					if (listCards0.size == 1) {

						// Eaten cards can never be played.
						if (eatenCards.contains(listCards0.get(0), true)) {
							GameController.playSound(SoundEffect.POONG);
							sendSystemChat(myPlayerInfo.seat, MessageText.getText(954));
						} else {

							if (!hasPhomDown) {
								// Before a lay-down Meld.discardCard decides if the card may leave
								// the hand given dealt, eaten and free cards; after a lay-down any
								// card is sent.
								if (Meld.discardCard(listCards0.get(0), dealtCards, eatenCards, freeCards, null,
										null)) {
									PhomSoLoCommands.sendPlayCard(zoneId, tableId, listCards0.get(0));

									// Discard, box and the sixth button stay disabled until onFire
									// or onSpecialAction re-enables them.
									btnSecond.setDisabled(true);
									btnSecond.clearActions();
									phomBoxes[0].setTouchable(Touchable.disabled);

									btnSixth.setDisabled(true);


								} else {
									GameController.playSound(SoundEffect.POONG);
									sendSystemChat(myPlayerInfo.seat, MessageText.getText(956));
								}

							} else {
								PhomSoLoCommands.sendPlayCard(zoneId, tableId, listCards0.get(0));
								btnSecond.setDisabled(true);
								btnSecond.clearActions();
								phomBoxes[0].setTouchable(Touchable.disabled);

								btnSixth.setDisabled(true);

							}
						}

					} else if (listCards0.size > 1) {
						GameController.playSound(SoundEffect.POONG);
						sendSystemChat(myPlayerInfo.seat, MessageText.getText(37));
					} else {
						GameController.playSound(SoundEffect.POONG);
						sendSystemChat(myPlayerInfo.seat, MessageText.getText(84));
					}
					break;

				case 1: // rut bai
					PhomSoLoCommands.sendDrawCard(zoneId, tableId);
					btnThird.setDisabled(true);
					btnFirst.setDisabled(true);
					phomBoxes[0].setTouchable(Touchable.disabled);

					btnSixth.setDisabled(true);

					break;

				case 2: { // an bai
					for (int i = 0; i < phomBoxes.length; i++) {
						phomBoxes[i].clearCardListeners();
					}
					// The fired card gets the second eat listener in place of whatever
					// showEatHints attached.
					cardMap.get(lastFiredCard).setTouchable(Touchable.enabled);
					cardMap.get(lastFiredCard).addListener(
							new EatClickListener2(this));

					selectedCards.clear();
					Array<Byte> cardList;
					// After a lay-down only free selected cards count, so laid-down meld cards
					// cannot be used to eat.
					if (hasPhomDown) {
						cardList = phomBoxes[0].getFreeSelectedIds();
					} else {
						cardList = phomBoxes[0].getSelectedIds();

					}

					// The fired card is counted as eaten while testing, so createMeld judges the
					// meld as it would stand after the eat.
					Array<Byte> cardPhomAddCard = new Array<>(eatenCards);
					cardPhomAddCard.add(lastFiredCard);

					Array<Byte> cardList2 = new Array<>(cardList);
					cardList2.add(lastFiredCard);
					boolean isCreavle = Meld.createMeld(cardList2, cardPhomAddCard,
							dealtCards, null, null, true);

					if (isCreavle) {
						// selectedCards is kept for onEatCard, which builds the new meld from it
						// once the server confirms.
						selectedCards.addAll(cardList);
						PhomSoLoCommands.sendEat(zoneId, tableId, lastFiredCard, cardList);
						phomBoxes[0].setTouchable(Touchable.disabled);

						btnThird.setDisabled(true);
						btnFirst.setDisabled(true);

						btnSixth.setDisabled(true);

					} else {
						GameController.playSound(SoundEffect.POONG);
						sendSystemChat(myPlayerInfo.seat, MessageText.getText(1192));
					}
					break;
				}
				case 3: {
					// allHandCardsSelected is true when every eaten card is selected or melds were
					// already laid down; otherwise the eaten cards are selected for the player and
					// message 1173 shown.
					if (allHandCardsSelected()) {

						Array<Meld> selectedMelds;

                        selectedMelds = new Array<>();
                        // collectSelectedPhoms also sends an update and may add cards to
                        // freeCards, so it runs once per press.
                        selectedMelds.addAll(collectSelectedPhoms());

                        // Before a first lay-down every eaten card must lie in one of the chosen
                        // melds.
                        boolean valid = hasPhomDown || allCardsInPhoms(selectedMelds, eatenCards);
                        if (!valid) {
                            phomBoxes[0].showPhomGroups(myPhoms, eatenCards);

                            sendSystemChat(myPlayerInfo.seat, MessageText.getText(1173));
                        } else {
							PhomSoLoCommands.sendLayDown((int) zoneId, (int) tableId, selectedMelds);
                            btnFourth.setDisabled(true);
                            phomBoxes[0].setTouchable(Touchable.disabled);

                            btnSixth.setDisabled(true);
                            phomBoxes[0].endPhomMode();
						}

					} else {
						for (int i = 0; i < eatenCards.size; i++) {
							phomBoxes[0].selectCardById(eatenCards.get(i));
						}
						sendSystemChat(myPlayerInfo.seat, MessageText.getText(1173));
					}
					break;
				}
				case 4: {


					sendPhomCards();
					phomBoxes[0].setTouchable(Touchable.disabled);

					btnSixth.setDisabled(true);
					phomBoxes[0].setSendMode(false);
					break;
				}
				default:
					break;

			}
		}

		if (action == 6 && !hasPhomDown) { // arrange the moved cards into phoms
			Array<Byte> mMovedCards;
			if (hasPhomDown) {
				mMovedCards = phomBoxes[0].getFreeSelectedIds();
			} else {
				mMovedCards = phomBoxes[0].getSelectedIds();
			}

			// At least three cards are needed; createMeld fills trimPhoms and trimmedFreeCards,
			// which replace myPhoms and freeCards only when it succeeds.
			if (mMovedCards.size >= 3) {
				Array<Meld> trimPhoms = new Array<>();
				Array<Byte> trimmedFreeCards = new Array<>();
				boolean isPhomable = Meld
						.createMeld(mMovedCards, eatenCards, dealtCards, trimPhoms, trimmedFreeCards, true);
				phomBoxes[0].arrange(false);
				if (isPhomable) {

					myPhoms.clear();
					myPhoms.addAll(trimPhoms);

					freeCards.clear();
					freeCards.addAll(trimmedFreeCards);

					sendMyPhoms(zoneId, tableId, myPhoms, sentPhoms);
					addMyCardsToBox(true);
				} else {
					GameController.playSound(SoundEffect.POONG);
					sendSystemChat(myPlayerInfo.seat, MessageText.getText(955));
				}
			}
		} else if (action == 5 && !hasPhomDown) {
			updateMyPhomsPlaced();
		}

		// Stored even when it is not my turn, so onSpecialAction re-enables the buttons of the
		// last pressed action.
		pendingAction = action;

		phomBoxes[0].arrange(false);

	}

	/**
	 * For my box, adds the card to the list matching the pile (hand, eaten or fired) and rebuilds
	 * only if that list changed; addWithEat picks a full rearrangement over a plain rebuild. For
	 * other boxes the card is added straight to the pile.
	 */
	private void placeCardInBox(int boxIndex, byte cardIndex, final int pileIndex, boolean toaddPile,
                                boolean addWithEat) {
		boolean b = false;
		if (boxIndex > -1) {

			Card c = cardMap.get(cardIndex);
			if (c != null) {
				c.setFaceUp(true);
				if (boxIndex == 0) {

					if (pileIndex == 0) {

						// Removing first then appending puts the card last in dealtCards and
						// freeCards without duplicates.
						freeCards.removeValue(cardIndex, true);

						dealtCards.removeValue(cardIndex, true);
						dealtCards.add(cardIndex);
						freeCards.add(cardIndex);
						b = true;

					} else if (pileIndex == 2 && !takenCards.contains(cardIndex, true)) {
						takenCards.add(cardIndex);
						b = true;
					} else if (pileIndex == 1 && !eatenCards.contains(cardIndex, true)) {
						eatenCards.add(cardIndex);
						b = true;
					}

					if (b) {
						if (addWithEat) {

							updateMyPhomsPlaced();
						} else {
							addMyCardsToBox(true);
						}
					}

				} else {
					phomBoxes[boxIndex].addToPile(c, pileIndex);
					if (takenCards.size >= 3) {
						phomBoxes[boxIndex].arrange(false);
					} else
						phomBoxes[boxIndex].arrange(true);
					GameController.playSound(SoundEffect.CHIABAI);
				}

				// toaddPile marks a card arriving in pile 1 with the eaten tint.
				if (pileIndex == 1) {
					if (toaddPile) {
						c.setColor(highlightColor);
					}
				}

			}
		}
	}

	/**
	 * For my box, a hand or eaten pile removal takes the card out of dealtCards, freeCards and,
	 * after a lay-down, out of hand melds; a fired-pile removal takes it out of takenCards. A
	 * rebuild follows only if something was removed, with toaddPile picking a full rearrangement.
	 */
	private void removeCardFromBox(int boxIndex, byte cardIndex, final int pileIndex, boolean toaddPile) {
		boolean found = false;
		if (boxIndex > -1) {

			Card c = cardMap.get(cardIndex);
			if (c != null) {
				c.setFaceUp(true);
				if (boxIndex == 0) {

					if (pileIndex == 0 || pileIndex == 1) {
						// Each list is cleaned in its own statement so all three are updated even
						// when an earlier one already matched.
						found = dealtCards.removeValue(cardIndex, true);

						boolean foundInFree = freeCards.removeValue(cardIndex, true);
						boolean foundInPhoms = hasPhomDown ? removeFromPhoms(cardIndex) : false;

						if (found || foundInFree || foundInPhoms) {
							found = true;
						}

					} else if (pileIndex == 2) {
						if (takenCards.removeValue(cardIndex, true)) {
							found = true;
						}
					}
					if (found) {
						if (toaddPile) {
							updateMyPhomsPlaced();
						} else {
							addMyCardsToBox(true);
						}
					}
				} else {
					phomBoxes[boxIndex].removeFromPile(c, pileIndex);
					phomBoxes[boxIndex].arrange(true);
				}

			}
		}
	}

	private void showCountLabel(int position, int count) {
		if (position > -1) {
			cardCountLabels[position].setText(count + " " + MessageText.getText(175));
			cardCountLabels[position].setVisible(true);
		}
	}

	/**
	 * Records uid in lastActorId even when it is -1 or unseated, so onEatCard sees it; the glow
	 * shows only for a seated player, at the top edge of the avatar image.
	 */
	private void showGlowOnPlayer(int uid) {
		lastActorId = uid;
		int i = getSeatIndex(lastActorId);
		glowImage.setVisible(i > -1);
		if (i > -1 && uid > -1) {
			glowImage.setPosition(playerGroups[i].getX() + playerGroups[i].getAvatarImage().getX(),
					playerGroups[i].getY() + playerGroups[i].getAvatarImage().getY() + playerGroups[i].getAvatarImage().getHeight()
							- glowImage.getHeight());
		}
	}

	@Override
	protected void showMoneyDialog() {
		// The money dialog opens only when currentTurnPlayerId equals my seat.
		if(GameController.currentUser.seat==currentTurnPlayerId){
			super.showMoneyDialog();
		}
	}

	/**
	 * Restores a round in progress: turn time, current turn and last actor are set, controls
	 * hidden, and each listed player's fired cards go to pile 2 and eaten cards to pile 1 with the
	 * eaten tint.
	 */
	public void onPlayingState(byte turnTime, int currentTurnUid, int lastActorUid, Array<Integer> players,
                               Array<Array<Byte>> playerFireds2, Array<Array<Byte>> playerTals2) {

		this.seatIndex = turnTime;
		setTurnTime(turnTime);
		this.currentTurn = currentTurnUid;
		this.lastActorId = lastActorUid;
		resetReadyStates();

		isRoundOver = true;
		isBuzzEnabled = true;
		isGameRunning = false;
		phomBoxes[0].setLocked(isGameRunning);
		refreshPhom(true);

		showGlowOnPlayer(lastActorUid);

		showCurrentTurn(currentTurnUid);
		setButtonsVisible(false, false, false, false, false);
		hideMainButton();
		for (int i = 0; i < players.size; i++) {
			int uid = players.get(i);
			int seat = getSeatIndex(uid);

			if (uid > -1 && seat > -1) {
				Array<Byte> fireds = playerFireds2.get(i);
				Array<Byte> talons = playerTals2.get(i);
				AppLog.info("onPlaying",
						"player:" + getPlayerName(uid) + " ,firedCards:" + Card.describeAll(fireds, 2) + " ,eatCards:"
								+ Card.describeAll(talons, 2));

				showPlayerCards(seat, fireds, 2, talons);

				showPlayerCards(seat, talons, 1, talons);
			}
		}
	}

	/**
	 * Moves each card from its current screen spot into the pile, face up; in pile 1 a card listed
	 * in talons gets the eaten tint. An empty list changes nothing and plays no sound.
	 */
	private void showPlayerCards(int position, Array<Byte> cards, int pileIndex, Array<Byte> talons) {
		if (position > -1) {
			if (cards.size > 0) {

				moveCardsToBox(position, pileIndex, cards);
				for (int i = 0; i < cards.size; i++) {
					byte cardIndex = cards.get(i);
					Card c = cardMap.get(cardIndex);
					if (c != null) {
						c.setFaceUp(true);
						phomBoxes[position].addToPile(c, pileIndex);
						if (pileIndex == 1) {
							if (talons.contains(cardIndex, true)) {
								c.setColor(highlightColor);
							}
						}
					}
				}
				phomBoxes[position].arrange(true);
				GameController.playSound(SoundEffect.CHIABAI);
			}
		}
	}

	/**
	 * Rebuilds the whole round after a reconnect: other players' fired, eaten and laid-down cards
	 * are placed, my lists are rebuilt from myCardList and my piles, and the buttons are chosen
	 * from my card count and fired pile.
	 */
	public void onReconnect(byte turnTime, int elapsedSeconds, int currentTurnUid, int fireUid, int lastActorUid,
                            byte fired, Array<Integer> userList, Array<Array<Byte>> userPlayedList,
                            Array<Array<Byte>> userTalonList, Array<Array<Meld>> userPhomList, Array<Byte> myCardList) {

		applyTheme();
		isBuzzEnabled = true;
		isGameRunning = false;
		pendingEat = true;
		phomBoxes[0].setLocked(pendingEat);
		phomBoxes[0].setLocked(isGameRunning);
		resetReadyStates();
		hideMainButton();
		this.seatIndex = turnTime;
		setTurnTime(turnTime);
		firePlayerId = fireUid;
		refreshPhom(true);
		showGlowOnPlayer(lastActorUid);
		lastFiredCard = fired;

		if (fired > -1 && fired < cardMap.size) {
			cardMap.get(fired).setSelected(true);

		}

		showCurrentTurn(currentTurnUid);

		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != null) {
				playerGroups[i].clearPlayer();
			}
		}

		int turnPos = getSeatIndex(currentTurnUid);

		if (turnPos >= 0) {
			AppLog.info("PhomSoLoScreen", "thoigian " + turnTime * 1000 + " " + elapsedSeconds * 1000);
			// The remaining time is (turnTime - elapsedSeconds)*1000: turn time 20 with 5 s
			// elapsed starts at 15000 of 20000 ms.
			playerGroups[turnPos].startCountdown(turnTime * 1000, turnTime * 1000
					- elapsedSeconds * 1000);
		}

		// The passed list itself becomes dealtCards; it is then sorted and changed in place.
		dealtCards = myCardList;
		CardRules.sortRanks(true, dealtCards);
		takenCards.clear();
		eatenCards.clear();
		myPhoms.clear();
		freeCards.clear();

		for (int i = 0; i < userList.size; i++) {
			int uid = userList.get(i);
			int userPos = getSeatIndex(uid);
			if (userPos > -1) {
				AppLog.info("onReconnect",
						"user:" + getPlayerName(uid) + " ," + "userFiredCards:"
								+ Card.describeAll(userPlayedList.get(i), 2) + " ,userEatCards:"
								+ Card.describeAll(userTalonList.get(i), 2) + " ,userPhomCards:"
								+ userPhomList.get(i).toString());

				// move the last fired card to the end of the fired list
				for (int j = 0; j < userPlayedList.get(i).size; j++) {
					if (userPlayedList.get(i).get(j) == fired) {
						userPlayedList.get(i).removeIndex(j);
						userPlayedList.get(i).add(fired);
					}
				}

				if (uid == myPlayerInfo.seat) {
					takenCards.addAll(userPlayedList.get(i));
					eatenCards.addAll(userTalonList.get(i));
					downPhoms.addAll(userPhomList.get(i));
					if (userPhomList.get(i).size > 0 && takenCards.size >= 3) {
						hasPhomDown = true;
					}

				} else {
					showPlayerCards(userPos, userPlayedList.get(i), 2, userTalonList.get(i));

					if (userPhomList.get(i).size == 0) {
						showPlayerCards(userPos, userTalonList.get(i), 1, userTalonList.get(i));
					} else {
						for (int k = 0; k < userPhomList.get(i).size; k++) {
							Meld p = userPhomList.get(i).get(k);
							if (p != null) {
								showPlayerCards(userPos, p.cards, 1, userTalonList.get(i));
							}
						}
					}
				}

				phomBoxes[userPos].arrange(false);
			}
		}
		// Eaten cards are not counted as dealt; the rest start as free, then laid-down meld cards
		// are taken out of freeCards and added back to dealtCards if missing, which also marks a
		// lay-down.
		for (int i = 0; i < eatenCards.size; i++) {
			dealtCards.removeValue(eatenCards.get(i), true);
		}
		dealtCards.shrink();
		freeCards.addAll(dealtCards);
		for (int i = 0; i < downPhoms.size; i++) {
			Meld p = downPhoms.get(i);
			if (p != null) {
				for (int j = 0; j < p.cards.size; j++) {
					freeCards.removeValue(p.cards.get(j), true);

					if (!dealtCards.contains(p.cards.get(j), true) && !eatenCards.contains(p.cards.get(j), true)) {
						dealtCards.add(p.cards.get(j));
						hasPhomDown = true;
					}
				}
			}
		}
		freeCards.shrink();

		int cardCount = dealtCards.size + eatenCards.size;

		AppLog.info("onReconnect", "myDealCards : " + Card.describeAll(dealtCards, 2));
		AppLog.info("onReconnect", "myFreeCards : " + Card.describeAll(freeCards, 2));
		AppLog.info("onReconnect", "myEatCards : " + Card.describeAll(eatenCards, 2));

		updateMyPhomsPlaced();

		// add Hightlight cards
		for (int i = 0; i < userList.size; i++) {
			for (int j = 0; j < userTalonList.get(i).size; j++) {
				byte cardIndex = userTalonList.get(i).get(j);
				if (cardIndex > -1 && cardIndex < cardMap.size) {
					cardMap.get(cardIndex).setColor(highlightColor);
				}
			}
		}

		if (currentTurnUid == myPlayerInfo.seat) {
			if (takenCards.size <= 3) {
				boolean canEnable;
				// With 10 or more cards and three fired cards before any lay-down, the lay-down
				// button shows; with 10 or more otherwise, the discard. Three fired after a
				// lay-down shows the send button; under 10 cards without that, the draw button.
				// For example 9 cards show draw, 10 cards with 2 fired show discard.
				if (cardCount >= 10 && takenCards.size == 3 && !hasPhomDown) {
					canEnable = true;
				} else {
					canEnable = false;
				}
				boolean canThrowEnable = !canEnable && cardCount >= 10 && takenCards.size <= 3;
				boolean canHaPhomEnable;
				if (takenCards.size == 3 && hasPhomDown) {
					canHaPhomEnable = true;
				} else {
					canHaPhomEnable = false;
				}
				boolean canEatEnable;
				if (cardCount < 10 && !canHaPhomEnable) {
					canEatEnable = true;
				} else {
					canEatEnable = false;
				}

				setButtonsVisible(canEatEnable, showEatHints(canEatEnable ? 3 : 4), canThrowEnable, canEnable,
						canHaPhomEnable);
				phomBoxes[0].arrange(false);
				showEatHints(canEatEnable ? 3 : 4);
			} else {

				setButtonsVisible(false, false, false, false, false);
			}

		} else {
			setButtonsVisible(false, false, false, false, false);
		}
		emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);

		actionButton2.setVisible(true);
		playerGroups[1].setVisible(true);
		waitingLabel2.setVisible(false);
		continueButton.setVisible(false);
		waitingImage.setVisible(false);
		if (isBuzzEnabled) {
			readyButton.setVisible(false);
		} else {
			updateReadyButton();
		}
	}

	/**
	 * Code -1 shows the lose style in red; 0 to 4 show their message on the normal style; any
	 * other code keeps the previous text. The label is then packed and centred on the seat's box,
	 * and for seat 1 the count label is re-centred under it.
	 */
	private void showResultLabel(int position, int resultCode) {

		if (position > -1 && position < seatPlayerIndexes.length) {
			resultLabels[position].clearActions();
			resultLabels[position].getStyle().fontColor = Color.YELLOW;
			resultLabels[position].getStyle().background = (GameController.game.resourceManager.resultBackground);

			switch (resultCode) {
				case -1:
					resultLabels[position].getStyle().background = (GameController.game.resourceManager.loseBackground);
					resultLabels[position].getStyle().fontColor = Color.RED;
					resultLabels[position].setText(MessageText.getText(83));
					break;
				case 0:
					resultLabels[position].setText(MessageText.getText(81));
					break;
				case 1:
					resultLabels[position].setText(MessageText.getText(957));
					break;
				case 2:
					resultLabels[position].setText(MessageText.getText(82));
					break;
				case 3:
					resultLabels[position].setText(MessageText.getText(544));
					break;
				case 4:
					resultLabels[position].setText(MessageText.getText(543));
					break;

			}

			resultLabels[position].setVisible(true);
			resultLabels[position].invalidate();
			resultLabels[position].pack();
			resultLabels[position].setOrigin(resultLabels[position].getWidth() / 2, resultLabels[position]
					.getHeight() / 2);
			switch (position) {

				case 0:
					resultLabels[position].setX(phomBoxes[position].posX + phomBoxes[position].boxWidth / 2f
							- resultLabels[position].getWidth() / 2);
					resultLabels[position].setY(bottomControlBar.getTop());
					break;

				case 1:

					resultLabels[position].setY(playerGroups[1].getY() + margin);
					resultLabels[position].setX(phomBoxes[position].posX + phomBoxes[position].boxWidth / 2f
							- resultLabels[position].getWidth() / 2);
					cardCountLabels[position].setPosition((resultLabels[position].getX() + resultLabels[position]
							.getWidth() / 2) - cardCountLabels[position].getWidth() / 2,
							phomBoxes[position].getPileGroup(1).localToStageCoordinates(new Vector2(0, 0)).y);

					break;

				default:
					break;
			}
		}
	}

	/**
	 * Out-of-range seat positions are ignored, as are out-of-range card ids in moveCardToBox.
	 */
	private void moveCardsToBox(int position, int pileIndex, Array<Byte> cards) {
		if (position > -1 && position < seatPlayerIndexes.length) {
			for (int i = 0; i < cards.size; i++) {
				byte num = cards.get(i);
				moveCardToBox(position, pileIndex, num);
			}
		}
	}

	/**
	 * Sets the card's position in the target pile's local coordinates, from its current stage spot
	 * or, if it has no parent, from the table centre above the bottom bar, so it starts there once
	 * added. With width 480 and card width 48 the centre x is 216.
	 */
	private void moveCardToBox(int position, int pileIndex, byte cardIndex) {
		if (position > -1 && position < seatPlayerIndexes.length) {
			if (cardIndex > -1 && cardIndex < cardMap.size) {
				Card card = cardMap.get(cardIndex);
				Vector2 temp = Pools.obtain(Vector2.class);
				if (card.hasParent()) {
					temp.set(0, 0);
					temp = card.localToStageCoordinates(temp);
				} else {
					temp.set(getWidth() / 2 - card.getWidth() / 2, (getHeight() - bottomControlBar.getTop()) / 2
							+ bottomControlBar.getTop() - card.getHeight() / 2);
				}
				// stageToLocalCoordinates returns the same pooled vector it was given, so freeing
				// localized returns the obtained temp to the pool.
				Vector2 localized = phomBoxes[position].getPileGroup(pileIndex).stageToLocalCoordinates(temp);
				card.setPosition(localized.x, localized.y);
				Pools.free(localized);
			}
		}
	}

	private boolean containsCardInPhom(byte cardIndex) {
		boolean isContained = false;
		if (myPhoms != null) {
			for (int i = 0; i < myPhoms.size; i++) {
				if (myPhoms.get(i) != null) {
					if (myPhoms.get(i).cards.contains(cardIndex, true)) {
						isContained = true;
						break;
					}
				}
			}
		}
		return isContained;
	}

	/**
	 * position is a player value. Any sent cards still in my freeCards are taken out and my box is
	 * rebuilt; then every sent list is sorted and drawn onto that player's box with sendPhom.
	 */
	private void showSentPhoms(int position) {

		if (position > -1) {
			int seat = getSeatIndex(position);
			if (seat > -1) {
				Array<Array<Byte>> nextPhoms = sentPhoms.get(position);
				if (nextPhoms != null) {
					int removeCounter = 0;
					for (int i = 0; i < nextPhoms.size; i++) {
						Array<Byte> meld = nextPhoms.get(i);
						if (meld != null && meld.size > 0) {
							for (int j = 0; j < meld.size; j++) {
								byte cardIndex = meld.get(j);
								if (cardIndex > -1) {
									if (freeCards.removeValue(cardIndex, true)) {
										removeCounter++;
									}
								}
							}
						}
					}

					if (removeCounter > 0) {

						phomBoxes[0].clearPile(0);
						AppLog.info("PhomSoLoScreen","addSendPhomsToCardBox freecard"+ freeCards);
						AppLog.info("PhomSoLoScreen","addSendPhomsToCardBox phomcard"+ myPhoms);
						AppLog.info("PhomSoLoScreen","addSendPhomsToCardBox phomcard"+ downPhoms);

						for (int h = 0; h < freeCards.size; h++) {
							Card free = cardMap.get(freeCards.get(h));
							free.setFaceUp(true);
							phomBoxes[0].addToFirstPile(free);

						}

						// Passes false so addMyCardsToBox does not call back here.
						addMyCardsToBox(false);

					}
					for (int i = 0; i < nextPhoms.size; i++) {
						Array<Byte> cards = nextPhoms.get(i);
						if (cards != null) {
							CardRules.sortRanks(true, cards);

							Array<Card> nextCards = new Array<>(cards.size);

							for (int j = 0; j < cards.size; j++) {
								byte cardIndex = cards.get(j);
								if (cardIndex > -1) {
									Card card = cardMap.get(cardIndex);
									card.setFaceUp(true);
									nextCards.add(card);
								}
							}

							phomBoxes[seat].sendPhom(nextCards);
						}
					}
					phomBoxes[seat].arrange(true);
					GameController.playSound(SoundEffect.CHIABAI);
				}
			}
		}
	}

	/** ****************OVERIDE***************************************** */
	// changeLanguage

	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		layoutButtons();
	}

	/**
	 * The width is never below standardSize but grows to fit a longer text.
	 */
	private static void setButtonText(TextButton btn, final String text, int standardSize) {
		int minWidth = standardSize;
		btn.setText(text);
		btn.setWidth(Math.max(minWidth, btn.getPrefWidth()));
		btn.layout();
	}

	private void layoutButtons() {

		// Shared width for all six buttons: (bar width - 2 side margins - 2 button sizes +
		// buttonMargin)/6 + margin. With 800, 10, 60 and 10 and margin 8 that is
		// (800-20-120+10)/6+8 = 119.
		int buttonWidth = (int) ((bottomControlBar.getWidth() - bottomControlBar.getSideMargin() * 2 - buttonSize * 2
						+ buttonMargin * 2 - buttonMargin) / 6 + margin);
		setButtonText(btnFirst, MessageText.getText(92), buttonWidth);
		setButtonText(btnSecond, MessageText.getText(114), buttonWidth);

		setButtonText(btnThird, MessageText.getText(95), buttonWidth);
		setButtonText(btnFourth, MessageText.getText(155), buttonWidth);
		setButtonText(btnFifth, MessageText.getText(306), buttonWidth);
		setButtonText(btnSixth, MessageText.getText(180), buttonWidth);

		btnThird.setPosition(bottomControlBar.getWidth() - btnThird.getWidth() - bottomControlBar.getSideMargin(),
				margin);
		btnSecond.setPosition(bottomControlBar.getWidth() - btnSecond.getWidth() - bottomControlBar.getSideMargin(),
				margin);
		btnFourth.setPosition(bottomControlBar.getWidth() - btnFourth.getWidth() - bottomControlBar.getSideMargin(),
				margin);
		btnFifth.setPosition(bottomControlBar.getWidth() - btnFifth.getWidth() - bottomControlBar.getSideMargin(),
				margin);

		int maxWidth = (int) Math.max(btnFifth.getWidth(),
				Math.max(btnFourth.getWidth(), Math.max(btnThird.getWidth(), btnSecond.getWidth())));

		// btnFifth was placed on the right above, and this moves it to the left spot it shares
		// with btnFirst and btnSixth.
		btnFifth.setPosition(bottomControlBar.getX() + margin, margin);
		btnFirst.setPosition(bottomControlBar.getX() + margin, margin);
		btnSixth.setPosition(bottomControlBar.getX() + margin, margin);
	}



	/**
	 * When others have sent cards to my melds, a copy of the meld list is reported with those
	 * cards merged in; a meld matches a sent list only by its first card. Otherwise myPhom is
	 * reported as is.
	 */
	private void sendMyPhoms(byte zone, byte board, Array<Meld> myPhom, ArrayMap<Integer, Array<Array<Byte>>> sentPhom) {
		// merge cards already sent to my phoms into the phoms being reported

		Array<Meld> temp = new Array<>(myPhom);
		Array<Array<Byte>> nextPhoms = sentPhom.get(GameController.currentUser.seat);

		if (nextPhoms != null && nextPhoms.size > 0) {
			for (int i = 0; i < temp.size; i ++) {

				Meld m = temp.get(i);
				if (m != null && m.cards != null && m.cards.size > 0) {
					for (int k = 0; k < nextPhoms.size; k++) {
						// get which sent phoms contain a card of current melds
						Array<Byte> phom = nextPhoms.get(k);
						if (phom != null && phom.size > 0) {
							if (phom.contains(m.cards.first(), true)) {
								for (int j = 0; j < phom.size; j ++) {
									byte c = phom.get(j);
									if (!m.cards.contains(phom.get(j), true)) {
										m.cards.add(c);
									}
								}
								CardRules.sortRanks(true, m.cards);
							}
						}
					}
				}
			}
			PhomSoLoCommands.sendUpdateLayDown(zone, board, temp);
		} else {
			PhomSoLoCommands.sendUpdateLayDown(zone, board, myPhom);
		}
	}

	@Override
	public void onLose() {
		super.onLose();
		GameController.playSound(SoundEffect.BAI_THUA);
	}

	@Override
	public void onWin() {
		super.onWin();

		GameController.playSound(SoundEffect.BAI_THANG);
	}

	@Override
	protected Rectangle getTableRect(ModalLayer layer) {
		tableBounds = new Rectangle();

		playerGroups = new AvatarView[2];
		float topY = 0, width = 0;
		for (int i = 0; i < 2; i++) {
			AvatarView p;
			switch (i) {
				case 0:
					p = (new AvatarView(AvatarView.AvatarLayout.phom_solo_bot));
					overlayLayer.addActor(p);
					break;

				case 1:
					p = (new AvatarView(AvatarView.AvatarLayout.phom_solo_top));
					layer.addActor(p);
					break;
				default:
					p = new AvatarView((AvatarView.AvatarLayout.vertical));
					p.setVisible(false);
					break;
			}

			playerGroups[i] = p;
			width = p.getWidth();
			topY = p.getHeight();
			float x, y;
			switch (i) {
				// bottom
				case 0:
					// My view is centred horizontally and raised two name-label heights, less a
					// quarter of the avatar height.
					x = getWidth() / 2 - p.getAvatarImage().getWidth() / 2;
					y = p.getNameLabel().getHeight() * 2 - p.getAvatarImage().getHeight() / 4;
					break;

				case 1:
					x = layer.getWidth() / 2 - p.getWidth();
					y = layer.getHeight() - topY;
					break;

				default:
					x = 0;
					y = playerGroups[1].getY();
					break;
			}
			p.setPosition(x, y);
			playerGroups[i].applyLayout(i == 0 ? AvatarView.AvatarLayout.phom_solo_bot : i == 1 ? AvatarView.AvatarLayout.phom_solo_top : AvatarView.AvatarLayout.vertical);

		}
		bindSeatListeners();
		tableBounds.set(width, topY, getWidth() - width * 2, getHeight() - topY * 2);
		return tableBounds;
	}

	/**
	 * Selects the cards the server lists that are among my free or meld cards and puts box 0 in
	 * send mode; an empty list shows the send button disabled.
	 */
	public void onReceivePhomCards(byte[] cardIds) {
		AppLog.info("phom nhan card", "" + cardIds.toString());
		if (cardIds.length > 0) {
			btnFifth.setDisabled(false);
			btnFifth.setVisible(true);
			for (int i = 0; i < cardIds.length; i++) {
				if (containsCard(freeCards, cardIds[i])) {
					phomBoxes[0].selectCardById(cardIds[i]);
				}
				for (int j = 0; j < myPhoms.size; j++) {
					if (containsCard(myPhoms.get(j).cards, cardIds[i])) {
						phomBoxes[0].selectCardById(cardIds[i]);
					}
				}
			}
			phomBoxes[0].setSendMode(true);
			phomBoxes[0].arrange(true);

		} else {
			btnFifth.setVisible(true);
			btnFifth.setDisabled(true);

		}
	}

	private boolean containsCard(Array<Byte> list, byte cardId) {
		boolean contain = false;
		for (int i = 0; i < list.size; i++) {
			if (list.get(i) == cardId) {
				contain = true;
				break;
			}

		}
		return contain;
	}

	/**
	 * Sends only the free selected ids, which is what onReceivePhomCards selected in send mode.
	 */
	public void sendPhomCards() {
		PhomSoLoCommands.sendCards(zoneId, tableId, phomBoxes[0].getFreeSelectedIds());
		AppLog.info("phom nhan card", phomBoxes[0].getFreeSelectedIds().toString());

	}

	public void sendInitCommand() {
		for (byte i = 0; i < cardMap.size; i++) {

			cardMap.get(i).setVisible(true);
		}
	}

	public boolean hasEatenCard(Meld m) {
		boolean b = false;
		for (int i = 0; i < m.cards.size; i++) {
			for (int j = 0; j < eatenCards.size; j++) {
				if (m.cards.get(i) == eatenCards.get(j)) {
					return true;
				}
			}
		}
		return b;
	}

	public boolean containsCardInAnyPhom(Array<Meld> phoms, byte cardId) {
		// check if any myphoms contain cardId
		boolean b = false;
		for (int i = 0; i < phoms.size; i ++) {
			Array<Byte> mPhom = phoms.get(i).cards;
			if (mPhom.contains(cardId, true)) {
				return true;
			}
		}
		return b;
	}

	/**
	 * Counts how many cards appear in any meld and is true only when all do; an empty card list
	 * gives 0 of 0 and so true.
	 */
	public boolean allCardsInPhoms(Array<Meld> newphoms, Array<Byte> cards) {
		boolean b = false;
		int k = 0;
		for (int i = 0; i < cards.size; i++) {
			if (containsCardInAnyPhom(newphoms, cards.get(i)))
				k = k + 1;
		}
		if (k == cards.size)
			b = true;
		return b;
	}

	/**
	 * Sets the display order of box 0's hand pile: meld cards first, then pairs of free cards with
	 * equal id/4, then pairs with equal id%4 whose id/4 differ by 1 or 2, each pair with the free
	 * cards linked to it, then the leftover singles.
	 */
	public void sortFreeCards() {
		removeDuplicates(freeCards);
		// checkPhomMerge can call updateMyPhomsPlaced, which rebuilds the box and comes back here,
		// as long as two or three melds share a card.
		checkPhomMerge();
		if (!hasPhomDown) {
			Meld.attachFreeCards(myPhoms, freeCards);
		}
		removeMyPhomFromFree();

		phomBoxes[0].setPhomGroups(myPhoms, eatenCards);

        AppLog.info("PhomSoLoScreen","1 sortFreeCard myFreeCards "+ freeCards);
        AppLog.info("PhomSoLoScreen","1 sortFreeCard freeCardsPhomBox "+ phomBoxes[0].getPileGroup(0));

		Array<Byte> myPhomList = new Array<>();
		for (int i = 0; i < myPhoms.size; i++) {
			for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
				myPhomList.add(myPhoms.get(i).cards.get(j));
			}
		}
		Array<Byte> doubleCard2 = new Array<>();
		Array<Byte> doubleCard = new Array<>();
		Array<Byte> doubleArrange = new Array<>();
		Array<Byte> singleCardList = new Array<>();

		// find all hai la dep
		for (int i = 0; i < freeCards.size - 1; i++) {
			if ((freeCards.get(i) / 4) == (freeCards.get(i + 1) / 4)) {
				if (!doubleCard2.contains(freeCards.get(i), true)) {
					doubleCard.add(freeCards.get(i));
					doubleCard2.add(freeCards.get(i));

				}
				if (!doubleCard2.contains(freeCards.get(i + 1), true)) {
					doubleCard.add(freeCards.get(i + 1));
					doubleCard2.add(freeCards.get(i + 1));
				}
			}

		}

		// Among cards not yet paired, ids 8 and 16 (id%4 both 0, id/4 2 and 4) pair; the
		// difference greater than 0 excludes a card pairing with itself.
		for (int i = 0; i < freeCards.size; i++) {
			for (int j = 0; j < freeCards.size; j++) {
				if (!containsByte(doubleCard2, freeCards.get(i)) &&
						!containsByte(doubleCard2, freeCards.get(j))) {
					if ((freeCards.get(i) % 4) == (freeCards.get(j) % 4)
							&& Math.abs((freeCards.get(i) / 4) - (freeCards.get(j) / 4)) <= 2
							&& Math.abs((freeCards.get(i) / 4) - (freeCards.get(j) / 4)) > 0) {
						doubleCard2.add(freeCards.get(i));
						doubleCard2.add(freeCards.get(j));
						doubleArrange.add(freeCards.get(i));
						doubleArrange.add(freeCards.get(j));
					}
				}

			}
		}
		for (int i = 0; i < freeCards.size; i++) {
			if (!containsByte(doubleCard2, freeCards.get(i))) {
				doubleCard2.add(freeCards.get(i));
				singleCardList.add(freeCards.get(i));
			}
		}
		// doubleCard2 was a scratch set of used ids; it is emptied and reused for the final order.
		if (doubleCard2.size > 0) {
			doubleCard2.clear();
		}

		// arrangeCards removes from singleCardList each single it links to a pair, so only
		// unlinked singles are appended after it.
		Array<Byte> arrangeCardList = arrangeCards(doubleCard, doubleArrange, singleCardList);

		doubleCard2.addAll(arrangeCardList);

        doubleCard2.addAll(singleCardList);
        Array<Card> freeCars2 = new Array<>();


		for (int i = 0; i < doubleCard2.size; i++) {
			freeCars2.add(cardMap.get(doubleCard2.get(i)));
		}
		Array<Card> myPhoms2 = new Array<>();
		for (int i = 0; i < myPhomList.size; i++) {
			myPhoms2.add(cardMap.get(myPhomList.get(i)));
		}

		phomBoxes[0].getPile(0).clear();
		phomBoxes[0].getPile(0).addAll(myPhoms2);
		phomBoxes[0].getPile(0).addAll(freeCars2);

        AppLog.info("PhomSoLoScreen","2 sortFreeCard resultPhom "+ myPhoms2);
        AppLog.info("PhomSoLoScreen","2 sortFreeCard resultCard "+ freeCars2);

        AppLog.info("PhomSoLoScreen","2 sortFreeCard myFreeCards "+ freeCards);
        AppLog.info("PhomSoLoScreen","2 sortFreeCard freeCardsPhomBox "+ phomBoxes[0].getPileGroup(0));


	}

	public boolean containsByte(Array<Byte> b, byte value) {
		boolean contain = false;
		for (int i = 0; i < b.size; i ++) {
			if (value == b.get(i)) {
				contain = true;
				break;

			}

		}
		return contain;
	}

	public boolean hasCardsInPhom() {

		return (myPhoms.size > 0);
	}

	/**
	 * Builds the melds to lay down from the selection. A meld with an eaten card keeps only its
	 * selected cards if they still include an eaten card and number 3 or more, returning the rest
	 * to freeCards, otherwise it goes whole. Selected cards outside those melds are re-melded.
	 * Each result is re-arranged, reported through sendUpdateLayDown and returned.
	 */
	private Array<Meld> collectSelectedPhoms() {

		// Local list with the same name as the field; the field downPhoms is not changed here.
		Array<Meld> downPhoms = new Array<>();
		Array<Byte> freeList = new Array<>();
		Array<Byte> newPhom = new Array<>();
		Meld meldEat = new Meld();
		for (int i = 0; i < myPhoms.size; i++) {
			Meld p = new Meld();
			if (hasEatenCard(myPhoms.get(i))) {
				for (int j = 0; j < myPhoms.get(i).cards.size; j ++) {
					if (phomBoxes[0].getSelectedIds().contains(myPhoms.get(i).cards.get(j), true)) {
						p.cards.add(myPhoms.get(i).cards.get(j));
					}
				}
				if (hasEatenCard(p)) {
					if (p.cards.size >= 3) {
						downPhoms.add(p);
						for (int j = 0; j < myPhoms.get(i).cards.size; j ++) {
							if (!p.cards.contains(myPhoms.get(i).cards.get(j), true)) {
								freeCards.add(myPhoms.get(i).cards.get(j));
							}
						}
					} else {
						downPhoms.add(myPhoms.get(i));
					}
				} else {
					downPhoms.add(myPhoms.get(i));
				}
			}
		}
		Array<Byte> otherCards = new Array<>();
		for (int i = 0; i < myPhoms.size; i++) {
			if (!downPhoms.contains(myPhoms.get(i), true) && !hasEatenCard(myPhoms.get(i))) {
				for (int j = 0; j < myPhoms.get(i).cards.size; j ++) {
					otherCards.add(myPhoms.get(i).cards.get(j));
				}
			}
		}
		otherCards.addAll(freeCards);

		for (int i = 0; i < phomBoxes[0].getFreeSelectedIds().size; i ++) {
			if (otherCards.contains(phomBoxes[0].getFreeSelectedIds().get(i), true)) {
				newPhom.add(phomBoxes[0].getFreeSelectedIds().get(i));
			}
		}

		Array<Meld> melds = Meld.arrangeMelds(newPhom,
				new Array<Byte>(0), freeList, true);
		if (melds.size != 0) {
			downPhoms.addAll(melds);
		}

        AppLog.info("PhomSoLoScreen","phom select "+ downPhoms.toString());

		Array<Meld> finalDownPhom = new Array<>();

		for (int i = 0; i < downPhoms.size; i ++) {
			Meld p0 = new Meld();
			finalDownPhom.addAll(Meld.arrangeMelds(downPhoms.get(i).cards, new Array<Byte>(),
					new Array<Byte>(), true));
		}

		AppLog.info("PhomSoLoScreen", "selectPhomDown: "+ finalDownPhom);
		PhomSoLoCommands.sendUpdateLayDown(zoneId, tableId, finalDownPhom);

		return finalDownPhom;
	}

	private void removeMyPhomFromFree() {
		for (int i = 0; i < myPhoms.size; i++) {
			for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
				freeCards.removeValue(myPhoms.get(i).cards.get(j), true);
			}
		}

	}

	/**
	 * True when every eaten card is among the free selected ids, or when melds were laid down
	 * before; with no eaten cards it is true.
	 */
	private boolean allHandCardsSelected() {

		boolean isAllCardDown = true;
		for (int i = 0; i < eatenCards.size; i++) {
			if (!phomBoxes[0].getFreeSelectedIds().contains(eatenCards.get(i), true)) {
				isAllCardDown = false;
			}
		}
		isAllCardDown = isAllCardDown || (!isAllCardDown && downPhoms.size > 0);
		return isAllCardDown;
	}

	/**
	 * Each pair is split around its linked singles: the lower id goes last in its run (type 0) and
	 * the higher id first (type 1), so the pair sits together in the middle. Pair 9,8 gives [links
	 * of 8..., 8, 9, links of 9...]. A list of one card is appended as is.
	 */
	private Array<Byte> arrangeCards(Array<Byte> doubleList1, Array<Byte> doubleList2, Array<Byte> singleList) {

		Array<Byte> resultList = new Array<>();
		// process 1st doubleList1

		if (doubleList1.size > 0) {
			for (int i = 0; i < doubleList1.size - 1; i = i + 2) {
				if (doubleList1.get(i) < doubleList1.get(i + 1)) {
					resultList.addAll(collectRunCards(doubleList1.get(i), singleList, 0));
					resultList.addAll(collectRunCards(doubleList1.get(i + 1), singleList, 1));
				} else {
					resultList.addAll(collectRunCards(doubleList1.get(i + 1), singleList, 0));
					resultList.addAll(collectRunCards(doubleList1.get(i), singleList, 1));
				}
			}
		}

		if (doubleList1.size == 1) {
			resultList.addAll(doubleList1);
		}

		// process 2nd doubleList2
		if (doubleList2.size > 0) {
			for (int i = 0; i < doubleList2.size - 1; i = i + 2) {
				if (doubleList2.get(i) < doubleList2.get(i + 1)) {
					resultList.addAll(collectRunCards(doubleList2.get(i), singleList, 0));
					resultList.addAll(collectRunCards(doubleList2.get(i + 1), singleList, 1));
				} else {
					resultList.addAll(collectRunCards(doubleList2.get(i + 1), singleList, 0));
					resultList.addAll(collectRunCards(doubleList2.get(i), singleList, 1));
				}
			}
		}

		if (doubleList2.size == 1) {
			resultList.addAll(doubleList2);
		}
		return resultList;

	}

	/**
	 * For each card adds the ids with the same id%4 whose id/4 is within 2, the card itself
	 * included, kept within 0 to 51. Id 9 gives 1, 5, 9, 13 and 17.
	 */
	private Array<Byte> neighborCards(Array<Byte> cardList) {
		Array<Byte> nCardList = new Array<>();
		for (int i = 0; i < cardList.size; i++) {
			for (int j = -2; j <= 2; j++) {

				if ((cardList.get(i) / 4 + j) * 4 + cardList.get(i) % 4 >= 0
						&& (cardList.get(i) / 4 + j) * 4 + cardList.get(i) % 4 <= 51) {
					nCardList.add((byte) ((cardList.get(i) / 4 + j) * 4 + cardList.get(i) % 4));
				}
			}
		}
		return nCardList;
	}

	/**
	 * Grows a run from the seed by adding every single that neighborCards links to any card
	 * already in the run, repeating until nothing is added. Taken singles are removed from
	 * singleCard. The seed is then placed last (type 0) or first, after the rest are sorted by id.
	 */
	private Array<Byte> collectRunCards(byte single, Array<Byte> singleCard, int type) {
		Array<Byte> resultCardList = new Array<>();
		resultCardList.add(single);
		boolean add;
		do {
			add = false;
			for (int i = 0; i < resultCardList.size; i++) {
				for (int j = 0; j < singleCard.size; j++) {
					Array<Byte> singleList = new Array<>();
					singleList.add(resultCardList.get(i));
					if (neighborCards(singleList).contains(singleCard.get(j), true)) {
						resultCardList.add(singleCard.get(j));
						singleCard.removeValue(singleCard.get(j), true);
						add = true;
					}
				}
			}
		} while (add == true);
		resultCardList.removeValue(single, true);
		resultCardList.sort();
		if (type == 0) {
			resultCardList.add(single);
		} else {
			resultCardList.insert(0, single);
		}

		return resultCardList;
	}

	public void onTimeLeft(byte timeout) {
        Gdx.app.log("PhomSoLoScreen", "onGetTimeLeft: " + (int) timeout);
        // Counts down from a 10000 ms total with timeout*1000 remaining: timeout 7 leaves 7000.
        startCountdown(10000L, (long) (timeout * 1000));
		showPlayingControls();
		updateReadyButton();
	}

	/**
	 * Removes the card from every hand meld, then dissolves any meld left with fewer than 3 cards
	 * into freeCards; i-- keeps the scan on the element that moved into the removed slot. A meld
	 * of 3 losing one card sends its other 2 to freeCards.
	 */
	public boolean removeFromPhoms(byte horse) {
		boolean b = false;
		for (int i = 0; i < myPhoms.size; i++) {
			if (myPhoms.get(i).cards.contains(horse, true)) {
				myPhoms.get(i).cards.removeValue(horse, true);
				b = true;
			}
		}
		for (int i = 0; i < myPhoms.size; i++) {
			if (myPhoms.get(i).cards.size < 3) {
				freeCards.addAll(myPhoms.get(i).cards);
				myPhoms.removeValue(myPhoms.get(i), true);
				i--;
			}
		}

		return b;
	}

	/**
	 * Only lists of exactly two or three melds are checked; a shared card triggers a full
	 * rearrangement.
	 */
	private void checkPhomMerge() {

        if (myPhoms.size == 2) {

            if (sharesCard(myPhoms.get(0), myPhoms.get(1)) == true) {
                updateMyPhomsPlaced();

            }
        }
        if (myPhoms.size == 3) {
            if (sharesCardAny(myPhoms.get(0), myPhoms.get(1), myPhoms.get(2)) == true) {
                updateMyPhomsPlaced();
            }
        }

    }

    public static boolean sharesCard(Meld m1, Meld m2) {
        boolean b = false;
        for (int i = 0; i < m1.cards.size; i ++) {
            if (m2.cards.contains(m1.cards.get(i), true)) {
                b = true;
                break;
            }
        }
        return b;
    }

    public static boolean sharesCardAny(Meld m1, Meld m2, Meld m3) {
        return sharesCard(m1, m2) || sharesCard(m1, m3) || sharesCard(m2, m3);
    }

    public void showPlayingControls() {
		waitingImage.setVisible(false);
		waitingLabel2.setVisible(false);

		continueButton.setVisible(true);

		playerGroups[1].setVisible(true);

		waiting = false;
		hideTips();
	}

	/**
	 * While waiting, the opponent's seat view is hidden and the continue button replaced by the
	 * waiting image and text.
	 */
	public void showWaitingView() {
		waitingImage.setVisible(true);
		waitingLabel2.setVisible(true);
		continueButton.setVisible(false);
		playerGroups[1].setVisible(false);
		waiting = true;
	}

	public void refreshWaiting() {
		showWaitingView();
	}

	public void onJoinWaitingRoom(ResponseJoinWaitingRoom response) {

		// Tips are replaced and restarted only when the response carries some; otherwise the
		// current tips keep scrolling.
		if (response.tips != null) {
			tips.clear();
			tips.addAll(response.tips);

			startTips();
		}

	}

	@Override
	public void show() {
		super.show();
		setBackground(GameController.game.resourceManager.tableBackground);
		// Boxes are re-arranged when the screen returns, then queued onFire callbacks run in the
		// order they arrived.
		for (int i = 0; i < phomBoxes.length; i++) {
			if (phomBoxes[i] != null) {
				phomBoxes[i].arrange(false);
			}
		}
		if (deferredActions.size > 0) {
			for (ActionCallback a : deferredActions) {
				a.actionPerformed(null);
			}
			deferredActions.clear();
		}

	}

	/**
	 * Removes an entry whenever its id occurs more than once, which keeps the last copy: [5,5,5]
	 * becomes [5,5] at index 0, then [5] at index 1.
	 */
	public void removeDuplicates(Array<Byte> list) {
		for (int i = 0; i < list.size; i ++) {

			if (countCard(list, list.get(i)) > 1) {
				list.removeIndex(i);

			}
		}

	}

	public int countCard(Array<Byte> list, byte cardId) {
		int count = 0;
		for (int i = 0; i < list.size; i ++) {
			if (list.get(i) == cardId)
				count++;
		}
		return count;
	}

	/**
	 * Takes a banner with no running actions, sets the next tip, slides it to x = 0 in 0.2 s,
	 * holds 3 s, runs UpdateCardsAction, slides it off to the left and runs SlideTableAction. With
	 * no tips the banner is hidden instead. If both banners are busy nothing happens.
	 */
	public void scrollTips(Array<Table> tipTables) {
		Table t = findIdleTable();

		if (t != null) {
			if (tips.size > 0) {
				if (t == tipTableTop) {
					tipLabelTop.setText(tips.get(tipIndex));
				} else {
					tipLabelBottom.setText(tips.get(tipIndex));
				}
			} else {
				t.setVisible(false);
			}
			// Advances and wraps the tip index; with three tips it goes 0, 1, 2, 0.
			tipIndex++;

			if (tipIndex >= tips.size) {
				tipIndex = 0;
			}
			SlideTableAction action = new SlideTableAction(this, t);
			UpdateCardsAction action2 = new UpdateCardsAction(this, tipTables);
			t.addAction(Actions.sequence(
					Actions.sequence(Actions.moveTo(0, getHeight() * 2 / 3, 0.2f), Actions.delay(3), action2,
							Actions.moveTo(-getWidth(), getHeight() * 2 / 3, 0.2f)), action));
		}
	}

	public Table findIdleTable() {

		for (int i = 0; i < tipTables.size; i++) {
			if (tipTables.get(i).getActions().size == 0) {
				return tipTables.get(i);
			}
		}

		return null;
	}

	/**
	 * Stops the banners and parks them off the right edge so startTips can slide them in again.
	 */
	public void hideTips() {

		for (int i = 0; i < tipTables.size; i++) {
			tipTables.get(i).clearActions();
			tipTables.get(i).setPosition(getWidth(), tipTables.get(i).getY());
			tipTables.get(i).setVisible(false);

		}
	}

	public void startTips() {
		tipIndex = 0;

		for (int i = 0; i < tipTables.size; i++) {
			tipTables.get(i).setPosition(getWidth(), tipTables.get(i).getY());
			tipTables.get(i).setVisible(true);

		}
		scrollTips(tipTables);

	}

	/**
	 * After a round has started but before onRoundFinish, back toggles the emote menu and the mute
	 * icon; after it, the player leaves the table. Outside a round the waiting room or the table
	 * is left.
	 */
	public void onBackClick() {
		if (isBuzzEnabled) {
			if (!isGameRunning) {
				emoteBar.animateMenu(false, false);
				muteIcon.setVisible(emoteBar.isBackdropShown());
			} else {
				BoardCommands.leaveBoard(zoneId, tableId);
			}
		} else if (waiting) {

			NetworkService.leaveWaitingRoom(GameController.currencyType, (int) roomId);
		} else {

			BoardCommands.leaveBoard(zoneId, tableId);

		}
	}

	/** The waiting view is left as onBackClick leaves it; a table as every table is (GameScreen.back). */
	@Override
	public void back() {
		if (waiting) {
			NetworkService.leaveWaitingRoom(GameController.currencyType, (int) roomId);
			GameController.screens.showPortraitRoomList(vn.quaririx.iwin.SlideDirection.fromLeft);
		} else {
			super.back();
		}
	}

	/** Leaves the table for the one-on-one game's own (portrait) lobby, not the bet-level one. */
	@Override
	public void leaveBoard() {
		leave();
		GameController.screens.showPortraitRoomList(vn.quaririx.iwin.SlideDirection.fromLeft);
	}

	public void showConfirmDialog(ResponseJoinWaitingRoom response) {

		DialogUtil.showConfirmWithTitle(response.getDesc(), MessageText.getText(865), new SendSelectListener(this),
				MessageText.getText(212), new SendDeselectListener(this));
	}

    @Override
	protected void refreshMyBalance() {
		super.refreshMyBalance();
		AvatarView myPlayer = getSeatByPlayerId(GameController.currentUser.seat);
		if (myPlayer != null) {
			// Currency type 2 shows the ruby balance on my seat, any other type the money balance.
			if (GameController.currencyType == 2) {
				AppLog.info("PhomSoLoScreen", "detmoney ruby " + GameController.currentUser.getRuby());
				myPlayer.setMoneyValue(GameController.currentUser.getRuby());
			} else {
				AppLog.info("PhomSoLoScreen", "detmoney ruby " + GameController.currentUser.getMoney());
				myPlayer.setMoneyValue(GameController.currentUser.getMoney());
			}
		}

	}

	@Override
	public void applyTheme() {
		super.applyTheme();
		setBackground(GameController.game.resourceManager.tableBackground);

	}

	@Override
	public void onPlayerStatusChanged(int uid, boolean status) {
		super.onPlayerStatusChanged(uid, status);

		// Only my own status turning true hides the ready button.
		if (uid == GameController.currentUser.seat && status) {

			readyButton.setVisible(false);
		}
	}

    /**
     * The ready button sits at the right of the bar; cancelListener is replaced with a
     * ShowPileListener for this screen.
     */
    public void layoutReadyButton() {
        readyButton
                .setPosition(
                        bottomControlBar.getWidth() - readyButton.getWidth()
                                - bottomControlBar.getSideMargin(), margin);
        overlayLayer.addActor(readyButton);

        cancelListener = new ShowPileListener(this);

    }

	/** My seat stands where the (hidden) bottom bar is: the ready button goes above my seat, not under it. */
	@Override
	public TextButton getButtonForState(boolean isReady) {
		TextButton button = super.getButtonForState(isReady);
		button.setY(playerGroups[0].getTop() + buttonMargin);
		return button;
	}
}
