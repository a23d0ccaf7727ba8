/*
 * Runs a four-seat card-table screen on top of GameScreen. buildScreen creates the labels, card
 * actors, buttons and layers once and reuses them on later builds. Server callbacks then move,
 * deal and flip those actors: game start, deals, turns, card reveals, leaves, state sync and
 * restore. Card actors sit in one flat array where card i of display seat n is at index seatCount
 * * i + n. Display seat 0 is filled with the local player's entry by layoutSeats. The flags
 * isBuzzEnabled, isGameRunning and isRoundOver, shared with GameScreen, decide which buttons show;
 * the static card positions are computed in buildScreen, so it must run before any deal.
 */
package vn.quaratra.baicao2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.BetSliderLayer;
import vn.quaratra.avatar.CardDealConfig;
import vn.quaratra.avatar.CardDealer;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.avatar.Card;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountingLabel;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;
import vn.me.util.Utils;

public class BaiCaoTable extends GameScreen {
    /**
     * Bottom-left position of card i in display seat n, as cardPositions[n][i]. Being static, it
     * is built by the first buildScreen that finds it null and is kept across instances until
     * clearMemory nulls it.
     */
    private static Vector2[][] cardPositions;
    boolean myTurn;
    /**
     * Centre of tableBounds, recomputed on every build; deck tiles, the pick button and undealt
     * cards are centred on it.
     */
    private static Vector2 tableCenter;
    /**
     * Number of card actors: seatCount seats times five slots, 20 with four seats.
     */
    private static int cardSlotCount;
    /**
     * Display seats on this table, set to 4 in buildScreen; it is also the stride between
     * consecutive cards of one seat in the cards array.
     */
    static int seatCount;
    /**
     * Last bid or result text per display seat; kept here so restoreRound can show it again after
     * avatars are cleared.
     */
    String[] bidTexts;
    /**
     * Cards currently laid out per display seat; it indexes cardPositions and the cards columns,
     * so it must stay at most five.
     */
    int[] cardCounts;
    /**
     * These statics are computed once at class load, so GameController.game.assets must already
     * be loaded before the class is first used.
     */
    private static float slotWidth = ScreenMetrics.cellSize;
    /**
     * Keeps the Card aspect ratio: height = baseHeight * width / baseWidth.
     */
    private static float slotHeight = Card.baseHeight * slotWidth / Card.baseWidth;
    /**
     * Height of the local seat's cards, and how far its bet label sits above the bottom bar: two
     * cells on viewports 320 tall or less, otherwise Card.baseHeight.
     */
    public static final float dealerOffsetY = VIEWPORT_HEIGHT <= 320 ? ScreenMetrics.cellSize * 2 : Card.baseHeight;
    /**
     * Width that keeps the card aspect ratio at height dealerOffsetY.
     */
    public static final float stackWidth = (Card.baseWidth * dealerOffsetY) / Card.baseHeight;
    /**
     * Horizontal step between local cards: stackWidth times the face-to-back region width ratio
     * times 1.5. For example, with a face region of 40 px, a back of 80 px and stackWidth 60, the
     * step is 60 * 40 * 1.5 / 80 = 45.
     */
    public static final float cardOverlapX = stackWidth * GameController.game.assets.cardFaces[0].getRegionWidth() * 1.5f / GameController.game.assets.cardBack.getRegionWidth();
    public static final float handCardWidth = ScreenMetrics.cellSize;
    static final float handCardHeight = Card.baseHeight * handCardWidth / Card.baseWidth;
    /**
     * Same rule for the horizontal row of display seat 2, based on handCardWidth.
     */
    public static final float handOverlapX = handCardWidth * GameController.game.assets.cardFaces[0].getRegionWidth() * 1.5f / GameController.game.assets.cardBack.getRegionWidth();
    /**
     * Vertical step for the card columns of seats 1 and 3, using the region height ratio instead
     * of the width ratio.
     */
    public static final float handOverlapY = handCardHeight * GameController.game.assets.cardFaces[0].getRegionHeight() * 1.5f / GameController.game.assets.cardBack.getRegionHeight();
    /**
     * Hidden each time a chip amount arrives in setPlayerChips, when it is set.
     */
    private Dialog resultDialog;

    Label[] bidLabels;
    /**
     * Created once in buildScreen and shown at once with the current balance and maxBetLimit.
     * updateBetRange later changes its range, and tryClose is called on turn changes and at game
     * start.
     */
    BetSliderLayer bettingController;
    /**
     * Touch-capturing layer over everything above the bottom bar. It is rebuilt on each
     * buildScreen, added into tableLayer by restoreRound, and removed again at game start and in
     * resetRound.
     */
    ClipGroup tableLayer2;
    /**
     * Bet range from the last updateBetRange. It is kept so the balance label can be rebuilt after
     * a language change or in refreshBalanceLabel.
     */
    private int minPot;
    private long maxPot;
    ModalLayer rubLayer;
    Card rubCardFace;
    Card rubCardBack;
    private CountingLabel[] betLabels;
    Card[] cards;
    /**
     * Six face-down tiles that layoutCards stacks and fans at the table centre while a deal runs.
     */
    Card[] deckCards;
    ImageButton pickCardButton;
    TextButton rubCardButton;
    TextButton doneButton;
    TextButton setMoneyButton;
    TextButton readyButton2;
    /**
     * Local player's card ids in deal order; -1 marks an empty slot. dealCard fills the first -1
     * it finds, so a sixth id is dropped.
     */
    byte[] playerCards = new byte[]{-1, -1, -1, -1, -1};
    /**
     * Turn holder that arrived mid-hand in onPlayerLeave; resetRound applies it once the hand ends
     * and sets this back to -1.
     */
    private int pendingActor = -1;
    /**
     * Player whose turn clock is running, set by onPlayerTurn; -1 between hands.
     */
    private int currentActor = -1;
    /**
     * Set when the turn reaches currentTurnPlayerId. The next onCardsDealt for that player then
     * only flips faces, without adding a card, and clears the flag.
     */
    private boolean skipNextAction;
    /**
     * Sign of the last win value from onMoneyBonus for the local user. If it arrives outside the
     * result phase, restoreRound plays it later and zeroes it.
     */
    private int roundResult = 0;
    boolean roundStarted = false;
    private Image[] blinkImages;
    /**
     * Per display seat, the centre of its card tray as set by layoutCards.
     */
    private Vector2[] chipTargets;
    /**
     * Last chip amount shown per display seat, written by setPlayerChips and restoreBoard.
     */
    int[] chipAmounts;
    /**
     * While true, setMoneyButton is hidden after the local player's chips arrive, and resetRound
     * leaves its visibility alone; restoreRound clears it.
     */
    boolean betsLocked = false;

    public BaiCaoTable(IWinGame client) {
        super(client);
    }

