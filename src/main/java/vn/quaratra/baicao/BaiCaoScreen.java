/*
 * Runs the table view of a three-card game in two forms, a 4-seat one (GAMEID_BAICAO) and a 6-seat
 * one (GAMEID_BAICAORUA), and picks its layout and rules from GameController.getCurrentGameType().
 * buildScreen must run first: it sizes cards from the viewport, builds the avatars through
 * getTableRect and the card rows through computeSeatPositions, then makes the labels, card actors
 * and buttons that every later callback uses. Server events then drive a round: onStartGame or
 * onBetRound deal through dealRound, onFlipCard and onScores fill in hands and scores,
 * onMoneyBonus and onGameStopped announce the outcome, and resetRound clears the table. Each card
 * actor sits at index seatCount * cardNumber + screenSeat, and seatPlayerIndexes, filled by
 * layoutSeats, maps screen seats to playerList entries. While the dealing flag is set, flips and
 * scores wait in queuedActions until runQueuedActions replays them.
 */
package vn.quaratra.baicao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.board.command.BoardCommands;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.BetSliderLayer;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardDealConfig;
import vn.quaratra.avatar.CardDealer;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.dialog.DialogUtil;
import vn.quaratra.screens.ui.AnimatedNumberLabel;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.util.AppLog;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;

/**
 * Table screen shared by GAMEID_BAICAO (4 seats) and GAMEID_BAICAORUA (6 seats). Screen seat 0 is
 * always the local player, since ownSeatIndex is set to 0. The layout fields are static, so the
 * last buildScreen call sets them for every instance.
 */
public class BaiCaoScreen extends GameScreen {
    /**
     * Card sizes and steps for the card rows, derived in buildScreen. seatWidth and seatHeight
     * size the cards of the other seats. seatSpacing is the horizontal step between those cards in
     * the 6-seat game, and seatWidthLeft is the step between the local player's cards.
     */
    private static float seatWidth, seatHeight, seatSpacing, scoreLabelHeight, seatWidthLeft;
    /**
     * Size of the local player's cards. The width keeps the aspect ratio of Card.baseWidth to
     * Card.baseHeight, so only the height is chosen per game type and viewport.
     */
    static float cardWidthScaled, cardHeightScaled;
    /**
     * Bet slider, created once in the first buildScreen and kept across rebuilds. actionPerformed
     * opens it and sends from it, and it is closed when a hand starts, when the local player
     * becomes ready or when the local player takes the turn.
     */
    private BetSliderLayer betTimer;
    ClipGroup tablePanel;
    private int minBet;
    private long maxBet;
    /**
     * cardPositions[screenSeat][cardNumber] is the lower-left corner of each card in the
     * three-card row of a seat. computeSeatPositions fills it, and dealRound, showWinnerCards and
     * the 6-seat score labels read it.
     */
    static Vector2[][] cardPositions;
    private static Vector2 tableCenter;
    /**
     * Always seatCount * 3: 12 card actors in the 4-seat game and 18 in the 6-seat one.
     */
    private static int cardSlotCount;
    static int seatCount;
    /**
     * Backgrounds for the chip labels. They are built only in the 4-seat game and share their
     * index with chipLabels.
     */
    Image[] seatImages;
    ModalLayer chipLayer;
    public int ownSeatIndex;
    private AnimatedNumberLabel[] chipLabels;
    /**
     * Flat card table indexed as seatCount * cardNumber + screenSeat. With 4 seats, screen seat 2
     * owns slots 2, 6 and 10, and the local seat 0 owns slots 0, 4 and 8.
     */
    Card[] cardActors;
    /**
     * chipImage and chipBackImage are the face and the back of the enlarged card that
     * playDealAnimation shows in chipLayer. The back is added last, so it covers the face until
     * its drag listener acts.
     */
    Card chipImage;
    Card chipBackImage;
    Label[] scoreLabels;
    public int dealerIndex;
    TextButton dealButton;
    private TextButton settleButton;
    TextButton readyButton;

    /**
     * The local player's three card values, with -1 for a card not known yet. onStartGame and
     * onBetRound replace the array with the one from the server, and resetRound writes -1 into it
     * in place, keeping its length.
     */
    byte[] cardValues = new byte[3];
    /**
     * Seat id of a player who left during a hand while not holding the turn. resetRound applies it
     * through setCurrentTurn and layoutSeats, then sets it back to -1.
     */
    private int pendingLeave = -1;
    /**
     * Outcome from the last onMoneyBonus for the local player: above zero a win, below zero a
     * loss. onGameStopped reads it when the bonus came before the stop, and onMoneyBonus clears it
     * when it announces the outcome itself.
     */
    private int winResult = 0;
    private boolean started = false;
    /**
     * Set the first time the local player's score arrives, so showWinnerCards runs once per round
     * from onScores. resetRound clears it.
     */
    private boolean settling = false;
    /**
     * Last bet shown for each screen seat. It is allocated only in the 4-seat build;
     * onBetConfirmed and onBetRound write it, and actionPerformed opens the slider from the local
     * entry.
     */
    private int[] seatBets;
    /**
     * Set by dealRound. While it is true, onScores and onFlipCard queue their work in
     * queuedActions instead of touching cards still in flight.
     */
    boolean dealing;
    boolean waiting = false;
    /**
     * Set when actionPerformed sends a bet. While it holds, onBetConfirmed and resetRound keep the
     * settle button hidden for the local player. onGameStopped and onPlayerLeave clear it.
     */
    private boolean betPlaced = false;
    private int turnIndex = 0;

    /**
     * Callbacks held back during a deal, replayed in arrival order by runQueuedActions.
     * buildScreen and resetRound empty it, so nothing queued against an old layout or round runs
     * later.
     */
    private Array<ActionCallback> queuedActions = new Array<>();
    /** Seconds of the betting phase of the running round (onBetRound). */
    private int betTime;

    public BaiCaoScreen(IWinGame root) {
        super(root);
        // This class never clears started, so every buildScreen call tears down the actors of the
        // previous layout before building new ones.
        started = true;
    }

