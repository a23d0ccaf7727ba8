/*
 * Runs the client side of a four-seat card table where each seat has hand, eaten and fired piles,
 * turning game events into card moves, button states and labels. The event methods update the
 * local seat's card lists (dealt, free, eaten, fired, candidate melds and laid-down melds) and the
 * per-seat CardPhomBox views, then pick which buttons to show. Button and card listeners reach
 * handleAction, which checks the current selection with the Meld helpers and sends a request
 * through PhomService. While a request is out, the hand box and most buttons stay disabled until a
 * later event or onPoong re-enables them. All 52 card actors are made once in buildScreen and
 * moved between boxes, so buildScreen must run before any event method or resetRound.
 */
package vn.quaratra.phom;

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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.Pools;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

public class PhomScreen extends GameScreen {

	/**
	 * Card box thickness in pixels: six fifths of a cell, less 4 pixels when the viewport is at
	 * most 320 tall. With cellSize 40 that is 48, or 44 on a small viewport; integer division
	 * truncates.
	 */
	private static final int boxWidth = VIEWPORT_HEIGHT <= 320 ? ScreenMetrics.cellSize * 6 / 5 - 4
			: ScreenMetrics.cellSize * 6 / 5;
	/**
	 * Scales boxWidth by the card's base aspect ratio. Multiplying before dividing keeps precision
	 * in integer math. It is used as the end margin in usedHeightWidth and as the offset of seat
	 * 3's score label.
	 */
	private static final int cardHeightScaled = Card.baseWidth * boxWidth / Card.baseHeight;
	/**
	 * Card size for the local seat's box: 3/2 of a cell plus 4 on small viewports, else 5/3 of a
	 * cell. With cellSize 30 that gives 49 or 50.
	 */
	private static final int cardWidthScaled = VIEWPORT_HEIGHT <= 320 ? ScreenMetrics.cellSize * 3 / 2 + 4
			: ScreenMetrics.cellSize * 5 / 3;
	/**
	 * Tint that marks eaten cards. resetRound and resetCards set every card back to white.
	 */
	private static final Color HIGHLIGHT_COLOR = Color.valueOf("FBFFAB");

	private Label[] scoreLabels;
	private Image turnGlow;
	private Image timerGlow;
	private Label[] statusLabels;
	/**
	 * Seat from the first onFinish call of a round; -1 until then. Only that first call sets
	 * scoreLimit.
	 */
	private int winnerIndex;
	/**
	 * Copy of the fired card that animates from the local hand to the fired pile.
	 * PhomRemoveFireAction runs after the move ends.
	 */
	Card flyingCard;
	private Image turnArrow;
	/**
	 * One actor for each card id 0..51, keyed by byte. Boxes reuse these actors instead of cloning
	 * them; flyingCard is the only copy.
	 */
	private ArrayMap<Byte, Card> cardImages;
	/**
	 * Makes buildScreen create the buttons, boxes and labels once. Later calls re-measure the
	 * buttons and attach the same actors again.
	 */
	private boolean initialized;
	/** Turn time in seconds, from the start and restore messages. */
	int timeLimit;
	/** Views of the three other seats (set with the layout, read by nothing else yet). */
	byte[] seatSlots;
	/**
	 * Index 0 is the local seat at the bottom, 1 the right, 2 the top and 3 the left, matching the
	 * slots placed in getTableRect.
	 */
	CardPhomBox[] cardBoxes;

	TextButton btnStart;
	TextButton btnPass;
	TextButton btnPhom;
	TextButton btnDraw;
	TextButton btnEat;
	TextButton btnSend;
	TextButton btnPoong;
	TextButton btnSkip;

	/**
	 * Code of the last handleAction call. onPoong reads it to re-enable the button for a rejected
	 * request, then resets it to -1.
	 */
	private byte lastAction = -1;
	/**
	 * Seat whose turn timer runs, set by setCurrentTurn2. handleAction runs codes 0 to 4 only
	 * while this equals the local seat.
	 */
	private int currentPlayer = -1;
	/**
	 * Seat that gets turnGlow, set by setTurnPlayer. onEatCard compares it with its argument to
	 * decide whether to move a fired card between seats.
	 */
	private int turnPlayer = -1;
	/**
	 * Seat that fired currentCard. onFire copies it from currentPlayer before the turn moves on,
	 * and onEatCard takes the card from that seat's fired pile.
	 */
	private int lastFiredPlayer = -1;
	/**
	 * Id of the card that can currently be taken; -1 when there is none. Range checks against
	 * cardImages.size guard the lookups.
	 */
	private byte currentCard = -1;
	/**
	 * Hand cards outside every meld in myPhoms. removeMyCardsFromFree keeps the two apart before
	 * each redraw of box 0.
	 */
	private Array<Byte> myFreeCards = new Array<Byte>(0);
	/**
	 * Cards the local seat has eaten; they are tinted and must all stay inside melds before laying
	 * down.
	 */
	Array<Byte> myEatCards = new Array<Byte>(0);
	/**
	 * Local hand cards that were not eaten, including the cards later grouped into melds.
	 */
	Array<Byte> myDealCards = new Array<Byte>(0);
	/**
	 * Local fired cards, which make pile 2. A count of 3 switches the button set in onEatCard,
	 * onGetCard and onReconnect.
	 */
	private Array<Byte> myPhomCards = new Array<Byte>(0);
	/**
	 * Candidate melds for the hand, rebuilt by Meld.arrangeMelds and reported with setupPhomBoxes.
	 */
	private Array<Meld> myPhoms = new Array<Meld>(0);
	/**
	 * Melds the local seat has laid down. addMyCardsToMyBox draws them sorted by rank in the box's
	 * second pile.
	 */
	private Array<Meld> phomDownGroups = new Array<Meld>(0);
	/**
	 * Set when a player joins or leaves mid-round. resetRound then runs layoutSeats and clears it.
	 */
	private boolean queuedActions = false;
	/**
	 * True once the local seat has laid down. It stops automatic free-card attaching and makes
	 * layoutMyCards rebuild from the remaining cards only.
	 */
	boolean phomDown = false;

	/**
	 * Counts onFinish calls in a round. When it equals the number of seated players, the
	 * end-of-round display runs.
	 */
	private int passCount = 0;
	/**
	 * Slot value from the first onFinish call. Values 0 to 2 choose the same status code; anything
	 * else shows status 4.
	 */
	private int scoreLimit = 1000;

	/**
	 * Seat id mapped to the card groups sent onto that seat's melds, filled by onSendCard.
	 * addSendPhomsToBox draws them, and setupPhomBoxes merges the local seat's groups into the
	 * melds it reports.
	 */
	private ArrayMap<Integer, Array<Array<Byte>>> phomDownByUser = new ArrayMap<Integer, Array<Array<Byte>>>();
	/**
	 * Hand cards chosen to go with currentCard in handleAction code 2. onEatCard reads entries 0
	 * and 1, so it needs at least two when the local seat's eat is confirmed.
	 */
	private Array<Byte> pickEatCards = new Array<Byte>();

	Vector2 startPosition = new Vector2();
	Vector2 endPosition = new Vector2();
	boolean autoSort = true;
	Array<Card> allCards = new Array<Card>();
	/**
	 * Pushed to box 0 with setRightTouchable. It is cleared on eat and on draw and set on
	 * reconnect.
	 */
	public boolean canEat = false;
	/**
	 * Set by onGetCard after a draw and cleared by onFire. onSkip uses it to hide Pass and Draw
	 * and show Phom.
	 */
	private boolean hasSkipped = false;
	/**
	 * True after the local seat eats and false after it draws. In onSkip it selects the button set
	 * that shows only Phom.
	 */
	private boolean canDrawAfterSkip = false;
	/**
	 * Id of the last drawn card, kept highlighted until the next fire or the end of the round; -1
	 * when none.
	 */
	private byte lastGetCard = -1;
	/**
	 * onFire events that arrive while another screen is shown are queued here and replayed in
	 * show() in arrival order.
	 */
	private Array<ActionCallback> pendingActions = new Array<ActionCallback>();
	/**
	 * Seat from the last onU call; -1 otherwise. While it is 0 or more, setButtonsVisible,
	 * onEatCard and onGetCard do not call showPhomGroups. onFinish resets it.
	 */
	public int lastPhomOwner = -1;

	// Lets the button and card listeners trigger a game action.
	static void dispatchAction(PhomScreen screen, byte action) {
		screen.handleAction(action);
	}

	public PhomScreen(IWinGame game) {
		super(game);
	}

