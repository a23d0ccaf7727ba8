/*
 * Runs the client table for a five-seat card game on libGDX scene2d, with the local player always
 * at table position 2 and the other players' avatars and piles around a central discard area.
 * Server events such as deals, turns, plays, stage changes, reveals and reconnect snapshots arrive
 * through the public handlers. They move one pool of Card actors between the hand row, the seat
 * piles, the discard stack and a separate layer of paired fly cards. Button taps go through
 * actionPerformed, which checks that exactly one card is selected and sends it through
 * CardMessages. buildScreen must run first, since it creates the pooled actors and computes the
 * static layout values every other method reads. setupBoard must find the local player's model
 * before resetTable reads its seat, and plays that arrive while another screen is current are
 * queued until show.
 */
package vn.quaratra.b.pile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
import vn.quaratra.avatar.ActionEffects;
import vn.quaratra.avatar.AvatarView;
import vn.quaratra.avatar.Card;
import vn.quaratra.avatar.CardRules;
import vn.quaratra.avatar.GameScreen;
import vn.quaratra.models.PlayerModel;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.AnimatedActor;
import vn.quaratra.services.SoundManager.SoundEffect;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

public class CatteScreen extends GameScreen {
    /**
     * Hand cards are one and a half layout cells wide, capped at Card.baseWidth; the height keeps
     * the base aspect ratio, so a cell of 40 gives 60 wide whenever 60 is below the base width.
     */
    public static final float cardWidth = Math.min(Card.baseWidth, ScreenMetrics.cellSize * 1.5f);
    public static final float cardHeight = Card.baseHeight * cardWidth / Card.baseWidth;
    /**
     * Other players' piles and their fly cards use two thirds of the hand card width, again
     * keeping the base aspect ratio.
     */
    private static final float smallCardWidth = cardWidth * 2 / 3f;
    private static final float smallCardHeight = Card.baseHeight * smallCardWidth / Card.baseWidth;
    /**
     * Static layout values shared by every instance and recomputed in buildScreen, which must run
     * before any deal or layout.
     */
    private static float cardSpacing;
    private static int cardY;
    private static int cardStartX;

    /**
     * Grey applied by tintCard to the local player's earlier plays once they sit in that player's
     * pile.
     */
    static final Color dimColor = new Color(0.7f, 0.7f, 0.7f, 1);
    /**
     * Set when a played card starts its flight in onCardPlayed; while it is true, setRoundStage
     * only records the new stage and raises pendingAction instead of moving the discards into the
     * seat piles.
     */
    boolean flying;
    boolean pendingAction;

    private ModalLayer flyLayer;
    /**
     * Two cards per table position: index slot holds the first card of a position and slot plus
     * the seat count holds the second, as read by moveCardsToSeat and onCardsDrawn.
     */
    Card[] flyCards;

    /**
     * For each table position, element 0 is where the first fly card lands and element 1 is where
     * the second lands.
     */
    private Vector2[][] cardPositions;
    Label infoLabel;
    /**
     * True once onDealCards has started the deal animation; from then on dealDelayed waits
     * dealDelay seconds before running a later deal.
     */
    boolean dealt;
    /**
     * Length in seconds of the deal animation, computed at the end of onDealCards.
     */
    private float dealDelay;
    private TextButton fireButton;
    private TextButton hotButton;
    private TextButton chungButton;
    TextButton foldButton;
    private TextButton autoSelectButton;
    private Table buttonTable;

    /**
     * One pile per table position, indexed like seatPlayerIndexes, receiving face-down plays and
     * older discards.
     */
    CardPile[] seatSlots;
    /**
     * One mark per table position, shown by updateSeatMarks when the position's player is present
     * but not enabled.
     */
    private Image[] seatMarks;

    /**
     * Seat id, not table position, of the player whose turn it is, or -1 when no turn is running.
     */
    private int turnSeat;
    /**
     * Full-size card centered on the table that pulses without end; onDealCards adds it to the
     * table layer.
     */
    Card highlight;

    /**
     * Six pooled cards per table position, interleaved: card j of position i is at j times the
     * seat count plus i, so with five positions, position 2 owns indices 2, 7, 12, 17, 22 and 27.
     */
    private Card[] handCards;

    private Vector2 center;
    private Rectangle bounds;
    /**
     * Per table position, the corner a face-down play flies to, which centers a pile-sized area
     * inside the pile actor.
     */
    Vector2[] seatCenters;
    /**
     * Element 0 receives the first face-up card of a trick; element 1 is used once a discard
     * already exists, so the newer card lies offset over the older one.
     */
    Vector2[] discardTargets;


    /**
     * Round stage from the server; at 5 and above, plays go through the fly cards and the button
     * row offers hot or chung in place of fire.
     */
    private int stage;
    AnimatedActor deck;

    /**
     * Values of the local player's selected cards; initLayers refills it and playSelected sends
     * its only element.
     */
    private final Array<Byte> selectedValues = new Array<>(6);


    /**
     * Face-up plays of the current trick in play order; the last element is the top discard that
     * auto-select tries to beat.
     */
    Array<PlayedCard> discardStack = new Array<>();
    /**
     * canAct, folded, waiting and ended are set back to their start values by onDealCards at each
     * deal.
     */
    boolean canAct = true;
    boolean folded = false;
    boolean waiting = false;
    int discardCount = 0;
    boolean ended = false;

    /**
     * Callbacks for card plays that arrived while another screen was current; show runs them in
     * arrival order and then empties the list.
     */
    private Array<ActionCallback> pendingActions = new Array<>();

    public CatteScreen(IWinGame game) {
        super(game);
    }

    /**
     * One discardStack entry: the card actor and the seat id that played it; seat stays -1 until
     * it is assigned.
     */
    static final class PlayedCard {
        Card card;
        int seat = -1;
    }