    @Override
    public void buildScreen() {
        super.buildScreen();

        // Actions on this table come from the buttons placed by updateButtons in rightButtonTable,
        // not from the main action button.
        mainActionButton.remove();
        gameNameLabel.setText(MessageText.getText(398));

        rawData = new byte[2];
        rawData[0] = 2;
        rawData[1] = 3;
        // Four display seats with five slots each, giving 20 card actors.
        seatCount = 4;
        cardSlotCount = seatCount * 5;
        seatPlayerIndexes = new int[seatCount];
        // getTableRect creates the avatar views and tableBounds only on the first build;
        // tableCenter below depends on it.
        if (tableBounds == null) {
            getTableRect(tableLayer);
        }

        // Arrays are created only when null, so a rebuild keeps the existing label actors unless
        // clearMemory dropped them.
        if (betLabels == null) {
            betLabels = new CountingLabel[seatCount];
        }
        // Chip amounts and card counts always start from zeros on a build.
        chipAmounts = new int[seatCount];

        cardCounts = new int[seatCount];
        if (playerCards == null) {
            playerCards = new byte[]{-1, -1, -1, -1, -1};
        }

        bidTexts = new String[seatCount];

        tableCenter = new Vector2(tableBounds.x + tableBounds.width / 2,
                tableBounds.y + tableBounds.height / 2);

        Label.LabelStyle numberLabelStyle = new Label.LabelStyle();
        numberLabelStyle.font = GameController.game.assets.numberFont;
        numberLabelStyle.fontColor = Color.YELLOW;

        Label.LabelStyle infoLabelStyle = new Label.LabelStyle();
        infoLabelStyle.background = GameController.game.assets.labelBackground;
        infoLabelStyle.font = GameController.game.assets.smallFont;
        infoLabelStyle.fontColor = Color.YELLOW;

        // Sized for a nine-digit amount with group separators in the number font, so large bets
        // fit without resizing.
        int betLabelWidth = (int) TextUtils2.textWidth(numberLabelStyle.font, "999.999.999");

        if (bidLabels == null) {
            bidLabels = new Label[seatCount];
        }
        // Wide enough for the " Ngu Linh " text plus the background's side padding. The height on
        // a 240-tall viewport is the background's minimum height; otherwise it is the line height
        // plus top and bottom padding.
        int bidLabelWidth = (int) (TextUtils2.textWidth(infoLabelStyle.font, " Ngu Linh ") + infoLabelStyle.background.getLeftWidth() + infoLabelStyle.background.getRightWidth());
        int bidLabelHeight = (int) (VIEWPORT_HEIGHT == 240 ? infoLabelStyle.background.getMinHeight() :
                infoLabelStyle.font.getLineHeight() + infoLabelStyle.background.getTopHeight() + infoLabelStyle.background.getBottomHeight());

        // For each seat, the labels are created if missing, then always re-added to tableLayer and
        // repositioned around that seat's avatar.
        for (int n = 0; n < seatCount; n++) {
            if (betLabels[n] == null) {
                betLabels[n] = new CountingLabel("0", numberLabelStyle);
                betLabels[n].setBlinkColor(ScreenMetrics.colorGreen);
                betLabels[n].setAlignment(Align.center);
                betLabels[n].setWidth(betLabelWidth);
                betLabels[n].setTouchable(Touchable.disabled);
            }
            tableLayer.addActor(betLabels[n]);

            if (bidLabels[n] == null) {
                bidLabels[n] = new Label(" ", infoLabelStyle);
                bidLabels[n].setTouchable(Touchable.disabled);
                bidLabels[n].setAlignment(Align.center);
                // Bid labels are drawn slightly see-through by taking 0.1 off their alpha.
                bidLabels[n].getColor().a -= 0.1f;
                bidLabels[n].setSize(bidLabelWidth, bidLabelHeight);
            }

            AvatarView avatarGroup = getSeat(n);
            // Seat 0 labels are centred above the bottom bar, with the bet label dealerOffsetY
            // higher than the bid label. Seats 1 and 3 put the bet label under the avatar and the
            // bid label on top of it, against its right or left edge. Seat 2 sets its bet label
            // left-aligned, half over the avatar's right edge.
            switch (n) {
                case 0:
                    betLabels[n].setPosition(getWidth() / 2f - betLabels[n].getWidth() / 2, bottomControlBar.getTop() + dealerOffsetY);
                    bidLabels[n].setPosition(getWidth() / 2f - bidLabels[n].getWidth() / 2, bottomControlBar.getTop());
                    break;
                case 1:
                    betLabels[n].setPosition(avatarGroup.getRight() - betLabels[n].getWidth(), avatarGroup.getY() - betLabels[n].getHeight());
                    bidLabels[n].setPosition(avatarGroup.getRight() - bidLabels[n].getWidth(), avatarGroup.getTop());
                    break;
                case 2:
                    betLabels[n].setPosition(avatarGroup.getRight() - betLabels[n].getWidth() / 2, avatarGroup.getY() - avatarGroup.getHeight() / 2);
                    betLabels[n].setAlignment(Align.left);
                    bidLabels[n].setPosition(avatarGroup.getRight(), avatarGroup.getY() + avatarGroup.getHeight() / 2 - bidLabels[n].getHeight());
                    break;
                case 3:
                    betLabels[n].setPosition(avatarGroup.getX(), avatarGroup.getY() - betLabels[n].getHeight());
                    bidLabels[n].setPosition(avatarGroup.getX(), avatarGroup.getTop());
                    break;
            }
        }

        // Positions are computed only when null; being static, they reflect the layout of the
        // first build after class load or after clearMemory.
        if (cardPositions == null) {
            cardPositions = new Vector2[seatCount][5];
            for (int n = 0; n < seatCount; n++) {
                AvatarView group = playerGroups[n];
                cardPositions[n] = new Vector2[5];
                for (int i = 0; i < 5; i++) {
                    float x, y;
                    float offsetX, offsetY;
                    switch (n) {
                        case 0:
                        default:
                            // Seat 0 is a centred row whose width is four steps plus one card. For
                            // example, with stackWidth 60 and cardOverlapX 30, the row is 180 wide
                            // and starts at width / 2 - 90, with cards at +0, 30, 60, 90 and 120.
                            offsetX = getWidth() / 2 - (cardOverlapX * 4 + stackWidth) / 2;
                            offsetY = bottomControlBar.getTop();
                            x = offsetX + i * cardOverlapX;
                            y = offsetY;
                            break;
                        case 1:
                            // Seat 1 is a column just left of its avatar and centred on it
                            // vertically. Card 0 is at the top and each next card is handOverlapY
                            // lower.
                            offsetX = group.getX() - handCardWidth;
                            offsetY = group.getY() + group.getHeight() / 2 + (handCardHeight + handOverlapY * 4) / 2;
                            x = offsetX;
                            y = offsetY - handCardHeight - i * handOverlapY;
                            break;
                        case 2:
                            // Seat 2 is a row centred on the screen just below its avatar,
                            // stepping right by handOverlapX.
                            offsetX = getWidth() / 2 - (handCardWidth + handOverlapX * 4) / 2;
                            offsetY = group.getY() - handCardHeight;
                            x = offsetX + i * handOverlapX;
                            y = offsetY;
                            break;
                        case 3:
                            // Seat 3 is a column just right of its avatar, laid out like seat 1.
                            offsetX = group.getRight();
                            offsetY = group.getY() + group.getHeight() / 2 + (handCardHeight + handOverlapY * 4) / 2;
                            x = offsetX;
                            y = offsetY - handCardHeight - i * handOverlapY;
                            break;
                    }
                    cardPositions[n][i] = new Vector2(x, y);
                }
            }

        }

        if (chipTargets == null) {
            chipTargets = new Vector2[seatCount];
            for (int i = 0; i < chipTargets.length; i++) {
                chipTargets[i] = new Vector2();
            }
        }

        // Each tile is reset to a face-down card at slot size with no listeners. The centred
        // origin makes the rotation in layoutCards turn it about its middle.
        if (deckCards == null) {
            deckCards = new Card[6];
        }
        for (int i = 0; i < deckCards.length; i++) {
            if (deckCards[i] == null) {
                deckCards[i] = new Card((byte) -1, 2);
            } else {
                deckCards[i].setCard((byte) -1, 2);
            }
            deckCards[i].clearListeners();
            deckCards[i].setSize(slotWidth, slotHeight);
            deckCards[i].setOrigin(deckCards[i].getWidth() / 2, deckCards[i].getHeight() / 2);
            deckCards[i].setTouchable(Touchable.disabled);
            deckCards[i].setOrigin(deckCards[i].getWidth() / 2, deckCards[i].getHeight() / 2);
        }

        // Swipe listeners are added only when the card actors are new, so repeated builds do not
        // stack extra swipe listeners on seat 0's cards.
        boolean addSwipe = cards == null || cards[0] == null;
        if (cards == null) {
            cards = new Card[cardSlotCount];
        }
        for (int n = 0; n < cardSlotCount; n++) {
            if (cards[n] == null) {
                cards[n] = new Card((byte) -1, 2);
                // shows its back until setCard gives it a value (Card.draw)
                cards[n].setFaceUp(true);
                cards[n].clearListeners();
                cards[n].setInteractive(true);
                // n % seatCount is the display seat of slot n, so only cards of seats 1 to 3 get a
                // click listener, bound to that seat index.
                if (n % seatCount != 0) {
                    int slot = n % seatCount;
                    cards[n].addListener(new SlotClickListener(this, slot));
                }
            } else {
                // Reused cards go back to face-down with their running animations dropped.
                cards[n].setCard((byte) -1, 2);
                cards[n].clearActions();
            }
            cards[n].setSize(handCardWidth, handCardHeight);
            cards[n].setOrigin(cards[n].getWidth() / 2, cards[n].getHeight() / 2);
        }

        if (addSwipe) {
            for (int i = 0; i < 5; i++) {
                // Index seatCount * i is card i of display seat 0, so all five local card slots
                // get the swipe listener.
                cards[seatCount * i].addListener(new SlotSwipeListener(this, i));
            }
        }

        // Buttons are created once with their callbacks; later builds only refresh their texts.
        if (setMoneyButton == null) {
            setMoneyButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(318), new TurnTimerCallback(this));
            setMoneyButton.setName("Set Money");
        } else {
            setMoneyButton.setText(MessageText.getText(318));
        }