	@Override
	public void buildScreen() {
		super.buildScreen();
		if (extraButton != null) {
			extraButton.remove();
		}
		titleLabel.setText(MessageText.getText(254));
		// A null tableBounds means getTableRect has not built the avatar views yet. The sizing
		// below reads playerGroups, so this call must come first.
		if (tableBounds == null) {
			this.getTableRect(this.tableLayer);
		}

		if (!this.initialized) {
			this.initialized = true;
			// One entry for each of the four seat slots. layoutSeats fills it with playerList
			// indexes starting at the local seat.
			seatOrder = new int[4];
			seatSlots = new byte[] { 0, 2, 3 };
			// Width of the local avatar view; with the margin added it sets how far the side boxes
			// keep away from the side avatars.
			final int avatarWidth = (int) (playerGroups[0].getWidth());
			btnStart = this.createButton(0, MessageText.getText(180), new PhomEvent5Listener(this));
			btnPass = this.createButton(0, MessageText.getText(92), new PhomEvent1Listener(this));
			btnPhom = this.createButton(0, MessageText.getText(114), new PhomEvent0Listener(this));
			btnDraw = this.createButton(1, MessageText.getText(95), new PhomEvent2Listener(this));
			btnEat = this.createButton(1, MessageText.getText(155), new PhomEvent3Listener(this));
			btnSend = this.createButton(0, MessageText.getText(306), new PhomEvent4Listener(this));
			btnPoong = this.createButton(1, MessageText.getText(180), new PhomEvent6Listener(this));
			btnSkip = this.createButton(0, MessageText.getText(959), new PhomDeselectListener(this));

			// Draw, Phom, Eat and Send first share the right-most slot at the bar's side margin;
			// Send is moved left just below.
			this.btnDraw.setPosition(
					bottomControlBar.getWidth() - btnDraw.getWidth()
							- bottomControlBar.getSideMargin(),
					bottomControlBar.getBottomMargin());
			this.btnPhom.setPosition(
					bottomControlBar.getWidth() - btnPhom.getWidth()
							- bottomControlBar.getSideMargin(),
					bottomControlBar.getBottomMargin());
			this.btnEat.setPosition(
					bottomControlBar.getWidth() - btnEat.getWidth()
							- bottomControlBar.getSideMargin(),
					bottomControlBar.getBottomMargin());
			this.btnSend.setPosition(
					bottomControlBar.getWidth() - btnSend.getWidth()
							- bottomControlBar.getSideMargin(),
					bottomControlBar.getBottomMargin());
			// Widest of the four right-column buttons, so Send and Pass clear whichever one is
			// shown. With widths 80, 90, 100 and 95 it is 100.
			final int maxRightWidth = (int) Math.max(btnSend.getWidth(),
					Math.max(btnEat.getWidth(), Math.max(btnDraw.getWidth(), btnPhom.getWidth())));
			this.btnSend.setPosition(
					bottomControlBar.getWidth() - btnSend.getWidth()
							- maxRightWidth - buttonMargin - bottomControlBar.getSideMargin(),
					bottomControlBar.getBottomMargin());
			this.btnPass.setPosition(
					bottomControlBar.getWidth() - maxRightWidth - buttonMargin
							- bottomControlBar.getSideMargin() - btnPass.getWidth(),
					bottomControlBar.getBottomMargin());

			// Start and Poong sit left of Pass, and Skip left of Poong, each separated by
			// buttonMargin.
			TextUtils2.placeLeftOf(btnPass, btnStart, buttonMargin);
			TextUtils2.placeLeftOf(btnPass, btnPoong, buttonMargin);
			TextUtils2.placeLeftOf(btnPoong, btnSkip, buttonMargin);

			this.overlayLayer.addActor(btnStart);
			this.overlayLayer.addActor(btnPass);
			this.overlayLayer.addActor(btnSend);
			this.overlayLayer.addActor(btnPhom);
			this.overlayLayer.addActor(btnDraw);
			this.overlayLayer.addActor(btnEat);
			this.overlayLayer.addActor(btnPoong);

			cardBoxes = new CardPhomBox[4];
			// Avatar width plus margin, the gap kept between the side avatars and the boxes.
			int avatarHalfScaled = avatarWidth + ScreenMetrics.margin;
			final int boxWidthScaled = boxWidth * 2;
			final int cardHeightDoubleScaled = cardHeightScaled * 2;
			// Horizontal room between the left and right seats, less two card heights at each end,
			// capped at btnPhom's left edge. Boxes 0 and 2 use it as their width.
			int usedHeightWidth = (int) (Math.min(getWidth() - btnPhom.getWidth()
					- bottomControlBar.getSideMargin(),
					playerGroups[1].getX() + avatarHalfScaled - cardHeightDoubleScaled)
					- (playerGroups[3].getRight() - avatarHalfScaled + cardHeightDoubleScaled));
			// Copied into each box's offset. Seat 0 is handled first and the default branch leaves
			// it at 0.
			int limitTop = 0;
			for (int i = 0; i < 4; i++) {
				int boxHeight;
				int scaledHeight;
				int arrangeType;
				int boxX;
				int boxY;
				int areaWidth;
				// Case 1 is the right box, 2 the top, 3 the left and the default the local box.
				// Side boxes are half the screen wide and start above the local box; the top box
				// fills what is left above them.
				switch (i) {
					case 1:
						scaledHeight = boxWidth;
						arrangeType = 1;
						areaWidth = (int) getWidth() / 2;
						// Example: height 480, cardWidthScaled 50, bar top 60 and boxWidth 48. The
						// local box starts at 60 - 16 = 44, so the height is 480 - 200 - 44 + 144
						// = 380. boxY is 44 + 100 - 48 = 96, so the side boxes reach 476.
						boxHeight = (int) (getHeight() - cardWidthScaled * 2 * 2
								- (bottomControlBar.getTop() - cardWidthScaled / 3) + boxWidth * 3);
						boxX = (int) (getWidth() - areaWidth - 1.0F);
						boxY = (int) (bottomControlBar.getTop() - cardWidthScaled / 3
								+ cardWidthScaled * 2 - boxWidth);
						limitTop = (int) (playerGroups[3].getAvatarImage().getX()
								+ playerGroups[1].getAvatarImage().getWidth());
						break;
					case 2:
						scaledHeight = boxWidth;
						// Screen height minus the side boxes' bottom and height, plus one
						// boxWidth. With the same numbers: 480 - 96 - 380 + 48 = 52. boxY becomes
						// 428, so the top box overlaps the side boxes by one boxWidth.
						boxHeight = (int) (getHeight()
								- (bottomControlBar.getTop() - cardWidthScaled / 3
										+ cardWidthScaled * 2 - boxWidth)
								- (int) (getHeight() - cardWidthScaled * 2 * 2
										- (bottomControlBar.getTop() - cardWidthScaled / 3)
										+ boxWidth * 3)
								+ boxWidth);
						boxX = (int) ((getWidth() - usedHeightWidth) / 2.0F);
						boxY = (int) (getHeight() - boxHeight);
						limitTop = (int) playerGroups[2].getHeight();
						arrangeType = 2;
						areaWidth = usedHeightWidth;
						break;
					case 3:
						scaledHeight = boxWidth;
						arrangeType = 3;
						areaWidth = (int) getWidth() / 2;
						boxHeight = (int) (getHeight() - cardWidthScaled * 2 * 2
								- (bottomControlBar.getTop() - cardWidthScaled / 3) + boxWidth * 3);
						boxX = 1;
						boxY = (int) (bottomControlBar.getTop() - cardWidthScaled / 3
								+ cardWidthScaled * 2 - boxWidth);
						limitTop = (int) (playerGroups[3].getAvatarImage().getX()
								+ playerGroups[3].getAvatarImage().getWidth());
						break;
					default:
						scaledHeight = cardWidthScaled;
						boxHeight = cardWidthScaled * 2;
						boxX = (int) ((getWidth() - usedHeightWidth) / 2.0F);
						boxY = (int) (bottomControlBar.getTop() - cardWidthScaled / 3);
						arrangeType = 0;
						areaWidth = usedHeightWidth;
						break;
				}
				cardBoxes[i] = new CardPhomBox(arrangeType, scaledHeight);
				cardBoxes[i].setPlacement(boxX, boxY, areaWidth, boxHeight);
				cardBoxes[i].extraSpace = boxWidthScaled;
				cardBoxes[i].offset = limitTop;
				// Seats 2 and 3 get the stage x of seat 3's avatar right edge; seats 0 and 1 get
				// the stage x of seat 1's avatar left edge.
				if (i != 0 && i != 1)
					cardBoxes[i].boxRight = playerGroups[3].getAvatarImage()
							.localToStageCoordinates(new Vector2(0, 0)).x
							+ playerGroups[3].getAvatarImage().getWidth();
				else
					cardBoxes[i].boxRight = playerGroups[1].getAvatarImage()
							.localToStageCoordinates(new Vector2(0, 0)).x;
				cardBoxes[i].setScaledHeight(boxWidth);

				cardBoxes[i].setTouchable(i == 0 ? Touchable.enabled : Touchable.disabled);
				cardBoxes[i].setTouchable(Touchable.enabled);
				// Each box gets four new throwaway cards in each of three piles and is arranged
				// before the score labels read getPileGroup(1) positions. These cards are not from
				// cardImages; resetRound's clearCardBoxes removes them.
				for (int j = 0; j < 4; j++) {
					cardBoxes[i].addToFirstPile(new Card((byte) (j + i), 2));
					cardBoxes[i].addToSecondPile(new Card((byte) (j + i), 2));
					cardBoxes[i].addToThirdPile(new Card((byte) (j + i), 2));
					cardBoxes[i].arrange(false);
				}
				this.tableLayer.addActor(cardBoxes[i]);
			}
			// addActor on an actor that already has a parent removes it and appends it again.
			// Re-adding boxes 0, 1 and 2 makes them draw after box 3.
			cardBoxes[0].enableArrange();
			this.tableLayer.addActor(cardBoxes[0]);
			this.tableLayer.addActor(cardBoxes[1]);
			this.tableLayer.addActor(cardBoxes[2]);
			cardBoxes[0].setListener(new PhomSelectionListener(this));

			// Card actors for ids 0 to 51. Boxes and melds refer to cards by these byte ids.
			cardImages = new ArrayMap<Byte, Card>(52);
			for (byte i = 0; i < 52; i++) {
				Card card = new Card(i, 2);
				card.setSelected(false);
				cardImages.put(i, card);
			}

			turnGlow = new Image(GameController.game.resourceManager.turnGlowDrawable);
			turnGlow.setVisible(false);
			// Glow pulse: wait 2 s, fade out over 0.4 s, fade back in over 0.4 s, repeated
			// forever. timerGlow uses a 2.2 s wait, so the two pulses are 0.2 s out of step.
			SequenceAction glowAction = Actions.sequence(Actions.delay(2),
					Actions.alpha(0, .4f, Interpolation.exp5),
					Actions.alpha(1, .4f, Interpolation.exp5));
			turnGlow.addAction(Actions.forever(glowAction));

			timerGlow = new Image(GameController.game.resourceManager.timerGlowDrawable);
			timerGlow.setVisible(false);
			timerGlow.setOrigin(timerGlow.getWidth() / 2, timerGlow.getHeight() / 2);
			glowAction = Actions.sequence(Actions.delay(2.2f),
					Actions.alpha(0, .4f, Interpolation.exp5),
					Actions.alpha(1, .4f, Interpolation.exp5));
			timerGlow.addAction(Actions.forever(glowAction));

			scoreLabels = new Label[4];
			Label.LabelStyle labelStyle = new Label.LabelStyle();
			labelStyle.background = new NinePatchDrawable(
					GameController.game.resourceManager.labelBackground);
			labelStyle.font = GameController.game.resourceManager.font;
			labelStyle.fontColor = Color.WHITE;
			// Wide enough for "99 " plus the score word and the nine-patch side borders, so
			// two-digit scores fit. hpx is the cap height plus the top and bottom borders.
			final int wpx = (int) (TextUtils2
					.textWidth(labelStyle.font, "99 " + MessageText.getText(175))
					+ labelStyle.background.getLeftWidth()
					+ labelStyle.background.getRightWidth());
			final int hpx = (int) (labelStyle.font.getCapHeight()
					+ labelStyle.background.getTopHeight()
					+ labelStyle.background.getBottomHeight());
			for (int i = 0; i < scoreLabels.length; i++) {
				scoreLabels[i] = new Label(" ", labelStyle);
				scoreLabels[i].setTouchable(Touchable.disabled);
				// Lowers alpha by 0.1 so the labels are slightly see-through.
				scoreLabels[i].getColor().a -= .1f;
				scoreLabels[i].setSize(wpx, hpx);
				scoreLabels[i].setVisible(false);
				tableLayer.addActor(scoreLabels[i]);
				// Seat 0: centred above pile 1. Seat 1: left of pile 1, centred in the box height.
				// Seat 2: centred, half its height below pile 1's y. Seat 3: cardHeightScaled
				// right of pile 1.
				switch (i) {
					case 0:
						scoreLabels[i].setPosition(
								(getWidth() - scoreLabels[i].getWidth()) / 2,
								cardBoxes[i].getPileGroup(1).getY()
										+ cardBoxes[i].getPileGroup(1).getHeight());
						break;
					case 1:
						scoreLabels[i].setPosition(cardBoxes[i].getPileGroup(1).getX()
								- scoreLabels[i].getWidth(),
								cardBoxes[i].posY + (cardBoxes[i].boxHeight
										- scoreLabels[i].getHeight()) / 2);
						break;
					case 2:
						scoreLabels[i].setPosition(
								(getWidth() - scoreLabels[i].getWidth()) / 2,
								cardBoxes[i].getPileGroup(1).getY()
										- scoreLabels[i].getHeight() / 2);
						break;
					case 3:
						scoreLabels[i].setPosition(
								cardBoxes[i].getPileGroup(1).getX() + cardHeightScaled,
								cardBoxes[i].posY + (cardBoxes[i].boxHeight
										- scoreLabels[i].getHeight()) / 2);
						break;
					default:
						break;
				}
			}

			statusLabels = new Label[4];
			final Color textWarningColor = Color.YELLOW;
			for (int i = 0; i < statusLabels.length; i++) {
				// Each label gets its own style because showPhomStatus changes the style's font
				// colour and background for one seat; a shared style would change every label.
				Label.LabelStyle labelStyle2 = new Label.LabelStyle(
						GameController.game.resourceManager.statusFont, textWarningColor);
				labelStyle2.background = GameController.game.resourceManager.statusBackground;
				statusLabels[i] = new Label("", labelStyle2);
				statusLabels[i].setTouchable(Touchable.disabled);
				statusLabels[i].setVisible(false);
				this.tableLayer.addActor(statusLabels[i]);
			}
		} else {
			// Later calls reuse the existing actors. They re-measure the buttons and attach
			// everything to the layers again, with boxes 0 and 1 re-added last so they draw on
			// top.
			relayoutButtons();

			this.overlayLayer.addActor(btnStart);
			this.overlayLayer.addActor(btnPass);
			this.overlayLayer.addActor(btnPhom);
			this.overlayLayer.addActor(btnDraw);
			this.overlayLayer.addActor(btnEat);
			this.overlayLayer.addActor(btnSend);
			this.overlayLayer.addActor(btnPoong);

			for (int i = 0; i < 4; i++) {
				this.tableLayer.addActor(cardBoxes[i]);
				this.tableLayer.addActor(scoreLabels[i]);
				this.tableLayer.addActor(statusLabels[i]);
			}
			this.tableLayer.addActor(cardBoxes[0]);
			this.tableLayer.addActor(cardBoxes[1]);
		}
		this.tableLayer.addActor(turnGlow);
		// Made on every call but only added to the table when checkPhomOptions places it over a
		// card that can be taken.
		turnArrow = new Image(GameController.game.resourceManager.turnArrowDrawable);
		turnArrow.setOrigin(turnArrow.getWidth() / 2, turnArrow.getHeight() / 2);
		betButton.remove();
	}

	/**
	 * Both styles build from the same button style. Style 1 then sets a black font colour on the
	 * button's style.
	 */
	private final TextButton createButton(int style, String text,
			final ActionCallback listener) {
		TextButton button;
		if (style == 0) {
			button = UiFactory.createTextButton(GameController.game.resourceManager.buttonStyle,
					text, listener);
		} else {
			button = UiFactory.createTextButton(GameController.game.resourceManager.buttonStyle,
					text, listener);
			button.getStyle().fontColor = Color.BLACK;
		}
		// Minimum width is a quarter of the bar width less two side margins, the spacing and four
		// button margins. For bar 800, side 20, spacing 10 and margin 8: (800 - 40 - 10 - 8 - 24)
		// / 4 = 179.
		final int bw = (int) ((bottomControlBar.getWidth() - bottomControlBar.getSideMargin()
				- bottomControlBar.getSideMargin() - bottomControlBar.getSpacing()
				- buttonMargin - buttonMargin * 3) / 4f);
		if (button.getWidth() < bw) {
			button.setWidth(bw);
		}
		// Height fills the bar between its top and bottom margins.
		button.setHeight(bottomControlBar.getHeight() - bottomControlBar.getBottomMargin()
				- bottomControlBar.getTopMargin());
		button.layout();
		return button;
	}

	// Hiện thị các button game phỏm
	private final void setButtonsVisible(boolean start, boolean pass, boolean draw,
			boolean phom, boolean eat, boolean send) {
		this.btnStart.setVisible(start);
		btnPass.setVisible(pass);
		this.btnDraw.setVisible(draw);
		btnPhom.setVisible(phom);
		btnPhom.setDisabled(!phom);
		btnEat.setVisible(eat);
		// btnSend is only ever hidden here; receiveCards is what shows it.
		if (!send)
			btnSend.setVisible(send);
		// When Eat shows and no seat has called onU, box 0 highlights the meld groups.
		if (eat && lastPhomOwner < 0) {
			cardBoxes[0].showPhomGroups(myPhoms, myEatCards);
		}
		// Pass without Draw still shows Phom, but disabled, so the right-hand slot is not empty.
		if (pass && !draw) {
			btnPhom.setVisible(true);
			btnPhom.setDisabled(true);
		}
	}

	private final void setBoxesVisible(boolean visible) {
	}

	private final void clearCardBoxes() {
		for (int i = 0; i < cardBoxes.length; i++) {
			cardBoxes[i].clearAll();
		}
	}

	/**
	 * Returns every card actor to a neutral state: no actions, deselected, white tint, not
	 * movable, at 0,0.
	 */
	private final void resetCards() {
		for (byte i = 0; i < cardImages.size; i++) {
			cardImages.get(i).clearActions();
			cardImages.get(i).setSelected(false);
			cardImages.get(i).setColor(Color.WHITE);
			cardImages.get(i).movable = false;
			cardImages.get(i).setSelected(false);
			cardImages.get(i).setPosition(0, 0);
		}
	}

	@Override
	protected void layoutSeats() {
		// current user
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel player = playerList.get(i);
			if (player != null && player.seat == myPlayerInfo.seat) {
				this.seatOrder[0] = (byte) i;
				break;
			}
		}
		int j = this.seatOrder[0] + 1;
		for (int h = 1; h < this.seatOrder.length; h++) {
			if (j >= this.seatOrder.length)
				j = 0;
			this.seatOrder[h] = (byte) j++;
		}