    @SuppressWarnings("unused")
    @Override
    public void buildScreen() {
        super.buildScreen();
        mainActionButton.remove();
        gameNameLabel.setText(MessageText.getText(980));
        if (rawData == null)
            rawData = new byte[3];
        rawData[0] = 0;
        rawData[1] = 2;
        rawData[2] = 3;
        // Five table positions; layoutSeats fills each with an index into playerList.
        if (seatPlayerIndexes == null) {
            seatPlayerIndexes = new int[5];
        }

        // getTableRect also creates and places the five avatars, so it runs only while bounds is
        // still null.
        if (bounds == null)
            bounds = getTableRect(tableLayer);

        // The hand row sits on the top edge of the bottom control bar; it is reassigned on every
        // build because the field is static.
        cardY = (int) bottomControlBar.getTop();
        // The first build creates every pooled actor; later builds of the same screen only refresh
        // button and label texts in the else branch.
        if (fireButton == null) {
            center = bounds.getCenter(new Vector2());
            fireButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(114), this);
            fireButton.getStyle().fontColor = Color.BLACK;
            fireButton.setName("Button Fire");
            foldButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(983), this);
            foldButton.setName("Button Fold");
            autoSelectButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(301), this);
            autoSelectButton.getStyle().fontColor = Color.BLACK;
            autoSelectButton.setName("Button Auto Select");
            hotButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(1303), this);
            hotButton.getStyle().fontColor = Color.BLACK;
            hotButton.setName("Button Hot");
            chungButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(1302), this);
            chungButton.getStyle().fontColor = Color.BLACK;
            chungButton.setName("Button Chung");
            // Thirty cards for five positions, each with value -1 and no touch input until a deal
            // gives it a value.
            handCards = new Card[seatPlayerIndexes.length * 6];
            for (int i = 0; i < handCards.length; i++) {
                Card card = new Card((byte) -1, 0);
                card.setTouchable(Touchable.disabled);
                card.setFaceUp(true);
                card.setSize(cardWidth, cardHeight);
                handCards[i] = card;
            }
            highlight = new Card();
            highlight.setSize(cardWidth, cardHeight);
            highlight.setOrigin(highlight.getWidth() / 2, highlight.getHeight() / 2);
            highlight.setPosition(center.x - highlight.getWidth() / 2, center.y - highlight.getHeight() / 2);
            // Pulse: scale to 1.2 in 0.05 s and back in 0.05 s, one cycle every 0.1 s around the
            // centered origin.
            highlight.addAction(Actions.forever(Actions
                    .sequence(
                            Actions.scaleTo(1.2f, 1.2f, 0.05f),
                            Actions.scaleTo(1f, 1f, 0.05f)
                    )));
            // The row fills the control bar minus one cell and a side margin and is aligned to the
            // right edge; uniform cells give the three buttons equal width.
            buttonTable = new Table();
            buttonTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(), bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
            buttonTable.setSize(bottomControlBar.getWidth() - bottomControlBar.getCellWidth() - bottomControlBar.getSideMargin(),
                    bottomControlBar.getHeight());
            buttonTable.setPosition(getWidth() - buttonTable.getWidth(), bottomControlBar.getY());
            buttonTable.defaults().expand().uniform().fill().padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
            // Initial row is fold, fire, auto-select; onDealCards rebuilds this order, and stage 5
            // and above swap fire for hot or chung.
            buttonTable.add(foldButton);
            buttonTable.add(fireButton);
            buttonTable.add(autoSelectButton);


            // Card piles
            seatSlots = new CardPile[seatPlayerIndexes.length];
            float inset = GameController.game.assets.buttonBackground.getMinWidth() / 2;
            for (int i = 0; i < seatSlots.length; i++) {
                final AvatarView avatar = playerGroups[i];
                seatSlots[i] = new CardPile();
                seatSlots[i].layoutPile(smallCardWidth);
                // Default positions put the pile left of the avatar with tops aligned; position 1
                // puts it to the right of the avatar; position 2, the local player, puts it at x
                // avatarMaxSize just above the hand row.
                switch (i) {
                    default:
                        seatSlots[i].setPosition(avatar.getX() - seatSlots[i].getWidth(),
                                avatar.getTop() - seatSlots[i].getHeight());
                        break;
                    case 1:
                        seatSlots[i].setPosition(avatar.getRight(), avatar.getTop() - seatSlots[i].getHeight());
                        break;
                    case 2:
                        seatSlots[i].setPosition(AvatarView.avatarMaxSize,
                                cardY + cardHeight);
                        break;
                }
                tableLayer.addActor(seatSlots[i]);
            }
            seatMarks = new Image[seatPlayerIndexes.length];
            for (int i = 0; i < seatMarks.length; i++) {
                seatMarks[i] = new Image(GameController.game.assets.markTexture);
                // A mark first goes below its pile, or at the first hand card for position 2; when
                // the position has an avatar it is resized to the avatar image and centered over
                // it instead, and it stays hidden until updateSeatMarks shows it.
                if (i != 2)
                    seatMarks[i].setPosition(seatSlots[i].getX() + seatSlots[i].getPileWidth() / 2
                                    - seatMarks[i].getWidth() / 2,
                            seatSlots[i].getY());
                else
                    seatMarks[i].setPosition(cardStartX + cardWidth / 2 - seatMarks[i].getWidth() / 2,
                            cardY);
                final AvatarView avatarI = getSeat(i);
                if (avatarI != null) {
                    seatMarks[i].setSize(avatarI.getAvatarImage().getWidth(), avatarI.getAvatarImage().getHeight());
                    seatMarks[i].setPosition(avatarI.getCenterX() - (seatMarks[i].getWidth() / 2),
                            avatarI.getCenterY() - (seatMarks[i].getHeight() / 2));
                }
                seatMarks[i].setVisible(false);
                tableLayer.addActor(seatMarks[i]);
            }
            // On a 240-high viewport the hand row starts at the horizontal center of the local
            // avatar, otherwise at the local pile's x.
            cardStartX = (int) (VIEWPORT_HEIGHT == 240 ? ((playerGroups[2].getX()) + playerGroups[2].getWidth() / 2) : seatSlots[2].getX());
            // move card if card layout is too wide for screen
            cardSpacing = cardWidth * 6 > VIEWPORT_WIDTH - playerGroups[2].getWidth()
                    - playerGroups[3].getWidth() - seatSlots[3].getWidth() ?
                    cardWidth * GameController.game.assets.cardFaces[0].getRegionWidth() * 2
                            / GameController.game.assets.cardBack.getRegionWidth() :
                    cardWidth;
            // These corners are fixed here from the pile layout, so they do not follow any later
            // move of a pile.
            seatCenters = new Vector2[seatPlayerIndexes.length];
            for (int i = 0; i < seatCenters.length; i++) {
                seatCenters[i] = new Vector2();
                seatCenters[i].set(seatSlots[i].getX() + seatSlots[i].getWidth() / 2 - seatSlots[i].getPileWidth() / 2,
                        seatSlots[i].getY() + seatSlots[i].getHeight() / 2 - seatSlots[i].getPileHeight() / 2);
            }
            // The two discard targets differ by cardWidth minus discardWidth in x and by
            // discardHeight minus cardHeight in y, so a second discard sits diagonally offset from
            // the first around the table center.
            final float discardWidth = cardWidth * GameController.game.assets.cardFaces[0].getRegionWidth() * 2
                    / GameController.game.assets.cardBack.getRegionWidth();
            final float discardHeight = cardHeight * GameController.game.assets.cardFaces[0].getRegionHeight() * 2
                    / GameController.game.assets.cardBack.getRegionHeight();
            float deltaW = cardWidth * 2 - discardWidth;
            float deltaH = cardHeight * 2 - discardHeight;
            discardTargets = new Vector2[2];
            discardTargets[0] = new Vector2(center.x - deltaW / 2, center.y - discardHeight / 2);
            discardTargets[1] = new Vector2(center.x - discardWidth / 2, center.y - deltaH / 2);
            // Deck effect
            deck = new AnimatedActor(GameController.game.assets.dealFrames, 0.04f);
            // Deck size is relative to a 1024-pixel-wide screen: on a 2048-pixel-wide screen the
            // deal animation is drawn at twice its frame size.
            final float s = Gdx.graphics.getWidth() * 1f / 1024;
            deck.setSize(deck.getWidth() * s, s * deck.getHeight());
            tableLayer.addActor(deck);

            // Fly layer
            flyLayer = new ModalLayer();
            flyLayer.disableClose();
            flyCards = new Card[seatPlayerIndexes.length * 2];
            for (int i = 0; i < flyCards.length; i++) {
                final Card card = new Card((byte) -1, 0);
                // shows its back until setCard gives it a value (Card.draw)
                card.setFaceUp(true);
                card.setTouchable(Touchable.disabled);
                // Index modulo the seat count equals 2 only for the local position's two cards,
                // which get full size; all others are small.
                if (i % seatPlayerIndexes.length == 2)
                    card.setSize(cardWidth, cardHeight);
                else
                    card.setSize(smallCardWidth, smallCardHeight);
                flyCards[i] = card;
            }
            // First and last cards
            cardPositions = new Vector2[seatPlayerIndexes.length][2];
            final float scaley = smallCardHeight * GameController.game.assets.cardFaces[0].getRegionHeight() * 2
                    / GameController.game.assets.cardBack.getRegionHeight();
            final float smallcardSpacing = seatSlots[0].getSpacing();
            final float scaleyCard = cardHeight * GameController.game.assets.cardFaces[0].getRegionHeight()
                    / GameController.game.assets.cardBack.getRegionHeight();
            // For other positions the first card is centered on the pile and the second lies
            // smallcardSpacing to its right and scaley higher; position 2 does the same with
            // full-size cards, cardSpacing and scaleyCard.
            for (int i = 0; i < cardPositions.length; i++) {
                final Vector2 pos2 = cardPositions[i][0] = new Vector2();
                final Vector2 pos1 = cardPositions[i][1] = new Vector2();
                switch (i) {
                    default:
                        pos2.x = seatSlots[i].getX() + seatSlots[i].getWidth() / 2 - smallCardWidth / 2;
                        pos1.y = seatSlots[i].getY() - smallCardHeight / 2;
                        pos1.x = pos2.x + smallcardSpacing;
                        pos2.y = pos1.y - scaley;
                        break;
                    case 2:
                        pos2.x = seatSlots[i].getX() + seatSlots[i].getWidth() / 2 - cardWidth / 2;
                        pos1.y = seatSlots[i].getY() + smallCardHeight / 2 - cardHeight;
                        pos1.x = pos2.x + cardSpacing;
                        pos2.y = pos1.y - scaleyCard;
                        break;
                }
            }
            // Info label
            final Label.LabelStyle style = new Label.LabelStyle(GameController.game.assets.font, Color.YELLOW);
            style.background = GameController.game.assets.labelBackground;
            Color fontColor = Color.PINK;
            // Starts with the same text as the hot button; resetTable takes it off the table.
            infoLabel = new Label(MessageText.getText(1303), style);
            infoLabel.setTouchable(Touchable.disabled);
            tableLayer.addCaptureListener(new TapDismissListener(this));

        } else {
            fireButton.setText(MessageText.getText(114));
            foldButton.setText(MessageText.getText(983));
            autoSelectButton.setText(MessageText.getText(301));
            hotButton.setText(MessageText.getText(1303));
            chungButton.setText(MessageText.getText(1302));
            infoLabel.setText(MessageText.getText(1303));
        }
        // Both steps run on every build, so a rebuilt screen gets its button row back and again
        // loses the bet button.
        bottomControlBar.addActor(buttonTable);
        betButton.remove();
    }

    @SuppressWarnings("ObjectEquality")
    @Override
    public void setupBoard(byte capacity, byte state, int turn, int roundNo, Array<PlayerModel> players) {
        // The local player's model is found before super.setupBoard because resetTable reads
        // myPlayerInfo.seat; every entry must be a PileState, and if no seat matches, myPlayerInfo
        // stays null.
        myPlayerInfo = null;
        for (int i = 0; i < players.size; i++) {
            PileState p = (PileState) players.get(i);
            if (p.seat == GameController.currentUser.seat) {
                myPlayerInfo = p;
                break;
            }
        }
        super.setupBoard(capacity, state, turn, roundNo, players);
        resetTable(false);
    }

    @SuppressWarnings("ObjectEquality")
    @Override
    protected void layoutSeats() {
        AppLog.info(getScreenName(), "resetSeat: " + playerList.toString());
        // offset becomes the playerList index of the local player, falling back to 0 when that
        // player is absent, so the first listed player then takes position 2.
        int offset = 0;
        while (offset < playerList.size && (playerList.get(offset) == null || playerList.get(offset).seat !=
                GameController.currentUser.seat))
            offset++;
        if (offset == playerList.size) {
            offset = 0;
        }
        // The local player always sits at table position 2
        for (int i = 0; i < playerList.size; i++) {
            // With five players and the local one at index 3, positions 2, 3, 4, 0 and 1 receive
            // players 3, 4, 0, 1 and 2.
            final int si = (i + 2) % seatPlayerIndexes.length;
            final int ai = (offset + i) % playerList.size;
            seatPlayerIndexes[si] = ai;
            setSeatPlayer(si, playerList.get(ai));
        }
    }


    void onCardClicked(Card actor) {
        // Acts only while play is enabled and the card accepts touches; every other selected card
        // is deselected first, so at most one card is selected, and tapping the selected card
        // deselects it.
        if (isBuzzEnabled && actor.getTouchable() == Touchable.enabled) {
            final Array<Card> cards = myPlayerState().cards;
            for (int i = 0; i < cards.size; i++) {
                if (cards.get(i) != actor && cards.get(i).selected) {
                    CardRules.selectCard(cards.get(i), false, cardY);
                }
            }
            CardRules.selectCard(actor, !actor.selected, cardY);
        }
    }

    private PileState myPlayerState() {
        return (PileState) myPlayerInfo;
    }

    private void setButtonsVisible(boolean visible) {
        buttonTable.setVisible(visible);
    }

    /**
     * Brings the table back to an empty round: clears flags and the discard stack, returns every
     * pooled card and rebinds six of them to each seated player; myPlayerInfo must be set when any
     * position is occupied.
     */
    void resetTable(boolean animate) {
        super.resetRound();
        resetReadyStates();

        isRoundOver = false;
        isBuzzEnabled = false;
        isGameRunning = false;
        turnSeat = -1;
        stage = 1;
        selectedValues.clear();
        pendingAction = false;
        flying = false;
        setButtonsVisible(false);
        discardStack.clear();
        clearHand(animate);
        // Listeners are cleared before rebinding so no card keeps a listener from an earlier
        // owner, and only the local player's cards get the click listener.
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            final PileState ps = (PileState) playerList.get(seatPlayerIndexes[i]);
            if (ps != null) {
                ps.enabled = true;
                // Deselect all
                ps.cards.clear();
                for (int j = 0; j < 6; j++) {
                    final Card card = handCards[j * seatPlayerIndexes.length + i];
                    card.clearListeners();
                    if (ps.seat == myPlayerInfo.seat) {
                        card.addListener(new CardClickListener(this, card));
                    }
                    ps.cards.add(card);
                }
            }
        }
        // Runs after every present player was enabled above, so all marks end up hidden.
        updateSeatMarks(animate);
        refreshActionButton();
        clearFlyCards(animate);
        infoLabel.remove();
    }

    private void clearFlyCards(boolean animate) {
        flyLayer.remove();
        for (int i = 0; i < flyCards.length; i++) {
            final Card card = flyCards[i];
            card.setSelected(false);
            CardRules.resetCard(card);
            // Animated cards slide to the table center in 0.18 s while fading out over 0.234 s,
            // then remove themselves.
            if (animate) {
                tableLayer.addActor(card);
                card.addAction(Actions.sequence(
                        Actions.parallel(
                                Actions.moveTo(center.x - card.getWidth() / 2, center.y - card.getHeight() / 2, 0.18f),
                                Actions.fadeOut(0.234f)
                        ), Actions.removeActor()));
            } else
                card.remove();
        }

    }

    /**
     * Shows a seat's play as its two fly cards, the first holding cardId and the second cardValue;
     * for the local seat the whole hand is popped and removed, since the pair replaces it.
     */
    private void moveCardsToSeat(boolean sound, boolean animate, byte cardId, byte cardValue, int slot, int seat) {
        final Card secondCard = flyCards[seatPlayerIndexes.length + slot];
        final Card firstCard = flyCards[slot];
        final Vector2 targetSecond = cardPositions[slot][1];
        final Vector2 targetFirst = cardPositions[slot][0];
        flyLayer.addActor(firstCard);
        flyLayer.addActor(secondCard);
        CardRules.resetCard(firstCard);
        CardRules.resetCard(secondCard);
        if (seat == myPlayerInfo.seat) {
            final PileState ps = myPlayerState();
            while (ps.cards.size > 0) {
                ps.cards.pop().remove();
            }
        }
        firstCard.setCard(cardId, firstCard.layout);
        secondCard.setCard(cardValue, secondCard.layout);
        // Animated cards start at the center of the avatar at this slot and fly to their targets;
        // the second card's arrival runs QueueCardAction, and 0.3 s later the deck runs
        // HighlightCardAction.
        if (animate) {
            deck.addAction(Actions.sequence(
                    Actions.delay(0.3f),
                    new HighlightCardAction(this, targetSecond, secondCard, sound, firstCard, slot)
            ));
            final float centerx = playerGroups[slot].getX() + playerGroups[slot].getWidth() / 2;
            final float centery = playerGroups[slot].getY() + playerGroups[slot].getHeight() / 2;
            ActorAligner.centerOn(secondCard, centerx, centery);
            ActorAligner.centerOn(firstCard, centerx, centery);
            ActionEffects.flyToCard(secondCard, targetSecond, getFlyOffset(slot), new QueueCardAction(this, seat),
                    true, true);
            ActionEffects.flyToCard(firstCard, targetFirst, getFlyOffset(slot), null, false, false);
        } else {
            secondCard.setPosition(targetSecond.x, targetSecond.y);
            firstCard.setPosition(targetFirst.x, targetFirst.y);
        }
    }

    private void animateCard(boolean animate, byte value, int index) {
        final Card card = flyCards[index];
        if (animate) {
            // Actions.after waits for the card's current actions, such as its flight, before the
            // bounce that shows the value.
            card.addAction(Actions.after(ActionEffects.createBounceAction(card, value)));
        } else
            card.setCard(value, card.layout);
    }

    /**
     * Fades every pile, then resets each pooled card to value -1, white, unselected and
     * untouchable.
     */
    void clearHand(boolean animate) {
        for (CardPile pile : seatSlots) {
            pile.fadeOutCards(animate);
        }
        int i = 0;
        for (int j = 0; j < handCards.length; j++) {
            final Card card = handCards[j];
            card.setCard((byte) -1, card.layout);
            card.setTouchable(Touchable.disabled);
            card.setFaceUp(true);
            card.setColor(Color.WHITE);
            card.selected = false;
            card.setSelected(false);
            // Cards held by a CardPile are left to that pile's fade; the rest fly to the center,
            // and i counts only animated cards, so the third one starts after 0.06 s and each one
            // runs ReturnCardAction once it is removed.
            if (!(card.getParent() instanceof CardPile)) {
                CardRules.resetCard(card);
                card.setSize(cardWidth, cardHeight);
                if (animate) {
                    tableLayer.addActor(card);
                    final SequenceAction action = Actions.sequence(
                            Actions.delay(i * 0.03f),
                            Actions.parallel(
                                    Actions.moveTo(center.x - card.getWidth() / 2, center.y - card.getHeight() / 2, 0.18f),
                                    Actions.fadeOut(0.234f)
                            ),
                            Actions.removeActor(), new ReturnCardAction(this));
                    ++i;
                    card.addAction(action);
                } else
                    card.remove();
            }
        }
    }

    void hideCard(Card card, boolean animate) {
        // Without animation the reset runs at once through act(0); otherwise it follows the slide
        // to the center and the fade.
        final Action action = new ResetActorAction(this, card);
        if (!animate)
            action.act(0);
        else
            card.addAction(Actions.sequence(
                    Actions.parallel(
                            Actions.moveTo(center.x - card.getWidth() / 2,
                                    center.y - card.getHeight() / 2,
                                    0.18f),
                            Actions.fadeOut(0.234f)
                    ),
                    action));
    }

    void moveCard(Card card, Vector2 position, boolean animate) {
        // Does nothing for a null card or one already at the target, so no redundant move action
        // is queued.
        if (card != null && (card.getX() != position.x || card.getY() != position.y)) {
            if (animate) {
                card.addAction(Actions.moveTo(position.x, position.y, 0.32f));
            } else {
                card.setPosition(position.x, position.y);
            }
        }
    }

    @Override
    public void onLanguageChanged(Language language) {
        super.onLanguageChanged(language);
        // The null checks cover a call that arrives before buildScreen has created the buttons and
        // label.
        if (fireButton != null)
            fireButton.setText(MessageText.getText(114));
        if (foldButton != null)
            foldButton.setText(MessageText.getText(983));
        if (autoSelectButton != null)
            autoSelectButton.setText(MessageText.getText(301));
        if (hotButton != null)
            hotButton.setText(MessageText.getText(1303));
        if (chungButton != null)
            chungButton.setText(MessageText.getText(1302));
        if (infoLabel != null) {
            infoLabel.setText(MessageText.getText(1303));
            // The label is resized to fit the new text plus one margin.
            infoLabel.setWidth(TextUtils2.textWidth(GameController.game.assets.font, infoLabel.getText().toString())
                    + ScreenMetrics.margin);
        }
    }

    @Override
    protected void showMoneyDialog() {
        // The money dialog opens only when the local user's seat is the current turn player.
        if (GameController.currentUser.seat == currentTurnPlayerId)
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

    @Override
    public void onPlayerJoin(int roomId, PlayerModel info) {
        super.onPlayerJoin(roomId, info);
        // Binds the six pooled cards of the joining player's table position into that player's
        // cards list; getSeatIndex must return a valid position here, and these cards get no click
        // listener.
        final PileState ps = (PileState) info;
        int pi = getSeatIndex(info.seat);
        ps.enabled = true;
        // Deselect all
        ps.cards.clear();
        for (int i = 0; i < 6; i++) {
            final Card card = handCards[i * seatPlayerIndexes.length + pi];
            card.clearListeners();
            ps.cards.add(card);
        }
    }


    private int getFlyOffset(int index) {
        // Every slot gets the same offset of -30 for the fly effects.
        return -30;
    }

    /**
     * Refills selectedValues from the selected hand cards and returns true only when exactly one
     * is selected; zero or several give false.
     */
    private boolean initLayers() {
        selectedValues.clear();
        for (int i = 0; i < myPlayerState().cards.size; i++) {
            Card actor = myPlayerState().cards.get(i);
            if (actor.selected) {
                selectedValues.add(actor.cardIndex);
            }
        }
        return selectedValues.size == 1 ? true : false;
    }

    /**
     * The card goes out with sendSubCommand3 when placeOnTable is true and with sendSubCommand4
     * otherwise; a wrong selection count or a play off turn shows a bubble instead.
     */
    private void playSelected(boolean placeOnTable) {
        if (!isBuzzEnabled)
            return;
        if (turnSeat == myPlayerInfo.seat) {
            if (initLayers()) {
                if (placeOnTable)
                    CardMessages.sendSubCommand3(zoneId, tableId, selectedValues.get(0));
                else
                    CardMessages.sendSubCommand4(zoneId, tableId, selectedValues.get(0));
                // After sending, the selection is cleared and raised cards drop back to the hand
                // row; the buttons hide until the next turn shows them.
                for (int i = 0; i < myPlayerState().cards.size; i++) {
                    if (myPlayerState().cards.get(i).selected) {
                        myPlayerState().cards.get(i).selected = false;
                        myPlayerState().cards.get(i).setY(cardY);
                    }
                }
                setButtonsVisible(false);
            } else {
                showBubble(myPlayerInfo.seat, MessageText.getText(84));
            }
        } else {
            showBubble(myPlayerInfo.seat, MessageText.getText(392));
        }
    }

    /**
     * Auto-select: with a top discard, it looks for the first hand card of the same suit and a
     * higher rank; a rank-12 discard sets the bar to -1, so any card of that suit qualifies.
     */
    private void syncBetSlider() {
        int value = myPlayerState().cards.size;
        final PlayedCard discard = getTopDiscard();
        if (discard != null) {
            int minRank = discard.card.rank != 12 ? discard.card.rank : -1;
            for (value = 0; value < myPlayerState().cards.size; value++) {
                final Card cardActor = myPlayerState().cards.get(value);
                if (cardActor != null && cardActor.suit == discard.card.suit && cardActor.rank > minRank) {
                    break;
                }
            }
        }
        // Also reached with no discard, since value starts at the hand size. The scan keeps the
        // lowest rank but stops at the first rank-12 card: ranks 5, 2, 12 pick the 12, and ranks
        // 5, 2, 7 pick the 2.
        if (value == myPlayerState().cards.size) {
            // Prefer a rank-12 card, otherwise the lowest rank
            int v = 0;
            for (int i = 0; i < myPlayerState().cards.size; i++) {
                if (myPlayerState().cards.get(i).rank == 12) {
                    v = i;
                    break;
                }
                if (myPlayerState().cards.get(i).rank < myPlayerState().cards.get(v).rank) {
                    v = i;
                }
            }
            value = v;
        }
        // Goes through onCardClicked, so nothing happens while play is disabled, and a card that
        // is already selected gets deselected.
        onCardClicked(myPlayerState().cards.get(value));
    }

    final PlayedCard getTopDiscard() {
        return discardStack.size > 0 ? (discardStack.peek()) : null;
    }

    /**
     * Ends the previous turn's avatar, shows the buttons only when the new turn is the local
     * player's, and converts duration from seconds to milliseconds for the avatar timer.
     */
    public void setTurn(int seatId, int duration) {
        GameController.vibrateShort();
        if (turnSeat > -1) {
            final AvatarView oldSeat = getSeatByPlayerId(turnSeat);
            if (oldSeat != null) {
                oldSeat.clearPlayer();
            }
        }
        turnSeat = seatId;
        setButtonsVisible(seatId == myPlayerInfo.seat);
        final AvatarView seat = getSeatByPlayerId(seatId);
        if (seat != null) seat.startTurn(duration * 1000);
        setTurnTime(duration);
    }

    /**
     * Starts a round: rebuilds the button row, sorts the dealt values and resets the table before
     * the cards are given their values.
     */
    public void onDealCards(byte[] cards) {
        buttonTable.clear();
        buttonTable.add(foldButton);
        buttonTable.add(fireButton);
        buttonTable.add(autoSelectButton);
        ended = false;
        folded = false;
        canAct = true;
        CardRules.sortByModRank(cards);
        resetTable(false);
        GameController.playSound(SoundEffect.BAI_START_GAME);
        GameController.vibrateLong();
        GameController.playSound(SoundEffect.CHIA_BAI_LIEN_TUC);
        stage = 1;
        isBuzzEnabled = true;
        isGameRunning = true;
        refreshActionButton();
        waiting = false;
        resetPot();
        dealt = true;
        dealDelay = 0;
        foldButton.setDisabled(true);
        // Each card starts face down at the table center and slides to cardStartX plus i times
        // cardSpacing; cards must hold at least as many values as the local hand has cards.
        for (int i = 0; i < myPlayerState().cards.size; i++) {
            final Card card = myPlayerState().cards.get(i);
            CardRules.resetCard(card);
            card.setSize(cardWidth, cardHeight);
            card.setCard(cards[i], card.layout);
            card.setFaceUp(false);
            card.setTouchable(Touchable.disabled);
            card.setPosition(center.x - card.getWidth() / 2, center.y - card.getHeight() / 2);
            tableLayer.addActor(card);
            // Each card starts 0.07 s after the previous one, and dealDelay keeps the value
            // slideInCard returns for the last card.
            dealDelay = ActionEffects.slideInCard(card, new Vector2(cardStartX + (i * cardSpacing), cardY), i * 0.07f,
                    new FinishCardAction(this, card, i));
        }
        // With six cards this adds 0.35 s for the stagger of the last card, giving the time
        // dealDelayed waits.
        dealDelay += (myPlayerState().cards.size - 1) * 0.07f;
        tableLayer.addActor(highlight);
        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    public void onCardPlayed(boolean faceDown, int seat, byte cardData) {
        // While another screen is shown over the table, plays are queued in pendingActions and
        // only replayed by show(). Otherwise they are handled at once.
        if (this != GameController.game.getCurrentScreen()) {
            // The callback keeps every argument, so the replay in show runs this same method once
            // this screen is current.
            pendingActions.add(new PlayedCardCallback(this, faceDown, seat, cardData));
        } else {
            AppLog.info(getScreenName(), "thiệp:" + faceDown + " ,user:" + getPlayerName(seat));
            final int slot = getSeatIndex(seat);
            // Fold is enabled before the stage check, so in the stage 5 branch isDisabled is false
            // and the row shown is fold, hot, auto-select.
            foldButton.setDisabled(false);
            if (slot == -1) {
                AppLog.error(getScreenName(), seat + " thằng này ko tồn tại !");
            } else {
                if (stage >= 5) {
                    if (foldButton.isDisabled()) {
                        buttonTable.clear();
                        buttonTable.add(foldButton);
                        buttonTable.add(chungButton);
                        buttonTable.add(autoSelectButton);
                    } else {
                        buttonTable.clear();
                        buttonTable.add(foldButton);
                        buttonTable.add(hotButton);
                        buttonTable.add(autoSelectButton);
                    }
                    playCard(faceDown, slot, cardData, seat);
                } else {
                    // Below stage 5 the card comes from the seat's own pooled cards: the local
                    // player's by matching value, other players' from the end of their list, and a
                    // miss is only logged.
                    Card card = null;
                    if (seat == myPlayerInfo.seat) {
                        // Remove card by data
                        final Array<Card> cras = myPlayerState().cards;
                        for (int i = 0; i < cras.size; i++) {
                            if (cras.get(i).cardIndex == cardData) {
                                card = cras.removeIndex(i);
                                card.setTouchable(Touchable.disabled);
                                break;
                            }
                        }
                    } else {
                        card = ((PileState) getPlayerById(seat)).cards.pop();
                    }
                    if (card == null) {
                        AppLog.error(getScreenName(), "Không tìm thấy bài để đánh!");
                    } else {
                        card.setCard(cardData, card.layout);
                        flying = true;
                        Vector2 target;
                        Action callback;
                        // Face-down plays fly to the seat's pile with LayCardAction; face-up plays
                        // go to the first discard target, or the offset one when a discard already
                        // exists, with PlayCardAction.
                        if (faceDown) {
                            target = seatCenters[slot];
                            callback = new LayCardAction(this, seat, slot);
                        } else {
                            if (getTopDiscard() != null)
                                target = discardTargets[1];
                            else
                                target = discardTargets[0];
                            callback = new PlayCardAction(this, seat, slot);
                        }
                        flyCard(true, slot, card, target, callback);
                        // The fold button and the sound depend on the discard stack at call time:
                        // a local face-up play onto an existing discard disables fold, and another
                        // player's face-up play while the first discard is the local player's
                        // enables it.
                        if (seat == myPlayerInfo.seat) {
                            if (!faceDown && discardStack.size > 0) {
                                foldButton.setDisabled(true);
                                GameController.playSound(SoundEffect.AN_BAI);
                            }
                        } else {
                            if (!faceDown && discardStack.size > 0 && discardStack.get(0).seat == myPlayerInfo.seat) {
                                foldButton.setDisabled(false);
                                GameController.playSound(SoundEffect.BI_AN_GA);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // Queued callbacks get a null sender and run in the order they were queued.
        if (pendingActions.size > 0) {
            for (ActionCallback action : pendingActions) {
                action.actionPerformed(null);
            }
            pendingActions.clear();
        }
    }

    /**
     * Create fly cards for user play card action
     */
    private void playCard(boolean faceDown, int slot, byte cardData, int seat) {
        // For the local seat, first is the first hand card whose value differs from the played
        // one; other seats keep -1, and faceDown is passed as the sound flag.
        byte first = -1;
        if (seat == myPlayerInfo.seat) {
            final PileState ps = myPlayerState();
            for (int i = 0; i < ps.cards.size; i++) {
                if (ps.cards.get(i).cardIndex != cardData) {
                    first = ps.cards.get(i).cardIndex;
                    break;
                }
            }
        }
        moveCardsToSeat(faceDown, true, first, cardData, slot, seat);
    }

    void spreadCards(boolean animate) {
        final Array<Card> cards = myPlayerState().cards;
        final float cardWidth1 = cardWidth;

        // Width spans the spacing between cards plus one card: four cards with spacing 40 and
        // width 60 give 180, and one card or none gives just the card width.
        final float width = (cards.size > 1 ? (cardSpacing * (cards.size - 1)) : 0) + cardWidth1;
        if (animate) {
            ActionEffects.spreadCards(cards, cardStartX, cardY, width, null);
        } else
            CardRules.layoutHand(cards, cardStartX, cardY, (int) width, true, Touchable.enabled);
    }

    final void onReset() {
    }

    private void updateSeatMarks(boolean animate) {
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            final PileState pi = (PileState) playerList.get(seatPlayerIndexes[i]);
            // A mark is wanted only for a present player with a real seat who is not enabled.
            final boolean mark = (pi != null && pi.seat != -1) ? (!pi.enabled ? true : false) : false;
            seatMarks[i].clearActions();
            // Animated marks only change when their visibility must flip: an elastic hide then
            // invisible, or visible then an elastic show.
            if (animate) {
                if (seatMarks[i].isVisible()) {
                    if (!mark)
                        seatMarks[i].addAction(Actions.sequence(
                                ActionEffects.elasticToggleAction(seatMarks[i], false),
                                Actions.visible(false)));
                } else {
                    if (mark)
                        seatMarks[i].addAction(Actions.sequence(
                                Actions.visible(true),
                                ActionEffects.elasticToggleAction(seatMarks[i], true)));
                }
            } else {
                seatMarks[i].setScale(1);
                seatMarks[i].setVisible(mark);
            }
        }
    }

    /**
     * Resets the card to full size, face up and on the table layer; without sound it is placed on
     * the target and the callback does not run.
     */
    void flyCard(boolean sound, int index, Card card, Vector2 target, Action callback) {
        card = CardRules.resetCard(card);
        card.setSize(cardWidth, cardHeight);
        card.setFaceUp(true);
        tableLayer.addActor(card);
        if (sound) {
            deck.addAction(Actions.sequence(
                    Actions.delay(0.3f),
                    new CenterEffectAction(this, target)
            ));
            // Cards of position 2 start from wherever they are, such as the hand row; other
            // positions start from their avatar's center.
            if (index != 2) {
                final float centerx = playerGroups[index].getX() + playerGroups[index].getWidth() / 2;
                final float centery = playerGroups[index].getY() + playerGroups[index].getHeight() / 2;
                ActorAligner.centerOn(card, centerx, centery);
            }
            ActionEffects.flyToCardAuto(card, target, getFlyOffset(index), callback);
        } else {
            card.setPosition(target.x, target.y);
        }
    }

    void tintCard(Card card, boolean animate) {
        if (animate) {
            card.addAction(Actions.color(dimColor, 0.2f));
        } else {
            card.setColor(dimColor);
        }
    }

    public void onPoong(String message) {
        GameController.playSound(SoundEffect.POONG);
        GameController.vibrateLong();
        showBubble(myPlayerInfo.seat, message);
        setButtonsVisible(true);
    }

    public void onDrawCard(byte timeLeft) {
        if (timeLeft > 0) {
            onTimeLeft(timeLeft);
        }
        refreshActionButton();
    }

    public void setRoundStage(int stage) {
        // Fold is disabled first, so at stage 5 and above the row is always fold, chung,
        // auto-select.
        foldButton.setDisabled(true);
        if (stage >= 5) {
            if (foldButton.isDisabled()) {
                buttonTable.clear();
                buttonTable.add(foldButton);
                buttonTable.add(chungButton);
                buttonTable.add(autoSelectButton);
            } else {
                buttonTable.clear();
                buttonTable.add(foldButton);
                buttonTable.add(hotButton);
                buttonTable.add(autoSelectButton);
            }
        }
        // Work below runs only when the stage actually changes.
        if (this.stage != stage) {
            GameController.playSound(SoundEffect.BAI_CAO_BAO_HIEU_NUT);
            this.stage = stage;
            if (flying) {
                pendingAction = true;
                AppLog.info(getScreenName(), "Bài đang bay, sẽ xử lý khi bài bay xong...");
            } else {
                pendingAction = false;
                AppLog.info(getScreenName(), "Bài đã bay xong rồi, move lá cuối cùng về cọc ko thiệp, các lá trước thiệp");
                // Below stage 6 each discard moves to its seat's pile; the last or only discard
                // passes false as the first addCard argument, and earlier ones pass true unless
                // they are the local player's, which are dimmed and pass false.
                if (this.stage < 6) {
                    for (int i = 0; i < discardStack.size; i++) {
                        final PlayedCard discard = discardStack.get(i);
                        if (discard != null) {
                            final int slot = getSeatIndex(discard.seat);
                            if (slot > -1) {
                                final boolean animate1;
                                if (discardStack.size > 1 && i != discardStack.size - 1) {
                                    if (discard.seat == myPlayerInfo.seat) {
                                        tintCard(discard.card, true);
                                        animate1 = false;
                                    } else {
                                        animate1 = true;
                                    }
                                } else
                                    animate1 = false;
                                seatSlots[slot].addCard(animate1, discard.card, true, slot);
                            } else {
                                // Discards whose seat has no table position are swept to the
                                // center and reset.
                                hideCard(discard.card, true);
                            }
                        }
                    }
                }
                // The stack is emptied even at stage 6 and above, where its cards are not moved.
                discardStack.clear();
            }
        }
    }

    /**
     * Once a deal has started, the new deal waits dealDelay seconds so it follows the deal
     * animation; before that it runs at once.
     */
    public void dealDelayed(int seat, byte[] ids) {
        final Action action = new DealCardsAction(this, seat, ids);
        if (dealt)
            addAction(Actions.delay(dealDelay, action));
        else
            action.act(0);
    }

    public void onCardsDrawn(int playerId, int[] cards, byte[] cardData) {
        // cards holds seat ids; each mapped seat's first fly card bounces to its value now, and
        // ArrangeCardsAction follows after 1.5 s.
        addAction(Actions.delay(1.5f, new ArrangeCardsAction(this, playerId, cards)));
        for (int i = 0; i < cards.length; i++) {
            int slot = getSeatIndex(cards[i]);
            if (slot > -1) {
                animateCard(true, cardData[i], slot);
            }
        }
        scheduleRefresh(timeoutMillis + 500);
    }

    public void onDownCards(Array<Integer> accepted) {
        GameController.playSound(SoundEffect.HA_PHOM);
        // Only players whose seat is in accepted stay enabled, compared by value through equals;
        // present players with seat -1 are disabled.
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            PileState pi = (PileState) playerList.get(seatPlayerIndexes[i]);
            if (pi != null && pi.seat != -1)
                pi.enabled = accepted.contains(pi.seat, false);
            else if (pi != null)
                pi.enabled = false;
        }
        updateSeatMarks(true);

        tableLayer.addActor(flyLayer);
    }

    /**
     * Rebuilds a running turn after a reconnect; playedSeats and playedCards are parallel arrays,
     * and a value of -1 stands for a face-down play.
     */
    public void restoreTurn(int duration, int turnId, int[] seats, byte[] cardData, int[] playedSeats,
                            byte[] playedCards, int elapsed, byte stage) {
        GameController.vibrateMedium();
        GameController.playSound(SoundEffect.BUZZ);
        isRoundOver = true;
        this.stage = stage;
        isBuzzEnabled = true;
        turnSeat = turnId;
        final int turnSlot = getSeatIndex(turnId);
        // The countdown gets the full duration and the remaining part: duration 20 and elapsed 5
        // give 20000 ms and 15000 ms.
        playerGroups[turnSlot].startCountdown(duration * 1000, (duration - elapsed) * 1000);
        PlayedCard top = null;
        if (stage < 5) {
            // Plays are walked from last to first, so the most recent face-up play becomes the top
            // discard at the first target.
            for (int i = playedSeats.length - 1; i >= 0; i--) {
                final int seat = playedSeats[i];
                final byte value = playedCards[i];
                final int slot = getSeatIndex(seat);
                final PileState ps = (PileState) getPlayerById(seat);
                if (slot > -1 && ps != null) {
                    final Card card = ps.cards.pop();
                    card.setCard(value, card.layout);
                    if (value > -1) {
                        if (top == null) {
                            // The first face-up card becomes the current discard
                            top = new PlayedCard();
                            top.card = card;
                            top.seat = seat;
                            discardStack.add(top);
                            tableLayer.addActor(card);
                            card.setBounds(discardTargets[0].x, discardTargets[0].y, cardWidth, cardHeight);
                        } else {
                            if (seat == myPlayerInfo.seat) {
                                tintCard(card, false);
                            }
                            seatSlots[slot].addCard(seat != myPlayerInfo.seat, card, false, slot);
                        }
                    } else {
                        // Face-down plays go straight into the seat's pile without animation.
                        seatSlots[slot].addCard(true, card, false, slot);
                    }
                }
            }
        } else {
            // At stage 5 and above each played seat's fly pair is placed at once, with no first
            // value.
            tableLayer.addActor(flyLayer);
            for (int i = playedSeats.length - 1; i >= 0; i--) {
                final int seat = playedSeats[i];
                final byte value = playedCards[i];
                final int slot = getSeatIndex(seat);
                final PileState ps = (PileState) getPlayerById(seat);
                if (slot > -1) {
                    moveCardsToSeat(false, false, (byte) -1, value, slot, seat);
                }
            }
        }
    }

    public void onFinalCards(int seat, int result, byte[] cardData, int[] seats, boolean[] showData, int[] losers,
                             byte[] costs, int potEff, byte winType) {
        // Lays out the local cards at their hand positions with the given values; they are added
        // to the table only when more than one value is given.
        for (int i = 0; i < cardData.length; i++) {
            final Card card = myPlayerState().cards.get(i);
            CardRules.resetCard(card);
            card.setTouchable(Touchable.enabled);
            card.setSize(cardWidth, cardHeight);
            card.setPosition(cardStartX + i * cardSpacing, cardY);
            card.setCard(cardData[i], card.layout);
            if (cardData.length > 1)
                tableLayer.addActor(card);
        }
        // restoreTurn receives seat as duration, result as the turn seat, losers and costs as the
        // played arrays, potEff as elapsed and winType as stage.
        restoreTurn(seat, result, seats, null, losers, costs, potEff, winType);
        isRoundOver = false;
        setButtonsVisible(result == myPlayerInfo.seat);
        // With no costs, fold is disabled while play is enabled; any cost enables it.
        if (costs.length == 0) {
            if (isBuzzEnabled)
                foldButton.setDisabled(true);
        } else {
            foldButton.setDisabled(false);
        }
        if (winType >= 5) {
            if (foldButton.isDisabled()) {
                buttonTable.clear();
                buttonTable.add(foldButton);
                buttonTable.add(chungButton);
                buttonTable.add(autoSelectButton);
            } else {
                buttonTable.clear();
                buttonTable.add(foldButton);
                buttonTable.add(hotButton);
                buttonTable.add(autoSelectButton);
            }
            // With a single card left, the local pair shows that card first and keeps the value
            // the second fly card already has.
            if (cardData.length < 2) {
                moveCardsToSeat(false, false, cardData[0], flyCards[seatPlayerIndexes.length + 2].cardIndex, 2, myPlayerInfo.seat);
            }
        }
        // The hand list is trimmed to the number of values given.
        while (cardData.length < myPlayerState().cards.size) {
            myPlayerState().cards.pop();
        }
        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    /** After the seat's last cards were dealt to it, whatever was left of its pile goes. */
    void clearSeatCards(int seat) {
        final PlayerModel player = getPlayerById(seat);
        // instanceof also skips a seat with no player model.
        if (player instanceof PileState) {
            final PileState ps = (PileState) player;
            for (int i = 0; i < ps.cards.size; i++) {
                ps.cards.get(i).remove();
            }
            ps.cards.clear();
        }
    }

    /**
     * Message 109/12: the round in play when coming back to the table. Each of seats still holds
     * counts[i] cards; the cards of the current trick are played again face up in order; the
     * player on turnSeat has timeLeft of timeLimit seconds.
     */
    public void onRoundResult(int timeLimit, int turnSeat, int[] seats, byte[] counts, int[] playedSeats,
                              byte[] playedCards, int timeLeft, byte round) {
        isGameRunning = true;
        isRoundOver = false;
        for (int i = 0; i < seats.length; i++) {
            final PlayerModel player = getPlayerById(seats[i]);
            if (player instanceof PileState && seats[i] != myPlayerInfo.seat) {
                final PileState ps = (PileState) player;
                // Other players' lists are trimmed to the counts, and the loop stops on an empty
                // list; the local hand is not changed here.
                while (ps.cards.size > counts[i] && ps.cards.size > 0) {
                    ps.cards.pop().remove();
                }
            }
        }
        // The stage is set before the replay so onCardPlayed picks its branch from the new stage.
        setRoundStage(round);
        for (int i = 0; i < playedSeats.length; i++) {
            onCardPlayed(false, playedSeats[i], playedCards[i]);
        }
        // A positive timeLeft is used, otherwise the full time limit.
        setTurn(turnSeat, timeLeft > 0 ? timeLeft : timeLimit);
    }

    /**
     * Shows the halo on the avatar of a seat id; -1 and seats without a table position are
     * ignored.
     */
    private void onTimeLeft(int seatId) {
        if (seatId > -1) {
            final int pi = getSeatIndex(seatId);
            if (pi > -1) {
                final AvatarView seat = playerGroups[pi];
                if (seat != null)
                    seat.showHalo();
            }
        }
    }

    @Override
    protected Rectangle getTableRect(ModalLayer parent) {
        // Creates the five avatars, places them around the screen and returns the area between
        // them as the table.
        bounds = new Rectangle();
        playerGroups = new AvatarView[5];
        clearPlayerGroups();
        float width = 0;
        float height = 0;
        float x = 0;
        float y = 0;
        for (int i = 0; i < 5; i++) {
            // Thứ tự theo index dựa vào vị trí
            final AvatarView avatar;
            switch (i) {
                default:
                    // Position 2 uses the local player's layout, and position 4 is right-aligned
                    // except when currencyType is 2.
                    avatar = new AvatarView(AvatarView.AvatarLayout.vertical);
                    break;
                case 2:
                    avatar = new AvatarView(AvatarView.AvatarLayout.my);
                    break;
                case 4:
                    if (GameController.currencyType == 2) {
                        avatar = new AvatarView(AvatarView.AvatarLayout.vertical);
                    } else
                        avatar = new AvatarView(AvatarView.AvatarLayout.vertical_right);
                    break;

            }
            playerGroups[i] = avatar;
            width = avatar.getWidth();
            height = avatar.getHeight();

            switch (i) {
                case 1:
                    // LEFT
                    avatar.setPosition(x = 0,
                            y = getMenuY() - height);
                    avatar.seatIndex = 4;
                    break;
                case 2:
                    // BOTTOM left
                    avatar.setPosition(x = 0,
                            y = bottomControlBar.getTop());
                    avatar.seatIndex = 0;
                    break;
                case 3:
                    // BOTTOM RIGHT
                    avatar.setPosition(x = getWidth() - width,
                            y = (bottomControlBar.getTop() + smallCardHeight / 2));
                    avatar.seatIndex = 1;
                    break;
                case 4:
                    // RIGHT, level with seat 1
                    avatar.setPosition(x = getWidth() - width,
                            y = playerGroups[1].getY());
                    avatar.seatIndex = 2;
                    break;
                case 0:
                    // TOP CENTER
                    avatar.setPosition(x = getWidth() / 2,
                            y = getHeight() - height);
                    avatar.seatIndex = 3;
                    break;
                default:
                    avatar.setPosition(x, y);
                    break;
            }

            parent.addActor(avatar);
        }
        bindSeatListeners();
        // The table rectangle is inset on every side by the size of the last avatar created, the
        // one at position 4.
        bounds.set(width
                , height,
                getWidth() - width * 2,
                getHeight() - height * 2);
        return bounds;
    }

    @Override
    public void actionPerformed(Object sender) {
        // Fire, hot and chung all send the selected card with placeOnTable true, fold sends it
        // with false, and auto-select only selects a card; other senders go to the base class.
        if (sender == fireButton) {
            playSelected(true);
            fireButton.clearActions();
        } else if (sender == hotButton) {
            playSelected(true);
            hotButton.clearActions();
        } else if (sender == chungButton) {
            playSelected(true);
            chungButton.clearActions();
        } else if (sender == foldButton) {
            playSelected(false);
            foldButton.clearActions();
        } else if (sender == autoSelectButton) {
            syncBetSlider();
            autoSelectButton.clearActions();
        } else
            super.actionPerformed(sender);
    }


    /**
     * onDrawCard reaches this overload because its byte argument matches this method exactly; the
     * seconds become milliseconds for the countdown.
     */
    public void onTimeLeft(byte time) {
        Gdx.app.log("CatteScreen", "onGetTimeLeft: " + (int) time);
        showCountDown((long) (time * 1000));
    }


}