    /**
     * Builds or rebuilds the whole table. Sizes come first, because label sizing and
     * computeSeatPositions read them. The old actors are then removed, the per-type layout is
     * built, and the card actors and buttons are made. Inside each case getTableRect must run
     * before anything that calls getSeat or reads playerGroups, since it creates the avatars.
     */
    @Override
    public void buildScreen() {
        super.buildScreen();

        // The inherited main action button is taken off the screen. This screen puts its own
        // ready, settle and deal buttons in rightButtonTable instead.
        mainActionButton.remove();
        // Picks the local card height. In the 6-seat game it is 1.5 cells on a viewport at most
        // 320 high, otherwise AvatarView.avatarMaxSize * 7 / 5. In the 4-seat game it is 2 cells
        // on such a viewport, otherwise Card.baseHeight. For example, with a cell of 40 at height
        // 320, the 4-seat height is 80.
        cardHeightScaled = GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA ? VIEWPORT_HEIGHT <= 320 ? ScreenMetrics.cellSize * 1.5f : (float) (AvatarView.avatarMaxSize * 7 / 5) : VIEWPORT_HEIGHT <= 320 ? ScreenMetrics.cellSize * 2 : Card.baseHeight;
        // Scales the base width by the same factor as the height. A base card of 50 by 70 drawn
        // 105 high is 75 wide.
        cardWidthScaled = (Card.baseWidth * cardHeightScaled) / Card.baseHeight;
        // Step between the local player's cards. In the 4-seat game it is the full card width, so
        // the cards sit side by side. In the 6-seat game on a tall viewport it is half a card, so
        // each card overlaps the previous one by half. On a short viewport it is the card width
        // times 1.5 times the ratio of the face region width to the back region width.
        seatWidthLeft = GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA ? VIEWPORT_HEIGHT <= 320 ? (cardWidthScaled * GameController.game.assets.cardRegions[0].getRegionWidth() * 1.5f) / GameController.game.assets.cardBackRegion.getRegionWidth() : cardWidthScaled / 2 : cardWidthScaled;
        // In the 6-seat game the other seats' cards are ScreenMetrics.cellGap wide; in the 4-seat
        // game they are ScreenMetrics.cellSize wide. seatHeight below keeps the base card aspect
        // ratio for that width.
        seatWidth = GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA ? (float) ScreenMetrics.cellGap : ScreenMetrics.cellSize;
        seatHeight = (Card.baseHeight * seatWidth) / Card.baseWidth;
        seatSpacing = GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA ? (seatWidth * GameController.game.assets.cardRegions[0].getRegionWidth() * 1.5f) / GameController.game.assets.cardBackRegion.getRegionWidth() : seatWidth;
        scoreLabelHeight = (seatHeight * GameController.game.assets.cardRegions[0].getRegionHeight() * 2f) / GameController.game.assets.cardBackRegion.getRegionHeight();

        // Removes the actors of the previous layout so the new ones are not stacked on top of
        // them. playerGroups is set to null so getTableRect starts a fresh set of avatars.
        // chipLabels and seatImages are built together, so one index removes both.
        if (started) {
            if (playerGroups != null) {
                for (int i = 0; i < playerGroups.length; i++) {
                    if (playerGroups[i] != null && playerGroups[i].hasParent()) {
                        playerGroups[i].remove();
                    }
                }
                playerGroups = null;
            }
            if (chipLabels != null) {
                for (int i = 0; i < chipLabels.length; i++) {
                    if (chipLabels[i] != null) {
                        chipLabels[i].remove();
                        seatImages[i].remove();
                    }
                }
            }
            if (cardActors != null) {
                for (int i = 0; i < cardActors.length; i++) {
                    cardActors[i].remove();
                }
            }
            if (scoreLabels != null) {
                for (int i = 0; i < scoreLabels.length; i++) {
                    if (scoreLabels[i] != null) {
                        scoreLabels[i].remove();
                    }
                }
            }
            if (dealButton != null) {
                dealButton.remove();
            }
            if (settleButton != null) {
                settleButton.remove();
            }
        }
        // x, y and maxWidth2 are declared in the first case. Java switch cases share one scope, so
        // the 6-seat case reuses these variables and assigns them before reading them. Moving the
        // declarations into the first case's own block would break the second case.
        switch (GameController.getCurrentGameType()) {
            case GAMEID_BAICAO:
                gameNameLabel.setText(MessageText.getText(20));
                rawData = new byte[2];
                rawData[0] = 2;
                rawData[1] = 3;
                ownSeatIndex = 0;
                seatCount = 4;
                cardSlotCount = 12;
                // seatPlayerIndexes[screenSeat] holds the playerList index shown at that seat. It
                // is sized here and filled by layoutSeats.
                seatPlayerIndexes = new int[seatCount];

                // getTableRect creates and places the four avatars and returns the free middle of
                // the screen. tableCenter, the point cards are dealt from, is the centre of that
                // rectangle.
                tableBounds = getTableRect(tableLayer);
                chipLabels = new AnimatedNumberLabel[seatCount];
                seatImages = new Image[seatCount];
                scoreLabels = new Label[seatCount];
                seatBets = new int[seatCount];
                tableCenter = new Vector2(tableBounds.x + tableBounds.width / 2, tableBounds.y + tableBounds.height / 2);

                float x;
                float y;
                Label.LabelStyle betLabelStyle = new Label.LabelStyle();
                betLabelStyle.font = GameController.game.assets.boldFont;
                betLabelStyle.fontColor = Color.YELLOW;
                Color background = ScreenMetrics.colorGreen;

                Label.LabelStyle scoreLabelStyle = new Label.LabelStyle();
                scoreLabelStyle.background = GameController.game.assets.labelBackground;
                scoreLabelStyle.font = GameController.game.assets.labelFont;
                scoreLabelStyle.fontColor = Color.valueOf("#FDE825");

                int maxWidth = (int) TextUtils2.textWidth(betLabelStyle.font, "999.999.999");
                int maxWidth2 = (int) (TextUtils2.textWidth(scoreLabelStyle.font, " 3 face cards ")
                        + scoreLabelStyle.background.getLeftWidth() + scoreLabelStyle.background.getRightWidth());

                // For each seat, builds a chip label drawn over a seat image chosen by
                // GameController.currencyType, plus a score label. Both labels ignore touches, so
                // taps reach the actors beneath them.
                for (int i = 0; i < seatCount; i++) {
                    chipLabels[i] = new AnimatedNumberLabel("0", betLabelStyle);
                    chipLabels[i].setHighlightColor(background);
                    chipLabels[i].setTouchable(Touchable.disabled);
                    chipLabels[i].setAlignment(Align.center);
                    if (GameController.currencyType == 1) {
                        seatImages[i] = new Image(GameController.game.assets.seatBetImage);
                    } else {
                        seatImages[i] = new Image(GameController.game.assets.seatBetImageAlt);
                    }

                    chipLabels[i].attachImage(seatImages[i]);
                    tableLayer.addActor(seatImages[i]);
                    tableLayer.addActor(chipLabels[i]);

                    scoreLabels[i] = new Label(" ", scoreLabelStyle);
                    scoreLabels[i].setTouchable(Touchable.disabled);
                    scoreLabels[i].setAlignment(Align.center);
                    // Lowers the label alpha by 0.1 from its current value, making the score
                    // labels slightly see-through over the cards.
                    scoreLabels[i].getColor().a -= 0.1f;
                    scoreLabels[i].setSize(seatWidth * 2, seatHeight * 3f / 7f);

                    AvatarView group = getSeat(i);
                    // Places the labels by the direction of each seat. Seat 0's chip is shifted
                    // left by half its background image. Seat 2's chip is centred and dropped by
                    // the image height. Seats 1 and 3 sit on their seat point. Seat 0's score is
                    // centred above the bottom bar, seat 1's is right-aligned on the avatar top,
                    // seat 2's starts at the avatar's right edge and ends at its vertical middle,
                    // and seat 3's sits on the avatar's top left.
                    switch (i) {
                        case 0:
                            chipLabels[i].setPositionWithBackground(getSeatPosition(i).x - seatImages[i].getDrawable().getMinWidth() / 2, getSeatPosition(i).y);
                            scoreLabels[i].setPosition(getWidth() / 2f - scoreLabels[i].getWidth() / 2, bottomControlBar.getTop());
                            break;
                        case 1:
                            chipLabels[i].setPositionWithBackground(getSeatPosition(i).x, getSeatPosition(i).y);
                            scoreLabels[i].setPosition(group.getRight() - scoreLabels[i].getWidth(), group.getTop());
                            break;
                        case 2:
                            chipLabels[i].setPositionWithBackground(getSeatPosition(i).x - chipLabels[i].computeWidth() / 2, getSeatPosition(i).y - seatImages[i].getDrawable().getMinHeight());
                            scoreLabels[i].setPosition(group.getRight(), group.getY() + group.getHeight() / 2 - scoreLabels[i].getHeight());
                            break;
                        case 3:
                            chipLabels[i].setPositionWithBackground(getSeatPosition(i).x, getSeatPosition(i).y);
                            scoreLabels[i].setPosition(group.getX(), group.getTop());
                            break;
                        default:
                            break;
                    }
                    chipLabels[i].resizeToText();
                }

                // Called after the labels exist in the 4-seat game, because its 4-seat branch
                // reads seatImages[0] and logs scoreLabels[1]. In the 6-seat case the order is the
                // other way round, since the score labels there are placed from cardPositions.
                computeSeatPositions();
                break;

            case GAMEID_BAICAORUA:
                gameNameLabel.setText(MessageText.getText(600));

                rawData = new byte[3];
                rawData[0] = 0;
                rawData[1] = 2;
                rawData[2] = 3;

                ownSeatIndex = 0;
                seatCount = 6;
                cardSlotCount = 18;
                seatPlayerIndexes = new int[seatCount];

                tableBounds = getTableRect(tableLayer);
                tableCenter = new Vector2(tableBounds.x + tableBounds.width / 2, tableBounds.y + tableBounds.height / 2);

                computeSeatPositions();

                Label.LabelStyle labelStyle = new Label.LabelStyle();
                labelStyle.background = GameController.game.assets.tienBackground;
                labelStyle.font = GameController.game.assets.baiTienFont;
                labelStyle.fontColor = Color.WHITE;

                scoreLabels = new Label[seatCount];

                // Score label width for the 6-seat game: the text width plus the left and right
                // padding of the label background.
                maxWidth2 = (int) (TextUtils2.textWidth(labelStyle.font, " Ba Tien ") + labelStyle.background.getLeftWidth() + labelStyle.background.getRightWidth());

                for (int i = 0; i < seatCount; i++) {
                    scoreLabels[i] = new Label(" ", labelStyle);
                    scoreLabels[i].setTouchable(Touchable.disabled);
                    scoreLabels[i].setAlignment(Align.center);
                    scoreLabels[i].getColor().a -= 0.1f;
                    scoreLabels[i].setSize(maxWidth2, labelStyle.font.getLineHeight() + labelStyle.background.getTopHeight() + labelStyle.background.getBottomHeight());
                    if (i == 0) {
                        // Centres the label over the card row. The local row spans seatWidthLeft *
                        // 2 + cardWidthScaled, and the other rows span seatSpacing * 2 +
                        // seatWidth. With seatWidthLeft 30, card width 60 and a label 100 wide,
                        // the row is 120, so the label starts 10 to the right of the first card.
                        x = cardPositions[i][0].x + (seatWidthLeft * 2 + cardWidthScaled - maxWidth2) / 2;
                        y = cardPositions[i][0].y;
                    } else {
                        x = cardPositions[i][0].x + (seatSpacing * 2 + seatWidth - maxWidth2) / 2;
                        y = cardPositions[i][0].y;
                    }
                    scoreLabels[i].setPosition(x, y);
                }
                break;
            default:
                break;
        }

        // Makes blank cards (value -1) for every slot. The listeners a Card comes with are
        // removed, and the rotation origin is set to the centre. Only slots where i % seatCount
        // equals ownSeatIndex stay touchable; with 4 seats these are 0, 4 and 8.
        cardActors = new Card[cardSlotCount];
        for (int i = 0; i < cardSlotCount; i++) {
            cardActors[i] = new Card((byte) -1, 2);
            cardActors[i].clearListeners();
            cardActors[i].setOrigin(cardActors[i].getWidth() / 2, cardActors[i].getHeight() / 2);
            if (i % seatCount != ownSeatIndex) {
                cardActors[i].setTouchable(Touchable.disabled);
            }
            // a card shows its back until setCard gives it a value (Card.draw)
            cardActors[i].setFaceUp(true);
        }
        // Gives each of the local player's three cards a SlotGestureListener holding its card
        // number 0, 1 or 2.
        for (int i = 0; i < 3; i++) {
            cardActors[seatCount * i + ownSeatIndex].addListener(new SlotGestureListener(this, i));
        }
        // Buttons are kept across buildScreen calls. On a rebuild only their texts are refreshed.
        if (settleButton == null) {
            settleButton = UiFactory.createTextButton(GameController.game.assets.uiSkin, MessageText.getText(318), this);
            settleButton.setName("\u0110\u1eb7t c\u01b0\u1ee3c");
        } else {
            settleButton.setText(MessageText.getText(318));
        }
        if (extraButton == null) {
            extraButton = UiFactory.createTextButton(GameController.game.assets.uiSkin, MessageText.getText(913), this);
            extraButton.setName("C\u01b0\u1ee3c H\u1ebft");
        } else {
            extraButton.setText(MessageText.getText(913));
        }
        if (dealButton == null) {
            dealButton = UiFactory.createTextButton(GameController.game.assets.uiSkin, MessageText.getText(647), this);
            dealButton.setName("N\u1eb7n b\u00e0i");
        } else {
            dealButton.setText(MessageText.getText(647));
        }

        // The deal button starts hidden. rebuildButtonRow(true) brings it into the row during a
        // hand.
        rightButtonTable.add(dealButton);
        dealButton.setVisible(false);
        if (GameController.getCurrentGameType() != GameId.GAMEID_BAICAO) {
            tableLayer.addActor(betButton);
        } else {
            betButton.remove();
        }
        betButton.remove();

        if (chipLayer != null) {
            chipLayer.remove();
        }
        resetBetState();

        // tablePanel covers the table above the bottom bar, under the seats and buttons. Its capture
        // listener sees taps before the actors beneath it do.
        if (tablePanel != null) {
            tablePanel.remove();
        }
        // The panel is the screen size less the bottom bar height. Inserting it at index 1 keeps
        // it above the first child of tableLayer and below the actors added after it. onStartGame
        // and resetRound take it off and onGameStopped puts it back, so its tap listener only acts
        // between hands.
        tablePanel = new ClipGroup();
        tablePanel.setSize(getWidth(), getHeight() - bottomControlBar.getHeight());
        tablePanel.setPosition(0, bottomControlBar.getHeight());
        tableLayer.addActorAt(1, tablePanel);
        tablePanel.addCaptureListener(new ClearTapListener(this));
        tablePanel.setTouchable(Touchable.enabled);

        if (readyButton == null) {
            // The ready button reports to ResetActionListener, not to this screen, so
            // actionPerformed here only handles the settle and deal buttons.
            readyButton = UiFactory.createTextButton(GameController.game.assets.uiSkin, MessageText.getText(1198), new ResetActionListener(this));
            readyButton.setName("Ready");
        } else {
            readyButton.setText(MessageText.getText(1198));
        }
        updateReadyButtonVisibility();
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA) {
            // The 4-seat button row is built by resetRound and the round callbacks; here only the
            // 6-seat row is set up.
            rebuildButtonRow(false);
        }
        // The slider is made once, with the current balance and maxBetLimit, and is reused by
        // later rebuilds.
        if (betTimer == null) {
            betTimer = new BetSliderLayer();
            betTimer.show((int) balance, maxBetLimit, (BaseScreen) GameController.game.getCurrentScreen());
        }
        if (queuedActions != null) {
            queuedActions.clear();
        }
    }

    /**
     * Sends a bet amount with a command code chosen by game type, along with this screen's zoneId
     * and tableId. actionPerformed calls it with the slider value, capped at the player's money.
     */
    @Override
    public void sendBetAmount(int betAmount) {
        short command = GameController.getCurrentGameType() == GameId.GAMEID_BAICAO
                ? (short) 24
                : (short) 19;
        BoardCommands.sendCustomAmount(command, zoneId, tableId, betAmount);
    }

    /**
     * Animates one face-down card of the local player into its value. index is the card number 0
     * to 2, so with 6 seats card 2 sits at slot 12. It runs only while the card has no value yet
     * and is on the stage: a bounce built for the known value, followed by a CardMoveAction for
     * that card.
     */
    final void bounceCard(int index) {
        if (cardValues != null) {
            int position = seatCount * index + ownSeatIndex;
            Card card = cardActors[position];
            if (card.cardIndex < 0 && card.hasParent()) {
                card.addAction(Actions.sequence(ActionEffects.createBounceAction(card, cardValues[index]), new CardMoveAction(this, card)));
            }
        }
    }

    /**
     * Tries all three local cards in turn. Cards already shown or off the stage are left as they
     * are by bounceCard.
     */
    final void bounceAllCards() {
        if (cardValues == null) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            bounceCard(i);
        }
    }

    /**
     * Clears one hand. The tap panel, local card values, card actors, flags, bets, the pot and the
     * score labels are reset. A leave held in pendingLeave is applied here, then the 4-seat chip
     * labels and avatars are refreshed and the button row is rebuilt. Cards are removed and their
     * actions cleared, so animations from the last deal stop.
     */
    @Override
    public void resetRound() {
        super.resetRound();

        tablePanel.remove();
        winResult = 0;
        for (int i = 0; i < cardValues.length; i++) {
            cardValues[i] = -1;
        }
        isRoundOver = false;
        for (int i = 0; i < cardActors.length; i++) {
            cardActors[i].remove();
            cardActors[i].clearActions();
        }

        isBuzzEnabled = false;
        isGameRunning = false;
        resetReadyStates();
        resetBetState();
        resetReadyRow();
        resetPot();

        if (pendingLeave != -1) {
            setCurrentTurn(pendingLeave);
            layoutSeats();
            pendingLeave = -1;
        }
        dealButton.setVisible(false);
        for (int i = 0; i < seatCount; i++) {
            scoreLabels[i].clearActions();
            scoreLabels[i].setText("");
            scoreLabels[i].remove();
        }
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            // Starts at 1 because seat 0 is the local player, set just after the loop. A seat
            // shows its chip label only when a seated player sits there and that player's seat
            // differs from currentTurnPlayerId. Avatars of seats 1 to 3 are emptied with
            // clearPlayer.
            for (int i = 1; i < seatPlayerIndexes.length; i++) {
                final PlayerModel playerModel = playerList.get(seatPlayerIndexes[i]);
                chipLabels[i].setVisible(playerModel != null && (playerModel.seat != -1) && (playerModel.seat != currentTurnPlayerId));
                seatImages[i].setVisible(playerModel != null && (playerModel.seat != -1) && (playerModel.seat != currentTurnPlayerId));

                AvatarView seat = getSeat(i);
                if (seat != null) {
                    seat.clearPlayer();
                }
            }
            chipLabels[0].setVisible((myPlayerInfo.seat != currentTurnPlayerId));

            // The settle button comes back only if no bet was sent this hand, and never for the
            // player holding the turn.
            if (!betPlaced) {
                settleButton.setVisible((myPlayerInfo.seat != currentTurnPlayerId));
            }
            readyButton.setVisible(true);
            rebuildButtonRow(false);
        } else {
            settleButton.setVisible(false);
        }
        settling = false;
        readyButton.clearActions();
        settleButton.clearActions();
        updateReadyButtonVisibility();
        // A hidden local player never gets the settle button, whatever the game type set above.
        if (myPlayerInfo.isHidden) {
            settleButton.setVisible(false);
        }
        if (queuedActions != null) {
            queuedActions.clear();
        }
    }

    /**
     * Ends a hand and shows every hand. Each results row is {seat, card1, card2, card3}.
     * isGameRunning is set to true here, which makes a later onMoneyBonus announce the outcome at
     * once. When the bonus came first, winResult still holds it and it is announced below. The tap
     * panel and bottom bar are put back, and the bet range is requested again for the next hand.
     */
    public void onGameStopped(byte playerCount, int[][] results) {
        Gdx.app.log("BaiCaoScreen", "onStopGame - numPlayer: " + playerCount);

        isRoundOver = false;
        isGameRunning = true;
        betPlaced = false;
        waiting = true;
        addActor(bottomControlBar);
        tableLayer.addActor(tablePanel);
        readyButton.setVisible(true);
        resetSeatStatus();
        if (myPlayerInfo.seat != currentTurnPlayerId) {
            settleButton.setVisible(true);
        }
        rebuildButtonRow(false);
        BoardCommands.requestMinMaxBoard();
        showStartButton();
        resetBetState();
        resetPot();

        for (int i = 0; i < playerCount; i++) {
            // Seats not shown on this screen map to a negative index and are skipped.
            int seatIndex = getSeatIndex(results[i][0]);
            if (seatIndex < 0) continue;
            for (int j = 1; j < 4; j++) {
                // Slot (j - 1) * seatCount + seatIndex holds card j of the seat. With 4 seats,
                // card 2 of screen seat 3 goes to slot 7.
                cardActors[(j - 1) * seatCount + seatIndex].setCard((byte) results[i][j], 2);
            }
        }
        dealButton.setVisible(false);

        if (chipLayer != null) {
            chipLayer.remove();
        }
        // Win or loss is announced only if the local player held three known cards, so a spectator
        // gets no result here.
        if (cardValues != null && cardValues[0] > -1 && cardValues[1] > -1 && cardValues[2] > -1) {
            if (winResult > 0) {
                resultText = "Tôi đã thắng ván bài này!";
                onWin();
            } else if (winResult < 0) {
                resultText = "Tôi đã thua ván bài này!";
                onLose();
            }
        }
        showWinnerCards();
    }

    /**
     * Shows a seat's hand score. During a deal the call is queued as a StringCallback and replayed
     * later. The label is added to tableLayer again because resetRound removed it. The first score
     * for the local seat also sets settling and puts the local cards back in their row.
     */
    public void onScores(int seat, String score) {
        if (!dealing) {
            Gdx.app.log("BaiCaoScreen", "onScores: " + getPlayerName(seat) + " : " + score);

            int seatIndex = getSeatIndex(seat);
            if (seatIndex >= 0) {
                scoreLabels[seatIndex].setText(score);
                scoreLabels[seatIndex].setVisible(true);
                tableLayer.addActor(scoreLabels[seatIndex]);
                if (seat == myPlayerInfo.seat && !settling) {
                    settling = true;
                    showWinnerCards();
                }
            }
        } else {
            AppLog.info("BaiCaoScreen", "onScores afterDealCardAction" + seat);
            queuedActions.add(new StringCallback(this, seat, score));
        }
    }

    /**
     * Plays a sound and puts the three local cards back to scale 1 and to the y of their row in
     * cardPositions, whatever a gesture or bounce left them at. x is not changed.
     */
    private void showWinnerCards() {
        GameController.playSound(SoundEffect.BAI_CAO_BAO_HIEU_NUT);
        for (int i = 0; i < 3; i++) {
            Card card = cardActors[seatCount * i + ownSeatIndex];
            card.setScale(1.0f);
            card.setY(cardPositions[ownSeatIndex][i].y);
        }
    }

    /**
     * Shows a hand already in progress to a player who is not playing it: the round is marked over
     * for this player, the active seats get dealt, and their cards are then filled from seatCards
     * rows of {seat, card1, card2, card3}. In the 4-seat game the first playerCount rows mark
     * active seats. In the 6-seat game every row is scanned, and a row needs its first card value
     * to be at least -1.
     */
    public void onViewerUpdate(byte status, int playerCount, int[][] seatCards) {
        AppLog.info("BaiCaoScreen", "viewer ");

        isRoundOver = true;
        isBuzzEnabled = true;
        isGameRunning = false;
        hideMainButton();
        hideStartControls();

        if (isBuzzEnabled && isRoundOver && myPlayerInfo.seat != currentTurnPlayerId) {
            showWaitingLabel();
        }
        int[] activeSeats = new int[seatCount];
        for (int i = 0; i < seatCount; i++) {
            activeSeats[i] = 0;
        }
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            for (int i = 0; i < playerCount; i++) {
                int normalizeSeatForBaiCaoIndex = getSeatIndex(seatCards[i][0]);
                if (normalizeSeatForBaiCaoIndex > -1) {
                    activeSeats[normalizeSeatForBaiCaoIndex] = 1;
                }
            }
        } else {
            for (int i = 0; i < seatCards.length; i++) {
                int normalizeSeatForBaiCaoIndex = getSeatIndex(seatCards[i][0]);
                if (normalizeSeatForBaiCaoIndex > -1 && seatCards[i][1] >= -1) {
                    activeSeats[normalizeSeatForBaiCaoIndex] = 1;
                }
            }
        }
        // The deal animation starts first. setCard then fills values into the same actors that are
        // already in flight.
        dealRound(activeSeats);
        for (int i = 0; i < playerCount; i++) {
            int seatIndex = getSeatIndex(seatCards[i][0]);
            if (seatIndex > -1) {
                for (int j = 1; j < 4; j++) {
                    cardActors[(j - 1) * seatCount + seatIndex].setCard((byte) seatCards[i][j], 2);
                }
            }
        }
        settleButton.setVisible(false);
        updateReadyButtonVisibility();
    }

    /**
     * After the ready toggle, the 4-seat game shows the settle button only to a VIP local player;
     * the 6-seat game hides it.
     */
    @Override
    protected void sendToggleReady() {
        super.sendToggleReady();
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            settleButton.setVisible(myPlayerInfo.isVip);
        } else {
            settleButton.setVisible(false);
        }
    }

    /** Bai Cao marks a hand with isBuzzEnabled (from the deal) and its result with isGameRunning. */
    @Override
    protected boolean isHandPlaying() {
        return isBuzzEnabled && !isGameRunning;
    }

    @Override
    public void onPlayerReady(int seat, boolean ready) {
        AppLog.info("xi zach", "ready" + " " + seat);
        super.onPlayerReady(seat, ready);

        if (!isRoundOver) {
            if (seat == myPlayerInfo.seat) {
            }
        }
    }

    /**
     * Starts a hand. A table still showing the last result is cleared first. The tap panel goes
     * away, the local cards are stored, and each seated entry among the first seatCount players is
     * marked active and dealt. dealRound copies isBuzzEnabled into its callback before this method
     * sets it to true, so the callback sees the value from before the deal.
     */
    public void onStartGame(byte[] cards, byte turnTime) {

        if (isGameRunning) {
            resetRound();
        }
        resetSeatStatus();
        tablePanel.remove();
        DialogUtil.hideWaitDialog();
        GameController.playSound(SoundEffect.BAI_START_GAME);
        GameController.vibrateShort();
        cardValues = cards;
        AppLog.info("BaiCaoScreen", "start game " + cardValues);

        hideMainButton();
        hideStartControls();
        int[] activeSeats = new int[seatCount];
        for (int i = 0; i < seatCount; i++) {
            activeSeats[i] = 0;
        }
        for (int i = 0; i < seatCount; i++) {
            int seatIndex = playerList.get(i) != null ? getSeatIndex(playerList.get(i).seat) : -1;
            if (playerList.get(i) != null
                    && (playerList.get(i).seat != -1) && seatIndex > -1) {
                activeSeats[seatIndex] = 1;
            }
        }

        dealRound(activeSeats);
        isBuzzEnabled = true;
        waiting = false;
        hideAllReadyStates();
        settleButton.setVisible(false);
        // turnTime is scaled by 1000 before going to the pot, so 15 becomes 15000.
        addToPot((long) (turnTime * 1000));
        positionChipPot();
        rebuildButtonRow(true);
        if (betTimer != null) {
            betTimer.tryClose();
        }
        readyButton.setVisible(false);
        hideCountDown();

        // In the 4-seat game the seat holding the turn is marked not ready as the hand starts.
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            onPlayerReady(currentTurnPlayerId, false);
        }
        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    /**
     * Sets the three cards of one seat from cards. During a deal the call is queued as a
     * ByteArrayCallback instead. The flip sound plays only for other players' seats.
     */
    public void onFlipCard(int seatNumber, byte[] cards) {
        AppLog.info("BaiCaoScreen", "onFlipCard " + seatNumber);

        if (!dealing) {
            int seatIndex = getSeatIndex(seatNumber);
            if (!dealing && seatIndex >= 0) {
                if (seatNumber != myPlayerInfo.seat) {
                    GameController.playSound(SoundEffect.LATBAI);
                }
                for (int i = 0; i < 3; i++) {
                    cardActors[seatCount * i + seatIndex].setCard(cards[i], 2);
                }
            }
        } else {
            AppLog.info("BaiCaoScreen", "onFlipCard afterDealCardAction" + seatNumber);
            queuedActions.add(new ByteArrayCallback(this, seatNumber, cards));
        }
    }

    /**
     * Shows a confirmed bet and keeps the chip label placed as its width changes with the number
     * of digits. Seats 0 and 2 stay centred on their point, seat 1 grows leftward from it, and
     * seat 3 grows rightward. The amount is also stored in seatBets for the slider and for
     * onBetRound.
     */
    public void onBetConfirmed(int amount, int seatNumber) {
        AppLog.info("BaiCaoScreen", "server tra dat cuoc: " + amount + " playerId: " + seatNumber);
        GameController.playSound(SoundEffect.BET);

        int seatIndex1 = getSeatIndex(seatNumber);
        if (seatIndex1 >= 0 && chipLabels != null) {
            chipLabels[seatIndex1].setValue(amount);

            switch (seatIndex1) {
                case 0:
                    chipLabels[seatIndex1].setPositionWithBackground(getSeatPosition(seatIndex1).x - chipLabels[seatIndex1].computeWidth() / 2, getSeatPosition(seatIndex1).y);
                    break;
                case 1:
                    chipLabels[seatIndex1].setPositionWithBackground(getSeatPosition(seatIndex1).x - chipLabels[seatIndex1].computeWidth(), getSeatPosition(seatIndex1).y);
                    break;
                case 2:
                    chipLabels[seatIndex1].setPositionWithBackground(getSeatPosition(seatIndex1).x - chipLabels[seatIndex1].computeWidth() / 2, getSeatPosition(seatIndex1).y - seatImages[seatIndex1].getHeight());
                    break;
                case 3:
                    chipLabels[seatIndex1].setPositionWithBackground(getSeatPosition(seatIndex1).x, getSeatPosition(seatIndex1).y);
                    break;
                default:
                    break;
            }
            seatBets[seatIndex1] = amount;
        }

        if (seatNumber == myPlayerInfo.seat) {
            if (betPlaced) {
                settleButton.setVisible(false);
            }
        }
    }

    /**
     * Maps playerList entries to screen seats so the local player is always at seat 0. In the
     * 4-seat game the other seats take the following indexes and wrap at the seat count: a local
     * player at index 2 gives [2, 3, 0, 1]. The 6-seat game rotates the same way by modulo 6.
     * Avatars and chip label visibility are then refreshed from the map.
     */
    @Override
    protected void layoutSeats() {
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            int activeCount = 0;
            for (int i = 0; i < playerList.size; i++) {
                final PlayerModel playerModel = playerList.get(i);
                if (playerModel != null) {
                    if (playerModel.seat != -1) {
                        activeCount++;
                    }
                }
                if (playerModel != null) {
                    if (playerModel.seat == myPlayerInfo.seat) {
                        seatPlayerIndexes[0] = (byte) i;
                    }
                }
            }

            int buffer = seatPlayerIndexes[0] + 1;
            for (int i = 1; i < seatPlayerIndexes.length; i++) {
                if (buffer >= seatPlayerIndexes.length) {
                    buffer = 0;
                }
                this.seatPlayerIndexes[i] = (byte) (buffer++);
            }

            // With a single other player, move that player to the seat opposite the local one
            if (activeCount == 2) {
                for (int i = 0; i < seatPlayerIndexes.length; i++) {
                    final PlayerModel playerModel = playerList.get(seatPlayerIndexes[i]);
                    if (playerModel != null && (playerModel.seat != -1) && (playerModel.seat != myPlayerInfo.seat)) {
                        int buffer2 = seatPlayerIndexes[1];
                        seatPlayerIndexes[1] = seatPlayerIndexes[i];
                        seatPlayerIndexes[i] = buffer2;
                        break;
                    }
                }
            }

            // A null entry leaves the 4-seat avatar as it was; resetRound empties seats 1 to 3
            // with clearPlayer.
            for (int i = 0; i < seatPlayerIndexes.length; i++) {
                final PlayerModel playerAtSeat = playerList.get(seatPlayerIndexes[i]);
                AvatarView seat = playerGroups[i];
                if (playerAtSeat != null) {
                    seat.setPlayer(playerAtSeat);
                    seat.updateIconVisibility(playerAtSeat.isVip);
                }
                chipLabels[i].setVisible(playerAtSeat != null && (playerAtSeat.seat != -1) && (playerAtSeat.seat != currentTurnPlayerId));
                seatImages[i].setVisible(playerAtSeat != null && (playerAtSeat.seat != -1) && (playerAtSeat.seat != currentTurnPlayerId));
            }
            chipLabels[0].setVisible((myPlayerInfo.seat != currentTurnPlayerId));

        } else {
            // currentSeat is the playerList index whose seat matches GameController.currentUser.
            // If none matches, the map stays as the identity [0..5].
            int currentSeat = -1;
            for (int seatIndex = 0; seatIndex < seatPlayerIndexes.length; seatIndex++) {
                seatPlayerIndexes[seatIndex] = seatIndex;
                final PlayerModel playerModel = playerList.get(seatIndex);
                if (playerModel != null && playerModel.seat == GameController.currentUser.seat) {
                    currentSeat = seatIndex;
                }
            }
            // Rotate the seat order so the local player sits at ownSeatIndex
            if (currentSeat > -1) {
                seatPlayerIndexes[ownSeatIndex] = currentSeat;
                // Fills the five remaining screen seats with the following indexes, wrapping at 6.
                // With currentSeat 4 and ownSeatIndex 0 the map becomes [4, 5, 0, 1, 2, 3].
                for (int i = ownSeatIndex + 1, j = currentSeat + 1, iterations = 0; iterations < 5; iterations++) {
                    final int sourceIndex = j % 6;
                    final int targetIndex = i % 6;
                    seatPlayerIndexes[targetIndex] = sourceIndex;
                    i = targetIndex + 1;
                    j = sourceIndex + 1;
                }
            }
            // Every 6-seat avatar is set, null included, so empty seats are cleared here.
            for (int seatIndex = 0; seatIndex < seatPlayerIndexes.length; seatIndex++) {
                final PlayerModel serverAtSeat = playerList.get(seatPlayerIndexes[seatIndex]);
                AvatarView seat = getSeat(seatIndex);
                seat.setPlayer(serverAtSeat);
                seat.updateIconVisibility(serverAtSeat != null && serverAtSeat.isVip);
            }
        }
        if (myPlayerInfo.seat == currentTurnPlayerId) {
            settleButton.setVisible(false);
        }
        resetReadyRow();
    }

    /**
     * Builds the same seat map as layoutSeats and sets the same label visibility, but puts each
     * player on an avatar through setPlayerAnimated(player, false) instead of setPlayer.
     */
    protected void layoutSeatsAlt() {
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            int activeCount = 0;
            for (int i = 0; i < playerList.size; i++) {
                final PlayerModel playerModel = playerList.get(i);
                if (playerModel != null) {
                    if (playerModel.seat != -1) {
                        activeCount++;
                    }
                }
                if (playerModel != null) {
                    if (playerModel.seat == myPlayerInfo.seat) {
                        seatPlayerIndexes[0] = (byte) i;
                    }
                }
            }

            int buffer = seatPlayerIndexes[0] + 1;
            for (int i = 1; i < seatPlayerIndexes.length; i++) {
                if (buffer >= seatPlayerIndexes.length) {
                    buffer = 0;
                }
                this.seatPlayerIndexes[i] = (byte) (buffer++);
            }

            if (activeCount == 2) {
                for (int i = 0; i < seatPlayerIndexes.length; i++) {
                    final PlayerModel playerModel = playerList.get(seatPlayerIndexes[i]);
                    if (playerModel != null && (playerModel.seat != -1) && (playerModel.seat != myPlayerInfo.seat)) {
                        int buffer2 = seatPlayerIndexes[1];
                        seatPlayerIndexes[1] = seatPlayerIndexes[i];
                        seatPlayerIndexes[i] = buffer2;
                        break;
                    }
                }
            }

            for (int i = 0; i < seatPlayerIndexes.length; i++) {
                final PlayerModel playerAtSeat = playerList.get(seatPlayerIndexes[i]);
                AvatarView seat = playerGroups[i];
                if (playerAtSeat != null) {
                    seat.setPlayerAnimated(playerAtSeat, false);
                    seat.updateIconVisibility(playerAtSeat.isVip);
                }
                chipLabels[i].setVisible(playerAtSeat != null && (playerAtSeat.seat != -1) && (playerAtSeat.seat != currentTurnPlayerId));
                seatImages[i].setVisible(playerAtSeat != null && (playerAtSeat.seat != -1) && (playerAtSeat.seat != currentTurnPlayerId));
            }
            chipLabels[0].setVisible((myPlayerInfo.seat != currentTurnPlayerId));

        } else {
            int currentSeat = -1;
            for (int seatIndex = 0; seatIndex < seatPlayerIndexes.length; seatIndex++) {
                seatPlayerIndexes[seatIndex] = seatIndex;
                final PlayerModel playerModel = playerList.get(seatIndex);
                if (playerModel != null && playerModel.seat == GameController.currentUser.seat) {
                    currentSeat = seatIndex;
                }
            }
            if (currentSeat > -1) {
                seatPlayerIndexes[ownSeatIndex] = currentSeat;
                for (int i = ownSeatIndex + 1, j = currentSeat + 1, iterations = 0; iterations < 5; iterations++) {
                    final int sourceIndex = j % 6;
                    final int targetIndex = i % 6;
                    seatPlayerIndexes[targetIndex] = sourceIndex;
                    i = targetIndex + 1;
                    j = sourceIndex + 1;
                }
            }
            for (int seatIndex = 0; seatIndex < seatPlayerIndexes.length; seatIndex++) {
                PlayerModel serverAtSeat = playerList.get(seatPlayerIndexes[seatIndex]);
                AvatarView seat = getSeat(seatIndex);
                seat.setPlayerAnimated(serverAtSeat, false);
                seat.updateIconVisibility(serverAtSeat != null && serverAtSeat.isVip);
            }
        }
        if (myPlayerInfo.seat == currentTurnPlayerId) {
            settleButton.setVisible(false);
        }
        resetReadyRow();
    }

    /**
     * Finds the local player's model first, so that super.setupBoard and resetRound see it in
     * myPlayerInfo, and asks for the bet range. If no entry matches, myPlayerInfo keeps its
     * earlier value.
     */
    @Override
    public void setupBoard(byte boardId, byte boardState, int ownerSeat, int betMoney, Array<PlayerModel> players) {
        for (int i = 0; i < players.size; i++) {
            PlayerModel localPlayerModel = players.get(i);
            if (localPlayerModel.seat == GameController.currentUser.seat) {
                myPlayerInfo = localPlayerModel;
                BoardCommands.requestMinMaxBoard();
                break;
            }
        }
        super.setupBoard(boardId, boardState, ownerSeat, betMoney, players);
        AppLog.info("BaiCaoScreen", "setPlayers reset game");
        resetRound();
    }

    /**
     * Handles a player leaving. outSeat locates the screen seat and the player entry to remove;
     * playerId is compared with the turn holder and passed to setCurrentTurn. During a hand that
     * seat's labels and cards are taken off at once. The seat layout is redone now between hands,
     * or held in pendingLeave for resetRound when the leaver does not hold the turn.
     */
    @Override
    public void onPlayerLeave(int outSeat, int playerId) {
        int i = 0;
        GameController.playSound(SoundEffect.LEAVE_BOARD);

        if (isBuzzEnabled) {
            int seatIndex = getSeatIndex(outSeat);
            if (seatIndex > -1) {
                if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
                    chipLabels[seatIndex].setVisible(false);
                    seatImages[seatIndex].setVisible(false);
                    scoreLabels[seatIndex].setVisible(false);
                }
                for (int j = 0; j < 3; j++) {
                    cardActors[seatCount * j + seatIndex].remove();
                }
            }
        }
        removePlayerById(outSeat);
        if (playerId != currentTurnPlayerId) {
            if (myPlayerInfo.seat != playerId) {
            }
            settleButton.setVisible((myPlayerInfo.seat != playerId));
            betPlaced = false;
        }
        resetSeatsForTurn(playerId);
        if (!isBuzzEnabled && !isGameRunning) {
            setCurrentTurn(playerId);
            pendingLeave = -1;
            layoutSeats();
            resetReadyRow();
            int index = getSeatIndex(outSeat);
            if (index > -1) scoreLabels[index].setVisible(false);
        } else if (playerId != currentTurnPlayerId) {
            pendingLeave = playerId;
        }
        setCurrentTurn(playerId);
        if (currentTurnPlayerId == myPlayerInfo.seat) {
            if (betTimer != null) betTimer.tryClose();
        }
        // Counts the seated players left; with only one there is no one to play against, so the
        // countdown is hidden.
        int n = 0;
        for (; i < playerList.size; i++) {
            PlayerModel playerModel = playerList.get(i);
            if (playerModel != null && playerModel.seat >= 0) {
                ++n;
            }
        }
        if (n == 1) {
            hideCountDown();
        }
        updateLeaveButton();
        updateReadyButtonVisibility();
    }

    @Override
    public void onPlayerJoin(int seat, PlayerModel player) {
        super.onPlayerJoin(seat, player);
        updateReadyButtonVisibility();
    }

    /**
     * Runs only between hands. The turn holder gets its action button refreshed, and everyone else
     * gets the button for their VIP state.
     */
    private void resetReadyRow() {
        if (!isBuzzEnabled && !isGameRunning) {
            if (currentTurnPlayerId == myPlayerInfo.seat) {
                hideMainButton();
                refreshActionButton();
            } else {
                getButtonForState(myPlayerInfo.isVip);
            }
        }
    }

    /**
     * Rebuilds the right-hand buttons in left-to-right order. Between hands (showContinue false)
     * the row is ready plus settle, with settle only in the 4-seat game. During a hand (true) it
     * is settle in the 4-seat game plus deal.
     */
    private void rebuildButtonRow(boolean showContinue) {
        rightButtonTable.clearChildren();
        rightButtonTable.defaults().expand().fillX().right().padLeft(buttonMargin).padRight(buttonMargin);

        if (!showContinue && (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO
                || GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA)) {
            rightButtonTable.add(readyButton).padLeft(buttonMargin).padRight(buttonMargin);
        }
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            rightButtonTable.add(settleButton);
        }
        if (showContinue) {
            rightButtonTable.add(dealButton);
        }
    }

    /**
     * Deals three cards to each seat marked 1 in activeSeats. Every card is reset to blank, seat
     * size, no rotation and the table centre. One CardDealConfig per active seat is then packed
     * from index 0 of an array sized by getPlayerCount(). More active seats than that overflows
     * the array; fewer leaves null entries at its end.
     */
    private void dealRound(int[] activeSeats) {
        dealing = true;
        CardDealConfig[] configs = new CardDealConfig[getPlayerCount()];
        for (int i = 0; i < cardSlotCount; i++) {
            cardActors[i].clearActions();
            cardActors[i].setScale(1);
            cardActors[i].setCard((byte) -1, 2);
            cardActors[i].setSize(seatWidth, seatHeight);
            cardActors[i].setOrigin(cardActors[i].getWidth() / 2, cardActors[i].getHeight() / 2);
            cardActors[i].setRotation(0.0f);
            ActorAligner.centerOn(cardActors[i], tableCenter.x, tableCenter.y);
        }
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA) {
            int configIndex = 0;
            for (int seatIdx = 0; seatIdx < activeSeats.length; seatIdx++) {
                if (activeSeats[seatIdx] == 1) {
                    CardDealConfig config = new CardDealConfig();
                    configs[configIndex] = config;
                    config.numCards = 3;
                    config.cardW = seatWidth;
                    config.cardH = seatHeight;
                    config.showCardAfterDeal = false;
                    config.removeCardAfterDeal = false;
                    config.isLayoutVertical = false;
                    configIndex++;
                    Array<Card> cards = new Array<>();
                    cards.add(cardActors[seatIdx]);
                    cards.add(cardActors[seatCount + seatIdx]);
                    cards.add(cardActors[seatCount * 2 + seatIdx]);
                    config.cards = cards;
                    // maxLayoutSize spans the first card's left edge to the last card's right
                    // edge. With cards at x, x + 20 and x + 40, each 30 wide, it is 70. The tray
                    // centre is the centre of the middle card.
                    config.maxLayoutSize = cardPositions[seatIdx][2].x + seatWidth - cardPositions[seatIdx][0].x;
                    config.posCenterOfCardTray.set(cardPositions[seatIdx][1].x + cardActors[seatCount + seatIdx].getWidth() / 2, cardPositions[seatIdx][1].y + cardActors[seatCount + seatIdx].getHeight() / 2);
                    // The local seat uses the larger local card size, and its span and tray centre
                    // are worked out from cardWidthScaled and cardHeightScaled.
                    if (seatIdx == 0) {
                        config.cardW = cardWidthScaled;
                        config.cardH = cardHeightScaled;
                        config.maxLayoutSize = cardPositions[seatIdx][2].x + cardWidthScaled - cardPositions[seatIdx][0].x;
                        config.posCenterOfCardTray.set(cardPositions[seatIdx][1].x + cardWidthScaled / 2, cardPositions[seatIdx][1].y + cardHeightScaled / 2);
                    }
                }
            }
        } else {
            int configIndex = 0;
            for (int seatIdx = 0; seatIdx < activeSeats.length; seatIdx++) {
                if (activeSeats[seatIdx] == 1) {
                    CardDealConfig config = new CardDealConfig();
                    configs[configIndex] = config;
                    config.numCards = 3;
                    config.cardW = seatWidth;
                    config.cardH = seatHeight;
                    config.showCardAfterDeal = false;
                    config.removeCardAfterDeal = false;
                    configIndex++;
                    Array<Card> cards = new Array<>();
                    cards.add(cardActors[seatIdx]);
                    cards.add(cardActors[seatCount + seatIdx]);
                    cards.add(cardActors[seatCount * 2 + seatIdx]);
                    config.cards = cards;
                    // 4-seat trays are placed by hand around each avatar. Seats 1 and 3 sit above
                    // their chip image, seat 2 sits beside the top avatar, and the default case,
                    // seat 0, uses the local card size at its row.
                    switch (seatIdx) {
                        case 1:
                            config.isLayoutVertical = false;
                            config.maxLayoutSize = cardPositions[seatIdx][2].x + seatWidth - cardPositions[seatIdx][0].x;
                            config.posCenterOfCardTray.set(cardPositions[seatIdx][1].x - cardActors[seatCount + seatIdx].getWidth() * 3 / 4, seatImages[seatIdx].getTop() + cardActors[seatCount + seatIdx].getHeight() / 2 + ScreenMetrics.margin / 4);
                            break;
                        case 2:
                            config.isLayoutVertical = false;
                            config.maxLayoutSize = cardPositions[seatIdx][2].x + seatWidth - cardPositions[seatIdx][0].x;
                            config.posCenterOfCardTray.set(getWidth() / 2 - playerGroups[seatIdx].getAvatarImage().getWidth() / 2 - cardActors[seatCount + seatIdx].getWidth(), playerGroups[seatIdx].getTop() - cardActors[seatCount + seatIdx].getHeight() / 2 - ScreenMetrics.margin / 4);
                            break;
                        case 3:
                            config.isLayoutVertical = false;
                            config.maxLayoutSize = cardPositions[seatIdx][2].x + seatWidth - cardPositions[seatIdx][0].x;
                            config.posCenterOfCardTray.set(cardPositions[seatIdx][1].x + cardActors[seatCount + seatIdx].getWidth() + ScreenMetrics.margin, seatImages[seatIdx].getTop() + cardActors[seatCount + seatIdx].getHeight() / 2 + ScreenMetrics.margin / 4);
                            break;
                        default:
                            config.isLayoutVertical = false;
                            config.cardW = cardWidthScaled;
                            config.cardH = cardHeightScaled;
                            config.maxLayoutSize = cardPositions[seatIdx][2].x + cardWidthScaled - cardPositions[seatIdx][0].x;
                            config.posCenterOfCardTray.set(cardPositions[seatIdx][1].x + cardWidthScaled / 2, cardPositions[seatIdx][1].y + cardHeightScaled / 2);
                            break;
                    }
                    // The x term reduces to the tray centre minus half the label width, so the
                    // score label is centred under the cards. With a centre of 200 and a label 80
                    // wide it starts at 160. Its y is the bottom of the cards.
                    if (seatIdx != 0)
                        scoreLabels[seatIdx].setPosition(
                                config.posCenterOfCardTray.x - config.cardW + (config.cardW * 2f - scoreLabels[seatIdx].getWidth()) / 2,
                                config.posCenterOfCardTray.y - config.cardH / 2);
                }
            }
        }

        Vector2 center = new Vector2(tableCenter.x, tableCenter.y);
        boolean buzz = isBuzzEnabled;
        DealCallback callback = new DealCallback(this, activeSeats, buzz);
        // Cards fly from the table centre at 90% of the seat card size. DealCallback gets
        // activeSeats and the isBuzzEnabled value read above.
        CardDealer.dealCards(tableLayer, 2.35f, center, seatWidth * 0.9f, seatHeight * 0.9f, configs, callback);
    }

    /**
     * Shows one local card enlarged to twice the base size, centred on a modal layer. The layer
     * and its two cards are made once and reused after that, with the face updated by setCard. The
     * back card carries a SlotDragListener holding the source card and its value, so the reveal on
     * the table goes through that listener.
     */
    private void playDealAnimation(Card sourceCard, byte cardValue) {
        if (chipLayer == null) {
            chipLayer = new ModalLayer();
            chipLayer.applyDefaultBackground();
            chipLayer.setSize(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
            chipBackImage = new Card((byte) -1, 0);
            chipImage = new Card(cardValue, 2);

            chipBackImage.setSize(Card.baseWidth * 2, Card.baseHeight * 2);
            chipImage.setSize(Card.baseWidth * 2, Card.baseHeight * 2);

            chipBackImage.setOrigin(chipBackImage.getWidth() / 2, chipBackImage.getHeight() / 2);

            chipLayer.addActor(chipImage);
            chipLayer.addActor(chipBackImage);
        }

        float x = (chipLayer.getWidth() - chipImage.getWidth()) / 2;
        float y = (chipLayer.getHeight() - chipImage.getHeight()) / 2;

        chipImage.setPosition(x, y);
        chipBackImage.setPosition(chipImage.getX(), chipImage.getY());

        chipImage.setCard(cardValue, 2);
        chipImage.clearListeners();
        chipBackImage.clearListeners();
        chipBackImage.addListener(new SlotDragListener(this, 0, 0.1f, 1.0f, 1.0f, sourceCard, cardValue));
        addLayer(chipLayer);
    }

    /**
     * Handles a betting round. A cards array of all -1 means the local player has no hand, so this
     * player is marked as a spectator for the round. In the 4-seat game every seat's bet label is
     * refreshed from betAmounts. On the first bet, or for a spectator, the table is dealt again
     * and the cards from seatCards are filled in. The local chip label is then repositioned from
     * seatBets.
     */
    public void onBetRound(int betTime, int turnTime, int[][] seatCards, int[] betAmounts, int playerCount, byte[] cards, int roundState, boolean isFirstBet) {
        if (allHidden(cards)) {
            isRoundOver = true;
        }
        DialogUtil.hideWaitDialog();
        GameController.vibrateLong();
        GameController.playSound(SoundEffect.BUZZ);
        this.betTime = betTime;
        AppLog.info("BaiCaoScreen", "BaiCao BetMoney  " + betAmounts);
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            for (int i = 0; i < playerCount; i++) {
                int seatIndex = getSeatIndex(seatCards[i][0]);
                if (seatIndex > -1) {
                    chipLabels[seatIndex].setValue(betAmounts[i]);
                    seatBets[seatIndex] = betAmounts[i];
                }
            }
        }
        if (isFirstBet || allHidden(cards)) {
            if (isBuzzEnabled && myPlayerInfo.seat != currentTurnPlayerId && getSeatIndex(myPlayerInfo.seat) < 0) {
                showWaitingLabel();
            }
            this.cardValues = cards;
            hideMainButton();
            hideStartControls();
            int[] dealSeats = new int[seatCount];
            for (int i = 0; i < seatCount; i++) {
                dealSeats[i] = 0;
            }
            for (int i = 0; i < seatCount; i++) {
                PlayerModel playerModel = playerList.get(i);
                if (playerModel != null) {
                    int seatIndex = getSeatIndex(playerModel.seat);
                    // Marks screen seats for the deal from the first seatCount players. A player
                    // is marked when seated, or when the seat id equals currentTurnPlayerId.
                    if (playerModel != null && (playerModel.seat != -1 || playerModel.seat == currentTurnPlayerId)) {
                        dealSeats[seatIndex] = 1;
                        AppLog.info("BaiCaoScreen", "seatsDeal " + playerModel.name + " ");
                    }
                }
            }
            // A spectator's own screen seat is not dealt.
            if (allHidden(cards) && getSeatIndex(myPlayerInfo.seat) >= 0) {
                dealSeats[getSeatIndex(myPlayerInfo.seat)] = 0;
            }
            dealRound(dealSeats);
            isBuzzEnabled = true;
            hideAllReadyStates();
            settleButton.setVisible(false);
            rebuildButtonRow(true);
            // Both times are scaled by 1000 before reaching the pot, so 10 becomes 10000.
            updatePotRange((long) (betTime * 1000), (long) (turnTime * 1000));
            positionChipPot();
            for (int i = 0; i < playerCount; i++) {
                int seatIndex = getSeatIndex(seatCards[i][0]);
                if (seatIndex > -1) {
                    for (int j = 0; j < 3; j++) {
                        cardActors[seatCount * j + seatIndex].setCard((byte) seatCards[i][j + 1], 2);
                    }
                }
            }
        }
        // Repositions the local chip label with the stored bet. It uses 0 when the local player
        // has no screen seat or seatBets was never built.
        onBetConfirmed(seatBets != null && getSeatIndex(myPlayerInfo.seat) >= 0 ? seatBets[getSeatIndex(myPlayerInfo.seat)] : 0, myPlayerInfo.seat);
        if (allHidden(cards)) {
            isRoundOver = true;
            readyButton.setVisible(false);
            settleButton.setVisible(false);
            showWaitingLabel();
            onBetConfirmed(0, myPlayerInfo.seat);
        }
        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    /**
     * True when every value is -1, and also for an empty array. {-1, -1, -1} gives true and {-1,
     * 5, -1} gives false.
     */
    private boolean allHidden(byte[] values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Refreshes button texts for the new language. The 4-seat balance label is rebuilt from minBet
     * and maxBet as stored by updateBetRange.
     */
    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        settleButton.setText(MessageText.getText(318));
        extraButton.setText(MessageText.getText(913));
        dealButton.setText(MessageText.getText(647));
        readyButton.setText(MessageText.getText(1198));

        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            balanceLabel.setText(
                    MessageText.getText(802)
                            + " "
                            + TextUtils2.formatShortNumber(minBet)
                            + "/"
                            + TextUtils2.formatShortNumber(maxBet)
                            + " "
                            + GameController.getCurrencyLabel()
            );
        }
    }

    /**
     * Stores the local player's outcome. If the hand has already stopped (isGameRunning), it is
     * announced now and cleared. Otherwise onGameStopped announces it later, so either arrival
     * order gets one announcement.
     */
    @Override
    public void onMoneyBonus(int seatNumber, int win, String reason, long money, int moneyType) {
        super.onMoneyBonus(seatNumber, win, reason, money, moneyType);
        if (seatNumber == GameController.currentUser.seat) {
            winResult = win;
            if (isGameRunning) {
                if (winResult > 0) {
                    winResult = 0;
                    onWin();
                } else if (winResult < 0) {
                    winResult = 0;
                    onLose();
                }
            }
        }
    }

    /**
     * In the 6-seat game only the player holding the turn gets the money dialog; in the 4-seat
     * game every player gets it.
     */
    @Override
    protected void showMoneyDialog() {
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA) {
            if (GameController.currentUser.seat == currentTurnPlayerId)
                super.showMoneyDialog();
        } else
            super.showMoneyDialog();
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
     * Creates and places the avatars and returns the table area between them. The 4-seat game uses
     * a layout per side: 0 bottom, 1 right, 2 top, 3 left. The 6-seat game puts 0 and 1 at the
     * bottom corners, 2 and 5 under the menu on each side, and 3 and 4 either side of the top
     * centre. resetSeat(0) runs before any 6-seat avatar exists, so it only clears the map entry.
     */
    @Override
    protected Rectangle getTableRect(ModalLayer modalLayer) {
        float x = 0.f;
        float y = 0.f;
        float width = 0.f;
        float height = 0.f;
        AvatarView avatar;
        tableBounds = new Rectangle();
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            clearPlayerGroups();
            playerGroups = new AvatarView[4];
            for (int i = 0; i < 4; i++) {
                switch (i) {
                    case 1:
                        avatar = new AvatarView(AvatarView.AvatarLayout.baicao_right);
                        break;
                    case 2:
                        avatar = new AvatarView(AvatarView.AvatarLayout.baicao_top);
                        break;
                    case 3:
                        avatar = new AvatarView(AvatarView.AvatarLayout.baicao_left);
                        break;
                    case 0:
                    default:
                        avatar = new AvatarView(AvatarView.AvatarLayout.my);
                        break;
                }

                playerGroups[i] = avatar;
                width = avatar.getWidth();
                height = avatar.getHeight();

                switch (i) {
                    case 0:
                        x = 0;
                        y = bottomControlBar.getTop();
                        avatar.seatIndex = 0;
                        break;
                    case 1:
                        x = modalLayer.getWidth() - width;
                        y = getSeatPosition(i).y - avatar.getCardBackground().getHeight();
                        avatar.seatIndex = 1;
                        break;
                    case 2:
                        x = getSeatPosition(i).x - avatar.getAvatarImage().getWidth() / 2f;
                        y = modalLayer.getHeight() - height;
                        avatar.seatIndex = 2;
                        break;
                    case 3:
                        x = 0;
                        y = getSeatPosition(i).y - avatar.getCardBackground().getHeight();
                        avatar.seatIndex = 3;
                        break;
                }
                avatar.setPosition(x, y);
                modalLayer.addActor(avatar);
            }
        } else {
            playerGroups = new AvatarView[6];
            resetSeat(0);
            int avatarMargin = ScreenMetrics.margin;
            for (int i = 0; i < 6; i++) {
                switch (i) {
                    case 0:
                        avatar = new AvatarView(AvatarView.AvatarLayout.my);
                        break;
                    default:
                        avatar = new AvatarView(AvatarView.AvatarLayout.vertical);
                        break;
                }
                playerGroups[i] = avatar;
                avatar.setName("player" + i);
                width = avatar.getWidth();
                height = avatar.getHeight();

                switch (i) {
                    case 0:
                        x = 0;
                        y = bottomControlBar.getTop();
                        avatar.seatIndex = 0;
                        break;
                    case 1:
                        x = modalLayer.getWidth() - width;
                        y = bottomControlBar.getTop();
                        avatar.seatIndex = 1;
                        break;
                    case 2:
                        x = modalLayer.getWidth() - width;
                        y = getMenuY() - height;
                        avatar.seatIndex = 2;
                        break;
                    case 3:
                        x = avatarMargin + modalLayer.getWidth() / 2.f;
                        y = modalLayer.getHeight() - height;
                        avatar.seatIndex = 3;
                        break;
                    case 4:
                        x = modalLayer.getWidth() / 2.f - width - avatarMargin;
                        y = modalLayer.getHeight() - height;
                        avatar.seatIndex = 4;
                        break;
                    case 5:
                        x = 0;
                        y = getMenuY() - height;
                        avatar.seatIndex = 5;
                        break;
                }
                avatar.setPosition(x, y);
                modalLayer.addActor(avatar);
            }
        }
        bindSeatListeners();
        // Insets the rectangle by the size of the last avatar built, seat 3 or seat 5. On an 800
        // by 480 screen with a 100 by 120 avatar it is (100, 120, 600, 240).
        tableBounds.set(width, height, getWidth() - width * 2, getHeight() - height * 2);
        return tableBounds;
    }

    /**
     * Fills cardPositions from the avatar positions, so it must run after getTableRect. In the
     * 6-seat game seats 1 and 2 end their rows at the avatar's left edge, seat 3 starts under its
     * avatar, seat 4 ends under its avatar's right edge, and seat 5 starts at its right edge. Rows
     * step by seatSpacing, or by seatWidthLeft for seat 0.
     */
    private void computeSeatPositions() {
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAORUA) {
            cardPositions = new Vector2[seatCount][3];
            for (int i = 0; i < seatCount; i++) {
                cardPositions[i] = new Vector2[3];
                float x = 0, y = 0;
                AvatarView playerGroup = playerGroups[i];
                switch (i) {
                    case 0:
                        x = AvatarView.padding + AvatarView.avatarMaxSize;
                        y = bottomControlBar.getTop();
                        break;
                    case 1:
                    case 2:
                        x = playerGroup.getX() - seatWidth - seatSpacing * 2;
                        y = playerGroup.getTop() - seatHeight;
                        break;
                    case 3:
                        x = playerGroup.getX();
                        y = playerGroup.getY() - seatHeight;
                        break;
                    case 4:
                        x = playerGroup.getRight() - seatWidth - seatSpacing * 2;
                        y = playerGroup.getY() - seatHeight;
                        break;
                    default:
                        x = playerGroups[i].getRight();
                        y = playerGroup.getTop() - seatHeight;
                        break;
                }
                cardPositions[i][0] = new Vector2(x, y);
                for (int z = 1; z < 3; z++) {
                    if (i == 0) cardPositions[i][z] = new Vector2(x + seatWidthLeft * z, y);
                    else cardPositions[i][z] = new Vector2(x + seatSpacing * z, y);
                }
            }
        } else {
            // 4-seat rows step by half a card, so the cards overlap. They are placed from the
            // avatar image in stage coordinates: seat 1 starts 1.5 cards left of the image centre,
            // seat 2 at the image's right edge, and seat 3 at the image centre. Seat 0 is centred
            // on the screen width, below the bottom bar top by the height of seatImages[0].
            cardPositions = new Vector2[4][3];
            for (int i = 0; i < 4; i++) {
                AvatarView group = getSeat(i);
                cardPositions[i] = new Vector2[3];
                for (int z = 0; z < 3; z++) {
                    float x = 0, y = 0;
                    switch (i) {
                        case 1:
                            x = (group.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).x
                                    + group.getAvatarImage().getWidth() / 2) - (3 * seatWidth / 2);
                            x = x + (z * seatWidth / 2);
                            y = (group.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).y +
                                    group.getAvatarImage().getHeight() / 2) - seatHeight;

                            AppLog.info("BaiCaoScreen", "lblscore " + scoreLabels[i].getWidth());
                            break;
                        case 2:
                            x = group.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).x + group.getAvatarImage().getWidth();
                            x = x + (z * seatWidth / 2);
                            // Seat 2's cards go under the avatar image. If the image bottom plus a
                            // card would pass the screen height, they are held against the top
                            // edge instead.
                            y = (group.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).y + seatHeight > getHeight()
                                    ? getHeight() - seatHeight : group.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).y - seatHeight);
                            break;
                        case 3:
                            x = group.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).x + group.getAvatarImage().getWidth() / 2;
                            x = x + (z * seatWidth / 2);
                            y = (group.getAvatarImage().localToStageCoordinates(new Vector2(0, 0)).y + group.getAvatarImage().getHeight() / 2) - seatHeight;
                            break;
                        default:
                            x = (getWidth() / 2) - (((seatWidthLeft * 2) + cardWidthScaled) / 2);
                            x = x + (z * seatWidthLeft);
                            y = bottomControlBar.getTop() - seatImages[0].getHeight() + ScreenMetrics.margin / 2;
                            break;
                    }
                    cardPositions[i][z] = new Vector2(x, y);
                }
            }
        }
    }

    /**
     * The settle button works in two presses. While the slider is not dirty, it opens from the
     * local seat's current bet. Once dirty, the slider value is capped at the player's money (5000
     * with 3000 in hand sends 3000), sent if the slider is active, and the slider is closed. The
     * deal button reveals one local card per press: the first one without a value.
     */
    @Override
    public void actionPerformed(Object source) {
        if (source == settleButton) {
            settleButton.clearActions();
            showPlayerTurnBar();
            // A player who cannot afford the slider's top gets it reopened between the minimum bet
            // and their own money.
            if (myPlayerInfo.getMoney() < betTimer.getMaxAffordable()) {
                betTimer.open(betTimer.getMinBet(), myPlayerInfo.getMoney());
            }
            betTimer.setScreen((BaseScreen) GameController.game.getCurrentScreen());
            if (!betTimer.dirty) {
                if (getSeatIndex(myPlayerInfo.seat) >= 0) {
                    betTimer.open((long) seatBets[getSeatIndex(myPlayerInfo.seat)], myPlayerInfo.getMoney());
                }
            } else {
                long bet = betTimer.getCurrentBet();
                if (bet > myPlayerInfo.getMoney()) {
                    bet = myPlayerInfo.getMoney();
                }

                if (betTimer.active) {
                    AppLog.info("BaiCaoScreen", "cuoc: " + (int) bet);
                    sendBetAmount((int) bet);
                    betPlaced = true;
                }
                betTimer.tryClose();
            }
        } else if (source == dealButton) {
            for (int i = 0; i < 3; i++) {
                if (cardActors[seatCount * i + ownSeatIndex].cardIndex < 0) {
                    playDealAnimation(cardActors[seatCount * i + ownSeatIndex], cardValues[i]);
                    break;
                }
            }
            dealButton.clearActions();
        } else {
            super.actionPerformed(source);
        }
    }

    /**
     * Shows the countdown in milliseconds (5 becomes 5000). It clears isBuzzEnabled, so
     * isHandPlaying reports no hand while the countdown runs.
     */
    public void onGetTimeLeft(byte countdownSeconds) {
        Gdx.app.log("BaiCaoScreen", "onGetTimeLeft: " + countdownSeconds);

        showCountDown((long) (countdownSeconds * 1000));
        updateReadyButtonVisibility();
        isBuzzEnabled = false;
    }

    /**
     * With fewer than two seated players the local player is set not ready and the ready button is
     * hidden. A hidden local player's button is left as it is. A round marked over hides the
     * button in every case, since that check runs last.
     */
    private void updateReadyButtonVisibility() {
        int occupiedSeats = 0;
        for (int i = 0; i < playerList.size; i++) {
            PlayerModel playerModel = playerList.get(i);
            if (playerModel != null && playerModel.seat >= 0) {
                occupiedSeats++;
            }
        }
        if (myPlayerInfo != null && !myPlayerInfo.isHidden) {
            if (occupiedSeats < 2) {
                onPlayerStatusChanged(myPlayerInfo.seat, false);
                readyButton.setVisible(false);
            } else {
                readyButton.setVisible(true);
            }
        }
        if (isRoundOver) {
            readyButton.setVisible(false);
        }
    }

    /**
     * Only when the turn passes to another player: every seated player is set not ready and the
     * ready button is shown again.
     */
    public void resetSeatsForTurn(int turn) {
        if (turn != currentTurnPlayerId) {
            for (int i = 0; i < playerList.size; i++) {
                final PlayerModel playerModel = playerList.get(i);
                if (playerModel != null && playerModel.seat >= 0) {
                    onPlayerStatusChanged(playerModel.seat, false);
                }
            }
            readyButton.setVisible(true);
        }
    }

    /**
     * When the local player becomes ready, waiting ends, the ready button and slider close, and
     * settling is hidden unless this player holds the turn.
     */
    @Override
    public void onPlayerStatusChanged(int playerId, boolean ready) {
        super.onPlayerStatusChanged(playerId, ready);
        if (playerId == GameController.currentUser.seat && ready) {
            waiting = false;
            readyButton.setVisible(false);
            betTimer.tryClose();
            if (ready) {
                if (myPlayerInfo.seat != currentTurnPlayerId) {
                    settleButton.setVisible(false);
                }
            }
        }
    }

    /**
     * Sets every seated player not ready and shows the ready button. It is called before a new
     * hand is dealt and when a hand stops.
     */
    public void resetSeatStatus() {
        for (int i = 0; i < playerList.size; i++) {
            final PlayerModel playerModel = playerList.get(i);
            if (playerModel != null && playerModel.seat >= 0) {
                onPlayerStatusChanged(playerModel.seat, false);
            }
        }
        readyButton.setVisible(true);
    }

    /**
     * The slider gets min and limit, while the 4-seat label shows min and max. min and max are
     * kept in minBet and maxBet so a language change or refresh can rebuild the label.
     */
    @Override
    public void updateBetRange(int min, long limit, long max) {
        AppLog.info("BaiCaoScreen", "min: " + min + "  max: " + limit);
        betTimer.setBetRange(min, limit);
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            balanceLabel.setText(
                    MessageText.getText(802)
                            + " "
                            + TextUtils2.formatShortNumber(min)
                            + "/"
                            + TextUtils2.formatShortNumber(max)
                            + " "
                            + GameController.getCurrencyLabel()
            );
        }
        showBalanceLabel();
        minBet = min;
        maxBet = max;
    }

    /** Empties one seat view (when built) and unmaps it from the players' positions. */
    private void resetSeat(int seat) {
        if (playerGroups != null && seat < playerGroups.length && playerGroups[seat] != null) {
            playerGroups[seat].setPlayer(null);
        }
        if (seatPlayerIndexes != null && seat < seatPlayerIndexes.length) {
            seatPlayerIndexes[seat] = -1;
        }
    }

    /** Puts the bet slider layer on the screen, over the table, before it is opened. */
    private void showPlayerTurnBar() {
        if (!betTimer.hasParent()) {
            addLayer(betTimer);
        }
        betTimer.toFront();
    }

    /**
     * In the 4-seat game the pot sits one pot-height above the top of the game name label.
     */
    private void positionChipPot() {
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            chipPot.setY(gameNameLabel.getTop() + chipPot.getHeight());
        }
    }

    /**
     * Runs each queued callback with a null source in arrival order, then empties the queue.
     * Callbacks are run only once.
     */
    final void runQueuedActions() {
        if (queuedActions == null || queuedActions.size <= 0) {
            return;
        }
        for (ActionCallback runnable : queuedActions) {
            runnable.actionPerformed(null);
        }
        queuedActions.clear();
    }

    /**
     * Rebuilds the 4-seat label from the stored bet range; the 6-seat game keeps its label as it
     * is.
     */
    @Override
    public void refreshBalanceLabel() {
        if (GameController.getCurrentGameType() == GameId.GAMEID_BAICAO) {
            balanceLabel.setText(
                    MessageText.getText(802)
                            + " "
                            + TextUtils2.formatShortNumber(minBet)
                            + "/"
                            + TextUtils2.formatShortNumber(maxBet)
                            + " "
                            + GameController.getCurrencyLabel()
            );
        }
    }

    /**
     * Returns a seat's anchor point on the table image, using fixed offsets chosen by
     * GameController.game.assets.resolutionKey. Keys without a match take the last branch, and
     * indexes outside 0 to 3 return the table image's origin. The offsets are relative to the
     * image, so its x and y are added at the end. With key "320480", seat 1 and an image 400 wide
     * at x 40, the result x is 400 - 42 + 40 = 398.
     */
    public Vector2 getSeatPosition(int index) {
        Vector2 vector2 = new Vector2();
        switch (index) {
            case 0:
                if (GameController.game.assets.resolutionKey.equals("240320")) {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = 30;
                } else if (GameController.game.assets.resolutionKey.equals("320480")) {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = 45;
                } else if (GameController.game.assets.resolutionKey.equals("480800")) {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = 65;
                } else {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = tableImage.getHeight() - 350;
                }
                break;
            case 1:
                if (GameController.game.assets.resolutionKey.equals("240320")) {
                    vector2.x = tableImage.getWidth() - 34;
                    vector2.y = tableImage.getHeight() / 2f;
                } else if (GameController.game.assets.resolutionKey.equals("320480")) {
                    vector2.x = tableImage.getWidth() - 42;
                    vector2.y = tableImage.getHeight() / 2f;
                } else if (GameController.game.assets.resolutionKey.equals("480800")) {
                    vector2.x = tableImage.getWidth() - 60;
                    vector2.y = tableImage.getHeight() / 2f;
                } else {
                    vector2.x = tableImage.getWidth() - 80;
                    vector2.y = tableImage.getHeight() / 2f;
                }
                break;
            case 2:
                if (GameController.game.assets.resolutionKey.equals("240320")) {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = tableImage.getHeight() - 21;
                } else if (GameController.game.assets.resolutionKey.equals("320480")) {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = tableImage.getHeight() - 28;
                } else if (GameController.game.assets.resolutionKey.equals("480800")) {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = tableImage.getHeight() - 40;
                } else {
                    vector2.x = tableImage.getWidth() / 2f;
                    vector2.y = tableImage.getHeight() - 50;
                }
                break;
            case 3:
                if (GameController.game.assets.resolutionKey.equals("240320")) {
                    vector2.x = 34;
                    vector2.y = tableImage.getHeight() / 2f;
                } else if (GameController.game.assets.resolutionKey.equals("320480")) {
                    vector2.x = 42;
                    vector2.y = tableImage.getHeight() / 2f;
                } else if (GameController.game.assets.resolutionKey.equals("480800")) {
                    vector2.x = 60;
                    vector2.y = tableImage.getHeight() / 2f;
                } else {
                    vector2.x = 80;
                    vector2.y = tableImage.getHeight() / 2f;
                }
                break;
        }
        vector2.x += tableImage.getX();
        vector2.y += tableImage.getY();
        return vector2;
    }

}