		for (int h = 0; h < this.seatOrder.length; h++) {
			PlayerModel player = playerList.get(seatOrder[h]);
			playerGroups[h].setPlayer(player);
		}
		// Both fields now refer to the same array, so later writes to seatOrder show through
		// seatPlayerIndexes.
		seatPlayerIndexes = seatOrder;
		checkAutoPlay();
	}

	@Override
	public void setupBoard(byte gameId, byte tableId, int currentTurn,
			int zzz, Array<PlayerModel> players) {
		this.myPlayerInfo = null;
		for (int i = 0; i < players.size; i++) {
			PlayerModel playerInfo = players.get(i);
			if (playerInfo.seat == GameController.currentUser.seat) {
				this.myPlayerInfo = playerInfo;
				break;
			}
		}
		super.setupBoard(gameId, tableId, currentTurn, zzz, players);
		resetRound();
	}

	@Override
	public void onPlayerJoin(int index, PlayerModel playerInfo) {
		GameController.playSound(SoundEffect.JOIN_BOARD);
		playerList.set(index, playerInfo);
		// During a round the seat layout does not change. Only the slot already mapped to index
		// gets the player, and queuedActions leaves the full layoutSeats to resetRound.
		if (isBuzzEnabled || isGameRunning) {
			queuedActions = true;

			for (int h = 0; h < seatOrder.length; h++) {
				if (seatOrder[h] == index) {
					playerGroups[h].setPlayer(playerInfo);
					break;
				}
			}

		} else {
			layoutSeats();
		}
		refreshLayout();
	}

	@Override
	public void onPlayerLeave(int index, int currentPlayer) {
		GameController.playSound(SoundEffect.LEAVE_BOARD);

		// Seat labels and the box are cleared only while a round is being played.
		if (isBuzzEnabled) {
			int pid = getSeatIndex(index);
			if (pid > -1) {
				if (statusLabels[pid] != null)
					statusLabels[pid].setVisible(false);
				if (scoreLabels[pid] != null)
					scoreLabels[pid].setVisible(false);
				if (cardBoxes[pid] != null)
					cardBoxes[pid].clearAll();
			}
		}
		if (isGameRunning && turnGlow != null) {
			turnGlow.setVisible(false);
		}
		removePlayerById(index);
		this.setCurrentTurn(currentPlayer);
		if (!isBuzzEnabled && !isGameRunning) {
			layoutSeats();
		} else {
			queuedActions = true;
		}
		// Counts players who hold a seat. With just one left, the countdown is hidden.
		int count = 0;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel userInfo = playerList.get(i);
			if (userInfo != null && userInfo.seat >= 0) {
				count++;
			}
		}
		if (count == 1) {
			this.hideCountDown();
		}

		this.updateLeaveButton();
		refreshLayout();
	}

	@Override
	public void resetRound() {
		super.resetRound();
		if (queuedActions) {
			layoutSeats();
			queuedActions = false;
		}
		isRoundOver = false;
		isGameRunning = false;
		cardBoxes[0].setLocked(isGameRunning);
		isBuzzEnabled = false;

		phomDown = false;
		canDrawAfterSkip = false;
		this.setButtonsVisible(false, false, false, false, false, false);
		this.btnPoong.setVisible(false);
		this.btnEat.setDisabled(false);
		this.btnDraw.setDisabled(false);
		this.btnPhom.setDisabled(false);
		this.btnPass.setDisabled(false);
		this.btnSend.setDisabled(false);
		this.btnStart.setDisabled(false);
		this.btnPoong.setDisabled(false);
		this.btnSkip.setVisible(false);

		this.cardBoxes[0].enableArrange();
		for (int i = 0; i < cardBoxes.length; i++) {
			if (cardBoxes[i] != null) {
				cardBoxes[i].getPileGroup(2).setVisible(true);
			}
		}
		// Only makes every card actor visible again.
		sendInitCommand();
		for (byte i = 0; i < cardImages.size; i++)
			cardImages.get(i).setColor(Color.WHITE);

		setBoxesVisible(false);
		clearCardBoxes();
		resetCards();

		for (int i = 0; i < playerGroups.length; i++) {
			playerGroups[i].clearPlayer();
		}

		setTurnPlayer(-1);
		setCurrentTurn2(-1);
		lastAction = -1;
		lastFiredPlayer = -1;
		currentCard = -1;
		myFreeCards.clear();
		myEatCards.clear();
		myPhoms.clear();
		myDealCards.clear();
		myPhomCards.clear();
		phomDownGroups.clear();
		for (int i = 0; i < scoreLabels.length; i++) {
			scoreLabels[i].setVisible(false);
		}
		for (int i = 0; i < statusLabels.length; i++) {
			statusLabels[i].setVisible(false);
		}

		checkAutoPlay();
		passCount = 0;
		scoreLimit = 1000;
		winnerIndex = -1;
		phomDownByUser.clear();
		cardBoxes[0].setFrozen(false);
		cardBoxes[0].setTouchable(Touchable.enabled);
		layoutScoreLabel();
		hasSkipped = false;
	}

	/**
	 * Does nothing while a round is running or its results are showing. Otherwise the main button
	 * depends on whether the local seat equals currentTurnPlayerId. Needs myPlayerInfo to be
	 * non-null.
	 */
	private void checkAutoPlay() {
		if (isBuzzEnabled || isGameRunning)
			return;
		if (currentTurnPlayerId == myPlayerInfo.seat) {
			hideMainButton();
			refreshActionButton();
		} else {
			getButtonForState(myPlayerInfo.isVip);
		}
	}

	/**
	 * movingDuration is the turn time in seconds, deals is the local hand, and destination is the
	 * seat that moves first; players is only logged. isGameRunning is set true in onFinish, so a
	 * round whose results are still showing is reset first.
	 */
	public void onStartGame(byte movingDuration, Array<Byte> deals,
			int players, int destination) {
		if (isGameRunning)
			resetRound();
		DialogUtil.closeAllDialogs();
		GameController.playSound(SoundEffect.BAI_START_GAME);
		GameController.vibrateShort();
		AppLog.info("onStartGame",
				"moveFirst:" + getPlayerName(players) + " ,downFirst:"
						+ getPlayerName(destination));
		resetReadyStates();
		timeLimit = movingDuration;
		setTurnTime(timeLimit);
		setTurnPlayer(destination);
		hideMainButton();
		// isBuzzEnabled marks a round in progress; isGameRunning stays false until onFinish.
		isBuzzEnabled = true;
		setBoxesVisible(true);
		isGameRunning = false;
		cardBoxes[0].setLocked(isGameRunning);
		myEatCards.clear();
		myFreeCards.clear();
		myPhoms.clear();
		myDealCards.clear();
		myPhomCards.clear();
		phomDownGroups.clear();
		myDealCards.addAll(deals);

		// Places each dealt card relative to the hand pile before layoutMyCards arranges it. A
		// card without a parent starts from the middle of the table area.
		setCardsFree(0, 0, deals);
		layoutMyCards();
		setCurrentTurn2(destination);
		// Start shows for everyone; Phom shows only when the local seat moves first.
		setButtonsVisible(true, false, false,
				destination == myPlayerInfo.seat, false, false);
		emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
	}

	/**
	 * Rebuilds the local melds and free cards, then redraws box 0. After lay-down it re-melds only
	 * the dealt cards that are still free or in a meld, plus eaten cards that are in melds. Before
	 * lay-down it re-melds every dealt and eaten card.
	 */
	private void layoutMyCards() {

		if (phomDown) {
			Array<Byte> dealtPhomCards = new Array<Byte>();
			Array<Byte> eatPhomCards = new Array<Byte>();
			for (int i = 0; i < myDealCards.size; i++) {
				if (myFreeCards.contains(myDealCards.get(i), true)) {
					dealtPhomCards.add(myDealCards.get(i));
				}
				for (int j = 0; j < myPhoms.size; j++) {
					if (myPhoms.get(j).cards.contains(myDealCards.get(i), true)) {
						dealtPhomCards.add(myDealCards.get(i));
					}
				}
			}

			for (int i = 0; i < myPhoms.size; i++) {
				for (int j = 0; j < myEatCards.size; j++) {
					if (myPhoms.get(i).cards.contains(myEatCards.get(j), true))
						eatPhomCards.add(myEatCards.get(j));
				}
			}
			Array<Byte> result = new Array<Byte>();
			// The third argument receives the cards left outside every meld, which become the new
			// free list.
			Array<Meld> resultPhom = Meld.arrangeMelds(dealtPhomCards, eatPhomCards, result, true);
			myPhoms.clear();
			myFreeCards.clear();
			myFreeCards.addAll(result);
			if (resultPhom.size > 0) {
				myPhoms.addAll(resultPhom);
			}
		} else {
			Array<Meld> tempPhom = new Array<Meld>();
			tempPhom.addAll(myPhoms);

			// The new melds are reported through setupPhomBoxes. If any eaten card ends up outside
			// them, the previous meld list is restored and reported again.
			myPhoms = Meld.arrangeMelds(myDealCards, myEatCards, myFreeCards, true);
			AppLog.info("PhomScreen", "updateAndLayoutMyPhomBox: " + myPhoms.toString());
			setupPhomBoxes(zoneId, tableId, myPhoms, phomDownByUser);
			if (!allCardsInPhoms(myPhoms, myEatCards)) {
				myPhoms.clear();
				myPhoms.addAll(tempPhom);
				setupPhomBoxes(zoneId, tableId, myPhoms, phomDownByUser);
			}
		}

		addMyCardsToMyBox(false);
	}

	// Thêm bài vào thùng bài của mình
	private void addMyCardsToMyBox(boolean needCheck) {
		AppLog.info("PhomScreen",
				"addMyCardsToMyBox freecard" + myFreeCards);
		AppLog.info("PhomScreen", "addMyCardsToMyBox phomcard" + myPhoms);
		AppLog.info("PhomScreen", "addMyCardsToMyBox phomcard" + phomDownGroups);
		cardBoxes[0].clearAll();
		removeMyCardsFromFree();
		for (int i = 0; i < this.myFreeCards.size; i++) {
			Card k = cardImages.get(this.myFreeCards.get(i));
			if (k != null) {
				k.setSelected(true);
				k.movable = false;
				cardBoxes[0].addToFirstPile(k);
			}
		}

		for (int i = 0; i < myPhoms.size; i++) {
			Meld currentMeld = myPhoms.get(i);
			for (int j = currentMeld.cards.size - 1; j >= 0; j--) {
				Card k = cardImages.get(currentMeld.cards.get(j));
				if (k != null) {
					k.movable = false;
					k.setSelected(true);
					cardBoxes[0].addToFreePile(k);
				}
			}
		}

		for (int i = 0; i < phomDownGroups.size; i++) {
			Meld meld = phomDownGroups.get(i);
			CardRules.sortRanks(true, meld.cards);
			for (int j = meld.cards.size - 1; j >= 0; j--) {
				Card k = cardImages.get(meld.cards.get(j));
				if (k != null) {
					k.movable = false;
					k.setSelected(true);
					cardBoxes[0].addToSecondPile(k);
					cardBoxes[0].unselectCard(k);
				}
			}
		}

		for (int i = 0; i < myPhomCards.size; i++) {
			Card k = cardImages.get(myPhomCards.get(i));
			if (k != null) {
				k.movable = false;
				k.setSelected(true);
				this.cardBoxes[0].addToThirdPile(k);
			}
		}

		this.sortFreeCards();
		cardBoxes[0].arrange(true);
		AppLog.info("addMyCardsToMyBox",
				".........................................");
		GameController.playSound(SoundEffect.CHIABAI);
		if (needCheck && phomDownByUser.containsKey(myPlayerInfo.seat))
			addSendPhomsToBox(myPlayerInfo.seat);

	}

	/**
	 * Clears every avatar timer, then starts the one for currentTurn for timeLimit * 1000 ms (20 s
	 * becomes 20000) and places timerGlow beside that seat's score label. The local seat also
	 * vibrates. currentPlayer is recorded even when it is -1.
	 */
	private void setCurrentTurn2(int currentTurn) {
		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != null) {
				playerGroups[i].clearPlayer();
			}
		}

		if (currentTurn > -1) {
			int pid = getSeatIndex(currentTurn);
			timerGlow.setVisible(pid > -1);
			if (pid > -1) {
				playerGroups[pid].startTurn(timeLimit * 1000);
				switch (pid) {
					case 1:
						timerGlow.setPosition(
								scoreLabels[pid].getRight() - timerGlow.getWidth()
										- turnGlow.getWidth(),
								scoreLabels[pid].getTop());
						break;
					case 2:
						timerGlow.setPosition(
								scoreLabels[pid].getRight() + turnGlow.getWidth(),
								(scoreLabels[pid].getHeight()
										- timerGlow.getHeight()) / 2
										+ scoreLabels[pid].getY());
						break;
					case 3:
						timerGlow.setPosition(
								scoreLabels[pid].getX() + turnGlow.getWidth(),
								scoreLabels[pid].getTop());
						break;
					default:
						timerGlow.setPosition(scoreLabels[pid].getX()
								- timerGlow.getWidth() - turnGlow.getWidth(),
								(scoreLabels[pid].getHeight()
										- timerGlow.getHeight()) / 2
										+ scoreLabels[pid].getY());
						break;
				}
				if (currentTurn == myPlayerInfo.seat) {
					GameController.vibrateShort();
				}
			}
		} else {
			timerGlow.setVisible(false);
		}
		this.currentPlayer = currentTurn;
	}

	/**
	 * currentTurn fired card downFirst, moveFirst is the next seat, and destination is logged as a
	 * card count and passed to checkPhomOptions. Events that arrive while this screen is hidden
	 * are queued for show().
	 */
	public void onFire(int currentTurn, int moveFirst,
			byte downFirst, byte destination) {
		if (this != GameController.game.getCurrentScreen()) {
			pendingActions.add(new PhomDispatchListener(this, currentTurn,
					moveFirst, downFirst, destination));
			return;
		}

		// The highlight on the card drawn last turn ends with this fire.
		if (cardImages.get(lastGetCard) != null) {
			cardImages.get(lastGetCard).setSelected(false);
			lastGetCard = -1;
		}
		hasSkipped = false;
		AppLog.info("onFire",
				"nextPlayer:" + getPlayerName(moveFirst)
						+ " ,currentPlayer:" + getPlayerName(currentTurn)
						+ " ,numCards : " + (int) destination);
		// Removes the take-card listener, arrow and bobbing from the previous table card before
		// the new card replaces it.
		if (cardImages.get(currentCard) != null) {
			for (int i = 0; i < cardBoxes.length; i++) {
				cardBoxes[i].clearCardListeners();
			}
			cardImages.get(currentCard).clearActions();
			turnArrow.remove();
		}
		cardBoxes[0].arrange(false);
		if (currentCard > -1 && currentCard < cardImages.size)
			cardImages.get(currentCard).setSelected(false);

		currentCard = downFirst;
		// Taken before setCurrentTurn2 below moves currentPlayer to the next seat.
		lastFiredPlayer = currentPlayer;
		if (currentTurn == myPlayerInfo.seat) {
			this.btnPhom.setDisabled(false);
			cardBoxes[0].setTouchable(Touchable.enabled);
			this.btnStart.setDisabled(false);
			this.btnPoong.setDisabled(false);
		}

		final int fromPid = getSeatIndex(currentTurn);
		// This local flag is true only when the local seat fired a card that one of its own melds
		// contains, and at most 3 were reported. It chooses the full re-meld in placeCardInBox.
		boolean canEat = currentTurn == myPlayerInfo.seat && destination <= 3
				&& containsPhomCard(downFirst);
		placeCardsInBox(fromPid, 2, downFirst);

		float pX, pY;
		// For the local seat, a copy flies in 0.12 s from the card's spot in the hand to half a
		// card width right of the last fired card, or to the centre of an empty pile, and resizes
		// to the box's card size.
		if (fromPid == 0) {
			pX = cardImages.get(downFirst).getX();
			pY = cardImages.get(downFirst).getY();
			flyingCard = cardImages.get(downFirst).copy();
			flyingCard.setPosition(
					cardBoxes[0].getPileGroup(2).getX() + pX,
					cardBoxes[0].getPileGroup(2).getY() + pY);
			this.tableLayer.addActor(flyingCard);
			PhomRemoveFireAction action = new PhomRemoveFireAction(this);
			final float toX, toY;
			if (cardBoxes[0].getPile(2).size > 0) {
				float lastX = cardBoxes[0].getPile(2).get(
						cardBoxes[0].getPile(2).size - 1)
						.localToStageCoordinates(new Vector2(0, 0)).x;
				toX = cardBoxes[0].cardWidth / 2 + lastX;
				toY = cardBoxes[0].getPile(2).get(
						cardBoxes[0].getPile(2).size - 1)
						.localToStageCoordinates(new Vector2(0, 0)).y;
			} else {
				float pileX = cardBoxes[0].getPileGroup(2)
						.localToStageCoordinates(new Vector2(0, 0)).x;
				toX = (cardBoxes[0].getPileGroup(2).getWidth()
						- cardBoxes[0].cardWidth) / 2.0F + pileX;
				toY = cardBoxes[0].getPileGroup(2).localToStageCoordinates(
						new Vector2(0, 0)).y;
			}

			ParallelAction action2 = new ParallelAction(Actions.moveTo(toX, toY, 0.12F),
					Actions.sizeTo(cardBoxes[0].scaledWidth, cardBoxes[0].scaledHeight, 0.12F));
			SequenceAction seq = new SequenceAction(action2, action);
			flyingCard.addAction(seq);
		} else {
			pX = 0;
			pY = 0;
		}

		// The card's hand position is put back after removal, so the placement below starts from
		// where it was in the hand.
		removeCardFromBox(fromPid, downFirst, 0, false);
		if (fromPid == 0)
			cardImages.get(downFirst).setPosition(pX, pY);

		placeCardInBox(fromPid, downFirst, 2, false, canEat);

		setCurrentTurn2(moveFirst);
		if (currentCard > -1 && currentCard < cardImages.size)
			cardImages.get(currentCard).setSelected(true);
		// The next seat gets Pass, Start unless it has laid down, and btnDraw only when
		// checkPhomOptions finds that the fired card can be taken. That call also marks the cards
		// and the arrow.
		if (moveFirst == myPlayerInfo.seat)
			setButtonsVisible(!phomDown, true, checkPhomOptions(destination), false, false,
					false);

		// The firing seat keeps only Start, and only before lay-down with fewer than four fired
		// cards.
		if (currentTurn == myPlayerInfo.seat)
			setButtonsVisible(!phomDown && myPhomCards.size < 4, false, false, false, false, false);
	}

	/**
	 * Works only on the local turn and when downFirst is below 4; callers pass 3 or 4 to force the
	 * check on or off. Before lay-down it tries two ways to take currentCard: with eaten and dealt
	 * cards, and with free cards alone. If only one succeeds, its card choice is used. If both
	 * succeed, the second is used only when the first yields fewer melds.
	 */
	private boolean checkPhomOptions(int downFirst) {
		boolean canEat = false;

		if (currentPlayer == myPlayerInfo.seat && downFirst < 4) {
			Array<Meld> myTempPhom = new Array<Meld>(0);
			Array<Byte> tempFreeCards = new Array<Byte>(0);
			Array<Byte> cardResult = new Array<Byte>();
			Array<Byte> eatResult;
			if (!phomDown) {
				Array<Meld> tempPhom1 = new Array<Meld>(0);
				Array<Byte> tempFreeCards1 = new Array<Byte>(0);
				eatResult = new Array<Byte>();

				Array<Meld> tempPhom2 = new Array<Meld>(0);
				Array<Byte> tempFreeCards2 = new Array<Byte>(0);
				Array<Byte> cardResult2 = new Array<Byte>();

				boolean canEat1 = Meld.eatCard(currentCard, myEatCards, myDealCards,
						eatResult, tempPhom1, tempFreeCards1);
				if (canEat1 != Meld.eatCard(currentCard, new Array<Byte>(),
						myFreeCards, cardResult2, tempPhom2, tempFreeCards2)) {
					canEat = true;
					if (!canEat1) {
						eatResult = cardResult2;
					}
				} else if (canEat1) {
					canEat = true;
					if (tempPhom1.size < tempPhom2.size) {
						eatResult = cardResult2;
					}
				} else {
					eatResult = cardResult;
					canEat = false;
				}
			} else {
				// After lay-down, every meld and free card is pooled and tried without eaten
				// cards.
				Array<Byte> allCard = new Array<Byte>();
				for (int i = 0; i < myPhoms.size; i++)
					allCard.addAll(myPhoms.get(i).cards);
				allCard.addAll(myFreeCards);
				canEat = Meld.eatCard(currentCard, null, allCard, cardResult,
						myTempPhom, tempFreeCards);
				eatResult = cardResult;
			}
			// On success, the matching hand cards are selected and an arrow bobs over the card on
			// the table: above the pile, or rotated 180 degrees and below it for seats 1 and 2.
			// Each leg of the bob takes 0.2 s and moves a quarter of a card's height.
			if (canEat) {
				for (int i = 0; i < eatResult.size; i++) {
					cardBoxes[0].selectCardById(eatResult.get(i));
				}
				Card _card = null;
				int index = 0;
				for (int i = 0; i < cardBoxes.length; i++) {
					// If several boxes hold the card, the last one found is used.
					if (cardBoxes[i].findCardById(cardImages.get(currentCard).cardIndex) != null) {
						_card = cardBoxes[i].findCardById(cardImages.get(currentCard).cardIndex);
						index = i;
					}
				}
				if (_card != null) {
					turnArrow.setRotation(0);
					turnArrow.clearActions();
					float posX, posY;
					if (cardBoxes[index].getPile(2).size > 1) {
						float px = cardBoxes[index].getPile(2).get(
								cardBoxes[index].getPile(2).size - 2)
								.localToStageCoordinates(new Vector2(0, 0)).x;
						posY = cardBoxes[index].getPileGroup(2).getY()
								+ cardBoxes[index].getPileGroup(2).getHeight();
						posX = px + _card.getWidth() / 2;
					} else {
						posX = cardBoxes[index].getPileGroup(2)
								.localToStageCoordinates(new Vector2(0, 0)).x
								+ (cardBoxes[index].getPileGroup(2).getWidth()
										- _card.getWidth()) / 2;
						posY = cardBoxes[index].getPileGroup(2).getY()
								+ cardBoxes[index].getPileGroup(2).getHeight();
					}
					int k2 = 1;
					if (index == 1 || index == 2) {
						turnArrow.setRotation(180);
						posY = posY - _card.getHeight() - turnArrow.getHeight();
						k2 = -1;
					}
					turnArrow.setPosition(posX, posY);
					SequenceAction seq = new SequenceAction(Actions.moveTo(posX, posY, .2f),
							Actions.moveTo(posX, k2 * _card.getHeight() / 4 + posY, .2f));
					turnArrow.addAction(Actions.forever(seq));
					tableLayer.addActor(turnArrow);
				}
				cardImages.get(currentCard).setTouchable(Touchable.enabled);
				cardImages.get(currentCard).addListener(new PhomEatButtonListener(this));
			}
		}
		return canEat;
	}

	/**
	 * downFirst is the seat whose turn glow comes next. currentCard moves from lastFiredPlayer's
	 * fired pile to currentPlayer's eaten pile. For the local seat it forms a new meld with
	 * pickEatCards, and the hand is re-melded around it.
	 */
	public void onEatCard(int downFirst) {

		canEat = false;
		if (cardImages.get(currentCard) != null)
			cardImages.get(currentCard).clearActions();
		turnArrow.remove();

		if (cardBoxes[0] != null)
			cardBoxes[0].setRightTouchable(canEat);
		AppLog.info("onEatCard",
				"downFirst:" + getPlayerName(downFirst)
						+ " ,bài ăn:" + Card.describeCard(currentCard, 2));
		cardBoxes[0].arrange(false);
		if (lastFiredPlayer == myPlayerInfo.seat) {
			GameController.playSound(SoundEffect.BI_AN_GA);
		}
		GameController.playSound(SoundEffect.AN_BAI);
		int currentPC = getSeatIndex(lastFiredPlayer);
		int eatPlayer_ = getSeatIndex(currentPlayer);
		int eatTurnPlayer_ = getSeatIndex(turnPlayer);
		placeCardsInBox(eatPlayer_, 1, currentCard);
		if (lastFiredPlayer == myPlayerInfo.seat)
			removeCardFromBox(currentPC, currentCard, 2, true);
		else
			removeCardFromBox(currentPC, currentCard, 2, false);

		if (currentPlayer != myPlayerInfo.seat) {
			placeCardInBox(eatPlayer_, currentCard, 1, true, false);
		} else {
			Card card = cardImages.get(currentCard);
			card.setSelected(true);
			card.setColor(HIGHLIGHT_COLOR);
			myEatCards.add(currentCard);
			final Meld newPhom = new Meld();
			newPhom.cards.add(currentCard);
			newPhom.cards.addAll(pickEatCards);
			CardRules.sortRanks(true, newPhom.cards);
			newPhom.type = Meld.getMeldType(newPhom.cards, myEatCards);
			AppLog.info("Ăn bài",
					"Phỏm ăn : " + newPhom.toString());
			// Any meld that holds one of the two picked cards is broken up. Its other cards return
			// to the free list, and i = -1 restarts the scan because removeIndex shifts later
			// melds.
			final byte card1 = pickEatCards.get(0), card2 = pickEatCards.get(1);
			for (int i = 0; i < myPhoms.size; i++) {
				Meld meld = myPhoms.get(i);
				if (meld != null && (meld.cards.contains(card1, true)
						|| meld.cards.contains(card2, true))) {
					for (int j = 0; j < meld.cards.size; j++) {
						byte b = meld.cards.get(j);
						if (!pickEatCards.contains(b, true))
							myFreeCards.add(b);
					}
					myPhoms.removeIndex(i);
					myPhoms.shrink();
					i = -1;
				}
			}
			myPhoms.shrink();
			myPhoms.add(newPhom);
			AppLog.info("Ăn bài",
					"Phỏm sau khi ăn : " + myPhoms.toString());
			myFreeCards.removeValue(pickEatCards.get(0), true);
			myFreeCards.removeValue(pickEatCards.get(1), true);
			myFreeCards.shrink();
			CardRules.sortRanks(true, myFreeCards);
			// The free cards are re-melded and any new melds are appended. If every eaten card now
			// sits in a meld, a plain redraw is enough; otherwise layoutMyCards rebuilds
			// everything.
			if (myPhoms.size > 0) {
				Array<Byte> result2 = new Array<Byte>();
				myPhoms.addAll(Meld.arrangeMelds(myFreeCards,
						new Array<Byte>(0), result2, true));
				myFreeCards.clear();
				myFreeCards.addAll(result2);
				myFreeCards.shrink();
			}
			setupPhomBoxes(zoneId, tableId, myPhoms, phomDownByUser);
			if (allCardsInPhoms(myPhoms, myEatCards))
				addMyCardsToMyBox(true);
			else
				layoutMyCards();
			pickEatCards.clear();
		}

		// When the glow seat differs from downFirst, the top card of turnPlayer's fired pile, if
		// it is not the eaten card, moves to the firing seat's fired pile.
		if (turnPlayer != downFirst && eatTurnPlayer_ > -1) {
			byte _card = cardBoxes[eatTurnPlayer_].getLastCardId();
			if (_card > -1 && _card != currentCard) {
				placeCardsInBox(currentPC, 2, _card);
				removeCardFromBox(eatTurnPlayer_, _card, 2, false);
				placeCardInBox(currentPC, _card, 2, false, false);
			}
		}
		setTurnPlayer(downFirst);
		// After eating, the local seat shows Phom until it has three fired cards and then btnEat;
		// canDrawAfterSkip makes onSkip keep that set.
		if (currentPlayer == myPlayerInfo.seat) {
			canDrawAfterSkip = true;
			this.setButtonsVisible(!phomDown, false, false, myPhomCards.size != 3,
					myPhomCards.size == 3, false);
			this.btnDraw.setDisabled(false);
			this.btnPass.setDisabled(false);
			cardBoxes[0].setTouchable(Touchable.enabled);
			this.btnStart.setDisabled(false);
			this.btnPoong.setDisabled(false);
			if (myPhomCards.size == 3 && lastPhomOwner < 0)
				cardBoxes[0].showPhomGroups(myPhoms, myEatCards);
		}

	}

	// Lấy dữ liệu để ha phỏm
	public void onLayDown(Array<Meld> m) {
		GameController.playSound(SoundEffect.HA_PHOM);
		cardBoxes[0].arrange(false);
		if (currentPlayer != myPlayerInfo.seat) {
			int pId = getSeatIndex(currentPlayer);
			if (pId > -1) {
				for (int i = 0; i < m.size; i++) {
					Meld meld = m.get(i);
					if (meld != null) {
						for (int h = 0; h < meld.cards.size; h++) {
							Card k = cardImages.get(meld.cards.get(h));
							if (k != null) {
								k.setSelected(true);
								cardBoxes[pId].addToSecondPile(k);
							}
						}
					}
				}
				cardBoxes[pId].arrange(true);
			}
		} else {
			cardBoxes[0].setTouchable(Touchable.enabled);
			cardBoxes[0].setFrozen(true);
			// Send shows only if unlaid melds remain after this lay-down.
			if (hasPhomCards2())
				setButtonsVisible(false, false, false, true, false, true);
			else
				this.setButtonsVisible(false, false, false, true, false, false);
			this.btnEat.setDisabled(false);
			this.btnStart.setDisabled(false);
			this.btnPoong.setDisabled(false);
			phomDownGroups.addAll(m);
			Array<Byte> meldGroupsFree = new Array<Byte>();
			for (int i = 0; i < myPhoms.size; i++) {
				for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
					boolean isRemove = false;
					for (int k = 0; k < m.size; k++) {
						if (m.get(k).cards.contains(myPhoms.get(i).cards.get(j),
								true)) {
							isRemove = true;
						}
					}
					if (!isRemove) {
						meldGroupsFree.add(myPhoms.get(i).cards.get(j));
					}
				}
			}
			Array<Meld> result = new Array<Meld>();
			Array<Byte> meldFreeCards = new Array<Byte>();
			result = Meld.arrangeMelds(meldGroupsFree, new Array<Byte>(),
					meldFreeCards, true);
			myFreeCards.addAll(meldFreeCards);
			myPhoms.clear();
			myPhoms.addAll(result);
			phomDown = true;
			cardBoxes[0].endPhomMode();
			addMyCardsToMyBox(false);
		}
		if (phomDownByUser.containsKey(currentPlayer)) {
			addSendPhomsToBox(currentPlayer);
		}

	}

	/**
	 * Called once per seat at the end of a round. nwp is the seat, slot its score or a negative
	 * result, and cardLeft its remaining cards. The first call fixes winnerIndex and scoreLimit.
	 * Once passCount reaches the number of seated players, the closing display runs. Every call
	 * then leaves isGameRunning true and schedules a refresh after timeoutMillis + 500 ms.
	 */
	public void onFinish(int nwp, int slot, Array<Byte> cardLeft, int winnerID) {
		AppLog.info("onFinish",
				getPlayerName(nwp) + " ,freeCardScore=" + slot
						+ " freeCard " + cardLeft);
		if (cardImages.get(currentCard) != null) {
			for (int i = 0; i < cardBoxes.length; i++) {
				cardBoxes[i].clearCardListeners();
			}
			cardImages.get(currentCard).clearActions();
			turnArrow.remove();
		}
		if (winnerIndex == -1) {
			scoreLimit = slot;
			winnerIndex = nwp;
			showPhomStatus(getSeatIndex(winnerIndex),
					(scoreLimit >= 0 && scoreLimit < 3) ? scoreLimit : 4);
		}
		if (winnerID > 0)
			AppLog.info("PhomScreen",
					"OnFinish myPhom " + myPhoms + " phomDown "
							+ phomDownGroups);
		passCount++;
		int c = 0;
		for (int i = 0; i < playerList.size; i++) {
			PlayerModel p = this.playerList.get(i);
			if (p != null && p.seat != -1)
				c += 1;
		}
		// Example: with three seated players, the third call brings passCount to 3 and runs this
		// block.
		if (passCount == c) {
			if (cardImages.get(lastGetCard) != null) {
				cardImages.get(lastGetCard).setSelected(false);
				lastGetCard = -1;
			}
			BoardCommands.requestMinMaxBoard();
			AppLog.info("onFinish",
					"winnerID : " + getPlayerName(winnerIndex));
			// For slot values 0 to 2, status 4 replaces the winner's status unless that seat is
			// also the one from onU; lastPhomOwner is cleared either way.
			if (scoreLimit == 1 || scoreLimit == 2 || scoreLimit == 0) {
				if (lastPhomOwner != winnerIndex) {
					showPhomStatus(getSeatIndex(winnerIndex), 4);
				}
				lastPhomOwner = -1;
			} else {
				showPhomStatus(getSeatIndex(winnerIndex),
						(scoreLimit >= 0 && scoreLimit < 3) ? scoreLimit : 4);
			}
			if (winnerIndex == myPlayerInfo.seat) {
				onWin();
			} else {
				GameController.playSound(SoundEffect.VOTAY);
			}
			cardBoxes[0].endPhomMode();
			cardBoxes[0].setSendMode(false);
			cardBoxes[0].arrange(true);
			AppLog.info("PhomScreen",
					"OnFinish myPhom " + myPhoms + " phomDown "
							+ phomDownGroups);
			final int pid = getSeatIndex(winnerIndex);
			if (pid > -1)
				playerGroups[pid].clearPlayer();
			for (int i = 0; i < cardImages.size; i++) {
				cardImages.get((byte) i).clearActions();
			}
			for (int i = 0; i < cardBoxes.length; i++) {
				if (cardBoxes[i] != null) {
					cardBoxes[i].arrange(true);
					cardBoxes[i].getPileGroup(2).setVisible(false);
				}
			}
		}
		int pId = getSeatIndex(nwp);
		if (pId > -1) {
			playerGroups[pId].clearPlayer();
			// A positive slot shows a score label. -1 marks a loss for any seat but the winner,
			// and any negative value on the local seat runs onLose.
			if (slot > 0) {
				showScoreLabel(pId, slot);
			} else if (slot < 0) {
				if (slot == -1 && winnerIndex != nwp)
					showPhomStatus(pId, -1);
				if (nwp == myPlayerInfo.seat)
					onLose();
			}
			// Other seats show their remaining cards in pile 0. The local box is redrawn and stops
			// taking touches. Fired cards are then hidden for this seat.
			if (nwp != myPlayerInfo.seat) {
				if (cardLeft.size > 0) {
					for (int i = 0; i < cardLeft.size; i++) {
						cardImages.get(cardLeft.get(i)).setSelected(true);
						cardBoxes[pId].addToPile(
								cardImages.get(cardLeft.get(i)), 0);
					}
					cardBoxes[pId].arrange(true);
				}
			} else {
				cardBoxes[0].setTouchable(Touchable.disabled);
				addMyCardsToMyBox(true);
				cardBoxes[0].arrange(false);
			}
			for (int i = 0; i < cardBoxes[pId].getPile(2).size; i++) {
				cardBoxes[pId].getPile(2).get(i).setVisible(false);
			}
		}
		isGameRunning = true;
		cardBoxes[0].setLocked(isGameRunning);
		setCurrentTurn2(-1);
		setButtonsVisible(false, false, false, false, false, false);
		hideStartButton();
		AppLog.info("PhomScreen",
				"OnFinish myPhom " + myPhoms + " phomDown "
						+ phomDownGroups);
		scheduleRefresh(timeoutMillis + 500);
	}

	/**
	 * The turn passes to moveFirst and the glow to downFirst. The local seat gets: only Phom after
	 * eating; Pass and maybe btnDraw before drawing (3 requests the take-card check when a card is
	 * on the table, 4 skips it); or just Pass after a draw, with Phom shown and Pass and Draw
	 * hidden.
	 */
	public void onSkip(int moveFirst, int downFirst) {
		AppLog.info("onSkip",
				"currentPlayer:" + getPlayerName(moveFirst)
						+ " ,downFirst:" + getPlayerName(downFirst));
		setTurnPlayer(downFirst);
		setCurrentTurn2(moveFirst);
		if (moveFirst == myPlayerInfo.seat) {
			this.btnEat.setDisabled(false);
			this.btnDraw.setDisabled(false);
			this.btnPhom.setDisabled(false);
			this.btnPass.setDisabled(false);
			this.btnSend.setDisabled(false);
			this.btnStart.setDisabled(false);
			this.btnPoong.setDisabled(false);
			cardBoxes[0].setTouchable(Touchable.enabled);
			if (canDrawAfterSkip)
				setButtonsVisible(!phomDown, false, false, true, false, false);
			else if (!hasSkipped)
				setButtonsVisible(!phomDown, true, checkPhomOptions(
						currentCard > -1 ? 3 : 4), false, false, false);
			else
				setButtonsVisible(!phomDown, true, false, false, false, false);
			if (hasSkipped) {
				this.btnPhom.setDisabled(false);
				this.btnPhom.setVisible(true);
				btnPass.setVisible(false);
				btnDraw.setVisible(false);
			}
		}
	}

	/**
	 * podd_ drew card. Every take-card listener, arrow and bobbing is cleared because a draw ends
	 * the chance to eat. The card's start position is taken before it moves.
	 */
	public void onGetCard(int podd_, byte card) {
		lastGetCard = card;
		if (cardImages.get(card) != null) {
			cardImages.get(card).setSelected(true);
		}
		canEat = false;
		hasSkipped = true;
		if (cardBoxes[0] != null)
			cardBoxes[0].setRightTouchable(canEat);
		for (int i = 0; i < cardBoxes.length; i++) {
			if (cardBoxes[i] != null) {
				cardBoxes[i].arrange(false);
			}
		}
		for (int i = 0; i < cardBoxes.length; i++) {
			cardBoxes[i].clearCardListeners();
		}
		if (cardImages.get(currentCard) != null)
			cardImages.get(currentCard).clearActions();
		turnArrow.remove();
		AppLog.info("onGetCard", "thằng rút:" + getPlayerName(podd_)
				+ " ," + Card.describeCard(card, 2));
		cardBoxes[0].arrange(false);
		int pId = getSeatIndex(podd_);
		// After drawing, the local seat shows Phom or, with three fired cards, btnEat;
		// canDrawAfterSkip is cleared.
		if (podd_ == myPlayerInfo.seat) {
			canDrawAfterSkip = false;
			this.setButtonsVisible(!phomDown, false, false, myPhomCards.size != 3,
					myPhomCards.size == 3, false);
			this.btnDraw.setDisabled(false);
			this.btnPass.setDisabled(false);
			cardBoxes[0].setTouchable(Touchable.enabled);
			this.btnStart.setDisabled(false);
			this.btnPoong.setDisabled(false);
			if (myPhomCards.size == 3 && lastPhomOwner < 0)
				cardBoxes[0].showPhomGroups(myPhoms, myEatCards);
		}
		placeCardsInBox(pId, 0, card);
		Card k = cardImages.get(card);
		k.setSelected(true);
		if (podd_ == myPlayerInfo.seat) {
			// The drawn card joins the dealt and free lists. Free cards are re-melded, and any new
			// melds are added before redraw and reporting.
			this.myDealCards.add(card);
			this.myFreeCards.add(card);
			Array<Byte> resultFree = new Array<Byte>();
			Array<Meld> resultPhom = Meld.arrangeMelds(this.myFreeCards,
					new Array<Byte>(0), resultFree, true);
			if (resultPhom.size > 0) {
				myPhoms.addAll(resultPhom);
				myFreeCards.clear();
				myFreeCards.addAll(resultFree);
				myFreeCards.shrink();
			}
			CardRules.sortRanks(true, this.myFreeCards);
			addMyCardsToMyBox(true);
			if (myPhomCards.size == 3)
				cardBoxes[0].showPhomGroups(myPhoms, myEatCards);
			setupPhomBoxes(zoneId, tableId, myPhoms, phomDownByUser);
		} else {
			cardBoxes[pId].addToPile(k, 0);
			cardBoxes[pId].arrange(true);
			GameController.playSound(SoundEffect.CHIABAI);
		}
	}

	/**
	 * downFirst is the seat that finished this way, and currentTurn is the status code shown for
	 * it. For another seat, its eaten pile is replaced by cardNoU, skipping negative ids.
	 * lastPhomOwner then stops showPhomGroups.
	 */
	public void onU(int downFirst, byte currentTurn,
			Array<Byte> cardNoU) {
		AppLog.info("onU",
				getPlayerName(downFirst) + " : " + (int) currentTurn);
		AppLog.info("PhomScreen", "Onu myPhom " + myPhoms + " phomDown "
				+ phomDownGroups);
		GameController.playSound(SoundEffect.U);
		lastPhomOwner = downFirst;
		// After lay-down, the remaining melds count as laid-down before the redraw.
		if (phomDown)
			phomDownGroups.addAll(myPhoms);
		addMyCardsToMyBox(true);
		AppLog.info("PhomScreen", "Onu myPhom " + myPhoms + " phomDown "
				+ phomDownGroups);
		if (downFirst != myPlayerInfo.seat) {
			final int pid = getSeatIndex(downFirst);

			if (pid > -1) {
				showPhomStatus(pid, currentTurn);
				cardBoxes[pid].clearPile(1);
				for (int i = 0; i < cardNoU.size; i++) {
					if (cardNoU.get(i).byteValue() > -1) {
						Card card = cardImages.get(cardNoU.get(i));
						card.setSelected(true);
						cardBoxes[pid].addToSecondPile(card);
					}
				}
				cardBoxes[pid].arrange(true);
				GameController.playSound(SoundEffect.CHIABAI);
			}
		} else {
			final int pid = getSeatIndex(myPlayerInfo.seat);
			if (pid > -1) {
				showPhomStatus(pid, currentTurn);
			}
		}
	}

	/**
	 * The three lists are parallel: userIds[i] received card addCards[i] within group
	 * addPhomCards[i], so addCards and addPhomCards need at least userIds.size entries. Each group
	 * is appended to that seat's list and redrawn.
	 */
	public void onSendCard(Array<Integer> userIds, Array<Byte> addCards,
			Array<Array<Byte>> addPhomCards) {
		AppLog.info("PhomScreen", "userId: " + userIds + " userAddCards: " + addCards
				+ " userAddPhomCards: " + addPhomCards);
		cardBoxes[0].arrange(false);
		if (userIds.size > 0) {
			for (int i = 0; i < userIds.size; i++) {
				int userId = userIds.get(i).intValue();
				byte addCard = addCards.get(i).byteValue();
				AppLog.info("onSendCard",
						"user : " + getPlayerName(userId) + " ,addCard : "
								+ Card.describeCard(addCard, 2) + " ,addPhomCards : "
								+ Card.describeAll(addPhomCards.get(i), 2));
				if (userId > -1) {
					Array<Array<Byte>> sentPhoms = phomDownByUser.get(userId);
					if (sentPhoms == null) {
						sentPhoms = new Array<Array<Byte>>();
						phomDownByUser.put(Integer.valueOf(userId), sentPhoms);
					}
					sentPhoms.add(addPhomCards.get(i));
					addSendPhomsToBox(userId);
				}
			}
		}
		// The sending seat, when local, drops the sent cards from the dealt list, re-melds and
		// keeps Phom with Send disabled.
		if (currentPlayer == myPlayerInfo.seat) {
			setButtonsVisible(false, false, false, true, false, false);
			btnSend.setDisabled(true);
			btnStart.setDisabled(false);
			btnPoong.setDisabled(false);
			cardBoxes[0].setTouchable(Touchable.enabled);
			for (int i = 0; i < addCards.size; i++) {
				myDealCards.removeValue(addCards.get(i), true);
			}
			layoutMyCards();
			addMyCardsToMyBox(true);
			AppLog.info("Send card", myDealCards.toString());
		}
	}

	public void sendInitCommand() {
		for (byte i = 0; i < cardImages.size; i++) {
			cardImages.get(i).setVisible(true);
		}
	}

	/**
	 * Any card in userId's sent groups is taken out of the local free list. If that removes
	 * something, pile 0 and the whole box are rebuilt. Each group is then sorted in place and
	 * drawn on that seat's box with sendPhom.
	 */
	private void addSendPhomsToBox(int userId) {
		if (userId > -1) {
			int seatIndex = getSeatIndex(userId);
			if (seatIndex > -1) {
				Array<Array<Byte>> meldsArr = phomDownByUser.get(userId);
				if (meldsArr != null) {
					int removed = 0;
					for (int i = 0; i < meldsArr.size; i++) {
						Array<Byte> sendCards = meldsArr.get(i);
						if (sendCards != null && sendCards.size > 0) {
							for (int j = 0; j < sendCards.size; j++) {
								byte b = sendCards.get(j);
								if (b > -1 && myFreeCards.removeValue(b, true)) {
									removed++;
								}
							}
						}
					}
					if (removed > 0) {
						cardBoxes[0].clearPile(0);
						AppLog.info("PhomScreen", "addSendPhomsToCardBox freecard" + myFreeCards);
						AppLog.info("PhomScreen", "addSendPhomsToCardBox phomcard" + myPhoms);
						AppLog.info("PhomScreen", "addSendPhomsToCardBox phomcard" + phomDownGroups);
						for (int i = 0; i < myFreeCards.size; i++) {
							Card k = cardImages.get(myFreeCards.get(i));
							k.setSelected(true);
							cardBoxes[0].addToFirstPile(k);
						}
						addMyCardsToMyBox(false);
					}
					for (int i = 0; i < meldsArr.size; i++) {
						Array<Byte> sendCards = meldsArr.get(i);
						if (sendCards != null) {
							CardRules.sortRanks(true, sendCards);
							Array<Card> cardsImage = new Array<Card>(sendCards.size);
							for (int j = 0; j < sendCards.size; j++) {
								byte b = sendCards.get(j);
								if (b > -1) {
									Card k = cardImages.get(b);
									k.setSelected(true);
									cardsImage.add(k);
								}
							}
							cardBoxes[seatIndex].sendPhom(cardsImage);
						}
					}
					cardBoxes[seatIndex].arrange(true);
					GameController.playSound(SoundEffect.CHIABAI);
				}
			}
		}
	}

	/**
	 * list holds the cards the local seat may send. Those found in the free list or a meld are
	 * selected, and box 0 enters send mode. An empty list leaves Send visible but disabled.
	 */
	public void receiveCards(final byte[] list) {
		AppLog.info("phom nhan card", "" + list.toString());
		if (list.length > 0) {
			btnSend.setDisabled(false);
			btnSend.setVisible(true);
			for (int i = 0; i < list.length; i++) {
				if (containsCard(myFreeCards, list[i])) {
					cardBoxes[0].selectCardById(list[i]);
				}

				for (int j = 0; j < myPhoms.size; j++) {
					if (containsCard(myPhoms.get(j).cards, list[i])) {
						cardBoxes[0].selectCardById(list[i]);
					}
				}
			}
			cardBoxes[0].setSendMode(true);
			cardBoxes[0].arrange(true);
		} else {
			btnSend.setVisible(true);
			btnSend.setDisabled(true);
		}
	}

	/**
	 * Unboxes before comparing. Byte.valueOf caches every byte value, so the identity checks in
	 * Array.contains(value, true) used elsewhere also match equal ids.
	 */
	private boolean containsCard(Array<Byte> list, byte par) {
		boolean found = false;
		for (int j = 0; j < list.size; j++) {
			if (list.get(j) == par) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Sends the ids selected in box 0's free pile with PhomService.sendDiscard; handleAction code
	 * 4 calls it.
	 */
	public void initBottomBar() {
		PhomService.sendDiscard(zoneId, tableId,
				cardBoxes[0].getFreeSelectedIds());
		AppLog.info("phom nhan card",
				cardBoxes[0].getFreeSelectedIds().toString() + "");
	}

	/**
	 * Shows text on the local seat after a code-6 regroup, otherwise on the current seat. It
	 * re-enables the controls for the last action and clears pickEatCards.
	 */
	public void onPoong(String text) {
		GameController.playSound(SoundEffect.POONG);
		showBubble(lastAction == 6 ? myPlayerInfo.seat : currentPlayer, text);
		cardBoxes[0].arrange(false);
		pickEatCards.clear();
		switch (lastAction) {
			case 0:
				btnPhom.setDisabled(false);
				break;
			case 1:
			case 2:
				btnDraw.setDisabled(false);
				btnPass.setDisabled(false);
				break;
			case 3:
				btnEat.setDisabled(false);
				break;
			case 4:
				btnSend.setDisabled(false);
				this.setButtonsVisible(false, false, false, true, false, false);
				break;
			default:
				break;
		}
		cardBoxes[0].setTouchable(Touchable.enabled);
		this.btnStart.setDisabled(false);
		this.btnPoong.setDisabled(false);
		lastAction = -1;
	}

	/**
	 * Codes 0 to 4 run only on the local turn: 0 fires one selected card, 1 draws, 2 takes
	 * currentCard, 3 lays down and 4 sends. Codes 6 (regroup the selection) and 5 (redo the
	 * automatic melds) run at any time before lay-down. Each request disables the hand box and the
	 * relevant buttons.
	 */
	private void handleAction(byte action) {
		if (currentPlayer == myPlayerInfo.seat) {
			switch (action) {
				case 0: {
					Array<Byte> selectedList = cardBoxes[0].getSelectedIds();
					// Exactly one card must be selected. Eaten cards can never be fired. Before
					// lay-down, Meld.discardCard must also accept it.
					if (selectedList.size == 1) {
						if (myEatCards.contains(selectedList.get(0), true)) {
							GameController.playSound(SoundEffect.POONG);
							showBubble(myPlayerInfo.seat, MessageText.getText(954));
						} else if (!phomDown) {
							if (Meld.discardCard(selectedList.get(0),
									myDealCards, myEatCards, myFreeCards, null, null)) {
								PhomService.sendPlay(zoneId, tableId, selectedList.get(0));
								btnPhom.setDisabled(true);
								btnPhom.clearActions();
								cardBoxes[0].setTouchable(Touchable.disabled);
								this.btnStart.setDisabled(true);
								this.btnPoong.setDisabled(true);
							} else {
								GameController.playSound(SoundEffect.POONG);
								showBubble(myPlayerInfo.seat, MessageText.getText(956));
							}
						} else {
							PhomService.sendPlay(zoneId, tableId, selectedList.get(0));
							btnPhom.setDisabled(true);
							btnPhom.clearActions();
							cardBoxes[0].setTouchable(Touchable.disabled);
							this.btnStart.setDisabled(true);
							this.btnPoong.setDisabled(true);
						}
					} else if (selectedList.size > 1) {
						GameController.playSound(SoundEffect.POONG);
						showBubble(myPlayerInfo.seat, MessageText.getText(37));
					} else {
						GameController.playSound(SoundEffect.POONG);
						showBubble(myPlayerInfo.seat, MessageText.getText(84));
					}
					break;
				}
				case 1:
					PhomService.sendDraw(zoneId, tableId);
					btnDraw.setDisabled(true);
					btnPass.setDisabled(true);
					cardBoxes[0].setTouchable(Touchable.disabled);
					this.btnStart.setDisabled(true);
					this.btnPoong.setDisabled(true);
					break;
				case 2: {
					for (int i = 0; i < cardBoxes.length; i++) {
						cardBoxes[i].clearCardListeners();
					}
					cardImages.get(currentCard).setTouchable(Touchable.enabled);
					cardImages.get(currentCard).addListener(new PhomEatClickListener(this));
					pickEatCards.clear();
					Array<Byte> selects;
					if (phomDown) {
						selects = cardBoxes[0].getFreeSelectedIds();
					} else {
						selects = cardBoxes[0].getSelectedIds();
					}
					// The selection plus currentCard must form a meld, counting currentCard as
					// eaten. The selected cards are kept in pickEatCards for onEatCard.
					Array<Byte> Cards = new Array<Byte>(myEatCards);
					Cards.add(currentCard);
					Array<Byte> selects2 = new Array<Byte>(selects);
					selects2.add(currentCard);
					if (Meld.createMeld(selects2, Cards, myDealCards, null, null, true)) {
						pickEatCards.addAll(selects);
						PhomService.sendEat(zoneId, tableId, currentCard, selects);
						cardBoxes[0].setTouchable(Touchable.disabled);
						this.btnDraw.setDisabled(true);
						this.btnPass.setDisabled(true);
						this.btnStart.setDisabled(true);
						this.btnPoong.setDisabled(true);
					} else {
						GameController.playSound(SoundEffect.POONG);
						showBubble(myPlayerInfo.seat, MessageText.getText(1192));
					}
					break;
				}
				case 3: {
					// collectPhomSelection builds the melds and reports them. Before lay-down,
					// every eaten card must be inside the result; otherwise the meld groups are
					// shown again with a bubble.
					if (canPlayAllEatenInBox()) {
						Array<Meld> result = new Array<Meld>();
						result.addAll(collectPhomSelection());
						if (!phomDown && !allCardsInPhoms(result, myEatCards)) {
							cardBoxes[0].showPhomGroups(myPhoms, myEatCards);
							showBubble(myPlayerInfo.seat, MessageText.getText(1173));
							break;
						}
						PhomService.sendLayDown(zoneId, tableId, result);
						btnEat.setDisabled(true);
						cardBoxes[0].setTouchable(Touchable.disabled);
						this.btnStart.setDisabled(true);
						this.btnPoong.setDisabled(true);
						cardBoxes[0].endPhomMode();
						break;
					}
					// When not every eaten card is selected, they are selected for the player.
					for (int i = 0; i < myEatCards.size; i++) {
						cardBoxes[0].selectCardById(myEatCards.get(i).byteValue());
					}
					showBubble(myPlayerInfo.seat, MessageText.getText(1173));
					break;
				}
				case 4:
					initBottomBar();
					cardBoxes[0].setTouchable(Touchable.disabled);
					this.btnStart.setDisabled(true);
					this.btnPoong.setDisabled(true);
					cardBoxes[0].setSendMode(false);
					break;
				default:
					break;
			}
		}
		if (action == 6 && !phomDown) {
			Array<Byte> selects;
			if (phomDown) {
				selects = cardBoxes[0].getFreeSelectedIds();
			} else {
				selects = cardBoxes[0].getSelectedIds();
			}
			// At least three cards must be selected. On success the selection becomes the new meld
			// list and the rest become free cards.
			if (selects.size >= 3) {
				Array<Meld> lists = new Array<Meld>();
				Array<Byte> result = new Array<Byte>();
				boolean good = Meld.createMeld(selects, myEatCards,
						myDealCards, lists, result, true);
				cardBoxes[0].arrange(false);
				if (good) {
					myPhoms.clear();
					myPhoms.addAll(lists);
					myFreeCards.clear();
					myFreeCards.addAll(result);
					setupPhomBoxes(zoneId, tableId, myPhoms, phomDownByUser);
					addMyCardsToMyBox(true);
				} else {
					GameController.playSound(SoundEffect.POONG);
					showBubble(myPlayerInfo.seat, MessageText.getText(955));
				}
			}
		} else if (action == 5 && !phomDown) {
			layoutMyCards();
		}
		lastAction = action;
		cardBoxes[0].arrange(false);
	}

	/**
	 * pileIndex is the pile: 0 hand, 1 eaten, 2 fired. For the own seat, the lists change and the hand is
	 * rebuilt only when something changed. canGlow picks a full re-meld through layoutMyCards over
	 * a plain redraw.
	 */
	private void placeCardInBox(int boxIndex, byte currentCardId, int pileIndex,
			boolean isEat, boolean canGlow) {
		// For the local seat, pile 0 moves the card to the end of the dealt and free lists, and
		// removing it first avoids duplicates. Pile 2 and pile 1 add it only once.
		boolean changed = false;
		if (boxIndex > -1) {
			Card k = cardImages.get(currentCardId);
			if (k != null) {
				k.setSelected(true);
				if (boxIndex == 0) {
					if (pileIndex == 0) {
						this.myFreeCards.removeValue(currentCardId, true);
						myDealCards.removeValue(currentCardId, true);
						myDealCards.add(currentCardId);
						this.myFreeCards.add(currentCardId);
						changed = true;
					} else if (pileIndex == 2 && !myPhomCards.contains(currentCardId, true)) {
						myPhomCards.add(currentCardId);
						changed = true;
					} else if (pileIndex == 1 && !myEatCards.contains(currentCardId, true)) {
						myEatCards.add(currentCardId);
						changed = true;
					}
					if (changed) {
						if (canGlow) {
							layoutMyCards();
						} else {
							addMyCardsToMyBox(true);
						}
					}
				} else {
					cardBoxes[boxIndex].addToPile(k, pileIndex);
					// Other seats arrange without animation once the local seat has three or more
					// fired cards.
					if (myPhomCards.size >= 3) {
						cardBoxes[boxIndex].arrange(false);
					} else {
						cardBoxes[boxIndex].arrange(true);
					}
					GameController.playSound(SoundEffect.CHIABAI);
				}
				if (pileIndex == 1 && isEat) {
					k.setColor(HIGHLIGHT_COLOR);
				}
			}
		}
	}

	/**
	 * For the own seat, pileIndex 0 and pileIndex 1 both take the card out of the hand lists, and out of its meld
	 * once laid down. pileIndex 2 takes it from the fired list. Other seats just drop it from pile pileIndex.
	 */
	private void removeCardFromBox(int boxIndex, byte currentCardId, int pileIndex,
			boolean isFEat) {
		// Redraws only when a list actually changed; isFEat chooses layoutMyCards over a plain
		// redraw.
		boolean changed = false;
		if (boxIndex > -1) {
			Card k = cardImages.get(currentCardId);
			if (k != null) {
				k.setSelected(true);
				if (boxIndex == 0) {
					if (pileIndex != 0 && pileIndex != 1) {
						if (pileIndex == 2 && myPhomCards.removeValue(currentCardId, true)) {
							changed = true;
						}
					} else {
						boolean check1 = myDealCards.removeValue(currentCardId, true);
						boolean check2 = this.myFreeCards.removeValue(currentCardId, true);
						boolean check3 = phomDown ? removeCardFromPhoms(currentCardId) : false;
						changed = check1 || check2 || check3;
					}
					if (changed) {
						if (isFEat) {
							layoutMyCards();
						} else {
							addMyCardsToMyBox(true);
						}
					}
				} else {
					cardBoxes[boxIndex].removeFromPile(k, pileIndex);
					cardBoxes[boxIndex].arrange(true);
				}
			}
		}
	}

	/**
	 * For example, 12 shows "12 " followed by the score word.
	 */
	private void showScoreLabel(int pid, int score) {
		if (pid > -1) {
			scoreLabels[pid].setText(score + " " + MessageText.getText(175));
			scoreLabels[pid].setVisible(true);
		}
	}

	/**
	 * Puts the glow at the avatar image's left edge, with its top at the image's top: y = group y
	 * + image y + image height - glow height.
	 */
	private void setTurnPlayer(int moveFirst) {
		turnPlayer = moveFirst;
		int pid = getSeatIndex(turnPlayer);
		turnGlow.setVisible(pid > -1);
		if (pid > -1 && moveFirst > -1) {
			turnGlow.setPosition(
					playerGroups[pid].getX() + playerGroups[pid].getAvatarImage().getX(),
					playerGroups[pid].getAvatarImage().getHeight()
							+ (playerGroups[pid].getY() + playerGroups[pid].getAvatarImage().getY())
							- turnGlow.getHeight());
		}
	}

	@Override
	protected void showMoneyDialog() {
		// The money dialog opens only when the current user's seat equals currentTurnPlayerId.
		if (GameController.currentUser.seat == currentTurnPlayerId)
			super.showMoneyDialog();
	}

	/**
	 * Rebuilds the table mid-round without a hand for the local seat: turn time, turn seats, and
	 * each listed player's fired and eaten piles. Local card lists are left as they are.
	 */
	public void onPlaying(byte gameId, int currentTurn, int moveFirst, Array<Integer> listPlayer,
			Array<Array<Byte>> listUserCard, Array<Array<Byte>> listUserEats) {
		this.timeLimit = gameId;
		setTurnTime(gameId);
		this.currentPlayer = currentTurn;
		this.turnPlayer = moveFirst;
		resetReadyStates();
		isRoundOver = true;
		isBuzzEnabled = true;
		isGameRunning = false;
		cardBoxes[0].setLocked(isGameRunning);
		setBoxesVisible(true);
		setTurnPlayer(moveFirst);
		setCurrentTurn2(currentTurn);
		setButtonsVisible(false, false, false, false, false, false);
		hideMainButton();
		for (int i = 0; i < listPlayer.size; i++) {
			int userId = listPlayer.get(i).intValue();
			int pid = getSeatIndex(userId);
			if (userId > -1 && pid > -1) {
				Array<Byte> firedCards = listUserCard.get(i);
				Array<Byte> eatCards = listUserEats.get(i);
				AppLog.info("onPlaying",
						"player:" + getPlayerName(userId) + " ,firedCards:"
								+ Card.describeAll(firedCards, 2) + " ,eatCards:"
								+ Card.describeAll(eatCards, 2));
				addCardsToPile(pid, firedCards, 2, eatCards);
				addCardsToPile(pid, eatCards, 1, eatCards);
			}
		}
	}

	/**
	 * Places each card relative to the pile, adds it, and tints a card in pile 1 when it is in
	 * eatCards.
	 */
	private void addCardsToPile(int pid, Array<Byte> cards, int pileIndex, Array<Byte> eatCards) {
		if (pid > -1 && cards.size > 0) {
			setCardsFree(pid, pileIndex, cards);
			for (int i = 0; i < cards.size; i++) {
				byte cardId = cards.get(i).byteValue();
				Card k = cardImages.get(cardId);
				if (k != null) {
					k.setSelected(true);
					cardBoxes[pid].addToPile(k, pileIndex);
					if (pileIndex == 1 && eatCards.contains(cardId, true)) {
						k.setColor(HIGHLIGHT_COLOR);
					}
				}
			}
			cardBoxes[pid].arrange(true);
			GameController.playSound(SoundEffect.CHIABAI);
		}
	}

	/**
	 * Restores the whole round, including the local hand: timers from gameId and the seconds
	 * already used, other seats' piles, and the local fired, eaten and laid-down cards. It
	 * rebuilds free cards as the hand minus eaten and laid-down cards, re-melds, then chooses
	 * buttons from the hand size and fired count.
	 */
	public void onReconnect(byte gameId, int time, int currentPlayer,
			int lastPlayer, int zRnd, byte currentCardId,
			Array<Integer> listPlayer, Array<Array<Byte>> listUserCard,
			Array<Array<Byte>> listUserEats,
			Array<Array<Meld>> listUserPoms, Array<Byte> handCard) {
		isBuzzEnabled = true;
		isGameRunning = false;
		canEat = true;
		cardBoxes[0].setRightTouchable(canEat);
		cardBoxes[0].setLocked(isGameRunning);
		resetReadyStates();
		hideMainButton();
		this.timeLimit = gameId;
		setTurnTime(gameId);
		lastFiredPlayer = lastPlayer;
		setBoxesVisible(true);
		setTurnPlayer(zRnd);
		this.currentCard = currentCardId;
		if (currentCardId > -1 && currentCardId < cardImages.size) {
			cardImages.get(currentCardId).setSelected(true);
		}
		setCurrentTurn2(currentPlayer);
		for (int i = 0; i < playerGroups.length; i++) {
			if (playerGroups[i] != null) {
				playerGroups[i].clearPlayer();
			}
		}
		int pid = getSeatIndex(currentPlayer);
		if (pid >= 0) {
			AppLog.info("PhomScreen", "thoigian " + gameId * 1000 + " " + time * 1000);
			// Example: gameId 20 and time 5 start a 20000 ms timer with 15000 ms remaining.
			playerGroups[pid].startCountdown(gameId * 1000, gameId * 1000 - time * 1000);
		}
		// myDealCards now refers to the caller's handCard array, so the removals below change that
		// array too.
		myDealCards = handCard;
		CardRules.sortRanks(true, myDealCards);
		myPhomCards.clear();
		myEatCards.clear();
		myPhoms.clear();
		this.myFreeCards.clear();
		for (int i = 0; i < listPlayer.size; i++) {
			int userId = listPlayer.get(i).intValue();
			int seatIndex = getSeatIndex(userId);
			if (seatIndex > -1) {
				AppLog.info("onReconnect",
						"user:" + getPlayerName(userId) + " ,userFiredCards:"
								+ Card.describeAll(listUserCard.get(i), 2)
								+ " ,userEatCards:" + Card.describeAll(listUserEats.get(i), 2)
								+ " ,userPhomCards:" + listUserPoms.get(i).toString());
				// The current table card is moved to the end of its owner's fired list so it lands
				// on top of the pile.
				for (int j = 0; j < listUserCard.get(i).size; j++) {
					if (listUserCard.get(i).get(j).byteValue() == currentCardId) {
						listUserCard.get(i).removeIndex(j);
						listUserCard.get(i).add(currentCardId);
					}
				}
				if (userId == myPlayerInfo.seat) {
					myPhomCards.addAll(listUserCard.get(i));
					myEatCards.addAll(listUserEats.get(i));
					phomDownGroups.addAll(listUserPoms.get(i));
					// Laid-down groups with at least three fired cards mean the local seat has
					// laid down.
					if (listUserPoms.get(i).size > 0 && myPhomCards.size >= 3) {
						phomDown = true;
					}
				} else {
					addCardsToPile(seatIndex, listUserCard.get(i), 2, listUserEats.get(i));
					if (listUserPoms.get(i).size == 0) {
						addCardsToPile(seatIndex, listUserEats.get(i), 1, listUserEats.get(i));
					} else {
						for (int j = 0; j < listUserPoms.get(i).size; j++) {
							Meld meld = listUserPoms.get(i).get(j);
							if (meld != null) {
								addCardsToPile(seatIndex, meld.cards, 1, listUserEats.get(i));
							}
						}
					}
				}
				cardBoxes[seatIndex].arrange(false);
			}
		}
		for (int i = 0; i < myEatCards.size; i++) {
			myDealCards.removeValue(myEatCards.get(i), true);
		}
		myDealCards.shrink();
		this.myFreeCards.addAll(myDealCards);
		// Laid-down cards leave the free list. Any of them missing from both the dealt and eaten
		// lists is added to the dealt list and marks phomDown.
		for (int i = 0; i < phomDownGroups.size; i++) {
			Meld meld = phomDownGroups.get(i);
			if (meld != null) {
				for (int j = 0; j < meld.cards.size; j++) {
					this.myFreeCards.removeValue(meld.cards.get(j), true);
					if (!myDealCards.contains(meld.cards.get(j), true)
							&& !myEatCards.contains(meld.cards.get(j), true)) {
						myDealCards.add(meld.cards.get(j));
						phomDown = true;
					}
				}
			}
		}
		this.myFreeCards.shrink();
		int handSize = myDealCards.size + myEatCards.size;
		AppLog.info("onReconnect", "myDealCards : " + Card.describeAll(myDealCards, 2));
		AppLog.info("onReconnect", "myFreeCards : " + Card.describeAll(this.myFreeCards, 2));
		AppLog.info("onReconnect", "myEatCards : " + Card.describeAll(myEatCards, 2));
		layoutMyCards();
		for (int i = 0; i < listPlayer.size; i++) {
			for (int j = 0; j < listUserEats.get(i).size; j++) {
				byte cardId = listUserEats.get(i).get(j).byteValue();
				if (cardId > -1 && cardId < cardImages.size) {
					cardImages.get(cardId).setColor(HIGHLIGHT_COLOR);
				}
			}
		}
		// Example: 9 dealt + 1 eaten = 10 cards with 3 fired, not laid down, shows Start and
		// btnEat but no Pass. With 9 cards and 2 fired, Start and Pass show and btnDraw depends on
		// checkPhomOptions(3).
		if (currentPlayer == myPlayerInfo.seat) {
			if (myPhomCards.size <= 3) {
				boolean showEat = handSize >= 10 && myPhomCards.size == 3 && !phomDown;
				boolean showPhom = !showEat && handSize >= 10 && myPhomCards.size <= 3;
				boolean showStart = myPhomCards.size <= 3 && !phomDown;
				boolean showSend = myPhomCards.size == 3 && phomDown;
				boolean showPass = handSize < 10 && !showSend;
				setButtonsVisible(showStart, showPass, checkPhomOptions(showPass ? 3 : 4), showPhom,
						showEat, showSend);
				cardBoxes[0].arrange(false);
				// Listeners are cleared after the first check, so only the arrow and listener from
				// the second checkPhomOptions call remain.
				for (int i = 0; i < cardBoxes.length; i++) {
					cardBoxes[i].clearCardListeners();
				}
				checkPhomOptions(showPass ? 3 : 4);
			} else {
				setButtonsVisible(false, false, false, false, false, false);
			}
		} else {
			setButtonsVisible(myPhomCards.size <= 3 && !phomDown, false, false, false, false, false);
		}
		emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
	}

	/**
	 * Status -1 uses the lose background in red. Codes 0 to 4 each set their own text, and other
	 * codes keep the old text. Colour and background go back to the defaults first because the
	 * style is changed per label. The label is then packed and placed beside that seat's box.
	 */
	private void showPhomStatus(int pid, int status) {
		if (pid > -1 && pid < seatOrder.length) {
			statusLabels[pid].clearActions();
			statusLabels[pid].getStyle().fontColor = Color.YELLOW;
			statusLabels[pid].getStyle().background = GameController.game.resourceManager.statusBackground;
			switch (status) {
				case -1:
					statusLabels[pid].getStyle().background = GameController.game.resourceManager.statusLoseBackground;
					statusLabels[pid].getStyle().fontColor = Color.RED;
					statusLabels[pid].setText(MessageText.getText(83));
					break;
				case 0:
					statusLabels[pid].setText(MessageText.getText(81));
					break;
				case 1:
					statusLabels[pid].setText(MessageText.getText(957));
					break;
				case 2:
					statusLabels[pid].setText(MessageText.getText(82));
					break;
				case 3:
					statusLabels[pid].setText(MessageText.getText(544));
					break;
				case 4:
					statusLabels[pid].setText(MessageText.getText(543));
					break;
				default:
					break;
			}
			statusLabels[pid].setVisible(true);
			statusLabels[pid].invalidate();
			statusLabels[pid].pack();
			statusLabels[pid].setOrigin(statusLabels[pid].getWidth() / 2.0F,
					statusLabels[pid].getHeight() / 2.0F);
			switch (pid) {
				case 0:
					statusLabels[pid].setX(cardBoxes[pid].posX + cardBoxes[pid].boxWidth / 2.0F
							- statusLabels[pid].getWidth() / 2.0F);
					statusLabels[pid].setY(bottomControlBar.getTop());
					break;
				case 1:
					statusLabels[pid].setY(cardBoxes[pid].posY + cardBoxes[pid].boxHeight / 2.0F
							- statusLabels[pid].getHeight() / 2.0F - statusLabels[pid].getHeight());
					statusLabels[pid].setX(cardBoxes[pid].getPileGroup(1)
							.localToStageCoordinates(new Vector2(0.0F, 0.0F)).x
							+ -statusLabels[pid].getWidth());
					break;
				case 2:
					statusLabels[pid].setX(cardBoxes[pid].posX + cardBoxes[pid].boxWidth / 2.0F
							- statusLabels[pid].getWidth() / 2.0F);
					statusLabels[pid].setY(cardBoxes[pid].posY);
					// On the top seat, status 4 centres the status and score labels side by side.
					// Width 800, status 120, score 80, margin 10 gives x 295, and the score moves
					// to 295 + 120 + 10 = 425.
					if (status == 4) {
						statusLabels[pid].setX((getWidth() - statusLabels[pid].getWidth()
								- scoreLabels[pid].getWidth() - ScreenMetrics.margin) / 2.0F);
						statusLabels[pid].setY(scoreLabels[pid].getY());
						scoreLabels[pid].setX(statusLabels[pid].getRight() + ScreenMetrics.margin);
					}
					break;
				case 3:
					statusLabels[pid].setY(cardBoxes[pid].posY + cardBoxes[pid].boxHeight / 2.0F
							- statusLabels[pid].getHeight() / 2.0F - statusLabels[pid].getHeight());
					statusLabels[pid].setX(cardBoxes[pid].getPileGroup(1)
							.localToStageCoordinates(new Vector2(0.0F, 0.0F)).x
							+ cardBoxes[pid].getPileGroup(1).getWidth());
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Runs placeCardsInBox for every card; pid must be a valid seat slot.
	 */
	private void setCardsFree(int pid, int pileIndex, Array<Byte> cards) {
		if (pid > -1 && pid < seatOrder.length) {
			for (int i = 0; i < cards.size; i++) {
				placeCardsInBox(pid, pileIndex, cards.get(i).byteValue());
			}
		}
	}

	// Converts the card's current stage position into the target pile's local coordinates.
	private void placeCardsInBox(int pid, int pileIndex, byte card) {
		// localToStageCoordinates and stageToLocalCoordinates change and return the same vector,
		// so freeing local returns the pooled vector. An unparented card starts centred, halfway
		// between the bar top and the screen top: height 480 and bar top 60 give 270 minus half
		// the card height.
		if (pid > -1 && pid < seatOrder.length && card > -1 && card < cardImages.size) {
			Card k = cardImages.get(card);
			Vector2 vector = Pools.obtain(Vector2.class);
			if (k.hasParent()) {
				vector.set(0.0F, 0.0F);
				vector = k.localToStageCoordinates(vector);
			} else {
				vector.set(getWidth() / 2.0F - k.getWidth() / 2.0F,
						(getHeight() - bottomControlBar.getTop()) / 2.0F + bottomControlBar.getTop()
								- k.getHeight() / 2.0F);
			}
			Vector2 local = cardBoxes[pid].getPileGroup(pileIndex).stageToLocalCoordinates(vector);
			k.setPosition(local.x, local.y);
			Pools.free(local);
		}
	}

	/**
	 * True when any candidate meld holds the card.
	 */
	private boolean containsPhomCard(byte card) {
		if (myPhoms != null) {
			for (int i = 0; i < myPhoms.size; i++) {
				if (myPhoms.get(i) != null && myPhoms.get(i).cards.contains(card, true)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onLanguageChanged(Language language) {
		super.onLanguageChanged(language);
		relayoutButtons();
	}

	/**
	 * Sets the text, then widens the button to at least margin.
	 */
	private static void setButtonText(TextButton button, String text, int margin) {
		button.setText(text);
		button.setWidth(Math.max(margin, button.getPrefWidth()));
		button.layout();
	}

	private void relayoutButtons() {
		// Minimum button width: (bar width - 2 side margins - 2 buttonSize + buttonMargin) / 6 +
		// ScreenMetrics.margin. Bar 800, side 20, buttonSize 60, buttonMargin 8 and margin 5 give
		// 648 / 6 + 5 = 113. The positioning below repeats buildScreen's.
		final int margin = (int) ((bottomControlBar.getWidth()
				- bottomControlBar.getSideMargin() * 2.0F - buttonSize * 2
				+ buttonMargin * 2 - buttonMargin) / 6.0F
				+ ScreenMetrics.margin);
		setButtonText(btnStart, MessageText.getText(180), margin);
		setButtonText(btnPass, MessageText.getText(92), margin);
		setButtonText(btnPhom, MessageText.getText(114), margin);
		setButtonText(btnDraw, MessageText.getText(95), margin);
		setButtonText(btnEat, MessageText.getText(155), margin);
		setButtonText(btnSend, MessageText.getText(306), margin);
		setButtonText(btnPoong, MessageText.getText(180), margin);
		setButtonText(btnSkip, MessageText.getText(959), margin);
		this.btnDraw.setPosition(
				bottomControlBar.getWidth() - btnDraw.getWidth()
						- bottomControlBar.getSideMargin(),
				bottomControlBar.getBottomMargin());
		this.btnPhom.setPosition(
				bottomControlBar.getWidth() - btnPhom.getWidth()
						- bottomControlBar.getSideMargin(),
				bottomControlBar.getBottomMargin());
		this.btnEat.setPosition(
				bottomControlBar.getWidth() - btnEat.getWidth()
						- bottomControlBar.getSideMargin(),
				bottomControlBar.getBottomMargin());
		this.btnSend.setPosition(
				bottomControlBar.getWidth() - btnSend.getWidth()
						- bottomControlBar.getSideMargin(),
				bottomControlBar.getBottomMargin());
		final int maxRightWidth = (int) Math.max(btnSend.getWidth(),
				Math.max(btnEat.getWidth(),
						Math.max(btnDraw.getWidth(), btnPhom.getWidth())));
		this.btnSend.setPosition(
				bottomControlBar.getWidth() - btnSend.getWidth()
						- maxRightWidth - buttonMargin
						- bottomControlBar.getSideMargin(),
				bottomControlBar.getBottomMargin());
		this.btnPass.setPosition(
				bottomControlBar.getWidth() - maxRightWidth - buttonMargin
						- bottomControlBar.getSideMargin()
						- btnPass.getWidth(),
				bottomControlBar.getBottomMargin());
		TextUtils2.placeLeftOf(btnPass, btnStart, buttonMargin);
		TextUtils2.placeLeftOf(btnPass, btnPoong, buttonMargin);
		TextUtils2.placeLeftOf(btnPoong, btnSkip, buttonMargin);
	}

	/**
	 * Reports melds with PhomService.sendUpdateMelds. When the current user has sent groups, any
	 * meld whose first card is in a group gains the group's missing cards and is sorted. The list
	 * copy is shallow, so those changes also reach the Meld objects in phoms.
	 */
	private void setupPhomBoxes(byte zoneId, byte tableId, Array<Meld> phoms,
			ArrayMap<Integer, Array<Array<Byte>>> phomDownByUser2) {
		Array<Meld> newPhoms = new Array<Meld>(phoms);
		Array<Array<Byte>> phomsByUser = phomDownByUser2.get(GameController.currentUser.seat);
		if (phomsByUser != null && phomsByUser.size > 0) {
			for (int i = 0; i < newPhoms.size; i++) {
				Meld _meld = newPhoms.get(i);
				if (_meld != null && _meld.cards != null
						&& _meld.cards.size > 0) {
					for (int j = 0; j < phomsByUser.size; j++) {
						Array<Byte> phomNg = phomsByUser.get(j);
						if (phomNg != null && phomNg.size > 0
								&& phomNg.contains(_meld.cards.first(), true)) {
							for (int k = 0; k < phomNg.size; k++) {
								byte card = phomNg.get(k);
								if (!_meld.cards.contains(phomNg.get(k), true)) {
									_meld.cards.add(card);
								}
							}
							CardRules.sortRanks(true, _meld.cards);
						}
					}
				}
			}
			PhomService.sendUpdateMelds(zoneId, tableId, newPhoms);
		} else {
			PhomService.sendUpdateMelds(zoneId, tableId, phoms);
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
	protected Rectangle getTableRect(final ModalLayer holder) {
		tableBounds = new Rectangle();
		clearPlayerGroups();
		playerGroups = new AvatarView[4];
		float width = 0;
		float height = 0;
		for (int i = 0; i < 4; i++) {
			AvatarView slot;
			switch (i) {
				case 0:
					slot = new AvatarView(AvatarView.AvatarLayout.my);
					break;
				case 2:
					slot = new AvatarView(AvatarView.AvatarLayout.horizontal_avatar_left);
					break;
				case 3:
					if (GameController.currencyType == 2) {
						slot = new AvatarView(AvatarView.AvatarLayout.vertical);
					} else
						slot = new AvatarView(AvatarView.AvatarLayout.vertical_right);
					break;
				default:
					slot = new AvatarView(AvatarView.AvatarLayout.vertical);
					break;
			}
			playerGroups[i] = slot;
			width = slot.getWidth();
			height = slot.getHeight();
			float dy, dx;
			switch (i) {
				case 0:
					dy = bottomControlBar.getTop();
					dx = 0;
					break;
				case 1:
					dx = holder.getWidth() - width;
					dy = bottomControlBar.getTop() / 2 + holder.getHeight() / 2
							- height / 2;
					break;
				case 2:
					dx = holder.getWidth() / 2 - width / 2;
					dy = holder.getHeight() - height;
					break;
				default:
					dy = playerGroups[1].getY();
					dx = 0;
					break;
			}
			slot.setPosition(dx, dy);
			holder.addActor(slot);
		}

		bindSeatListeners();

		tableBounds.set(width, height, getWidth() - width * 2,
				getHeight() - height * 2);
		return tableBounds;
	}

	/**
	 * True when any card of the meld is in myEatCards; an empty meld gives false.
	 */
	public boolean canPlayAllEaten(Meld result_) {
		boolean playAllEaten = false;
		for (int i = 0; i < result_.cards.size; i++) {
			for (int j = 0; j < myEatCards.size; j++) {
				if (result_.cards.get(i) == (myEatCards.get(j))) {
					playAllEaten = true;
					break;
				}
			}
		}
		return playAllEaten;
	}

	/**
	 * True when the card is in any meld of the given list.
	 */
	public boolean hasEatenCard(Array<Meld> myPhoms, byte card) {
		boolean containEatCard = false;
		for (int i = 0; i < myPhoms.size; i++) {
			if (myPhoms.get(i).cards.contains(card, true)) {
				containEatCard = true;
				break;
			}
		}

		return containEatCard;
	}

	/**
	 * True when every card in the list is in some meld; an empty list gives true, since 0 equals
	 * 0.
	 */
	public boolean allCardsInPhoms(Array<Meld> myPhoms, Array<Byte> cards) {
		boolean containAllEatCard = false;
		int count = 0;
		for (int i = 0; i < cards.size; i++) {
			if (hasEatenCard(myPhoms, cards.get(i).byteValue())) {
				count++;
			}
		}
		if (count == cards.size) {
			containAllEatCard = true;
		}
		return containAllEatCard;
	}

	/**
	 * Orders pile 0 with meld cards first, then free cards grouped as same-rank pairs, then
	 * same-suit cards at most two ranks apart, then the rest. Rank here is id / 4 and suit id % 4.
	 */
	public void sortFreeCards() {
		removeDuplicateCards(myFreeCards);
		checkSharedPhoms();
		if (!phomDown) {
			Meld.attachFreeCards(myPhoms, myFreeCards);
		}
		removeMyCardsFromFree();

		cardBoxes[0].setPhomGroups(myPhoms, myEatCards);
		AppLog.info("PhomScreen", "1 sortFreeCard myFreeCards " + myFreeCards);
		AppLog.info("PhomScreen",
				"1 sortFreeCard freeCardsPhomBox " + cardBoxes[0].getPileGroup(0));
		Array<Byte> myPhomCards = new Array<Byte>();
		for (int i = 0; i < myPhoms.size; i++) {
			for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
				myPhomCards.add(myPhoms.get(i).cards.get(j));
			}
		}
		Array<Byte> allKind = new Array<Byte>();
		Array<Byte> resultKind = new Array<Byte>();
		Array<Byte> resultSeq = new Array<Byte>();
		Array<Byte> resultFree = new Array<Byte>();
		// Caau bai doi
		for (int i = 0; i < myFreeCards.size - 1; i++) {
			if (myFreeCards.get(i) / 4 == myFreeCards.get(i + 1) / 4) {
				if (false == allKind.contains(myFreeCards.get(i), true)) {
					resultKind.add(myFreeCards.get(i));
					allKind.add(myFreeCards.get(i));
				}
				if (false == allKind.contains(myFreeCards.get(i + 1), true)) {
					resultKind.add(myFreeCards.get(i + 1));
					allKind.add(myFreeCards.get(i + 1));
				}
			}
		}
		// Cau Sap
		for (int i = 0; i < myFreeCards.size; i++) {
			for (int j = 0; j < myFreeCards.size; j++) {
				if (containsByte(allKind, myFreeCards.get(i)) == false
						&& containsByte(allKind, myFreeCards.get(j)) == false
						&& (int) (myFreeCards.get(i)) % 4 == myFreeCards.get(j)
								% 4
						&& Math.abs(
								(int) (myFreeCards.get(i)) / 4 - myFreeCards.get(j)
										/ 4) <= 2
						&& Math.abs(
								(int) (myFreeCards.get(i)) / 4 - myFreeCards.get(j)
										/ 4) > 0) {
					allKind.add(myFreeCards.get(i));
					allKind.add(myFreeCards.get(j));
					resultSeq.add(myFreeCards.get(i));
					resultSeq.add(myFreeCards.get(j));
				}
			}
		}
		for (int i = 0; i < myFreeCards.size; i++) {
			if (containsByte(allKind, myFreeCards.get(i)) == false) {
				allKind.add(myFreeCards.get(i));
				resultFree.add(myFreeCards.get(i));
			}
		}

		if (allKind.size > 0) {
			allKind.clear();
		}
		// collectGroup takes the cards it absorbs out of resultFree, so the free cards appended
		// next are the ones no group took.
		allKind.addAll(orderCardsForPhom(resultKind, resultSeq, resultFree));

		allKind.addAll(resultFree);
		Array<Card> resultCard = new Array<Card>();
		for (int i = 0; i < allKind.size; i++) {
			resultCard.add(cardImages.get(allKind.get(i)));
		}
		Array<Card> resultPhom = new Array<Card>();
		for (int i = 0; i < myPhomCards.size; i++) {
			resultPhom.add(cardImages.get(myPhomCards.get(i)));
		}
		// Replaces the pile's contents directly without arranging; addMyCardsToMyBox arranges
		// right after this returns.
		cardBoxes[0].getPile(0).clear();
		cardBoxes[0].getPile(0).addAll(resultPhom);
		cardBoxes[0].getPile(0).addAll(resultCard);
		AppLog.info("PhomScreen", "2 sortFreeCard resultPhom " + resultPhom);
		AppLog.info("PhomScreen", "2 sortFreeCard resultCard " + resultCard);
		AppLog.info("PhomScreen", "2 sortFreeCard myFreeCards " + myFreeCards);
		AppLog.info("PhomScreen",
				"2 sortFreeCard freeCardsPhomBox " + cardBoxes[0].getPileGroup(0));
	}

	public boolean containsByte(Array<Byte> list, byte par) {
		boolean found = false;
		for (int j = 0; j < list.size; j++) {
			if (par == list.get(j)) {
				found = true;
				break;
			}
		}
		return found;
	}

	public boolean hasPhomCards2() {
		return myPhoms.size > 0;
	}

	/**
	 * Builds the melds to lay down from the cards selected in box 0's free pile. A meld with an
	 * eaten card keeps only its selected cards when they still hold an eaten card and number at
	 * least three; its dropped cards go back to myFreeCards. Other melds and free cards are
	 * pooled, and the selected ones among them form new melds. Each result is re-run through
	 * arrangeMelds, reported and returned.
	 */
	private Array<Meld> collectPhomSelection() {
		int i = 0;
		Array<Meld> resultPhom = new Array<Meld>();
		Array<Byte> resultFree = new Array<Byte>();
		Array<Byte> resultMeld2 = new Array<Byte>();
		Meld eaten = new Meld();
		for (i = 0; i < myPhoms.size; i++) {
			Meld result_ = new Meld();
			if (canPlayAllEaten(myPhoms.get(i))) {
				for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
					if (cardBoxes[0].getFreeSelectedIds()
							.contains(myPhoms.get(i).cards.get(j), true)) {
						result_.cards.add(myPhoms.get(i).cards.get(j));
					}
				}
				if (canPlayAllEaten(result_)) {
					if (result_.cards.size >= 3) {
						resultPhom.add(result_);
						for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
							if (result_.cards
									.contains(myPhoms.get(i).cards.get(j),
											true) == false) {
								myFreeCards.add(
										myPhoms.get(i).cards.get(j));
							}
						}
					} else {
						resultPhom.add(myPhoms.get(i));
					}
				} else {
					resultPhom.add(myPhoms.get(i));
				}
			}
		}
		Array<Byte> freeCards = new Array<Byte>();
		for (i = 0; i < myPhoms.size; i++) {
			if (resultPhom.contains(myPhoms.get(i), true) == false
					&& !canPlayAllEaten(myPhoms.get(i))) {
				for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
					freeCards.add(myPhoms.get(i).cards.get(j));
				}
			}
		}
		freeCards.addAll(myFreeCards);
		for (i = 0; i < cardBoxes[0].getFreeSelectedIds().size; i++) {
			if (freeCards.contains(
					cardBoxes[0].getFreeSelectedIds().get(i), true)) {
				resultMeld2.add(cardBoxes[0].getFreeSelectedIds().get(i));
			}
		}
		Array<Meld> resultPhom2 = Meld.arrangeMelds(resultMeld2,
				new Array<Byte>(0), resultFree, true);
		if (resultPhom2.size != 0) {
			resultPhom.addAll(resultPhom2);
		}
		AppLog.info("PhomScreen", "phom select " + resultPhom.toString());
		Array<Meld> result = new Array<Meld>();
		for (i = 0; i < resultPhom.size; i++) {
			eaten = new Meld();
			result.addAll(Meld.arrangeMelds(resultPhom.get(i).cards,
					new Array<Byte>(), new Array<Byte>(), true));
		}
		AppLog.info("PhomScreen", "selectPhomDown: " + result);
		PhomService.sendUpdateMelds(zoneId, tableId, result);
		return result;
	}

	/**
	 * Keeps the free list apart from the meld list by removing every meld card from it.
	 */
	private void removeMyCardsFromFree() {
		for (int i = 0; i < myPhoms.size; i++) {
			for (int j = 0; j < myPhoms.get(i).cards.size; j++) {
				myFreeCards.removeValue(myPhoms.get(i).cards.get(j), true);
			}
		}
	}

	/**
	 * True when every eaten card is selected in the free pile, or when any meld is already laid
	 * down; with no eaten cards it is true.
	 */
	private boolean canPlayAllEatenInBox() {
		boolean playAllEaten = true;
		for (int j = 0; j < myEatCards.size; j++) {
			if (cardBoxes[0].getFreeSelectedIds()
					.contains(myEatCards.get(j), true) == false) {
				playAllEaten = false;
			}
		}
		if (playAllEaten == false && phomDownGroups.size > 0) {
			return true;
		} else
			return playAllEaten;
	}

	/**
	 * Takes the pair and sequence lists two at a time. The lower id's group ends with that id and
	 * the higher id's group starts with its id, so each pair sits together. Pair 8, 9 gives [...,
	 * 8, 9, ...].
	 */
	private Array<Byte> orderCardsForPhom(Array<Byte> resultKind,
			Array<Byte> resultSeq, Array<Byte> resultFree) {
		Array<Byte> orderCardPhomcards = new Array<Byte>();
		if (resultKind.size > 0) {
			for (int i = 0; i < resultKind.size - 1; i += 2) {
				if (resultKind.get(i) < resultKind.get(i + 1)) {
					orderCardPhomcards.addAll(
							collectGroup(resultKind.get(i), resultFree, 0));
					orderCardPhomcards.addAll(
							collectGroup(resultKind.get(i + 1), resultFree, 1));

				} else {
					orderCardPhomcards.addAll(collectGroup(resultKind.get(i + 1),
							resultFree,
							0));
					orderCardPhomcards.addAll(
							collectGroup(resultKind.get(i), resultFree, 1));
				}
			}
		}
		if (resultKind.size == 1) {
			orderCardPhomcards.addAll(resultKind);
		}

		if (resultSeq.size > 0) {
			for (int i = 0; i < resultSeq.size - 1; i += 2) {
				if (resultSeq.get(i) < resultSeq.get(i + 1)) {
					orderCardPhomcards.addAll(
							collectGroup(resultSeq.get(i),
									resultFree, 0));
					orderCardPhomcards
							.addAll(collectGroup(resultSeq.get(i + 1), resultFree,
									1));

				} else {
					orderCardPhomcards.addAll(collectGroup(resultSeq.get(i + 1),
							resultFree,
							0));
					orderCardPhomcards.addAll(
							collectGroup(resultSeq.get(i), resultFree, 1));

				}
			}
		}

		if (resultSeq.size == 1) {
			orderCardPhomcards.addAll(resultSeq);
		}
		return orderCardPhomcards;
	}

	/**
	 * For each id, lists the same-suit ids from two ranks below to two above, itself included,
	 * within 0..51. Id 5 (rank 1, suit 1) gives 1, 5, 9 and 13; -3 is out of range.
	 */
	private Array<Byte> expandByRank(Array<Byte> starts) {
		Array<Byte> temp = new Array<Byte>();
		for (int i = 0; i < starts.size; i++) {
			for (int j = -2; j <= 2; j++) {
				if (((int) starts.get(i) / 4 + j) * 4
						+ (int) starts.get(i) % 4 >= 0
						&& ((int) starts.get(i) / 4 + j) * 4
								+ (int) starts.get(i) % 4 <= 51) {
					temp.add((byte) (((int) starts.get(i) / 4 + j) * 4
							+ (int) starts.get(i) % 4));
				}
			}
		}
		return temp;
	}

	/**
	 * Grows a group from start by repeatedly absorbing free cards within two ranks of any member
	 * in the same suit, until a full pass adds nothing. Absorbed cards are removed from the
	 * caller's freeSeq. The group is sorted, with start put last for position 0 or first
	 * otherwise.
	 */
	private Array<Byte> collectGroup(byte start, Array<Byte> freeSeq, int position) {
		Array<Byte> seqGroup = new Array<Byte>();
		seqGroup.add(start);

		boolean growth;
		do {
			growth = false;
			for (int i = 0; i < seqGroup.size; i++) {
				for (int j = 0; j < freeSeq.size; j++) {
					Array<Byte> temp = new Array<Byte>();
					temp.add(seqGroup.get(i));
					if (expandByRank(temp).contains(freeSeq.get(j), true)) {
						seqGroup.add(freeSeq.get(j));
						freeSeq.removeValue(freeSeq.get(j), true);
						growth = true;
					}
				}
			}
		} while (growth);

		seqGroup.removeValue(start, true);
		seqGroup.sort();
		if (position == 0) {
			seqGroup.add(start);
		} else {
			seqGroup.insert(0, start);
		}
		return seqGroup;
	}

	public void onGetTimeLeft(byte itLeft) {
		Gdx.app.log("PhomScreen", "onGetTimeLeft: " + (int) itLeft);
		// Runs a 10 s countdown with the remaining seconds as milliseconds: 4 gives 4000.
		startCountdown(10000L, (long) (itLeft * 1000));
	}

	/**
	 * Removes the card from every meld. Melds left with fewer than three cards break up into the
	 * free list, and i-- makes up for the removal shift. Returns whether the card was found.
	 */
	public boolean removeCardFromPhoms(byte card) {
		boolean removed = false;
		for (int i = 0; i < myPhoms.size; i++) {
			if (myPhoms.get(i).cards.contains(card, true)) {
				myPhoms.get(i).cards.removeValue(card, true);
				removed = true;
			}
		}
		for (int i = 0; i < myPhoms.size; i++) {
			if (myPhoms.get(i).cards.size < 3) {
				this.myFreeCards.addAll(myPhoms.get(i).cards);
				myPhoms.removeValue(myPhoms.get(i), true);
				i--;
			}
		}
		return removed;
	}

	/**
	 * When two or three melds share a card, it runs a full layoutMyCards; that call comes back
	 * through sortFreeCards.
	 */
	private void checkSharedPhoms() {
		if (myPhoms.size == 2 && shareCard(myPhoms.get(0), myPhoms.get(1))) {
			layoutMyCards();
		}
		if (myPhoms.size == 3 && shareCardAny(myPhoms.get(0), myPhoms.get(1), myPhoms.get(2))) {
			layoutMyCards();
		}
	}

	// Kiểm tra xem phỏm đc lấy có share bài tường nhau hay không
	public static boolean shareCard(Meld meld_1, Meld meld_2) {
		// Returns on the first common card.
		boolean share = false;
		for (int i = 0; i < meld_1.cards.size; i++) {
			if (meld_2.cards.contains(meld_1.cards.get(i), true)) {
				share = true;
				break;
			}
		}
		return share;
	}

	public static boolean shareCardAny(Meld meld_1, Meld meld_2,
			Meld meld_3) {
		return shareCard(meld_1, meld_2) || shareCard(meld_1, meld_3)
				|| shareCard(meld_2, meld_3);
	}

	/**
	 * Lays out every box again, then replays the onFire events queued while hidden, in order, and
	 * empties the queue.
	 */
	@Override
	public void show() {
		super.show();
		for (int i = 0; i < cardBoxes.length; i++) {
			if (cardBoxes[i] != null) {
				cardBoxes[i].arrange(false);
			}
		}
		if (pendingActions.size > 0) {
			for (ActionCallback callback : pendingActions) {
				callback.actionPerformed(null);
			}
			pendingActions.clear();
		}
	}

	/**
	 * Puts the top score label back in the centre, reversing the shift showPhomStatus applies for
	 * status 4.
	 */
	public void layoutScoreLabel() {
		scoreLabels[2].setPosition(
				(getWidth() - scoreLabels[2].getWidth()) / 2,
				cardBoxes[2].getPileGroup(1).getY()
						- scoreLabels[2].getHeight() / 2);
	}

	/**
	 * Removes an entry whose value occurs more than once in the list.
	 */
	public void removeDuplicateCards(Array<Byte> array_) {
		for (int i = 0; i < array_.size; i++) {
			if (countCard(array_, array_.get(i)) > 1)
				array_.removeIndex(i);
		}
	}

	/**
	 * Counts the entries that equal card after unboxing.
	 */
	public int countCard(Array<Byte> array_, byte card) {
		int count = 0;
		for (int i = 0; i < array_.size; i++) {
			if (array_.get(i) == card)
				count++;
		}
		return count;
	}
}