        if (readyButton2 == null) {
            readyButton2 = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(1198), new ResetBoardCallback(this));
            readyButton2.setName("Ready");
        } else {
            readyButton2.setText(MessageText.getText(1198));
        }

        if (extraButton == null) {
            extraButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(913), this);
            extraButton.setName("Cược Hết");
        } else {
            extraButton.setText(MessageText.getText(913));
        }

        if (rubCardButton == null) {
            rubCardButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(647), new AutoPlayCallback(this));
            rubCardButton.setName("Rub Card");
        } else {
            rubCardButton.setText(MessageText.getText(647));
        }
        // The rub button stays hidden until updateRubButton finds face-down local cards on the
        // local turn.
        rubCardButton.setVisible(false);

        // Card-sized button at the table centre with a hand icon above it. The icon bobs 15 px
        // down and back every 0.2 s, and onPlayerTurn adds the button on the local turn.
        if (pickCardButton == null) {
            pickCardButton = new ImageButton(new ImageButton.ImageButtonStyle());
            pickCardButton.addListener(new TapToDealListener(this));
            pickCardButton.setSize(handCardWidth, handCardHeight);
            ActorAligner.centerOn(pickCardButton, tableCenter.x, tableCenter.y);
            Image icon = new Image(GameController.game.assets.handImage);
            icon.setPosition((pickCardButton.getWidth() - icon.getWidth()) / 2, pickCardButton.getHeight());
            icon.addAction(Actions.forever(
                    Actions.sequence(
                            Actions.moveBy(0, -15, 0.1f),
                            Actions.moveBy(0, 15, 0.1f)
                    )));
            pickCardButton.addActor(icon);
        }

        if (doneButton == null) {
            doneButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(679), new ConfirmStopCallback(this));
            doneButton.setName("Done");
        } else {
            doneButton.setText(MessageText.getText(679));
        }
        doneButton.setVisible(false);

        // One blinking marker per opponent seat, seatCount - 1 = 3. Each fades out over 0.5 s,
        // back in over 0.5 s, then rests 1 s, forever.
        if (blinkImages == null) {
            Label.LabelStyle style;
            style = new Label.LabelStyle();
            style.font = GameController.game.assets.labelFont;
            style.fontColor = Color.RED;

            blinkImages = new Image[seatCount - 1];
            for (int i = 0; i < blinkImages.length; i++) {
                blinkImages[i] = new Image(GameController.game.assets.blinkImage);
                blinkImages[i].setTouchable(Touchable.disabled);
                blinkImages[i].pack();
                blinkImages[i].setOrigin(blinkImages[i].getWidth() / 2, blinkImages[i].getHeight() / 2);
                blinkImages[i].addAction(Actions.forever(
                        Actions.sequence(
                                Actions.alpha(0, 0.5f),
                                Actions.alpha(1, 0.5f),
                                Actions.delay(1)
                        )
                ));
            }
        } else {
            // On a rebuild, markers are repacked and set to a cell's height; their origin is
            // re-centred for that size.
            for (int i = 0; i < blinkImages.length; i++) {
                blinkImages[i].pack();
                blinkImages[i].setHeight(ScreenMetrics.cellSize);
                blinkImages[i].setOrigin(blinkImages[i].getWidth() / 2, blinkImages[i].getHeight() / 2);
            }
        }
        // The chip pot sits 5 px above the local seat's bet label.
        chipPot.setY(betLabels[0].getTop() + 5);

        betButton.remove();

        // A new ClipGroup is made on every build, covering the screen above the bottom bar. Its
        // capture listener sees touches before any child actor does.
        tableLayer2 = new ClipGroup();
        tableLayer2.setSize(getWidth(), getHeight() - bottomControlBar.getHeight());
        tableLayer2.setPosition(0, bottomControlBar.getHeight());
        addActor(tableLayer2);
        tableLayer2.addCaptureListener(new TapDismissListener(this));
        tableLayer2.setTouchable(Touchable.enabled);

        bindListeners();

        updateReadyButton2();

        // betting layer
        if (bettingController == null) {
            // The slider is built and shown only once; balance is cast to int for it.
            bettingController = new BetSliderLayer();
            bettingController.show((int) balance, maxBetLimit, (BaseScreen) GameController.game.getCurrentScreen());
        }

    }

    @Override
    protected void layoutSeats() {
        // Counts seated profiles and records which playerList index holds the local seat, as
        // display seat 0.
        int avaiCount = 0;
        for (int i = 0; i < playerList.size; i++) {
            PlayerModel profile = playerList.get(i);
            if (profile != null && profile.seat != -1) {
                avaiCount++;
            }

            if (profile != null && profile.seat == myPlayerInfo.seat) {
                seatPlayerIndexes[0] = (byte) i;
            }
        }

        // The other display seats take the following playerList indexes in circular order. For
        // example, with the local player at index 2, seats 1, 2 and 3 get indexes 3, 0 and 1.
        int index = seatPlayerIndexes[0] + 1;
        for (int seat = 1; seat < seatPlayerIndexes.length; seat++) {
            if (index >= seatPlayerIndexes.length) {
                index = 0;
            }
            seatPlayerIndexes[seat] = (byte) index;
            index++;
        }

        // With only one other seated profile, that player is swapped into display seat 1.
        if (avaiCount == 2) {
            // Seat 0 holds the local profile and fails the test, so the first other seated profile
            // found is swapped with whatever display seat 1 held.
            for (int seat = 0; seat < seatPlayerIndexes.length; seat++) {
                PlayerModel profile = playerList.get(seatPlayerIndexes[seat]);
                if (profile != null && profile.seat != -1 && profile.seat != myPlayerInfo.seat) {
                    // swap
                    int value = seatPlayerIndexes[1];
                    seatPlayerIndexes[1] = seatPlayerIndexes[seat];
                    seatPlayerIndexes[seat] = value;
                    break;
                }
            }
        }

        // Each avatar gets its profile. A bet label shows only for a seated profile whose seat is
        // not currentTurnPlayerId.
        for (int n = 0; n < seatPlayerIndexes.length; n++) {
            AvatarView group = playerGroups[n];
            PlayerModel profile = playerList.get(seatPlayerIndexes[n]);
            group.setPlayer(profile);
            group.updateIconVisibility(profile != null && profile.isVip);

            betLabels[n].setVisible(profile != null && profile.seat != -1 && profile.seat != currentTurnPlayerId);
        }
        // The local label depends only on whether the local player is currentTurnPlayerId.
        betLabels[0].setVisible(myPlayerInfo.seat != currentTurnPlayerId);

        syncBetSlider();

        if (myPlayerInfo.seat == currentTurnPlayerId) {
            setMoneyButton.setVisible(false);
        }
    }

    @Override
    public void setupBoard(byte zoneId, byte tableId, int requiredCurrency, int maximumCurrency, Array<PlayerModel> playerModels) {
        // The local profile is found by the current user's seat before the base setup runs, and
        // the bet range is requested for it.
        for (int n = 0; n < playerModels.size; n++) {
            PlayerModel profile = playerModels.get(n);
            if (profile.seat == GameController.currentUser.seat) {
                myPlayerInfo = profile;
                BoardCommands.requestMinMaxBoard();
                break;
            }
        }
        // After the base setup, resetRound clears any cards and labels left from a previous hand.
        super.setupBoard(zoneId, tableId, requiredCurrency, maximumCurrency, playerModels);
        resetRound();
    }

    @Override
    public void onPlayerJoin(int seat, PlayerModel playerModel) {
        super.onPlayerJoin(seat, playerModel);

        // The seated count changed, so the ready button is re-evaluated.
        updateReadyButton2();
    }

    @Override
    public void onPlayerLeave(int seat, int nextTurn) {
        // During a hand, the leaver's five card actors are taken off the table, along with the
        // marker of that display seat (index n - 1).
        if (isBuzzEnabled) {
            int n = getSeatIndex(seat);
            if (n > -1) {
                // Only on the blackjack game type is the leaver's bet label hidden as well.
                if (GameController.getCurrentGameType() == GameId.GAMEID_BLACKJACK) {
                    betLabels[n].setVisible(false);
                }
                for (int i = 0; i < 5; i++) {
                    cards[seatCount * i + n].remove();
                }
                if (blinkImages[n - 1] != null) {
                    tableLayer.removeActor(blinkImages[n - 1]);
                }
            }
        }
        removePlayerById(seat);
        // The set-money button follows the new turn holder only when it differs from the current
        // one.
        if (nextTurn != currentTurnPlayerId) {
            setMoneyButton.setVisible(myPlayerInfo.seat != nextTurn);
        }
        onTurnChanged(nextTurn);

        // While a hand or its result is on screen, a changed turn holder waits in pendingActor for
        // resetRound. Between hands it is applied at once and the seats are laid out again.
        if (isBuzzEnabled || isGameRunning) {
            if (nextTurn != currentTurnPlayerId) {
                pendingActor = nextTurn;
            }
        } else {
            setCurrentTurn(nextTurn);
            pendingActor = -1;
            layoutSeats();
            syncBetSlider();
        }

        GameController.playSound(SoundManager.SoundEffect.LEAVE_BOARD);

        // When the local player ends up as currentTurnPlayerId, the bet slider is closed.
        if (currentTurnPlayerId == myPlayerInfo.seat) {
            if (bettingController != null) {
                bettingController.tryClose();
            }
        }

        // With a single seated player left, no countdown is shown.
        int count = 0;
        for (int i = 0; i < playerList.size; i++) {
            PlayerModel profile = playerList.get(i);
            if (profile != null && profile.seat >= 0) {
                count++;
            }
        }
        if (count == 1) {
            hideCountDown();
        }

        updateLeaveButton();

        updateReadyButton2();
    }

    @Override
    public void resetRound() {
        super.resetRound();
        // The touch layer is taken off until restoreRound adds it back.
        tableLayer2.remove();
        currentActor = -1;

        isRoundOver = false;
        roundResult = 0;

        // Forgets the local card ids, so dealCard refills from slot 0.
        for (int i = 0; i < playerCards.length; i++) {
            playerCards[i] = -1;
        }
        for (int i = 0; i < cards.length; i++) {
            cards[i].clearActions();
            cards[i].remove();
        }

        for (int i = 0; i < deckCards.length; i++) {
            deckCards[i].remove();
        }

        // Both hand flags are cleared here, before syncBetSlider and updateButtons, which only act
        // between hands or when the round is not over.
        isBuzzEnabled = false;
        isGameRunning = false;
        hideStartButton();
        resetTableState();

        syncBetSlider();

        // A turn change deferred during the hand is applied now, and seats are laid out for it.
        if (pendingActor != -1) {
            setCurrentTurn(pendingActor);
            layoutSeats();
            pendingActor = -1;
        }

        rubCardButton.setVisible(false);
        pickCardButton.remove();
        doneButton.setVisible(false);
        for (int i = 0; i < seatCount; i++) {
            bidTexts[i] = "";
            bidLabels[i].setText("");
            bidLabels[i].remove();
        }

        // Opponent bet labels are re-evaluated against the current turn holder, and their avatars
        // are cleared.
        for (int n = 1; n < seatPlayerIndexes.length; n++) {
            PlayerModel profile = playerList.get(seatPlayerIndexes[n]);
            betLabels[n].setVisible(profile != null && profile.seat != -1 && profile.seat != currentTurnPlayerId);
            AvatarView avatarGroup = getSeat(n);
            if (avatarGroup != null) {
                avatarGroup.clearPlayer();
            }
        }
        betLabels[0].setVisible(myPlayerInfo.seat != currentTurnPlayerId);

        // When bets are locked, the set-money button keeps whatever visibility it had.
        if (!betsLocked) {
            setMoneyButton.setVisible(myPlayerInfo.seat != currentTurnPlayerId);
        }

        // With isRoundOver now false, this places the ready and set-money buttons.
        updateButtons(false);

        updateReadyButton2();

        if (myPlayerInfo.isBot) {
            setMoneyButton.setVisible(false);
        }
    }

    private void syncBetSlider() {
        // Acts only between hands: the turn holder gets its action button refreshed, and anyone
        // else gets the button chosen by VIP state.
        if (!isBuzzEnabled && !isGameRunning) {
            if (currentTurnPlayerId == myPlayerInfo.seat) {
                hideMainButton();
                refreshActionButton();
            } else {
                getButtonForState(myPlayerInfo.isVip);
            }
        }
    }

    public void setPlayerChips(int amount, int playerId) {
        GameController.playSound(SoundManager.SoundEffect.BAI_CHIP);
        // For an unknown player only the sound, the dialog and the lock check run. Otherwise the
        // amount is shown and stored, and a hidden label is revealed unless the player is
        // currentTurnPlayerId.
        int seatIndex = getSeatIndex(playerId);
        if (seatIndex >= 0) {
            if (!betLabels[seatIndex].isVisible() && playerId != currentTurnPlayerId) {
                betLabels[seatIndex].setVisible(true);
            }

            betLabels[seatIndex].setValue(amount);

            chipAmounts[seatIndex] = amount;
        }

        if (resultDialog != null) {
            resultDialog.hide();
        }
        // Once bets are locked, the local player's own chip update hides the set-money button.
        if (playerId == myPlayerInfo.seat) {
            if (betsLocked) {
                setMoneyButton.setVisible(false);
            }
        }
    }

    public void restoreRound(byte countsCount, int[][] playerCardsId) {
        GameController.vibrateShort();

        isRoundOver = false;
        isGameRunning = true;
        // Rows of playerCardsId are [player id, card count, card ids...], as built by onStateSync.
        betsLocked = false;

        resetTableState();

        // The capture layer goes inside tableLayer while the restored round is shown.
        tableLayer.addActor(tableLayer2);

        roundStarted = true;
        readyButton2.setVisible(true);
        initBottomBar();
        if (myPlayerInfo.seat != currentTurnPlayerId) {
            setMoneyButton.setVisible(true);
        }

        updateButtons(false);

        // Each call to addCardToSeat or addDealerCard lays out one more card. Seat 0 also passes
        // its ids so playerCards is refilled from the row.
        for (int i = 0; i < countsCount; i++) {
            int seat = getSeatIndex(playerCardsId[i][0]);
            if (cardCounts[seat] < playerCardsId[i][1]) {
                if (seat == 0) {
                    // This local byte array named cards shadows the field only inside this block;
                    // the loop below uses the field again.
                    byte[] cards = new byte[playerCardsId[i][1]];
                    for (int n = 0; n < cards.length; n++) {
                        cards[n] = (byte) playerCardsId[i][n + 2];
                    }
                    addDealerCard(cards);
                } else {
                    addCardToSeat(seat);
                }
            }

            // Cards of the side seats 1 and 3 are mirrored before their faces are set from the
            // row.
            for (int j = 0; j < playerCardsId[i][1]; j++) {
                if (seat == 1 || seat == 3) {
                    cards[seatCount * j + seat].mirrored = true;
                }
                cards[seatCount * j + seat].setCard((byte) playerCardsId[i][j + 2], 2);
            }
        }

        layoutSeats();

        pickCardButton.remove();
        rubCardButton.setVisible(false);
        doneButton.setVisible(false);
        // Avatars are cleared, and any stored bid text is shown again through setPlayerBid.
        // Opponent markers (indexes 0 to 2) are removed.
        for (int n = 0; n < seatPlayerIndexes.length; n++) {
            AvatarView avatarGroup = getSeat(n);
            if (avatarGroup != null) {
                avatarGroup.clearPlayer();
                if (!Utils.isEmpty(bidTexts[n])) {
                    setPlayerBid(avatarGroup.getPlayer().seat, bidTexts[n]);
                }
            }

            // clear blink
            if (n < blinkImages.length){
                blinkImages[n].remove();
            }
        }

        // An open rub layer is found by its name and closed.
        Actor tmp = getRoot().findActor("rub");
        if (tmp != null){
            tmp.remove();
        }

        showStartButton();

        // The result sound and scheduleResult run only when the local player holds at least one
        // card id. A stored roundResult is played once and zeroed.
        if (playerCards != null) {
            boolean hasCard = false;
            for (int i = 0; i < playerCards.length; i++) {
                if (playerCards[i] > -1) {
                    hasCard = true;
                    break;
                }
            }
            if (hasCard) {
                if (roundResult > 0) {
                    roundResult = 0;
                    onWin();
                } else if (roundResult < 0) {
                    roundResult = 0;
                    onLose();
                }

                scheduleResult();
            }
        }

        // The bet range is asked for again, and a refresh is scheduled after timeoutMillis.
        BoardCommands.requestMinMaxBoard();
        
        scheduleRefresh(timeoutMillis);
    }

    /**
     * The table as the server has it (a blackjack table rejoined): playersData rows are [player id
     * (-1 empty seat), status, card count, up to five card ids]. A running game is rebuilt through
     * restoreRound and the turn clock of playerTurn restarted with roundTime; otherwise the round is
     * prepared through prepareRound. The public cards, the pot and the positions are logged.
     */
    public void onStateSync(int playerTurn, int roundTime, byte[] publicCard, int totalMoney, int[][] playersData,
            int[] index, int numOfPlayer, boolean playingGame, boolean isMyTurn) {
        AppLog.info("BaiCaoTable", "state sync: turn " + playerTurn + " pot " + totalMoney + " public cards "
                + (publicCard != null ? publicCard.length : 0) + " my turn " + isMyTurn);
        // Rows are compacted: empty seats (id -1) are skipped, the status column is dropped, and a
        // negative card count becomes 0. For example, {7, s, 3, a, b, c} becomes {7, 3, a, b, c}.
        int[][] rows = new int[numOfPlayer][];
        int count = 0;
        for (int i = 0; i < numOfPlayer; i++) {
            if (playersData[i][0] == -1) {
                continue;
            }
            int cardCount = Math.max(0, playersData[i][2]);
            rows[count] = new int[cardCount + 2];
            rows[count][0] = playersData[i][0];
            rows[count][1] = cardCount;
            for (int j = 0; j < cardCount; j++) {
                rows[count][j + 2] = playersData[i][j + 3];
            }
            AppLog.info("BaiCaoTable", "state sync: player " + playersData[i][0] + " position " + index[i]);
            count++;
        }
        // A running game is rebuilt and the turn clock restarted only for a non-negative turn.
        // Otherwise the round is dealt fresh with roundTime as the bid time.
        if (playingGame) {
            restoreRound((byte) count, rows);
            if (playerTurn >= 0) {
                onPlayerTurn(playerTurn, (byte) roundTime);
            }
        } else {
            prepareRound((byte) roundTime, count, rows);
        }
    }

    public void prepareRound(byte bidTime, int playersWithCards, int[][] playerCardsId) {

        // seatIndex holds the turn length in seconds; onPlayerTurn multiplies it by 1000 for the
        // countdown.
        seatIndex = bidTime;
        setTurnTime(bidTime);
        // The hand is marked both over and dealt, so updateButtons shows neither set.
        isRoundOver = true;
        isBuzzEnabled = true;
        isGameRunning = false;
        hideMainButton();

        hideStartControls();

        showWaitingLabel();

        for (int n = 0; n < playersWithCards; n++) {
            int seat = getSeatIndex(playerCardsId[n][0]);
            if (seat > -1) {
                cardCounts[seat] = playerCardsId[n][1];
            }
        }

        // Marks each display seat that has a row, so layoutCards deals only to those seats.
        int[] ce = new int[4];
        for (int i = 0; i < 4; i++) {
            ce[i] = 0;
        }
        for (int i = 0; i < playersWithCards; i++) {
            int seat = getSeatIndex(playerCardsId[i][0]);
            if (seat > -1) {
                ce[seat] = 1;
            }
        }
        layoutCards(ce);

        // Faces are set after layoutCards, which first resets every card to face-down.
        for (int n = 0; n < playersWithCards; n++) {
            int seat = getSeatIndex(playerCardsId[n][0]);
            if (seat > -1) {
                for (int j = 0; j < cardCounts[seat]; j++) {
                    cards[seatCount * j + seat].setCard((byte) playerCardsId[n][j + 2], 2);
                }
            }
        }

        setMoneyButton.setVisible(false);

        updateReadyButton2();
    }

    @Override
    protected void sendToggleReady() {
        super.sendToggleReady();
    }

    /** This table marks a hand with isBuzzEnabled (from the deal) and its result with isGameRunning. */
    @Override
    protected boolean isHandPlaying() {
        return isBuzzEnabled && !isGameRunning;
    }

    @Override
    public void onPlayerReady(int playerId, boolean isReady) {
        AppLog.info("xi zach", "ready " + playerId);
        super.onPlayerReady(playerId, isReady);
        // For the local player, the ready button hides once ready; the set-money button also hides
        // then, unless the local player is currentTurnPlayerId.
        if (playerId == myPlayerInfo.seat) {
            readyButton2.setVisible(!isReady);
            if (isReady) {
                if (myPlayerInfo.seat != currentTurnPlayerId) {
                    setMoneyButton.setVisible(false);
                }
            }
        }
    }

    public void onGameStart(byte[] myCardIds, byte bidTime, int firstTurnSeat) {
        // A result still on screen is cleared before the new deal.
        if (isGameRunning) {
            resetRound();
        }

        initBottomBar();

        tableLayer2.remove();

        DialogUtil.hideWaitDialog();

        GameController.vibrateShort();
        GameController.playSound(SoundManager.SoundEffect.BAI_START_GAME);

        // Own card ids are copied into playerCards in order.
        for (int i = 0; i < myCardIds.length; i++) {
            playerCards[i] = myCardIds[i];
        }
        resetBetState();
        hideMainButton();
        hideStartControls();

        // The deal starts with two cards per hand.
        for (int i = 0; i < playerList.size; i++) {
            cardCounts[i] = 2;
        }

        int[] ce = new int[seatCount];
        for (int i = 0; i < seatCount; i++) {
            ce[i] = 0;
        }
        // Marks the display seats of seated profiles among the first seatCount playerList entries.
        for (int i = 0; i < seatCount; i++) {
            int seat = playerList.get(i) != null ? getSeatIndex(playerList.get(i).seat) : -1;
            if (playerList.get(i) != null && playerList.get(i).seat != -1 && seat > -1) {
                ce[seat] = 1;
            }
        }
        layoutCards(ce);
        // layoutCards has already captured the previous isBuzzEnabled value in its callback, so
        // the callback sees the value from before this line.
        isBuzzEnabled = true;
        seatIndex = bidTime;
        setTurnTime(bidTime);
        // Timeout equal to bidTime starts the clock full: startCountdown gets bidTime * 1000 and
        // 0, e.g. 15000 and 0 for 15.
        onPlayerTurn(firstTurnSeat, bidTime);
        setMoneyButton.setVisible(false);
        updateButtons(true);

        roundStarted = false;

        if (bettingController != null) {
            bettingController.tryClose();
        }

        readyButton2.setVisible(false);

        hideCountDown();

        // The turn holder is reported as not ready for the new hand.
        onPlayerReady(currentTurnPlayerId, false);

        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    public int setPlayerBid(int playerId, String bidAction) {
        // Returns the display seat, or -1 for an unknown player. The text is stored either way.
        int slot = getSeatIndex(playerId);
        if (slot > -1) {
            bidTexts[slot] = bidAction;
            // && binds tighter than ||, so the text shows during the result phase, or while
            // currentTurnPlayerId is acting and the bidder is someone else.
            if (isGameRunning || currentActor == currentTurnPlayerId && playerId != currentTurnPlayerId) {
                if (!Utils.isEmpty(bidAction)) {
                    showBidResult(slot);

                    // A "thắng" or "win" text, in any letter case, lights the halo on that
                    // player's avatar.
                    if (bidAction.equalsIgnoreCase("thắng") || bidAction.equalsIgnoreCase("win")) {
                        if (getSeatByPlayerId(playerId) != null){
                            getSeatByPlayerId(playerId).showHalo();
                        }
                    }
                }
            }

        }
        return slot;
    }

    final void showBidResult(int index) {
        // The label is taken off and put back only if the stored text is non-empty, so an empty
        // text leaves it hidden.
        bidLabels[index].remove();
        if (!Utils.isEmpty(bidTexts[index])) {
            // For the local seat, the sound plays only when the text differs from what the label
            // already showed.
            if (index == 0) {
                if (!bidTexts[index].equals(bidLabels[index].getText().toString())) {
                    GameController.playSound(SoundManager.SoundEffect.BAI_CAO_BAO_HIEU_NUT);
                }
            }
            bidLabels[index].setText(bidTexts[index]);
            tableLayer.addActor(bidLabels[index]);
            if (isGameRunning) {
                showStartButton();
            }
        }
        // When this seat holds currentTurnPlayerId and every local card is face up, the rub button
        // hides.
        if (playerList.get(seatPlayerIndexes[index]) != null
                && playerList.get(seatPlayerIndexes[index]).seat == currentTurnPlayerId) {
            if (allCardsFaceUp()) {
                rubCardButton.setVisible(false);
            }
        }
    }

    /**
     * Runs ResetScaleAction after the local seat's last card finishes its current actions. That
     * card is at index (cardCounts[0] - 1) * seatCount, e.g. 8 with three cards, so at least one
     * local card is needed.
     */
    private void scheduleResult() {
        cards[(cardCounts[0] - 1) * seatCount].addAction(Actions.after(new ResetScaleAction(this)));
    }

    final void revealCard(int index) { // 0 <= index < cardCounts[0]
        if (playerCards != null) {
            int slot = seatCount * index;
            Card card = cards[slot];

            // Only a card still face-down (cardIndex below 0) and on the stage is animated. It
            // bounces to face playerCards[index], then CardMoveToTopAction runs.
            if (card.cardIndex < 0 && card.hasParent()) {
                SequenceAction seq = Actions.sequence(ActionEffects.createBounceAction(card, playerCards[index]),
                        new CardMoveToTopAction(this, card)
                );
                card.addAction(seq);
            }
        }
    }

    final void updateRubButton() {
        // Counts face-up local cards from card 0 and stops at the first face-down one, so only a
        // leading run counts.
        int cardsShown = 0;
        for (int i = 0; i < cardCounts[0]; i++) {
            if (cards[seatCount * i].cardIndex >= 0) {
                cardsShown++;
            } else {
                break;
            }
        }
        if (cardsShown >= cardCounts[0]) {
            rubCardButton.setVisible(false);
            showBidResult(0);
        } else {
            rubCardButton.setVisible(true);
        }
        // The rub button also hides when every local card is face up, even if showBidResult above
        // did not hide it.
        if (allCardsFaceUp()) {
            rubCardButton.setVisible(false);
        }
    }

    private boolean allCardsFaceUp() {
        boolean ret = false;
        // Any face-down local card gives false; with zero local cards the result is true.
        for (int i = 0; i < cardCounts[0]; i++) {
            if (cards[seatCount * i].cardIndex < 0) {
                return ret;
            }
        }
        ret = true;
        return ret;
    }

    public void dealCard(int seat, byte id) {
        int slot = getSeatIndex(seat);
        if (slot > -1) {
            if (slot == 0) {
                // The id fills the first empty slot of playerCards, and that same array is handed
                // to addDealerCard, which copies it onto itself.
                for (int i = 0; i < playerCards.length; i++) {
                    if (playerCards[i] == -1) {
                        playerCards[i] = id;
                        break;
                    }
                }
                addDealerCard(playerCards);
            } else {
                addCardToSeat(slot);
            }
        }
    }

    private void addCardToSeat(int n) {
        if (n > -1) {
            // Precondition: the new count must not exceed five, since it indexes cardPositions[n]
            // and the cards column. Every laid-out card glides to its slot in 0.1 s.
            cardCounts[n]++;
            for (int i = 0; i < cardCounts[n]; i++) {
                int slot = seatCount * i + n;
                ParallelAction delAction = Actions.parallel(
                        Actions.sequence(
                                Actions.moveTo(cardPositions[n][i].x, cardPositions[n][i].y, 0.1f)
                        )
                );
                cards[slot].addAction(delAction);
            }
            // The new last card, e.g. slot (3 - 1) * 4 + 2 = 10 for a third card in seat 2, is put
            // on the table and sent to its slot.
            int lastSlot = (cardCounts[n] - 1) * seatCount + n;
            tableLayer.addActor(cards[lastSlot]);
            ParallelAction delAction = Actions.parallel(Actions.sequence(
                    Actions.moveTo(cardPositions[n][cardCounts[n] - 1].x, cardPositions[n][cardCounts[n] - 1].y, 0.1f)
            ));
            cards[lastSlot].addAction(delAction);
            GameController.playSound(SoundManager.SoundEffect.CHIABAI_CHAM);
        }
    }

    private void addDealerCard(byte[] myCards) {
        // Local cards grow one at a time; the new card's index is seatCount * (count - 1).
        cardCounts[0]++;
        int last = cardCounts[0] - 1;

        int lastSlot = seatCount * last;

        // Earlier cards slide half a step left so the row stays centred as it grows.
        for (int i = 0; i < cardCounts[0] - 1; i++) {
            int slot = seatCount * i;
            cards[slot].addAction(Actions.moveBy(-cardOverlapX / 2, 0, 0.1f));
        }


        int beforeLast = last - 1;
        int slot = beforeLast * seatCount;
        tableLayer.addActor(cards[lastSlot]);
        // The target x is read now from the previous card, before its half-step slide has run. For
        // example, with the previous card at 100 and a step of 30, the previous card ends at 85
        // and the new one at 115, a full step apart. ShowTimeUpAction runs after the move.
        cards[lastSlot].addAction(Actions.sequence(
                Actions.sizeTo(stackWidth, dealerOffsetY, 0.1f),
                Actions.rotateTo(0, 0.1f),
                Actions.moveTo(cards[slot].getX() + cardOverlapX / 2, cards[slot].getY(), 0.1f),
                new ShowTimeUpAction(this)
        ));
        GameController.playSound(SoundManager.SoundEffect.CHIABAI_CHAM);

        // myCards becomes the local card list; when it is playerCards itself, nothing changes.
        for (int i = 0; i < myCards.length; i++) {
            playerCards[i] = myCards[i];
        }

    }

    public void onPlayerTurn(int playerId, byte timeout) {
        // The previous actor's avatar is cleared, and if that actor was the local player all its
        // cards are turned over.
        int n = getSeatIndex(currentActor);
        if (n > -1) {
            AvatarView seat = getSeat(n);
            seat.clearPlayer();
            if (currentActor == myPlayerInfo.seat) {
                revealAllCards();
            }
        }
        // When the previous actor was the local player, the turn controls leave the screen.
        if (currentActor == myPlayerInfo.seat) {
            pickCardButton.remove();
            rubCardButton.setVisible(false);
            doneButton.setVisible(false);
        }

        int slot = getSeatIndex(playerId);
        if (slot > -1) {
            AvatarView group = getSeat(slot);
            // The clock gets seatIndex * 1000 and (seatIndex - timeout) * 1000. For example, 20
            // and 12 give 20000 and 8000.
            group.startCountdown(seatIndex * 1000, (seatIndex - timeout) * 1000);
        }
        // On the local turn, the pick button appears, the rub button reflects the face-down cards
        // and the done button shows.
        if (playerId == myPlayerInfo.seat) {
            GameController.vibrateShort();
            tableLayer.addActor(pickCardButton);
            myTurn = true;
            updateRubButton();
            doneButton.setVisible(true);
        }
        currentActor = playerId;
        // When the turn reaches currentTurnPlayerId, the next deal for it is only a flip. If that
        // player is local, markers go on each seated opponent whose cards are not all face up and
        // whose first card is on the table.
        if (currentActor == currentTurnPlayerId) {
            skipNextAction = true;
            if (myPlayerInfo.seat == currentTurnPlayerId) {
                for (int i = 0; i < blinkImages.length; i++) {
                    int seat = i + 1;
                    PlayerModel playerModel = playerList.get(seatPlayerIndexes[seat]);
                    if (playerModel != null && playerModel.seat != -1 && !isSeatFull(playerModel.seat)) {
                        if (cards[seat].hasParent()) {
                            float x = 0, y = 0;
                            // Markers are centred on the seat's first card column and avatar
                            // middle for the side seats; for seat 2 they are near the avatar's
                            // left edge.
                            switch (seat) {
                                case 1:
                                default:
                                    x = playerGroups[seat].getX() - Card.baseHeight / 2;
                                    y = playerGroups[seat].getY() + playerGroups[seat].getHeight() / 2;
                                    y = playerGroups[seat].getCenterY();
                                    x = cardPositions[seat][0].x + handCardWidth / 2;
                                    break;
                                case 2:
                                    x = playerGroups[seat].getX() + playerGroups[seat].getWidth() / 2;
                                    y = playerGroups[seat].getY() + playerGroups[seat].getHeight() / 2 - Card.baseHeight / 2 - (handCardHeight / 2 - blinkImages[seat].getHeight() / 2);
                                    x = playerGroups[seat].getX() + blinkImages[seat].getWidth() / 2;
                                    break;
                                case 3:
                                    x = playerGroups[seat].getX() + playerGroups[seat].getWidth() / 2 + Card.baseHeight / 2;
                                    y = playerGroups[seat].getY() + playerGroups[seat].getHeight() / 2;
                                    y = playerGroups[seat].getCenterY();
                                    x = cardPositions[seat][0].x + handCardWidth / 2;
                                    break;
                            }
                            ActorAligner.centerOn(blinkImages[i], x, y);
                            tableLayer.addActor(blinkImages[i]);
                        }
                    }
                }
            }
        }
    }

    public void onCardsDealt(int seat, byte[] cardIds) {
        int slot = getSeatIndex(seat);
        // Cards of currentTurnPlayerId are flipped in place. Unless skipNextAction is set, one
        // more card is then laid out for that seat, and for other seats its faces are set from
        // cardIds again.
        if (seat == currentTurnPlayerId) {
            for (int i = 0; i < cardIds.length; i++) {
                if (slot == 1 || slot == 3) {
                    cards[seatCount * i + slot].mirrored = true;
                }
                cards[seatCount * i + slot].setCard(cardIds[i], 2);
            }
            showBidResult(slot);
            if (!skipNextAction) {
                if (seat != myPlayerInfo.seat) {
                    int n = getSeatIndex(seat);
                    if (n > -1) {
                        addCardToSeat(n);
                        for (int j = 0; j < cardIds.length; j++) {
                            cards[seatCount * j + n].setCard(cardIds[j], 2);
                        }
                    }
                } else {
                    addDealerCard(cardIds);
                }
            } else {
                skipNextAction = false;
            }
        } else {
            // Any other player's cards are revealed with a flip sound per card. If the local
            // player is currentTurnPlayerId, that seat's marker and the rub button go away.
            int n = getSeatIndex(seat);
            if (n > -1) {
                for (int i = 0; i < cardCounts[n]; i++) {
                    cards[seatCount * i + n].setCard(cardIds[i], 2);
                    GameController.playSound(SoundManager.SoundEffect.LATBAI);
                }
                showBidResult(n);
                if (currentTurnPlayerId == myPlayerInfo.seat) {
                    blinkImages[n - 1].remove();
                    rubCardButton.setVisible(false);
                }
            }
        }
    }

    // true when every card in the given player's hand is face up
    private boolean isSeatFull(int playerId) {
        // An unknown player gives false, and a seat with zero cards counts as full.
        boolean ret = false;
        int slot = getSeatIndex(playerId);
        if (slot > -1) {
            for (int i = 0; i < cardCounts[slot]; i++) {
                if (cards[seatCount * i + slot].cardIndex < 0) {
                    return ret;
                }
            }
            return true;
        }
        return ret;
    }

    private void showRubLayer(Card card, byte cardId) {
        // The layer is built on the first call: a full-viewport modal with a face card under a
        // back card, both twice the base card size.
        if (rubLayer == null) {
            rubLayer = new ModalLayer();
            rubLayer.setName("rub");
            rubLayer.setSize(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
            rubLayer.applyDefaultBackground();
            rubCardBack = new Card((byte) -1, 0);
            rubCardFace = new Card(cardId, 2);
            rubCardBack.setSize(Card.baseWidth * 2, Card.baseHeight * 2);
            rubCardFace.setSize(Card.baseWidth * 2, Card.baseHeight * 2);
            rubCardBack.setOrigin(rubCardBack.getWidth() / 2, rubCardBack.getHeight() / 2);
            rubLayer.addActor(rubCardFace);
            rubLayer.addActor(rubCardBack);
        }
        // Each call centres the face, puts the back exactly over it and sets the face id.
        rubCardFace.setPosition((rubLayer.getWidth() - rubCardFace.getWidth()) / 2, (rubLayer.getHeight() - rubCardFace.getHeight()) / 2);
        rubCardBack.setPosition(rubCardFace.getX(), rubCardFace.getY());
        rubCardFace.setCard(cardId, 2);
        rubCardFace.clearListeners();
        rubCardBack.clearListeners();
        // The back's listeners are replaced, so only one drag listener, bound to this table card
        // and id, is active at a time.
        rubCardBack.addListener(new CardDragListener(this, 0f, 0.1f, 1f, 1f, card, cardId));
        addLayer(rubLayer);
    }

    // seatsWithCards[seat] == 1 marks the seats that get cards dealt
    private void layoutCards(int[] seatsWithCards) {
        // Deck tiles are reset and stacked half a margin left of and above the table centre before
        // fanning.
        for (int i = 0; i < deckCards.length; i++) {
            deckCards[i].clearActions();
            deckCards[i].setRotation(0);
            ActorAligner.centerOn(deckCards[i], tableCenter.x - ScreenMetrics.margin / 2, tableCenter.y + ScreenMetrics.margin / 2);
            tableLayer.addActor(deckCards[i]);
        }
        // All 20 card actors reset to face-down hand size at the table centre; CardDealer takes
        // them from there.
        for (int i = 0; i < cardSlotCount; i++) {
            cards[i].clearActions();
            cards[i].setScale(1);
            cards[i].setRotation(0);
            cards[i].setSize(handCardWidth, handCardHeight);
            cards[i].setCard((byte) -1, 2);
            ActorAligner.centerOn(cards[i], tableCenter.x, tableCenter.y);
        }
        // One config per marked seat; the number of marked seats must not exceed getPlayerCount().
        CardDealConfig[] configs = new CardDealConfig[getPlayerCount()];
        int count = 0;
        int lastSlot = 0;
        for (int seat = 0; seat < seatsWithCards.length; seat++) {
            if (seatsWithCards[seat] == 1) {
                CardDealConfig config = new CardDealConfig();
                configs[count] = config;
                count++;
                config.numCards = cardCounts[seat];
                config.cardW = handCardWidth;
                config.cardH = handCardHeight;
                config.showCardAfterDeal = false;
                config.removeCardAfterDeal = false;
                Array<Card> seatCards = new Array<>();
                for (int j = 0; j < cardCounts[seat]; j++) {
                    // After the loop, lastSlot is the last card of the last marked seat, e.g. 4 *
                    // 1 + 2 = 6 when seat 2 is last with two cards; AfterActionCallback receives
                    // it.
                    lastSlot = seatCount * j + seat;
                    seatCards.add(cards[lastSlot]);
                }
                config.cards = seatCards;
                switch (seat) {
                    // Side seats stack vertically, spanning from the top of card 0 to the bottom
                    // of the last card. For example, height 60 with step 20 and three cards spans
                    // 40 + 60 = 100, centred on the column.
                    case 1:
                    case 3:
                        config.isLayoutVertical = true;
                        config.maxLayoutSize = cardPositions[seat][0].y + handCardHeight - cardPositions[seat][cardCounts[seat] - 1].y;
                        config.posCenterOfCardTray.set(cardPositions[seat][0].x + cards[seatCount + seat].getWidth() / 2, cardPositions[seat][cardCounts[seat] - 1].y + config.maxLayoutSize / 2);
                        break;
                    // Seat 2 spans from the left of card 0 to the right of the last card and is
                    // centred on that span.
                    case 2:
                        config.isLayoutVertical = false;
                        config.maxLayoutSize = cardPositions[seat][cardCounts[seat] - 1].x + handCardWidth - cardPositions[seat][0].x;
                        config.posCenterOfCardTray.set(cardPositions[seat][0].x + config.maxLayoutSize / 2, cardPositions[seat][0].y + cards[seatCount + seat].getHeight() / 2);
                        break;
                    // Seat 0 uses the larger stack size.
                    default:
                        config.isLayoutVertical = false;
                        config.cardW = stackWidth;
                        config.cardH = dealerOffsetY;
                        config.maxLayoutSize = cardPositions[seat][cardCounts[seat] - 1].x + stackWidth - cardPositions[seat][0].x;
                        // startX centres the row in tableBounds. For example, x 100, width 600,
                        // stackWidth 60, step 30 and three cards give 100 + (600 - 60 - 60) / 2 =
                        // 340; with a span of 120 the centre is 400, the table middle.
                        float startX = tableBounds.x + (tableBounds.width - stackWidth - cardOverlapX * (cardCounts[0] - 1)) / 2;
                        config.posCenterOfCardTray.set(startX + config.maxLayoutSize / 2, cardPositions[seat][0].y + dealerOffsetY / 2);
                        break;
                }
                // The tray centre is kept as that seat's chip target.
                chipTargets[seat].set(config.posCenterOfCardTray);
            }
        }
        Vector2 origin = new Vector2(tableCenter.x, tableCenter.y);
        // The flag is captured now; callers that set isBuzzEnabled after this call do not affect
        // the callback.
        boolean buzzEnabled = this.isBuzzEnabled;
        AfterActionCallback callback = new AfterActionCallback(this, buzzEnabled, lastSlot);
        // Fans the deck: tile i moves by (-i, 2i), e.g. tile 3 by (-3, 6). Card 0 drops 5 px and
        // tilts 10 degrees.
        for (int i = deckCards.length - 1; i > 0; i--) {
            deckCards[i].addAction(Actions.moveBy(-2f * i / 2f, 2f * i, 0.1f));
        }
        deckCards[0].addAction(Actions.parallel(Actions.moveBy(0, -5, 0.1f), Actions.rotateBy(-10, 0.1f)));
        // Actions.after waits for card 0's drop and tilt to finish before RotateTableAction runs.
        deckCards[0].addAction(Actions.after(new RotateTableAction(this)));
        // Cards fly out from the table centre at 90 percent of hand size, driven by the configs;
        // callback runs after the deal.
        CardDealer.dealCards(tableLayer, 2.35f, origin, handCardWidth * 0.9f, handCardHeight * 0.9f, configs, callback);
    }

    private void updateButtons(boolean playing) {
        // The button row is rebuilt from scratch each time, so the same button never appears
        // twice.
        rightButtonTable.clearChildren();
        rightButtonTable.defaults().expand().fillX().right().padLeft(buttonMargin);
        // During play it shows done and rub. Between rounds it shows ready and set-money. When the
        // round is over and nothing is playing it stays empty.
        if (playing) {
            rightButtonTable.add(doneButton);
            rightButtonTable.add(rubCardButton);
        } else if (!isRoundOver) {
            rightButtonTable.add(readyButton2);
            rightButtonTable.add(setMoneyButton);
        }
    }

    public void restoreBoard(int bidTime, int timeout, byte[] myCardIds, int firstTurnSeat, int[][] playerCardsId,
                             int[] chips, int playerCount, boolean started, boolean showDealerCards) {
        GameController.vibrateLong();
        GameController.playSound(SoundManager.SoundEffect.BUZZ);
        // All own ids at -1 means the local player holds no cards in this hand, so it is treated
        // as over for them.
        if (allCardsEmpty(myCardIds)) {
            isRoundOver = true;
        }
        // Rows here are [player id, status, card count, card ids...]; card count and ids sit one
        // column later than in restoreRound.
        if (started || isRoundOver) {
            resetBetState();
            hideMainButton();
            hideStartControls();
            int[] ce = {0, 0, 0, 0};
            for (int i = 0; i < playerCount; i++) {
                if (playerCardsId[i][0] > -1) {
                    int seat = getSeatIndex(playerCardsId[i][0]);
                    if (seat > -1) {
                        cardCounts[seat] = playerCardsId[i][2];
                        ce[seat] = 1;
                    }
                    // The local player's own ids are refilled from its row.
                    if (playerCardsId[i][0] == myPlayerInfo.seat) {
                        for (int j = 0; j < playerCardsId[i][2]; j++) {
                            playerCards[j] = (byte) playerCardsId[i][j + 3];
                        }
                    }
                }
            }
            // With no own cards, the local seat gets no deal.
            if (allCardsEmpty(myCardIds)) {
                ce[getSeatIndex(myPlayerInfo.seat)] = 0;
            }
            layoutCards(ce);
            isBuzzEnabled = true;
            seatIndex = bidTime;
            setTurnTime(bidTime);
            onPlayerTurn(firstTurnSeat, (byte) timeout);
            setMoneyButton.setVisible(false);
            updateButtons(true);
            for (int i = 0; i < playerCount; i++) {
                if (playerCardsId[i][0] != -1) {
                    int seat = getSeatIndex(playerCardsId[i][0]);
                    // && binds tighter than ||: faces show for currentTurnPlayerId when
                    // showDealerCards is set, or for any row whose status is not -2.
                    if (showDealerCards && playerCardsId[i][0] == currentTurnPlayerId || playerCardsId[i][1] != -2) {
                        for (int j = 0; j < playerCardsId[i][2]; j++) {
                            cards[seatCount * j + seat].setCard((byte) playerCardsId[i][j + 3], 2);
                        }
                        if (playerCardsId[i][1] != -2 && playerCardsId[i][0] != myPlayerInfo.seat) {
                            rubCardButton.setVisible(false);
                        }
                    }
                }
            }
        }
        // Chip amounts are applied for every row with a known seat, whether or not the hand was
        // rebuilt.
        for (int i = 0; i < playerCount; i++) {
            int seat = getSeatIndex(playerCardsId[i][0]);
            if (seat >= 0) {
                betLabels[seat].setValue(chips[i]);
                chipAmounts[seat] = chips[i];
            }
        }
        // With no own cards the local player waits: ready and set-money are hidden and its chips
        // are shown as 0.
        if (allCardsEmpty(myCardIds)) {
            isRoundOver = true;
            readyButton2.setVisible(false);
            setMoneyButton.setVisible(false);
            showWaitingLabel();
            setPlayerChips(0, myPlayerInfo.seat);
        }
        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    @Override
    public void updateBetRange(int autoStartThreshold, long maxBetLimit, long balance) {
        AppLog.info("xi zach", "min: " + autoStartThreshold + "  max: " + maxBetLimit);

        // The slider takes the new range, and the label shows min/max in short form with the
        // currency.
        bettingController.setBetRange(autoStartThreshold, maxBetLimit);
        balanceLabel.setText(MessageText.getText(802) + " " + TextUtils2.formatShortNumber(autoStartThreshold) + "/" + TextUtils2.formatShortNumber(maxBetLimit) + " " + GameController.getCurrencyLabel());
        showBalanceLabel();
        minPot = autoStartThreshold;
        this.maxPot = maxBetLimit;
    }

    /** Puts the bet slider layer on the screen, over the table, before it is opened. */
    void layoutMoneyDialog() {
        // The slider layer is added once; toFront keeps it above layers added after it.
        if (!bettingController.hasParent()) {
            addLayer(bettingController);
        }
        bettingController.toFront();
    }

    private boolean allCardsEmpty(byte[] cardIds) {
        boolean ret = false;
        // Any id other than -1 gives false; an empty array gives true.
        for (int i = 0; i < cardIds.length; i++) {
            if (cardIds[i] != -1) {
                return ret;
            }
        }
        ret = true;
        return ret;
    }

    @Override
    public void onLanguageChanged(Language lang) {
        super.onLanguageChanged(lang);

        // Buttons are re-texted with the same message ids used when they were built.
        setMoneyButton.setText(MessageText.getText(318));
        extraButton.setText(MessageText.getText(913));
        rubCardButton.setText(MessageText.getText(647));
        doneButton.setText(MessageText.getText(679));
        readyButton2.setText(MessageText.getText(1198));

        // Markers are repacked and their origin re-centred for their packed size.
        for (int i = 0; i < blinkImages.length; i++) {
            blinkImages[i].pack();
            blinkImages[i].setOrigin(blinkImages[i].getWidth() / 2, blinkImages[i].getHeight() / 2);
        }

        // Uses the stored minPot and maxPot, since no new range is given here.
        balanceLabel.setText(MessageText.getText(802) + " " + TextUtils2.formatShortNumber(minPot) + "/" + TextUtils2.formatShortNumber(maxPot) + " " + GameController.getCurrencyLabel());
    }

    @Override
    public void onMoneyBonus(int playerId, int win, String reason, long money, int moneyType) {
        super.onMoneyBonus(playerId, win, reason, money, moneyType);
        // Only the current user's result is stored. It plays at once during the result phase;
        // otherwise it waits in roundResult for restoreRound.
        if (playerId == GameController.currentUser.seat) {
            roundResult = win;
            if (isGameRunning) {
                if (roundResult > 0) {
                    roundResult = 0;
                    onWin();
                } else if (roundResult < 0) {
                    roundResult = 0;
                    onLose();
                }
            }
        }
    }

    void onSlotClicked(int index) {
        // Clicks count only while cards are dealt, the local player is currentTurnPlayerId and it
        // is that player's turn. The clicked seat's player seat is sent in packet 67.
        if (isBuzzEnabled && myPlayerInfo.seat == currentTurnPlayerId
                && currentActor == currentTurnPlayerId) {
            PlayerModel playerModel = playerList.get(seatPlayerIndexes[index]);
            if (playerModel != null) {
                NetworkService.sendGamePacketInt((short) 67, zoneId,
                        tableId, playerModel.seat);
            }
        }
    }

    @Override
    public void sendBetAmount(int amount) {
        // The amount goes out as a custom amount command 0x18 for this zone and table.
        BoardCommands.sendCustomAmount((short) 0x18, zoneId, tableId, amount);
    }

    final void revealAllCards() {
        // Each local card is passed to revealCard, which skips cards already face up.
        for (int i = 0; i < cardCounts[0]; i++) {
            revealCard(i);
        }
    }

    @Override
    public void onWin() {
        super.onWin();
        GameController.playSound(SoundManager.SoundEffect.BAI_THANG);
    }

    @Override
    public void onLose() {
        super.onLose();
        GameController.playSound(SoundManager.SoundEffect.BAI_THUA);
    }

    @Override
    protected Rectangle getTableRect(ModalLayer parent) {
        // Builds the four avatar views: seat 0 at bottom-left on the bar, seat 1 at the right
        // edge, seat 2 at top centre and seat 3 at the left edge level with seat 1.
        tableBounds = new Rectangle();
        clearPlayerGroups();
        playerGroups = new AvatarView[4];
        float width = 0, height = 0;
        for (int i = 0; i < 4; i++) {
            AvatarView group;

            // Seat 3 uses the vertical layout when currencyType is 2, otherwise vertical_right.
            switch (i) {
                case 0:
                    group = new AvatarView(AvatarView.AvatarLayout.my);
                    break;
                case 2:
                    group = new AvatarView(AvatarView.AvatarLayout.horizontal_avatar_left);
                    break;
                case 3:
                    if (GameController.currencyType == 2) {
                        group = new AvatarView(AvatarView.AvatarLayout.vertical);
                    } else {
                        group = new AvatarView(AvatarView.AvatarLayout.vertical_right);
                    }
                    break;
                default:
                    group = new AvatarView(AvatarView.AvatarLayout.vertical);
                    break;
            }
            playerGroups[i] = group;
            width = group.getWidth();
            height = group.getHeight();

            float x, y;
            // Seat 1 is centred vertically in the space between the bar top and the parent's top.
            switch (i) {
                case 0:
                    y = bottomControlBar.getTop();
                    x = 0;
                    break;
                case 1:
                    x = parent.getWidth() - width;
                    y = bottomControlBar.getTop() / 2 + parent.getHeight() / 2 - height / 2;
                    break;
                case 2:
                    x = parent.getWidth() / 2 - width / 2;
                    y = parent.getHeight() - height;
                    break;
                case 3:
                default:
                    x = 0;
                    y = playerGroups[1].getY();
                    break;
            }

            group.setPosition(x, y);

            parent.addActor(group);
        }

        bindSeatListeners();

        // width and height are seat 3's avatar size, left over from the loop, and inset the table
        // on every side. For example, an 800x480 screen with a 100x120 avatar gives (100, 120,
        // 600, 240).
        tableBounds.set(width, height, getWidth() - width * 2, getHeight() - height * 2);
        return tableBounds;
    }

    /**
     * Also nulls the static cardPositions, so the next buildScreen recomputes them.
     */
    @Override
    public void clearMemory() {
        Gdx.app.log(getScreenName(), "clearMemory");
        // Dropping these arrays makes the next buildScreen create fresh actors; buttons and layers
        // are kept.
        betLabels = null;
        cards = null;
        deckCards = null;
        blinkImages = null;
        chipAmounts = null;
        playerCards = null;
        cardPositions = null;
        cardCounts = null;
        bidTexts = null;
        bidLabels = null;

        super.clearMemory();
    }

    public void setRoundTime(byte timeout) {
        // The countdown takes milliseconds, e.g. 15 gives 15000.
        showCountDown((long) (timeout * 1000));
        updateReadyButton2();
    }

    @Override
    public void onPlayerStatusChanged(int seat, boolean isPlaying) {
        super.onPlayerStatusChanged(seat, isPlaying);
        // When the local player starts playing, ready hides and the bet slider closes. Set-money
        // hides too, unless the local player is currentTurnPlayerId.
        if (seat == GameController.currentUser.seat && isPlaying == true) {
            readyButton2.setVisible(false);
            bettingController.tryClose();
            if (isPlaying) {
                if (myPlayerInfo.seat != currentTurnPlayerId) {
                    setMoneyButton.setVisible(false);
                }
            }
        }
    }

    private void bindListeners() {
    }

    private void updateReadyButton2() {
        // Counts seated profiles. For a human player, fewer than two marks them not playing and
        // hides ready; two or more show it.
        int count = 0;
        for (int i = 0; i < playerList.size; i++) {
            PlayerModel profile = playerList.get(i);
            if (profile != null && profile.seat >= 0) {
                count++;
            }
        }

        if (myPlayerInfo != null && !myPlayerInfo.isBot) {
            if (count < 2) {
                onPlayerStatusChanged(myPlayerInfo.seat, false);
                readyButton2.setVisible(false);
            } else {
                readyButton2.setVisible(true);
            }
        }

        // When the round is over, ready stays hidden whatever the count.
        if (isRoundOver) {
            readyButton2.setVisible(false);
        }
    }

    public void onTurnChanged(int playerId) {
        // Runs before the new turn holder is stored: on a real change, every seated player is
        // marked not playing and ready shows again.
        if (playerId != currentTurnPlayerId) {
            for (int i = 0; i < playerList.size; i++) {
                PlayerModel profile = playerList.get(i);
                if (profile != null && profile.seat >= 0) {
                    onPlayerStatusChanged(profile.seat, false);
                }
            }
            readyButton2.setVisible(true);
        }
    }

    public void initBottomBar() {
        // Same reset as onTurnChanged, but always, used when a round is rebuilt or dealt.
        for (int i = 0; i < playerList.size; i++) {
            PlayerModel profile = playerList.get(i);
            if (profile != null && profile.seat >= 0) {
                onPlayerStatusChanged(profile.seat, false);
            }
        }
        readyButton2.setVisible(true);
    }

    @Override
    public void refreshBalanceLabel() {
        // The label is rebuilt only on the game type checked here, from the stored range.
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            balanceLabel.setText(
                    MessageText.getText(802) + " "
                            + TextUtils2.formatShortNumber(minPot) + "/"
                            + TextUtils2.formatShortNumber(maxPot) + " "
                            + GameController.getCurrencyLabel()
            );
        }
    }

}
