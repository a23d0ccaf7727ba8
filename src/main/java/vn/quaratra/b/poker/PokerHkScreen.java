/*
 * Runs the table view of a five-seat card game with up to five cards per seat: buildScreen creates
 * the widgets and reuses them across rebuilds, and the public callbacks for dealing, actions,
 * turns, results, reconnects, joins and leaves then move cards, chips, labels and buttons. Display
 * slots 0 to 4 map to player list entries through seatPlayerIndexes, which layoutSeats rotates so
 * the local player sits in slot 2. Card actors live in cards[row * 5 + slot] and are placed from
 * seatCardPositions[slot][row]. Bets of the current round are read back from seat bet label text
 * into betsOnBoard. buildScreen has to run before callbacks that use these arrays.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.IWinGame;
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
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CloseableDialog;
import vn.quaratra.screens.ui.CountingLabel;
import vn.quaratra.screens.ui.IconButton;
import vn.quaratra.screens.ui.SliderEx;
import vn.quaratra.services.SoundManager;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ActorAligner;
import vn.me.a.screen.Language;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;
import vn.me.util.Utils;

/**
 * Xì Tố game screen.
 */
public class PokerHkScreen extends GameScreen {

    // ── Layout Constants ────────────────────────────────────────────
    private static float cardWidth;
    /**
     * cardWidth and cardHeight are static, so every instance shares the size last computed by
     * buildScreen: the width is the smaller of AvatarView.avatarMaxSize and Card.baseWidth, and
     * the height keeps the Card base aspect ratio. Before the first buildScreen both hold 0.
     */
    private static float cardHeight;
    /**
     * Read from GameController.game.assets when the class is initialised, so the assets have to be
     * loaded before this class is first used; the seat bet, action and amount labels take it as
     * their background.
     */
    private static TextureRegionDrawable labelBackground = (
            GameController.game.assets.labelPatch);

    // ── Slider / Betting ────────────────────────────────────────────
    SliderEx raiseSlider;
    /**
     * Created lazily together with raiseSlider in showBetRangeDialog, so it stays null until the
     * first range dialog; onLanguageChanged checks for that before renaming it.
     */
    private ImageTextButton confirmButton;
    /**
     * The raise amount picked in the range dialog, rounded to an int from raiseSlider;
     * showBetRangeDialog starts it at the dialog minimum.
     */
    int selectedAmount;

    // ── Table Elements ──────────────────────────────────────────────
    private CountingLabel potLabel;
    /**
     * Holds chips that have landed in the pot. setPotAmount shows it only while the pot is above
     * zero, sweepChipsToSeat empties it when results show, and buildScreen clears it on a rebuild.
     */
    Group chipGroup;
    /**
     * Set from the minimum bet in resetGame, from the first argument of updateBlinds, and from the
     * larger of currentBet and half the pot in restoreTableState.
     */
    int betUnit;
    /**
     * setupBoard and showBetRangeDialog have parameters of the same name, so reads there use the
     * parameter, not this field. resetGame sets it to twice betUnit, onActionTurn to its countdown
     * argument cast to int, and restoreTableState to the pot value.
     */
    int maxBet;

    // 5 card slots per seat
    private Card[] cards;
    /**
     * Centre of tableArea, computed once by computeSeatPositions; dealt cards start here before
     * sliding to their seat.
     */
    private Vector2 dealOrigin;
    /**
     * Lower-left positions of the five card rows of each display slot, computed once in
     * computeSeatPositions. Rows step by two fifths of a card width, so neighbouring cards overlap
     * by three fifths of a card.
     */
    private Vector2[][] seatCardPositions;
    /**
     * A copy of seatCardPositions rebuilt by computeTargetPositions on every addPlayerCard, so the
     * side-seat shifts applied there leave seatCardPositions untouched.
     */
    private Vector2[][] cardTargetPositions;

    // Action Buttons
    ImageTextButton foldButton;
    /**
     * The eight action buttons are created once in buildScreen and laid out by setActionButtons.
     * While another seat is acting the player can check one of them ahead of time; onActionTurn
     * and restoreTableState read that checked state when the local turn starts and send the
     * matching move at once.
     */
    ImageTextButton viewButton;
    ImageTextButton checkButton;
    ImageTextButton callButton;
    ImageTextButton betButton4;
    ImageTextButton allInButton;
    ImageTextButton raiseButton;
    ImageTextButton callAnyButton;

    // ── Action State ────────────────────────────────────────────────
    boolean actionTaken;
    /**
     * Created once in buildScreen and reused as the click handlers of betButton4 and raiseButton.
     */
    ActionCallback betListener;
    ActionCallback raiseListener;
    /**
     * Rebuilt by setActionButtons each time the offered moves change; it sits in overlayLayer
     * against the right screen edge and is hidden while it holds no buttons.
     */
    private Table actionTable;
    /**
     * Built once with StandUpConfirmListener; showWatchButton and several callbacks decide its
     * visibility, and buildScreen pins it to the lower-right corner.
     */
    private ImageButton watchButton;

    // ── Player Cards ────────────────────────────────────────────────
    byte[] myCards;

    // ── Card Choice Panel ───────────────────────────────────────────
    private ModalLayer cardChoicePanel;
    /**
     * Two face-up cards shown in cardChoicePanel when a hand is dealt; each carries a
     * ChipTapListener that knows its index, 0 or 1.
     */
    Card[] choiceCards;
    /**
     * Kept as a field so onLanguageChanged can reset its text.
     */
    private Label choicePrompt;

    // ── Per-Seat Labels ─────────────────────────────────────────────
    private Label[] seatBetLabels;
    /**
     * The per-seat arrays are indexed by display slot, not by player list index, and hold
     * seatPlayerIndexes.length entries. Labels are created once and only removed from or re-added
     * to tableLayer between rounds.
     */
    private Label[] seatActionLabels;
    private Label[] seatAmountLabels;
    private Label[] seatStatusLabels;
    /**
     * setCheckMark and setCallMark put a new Image into these arrays each time they show a mark,
     * so the arrays hold the latest image; hasSettledBet treats a check image on the table as a
     * settled local seat.
     */
    private Image[] seatCheckImages;
    private Image[] seatCallImages;
    /**
     * Start as empty black Images; showSeatActionIcon swaps in an icon chosen by action type.
     */
    private Image[] seatActionIcons;

    // ── Pot ─────────────────────────────────────────────────────────
    long potAmount;

    // ── Timers ──────────────────────────────────────────────────────
    Label countdownLabel;


    // ── Seat Overlays (click to sit) ────────────────────────────────
    private PokerTable.SeatActor[] seatOverlays;

    // ── Card Effect Panels ──────────────────────────────────────────
    BetPanel leftEffect;
    BetPanel rightEffect;

    // ── Layout Helpers ──────────────────────────────────────────────
    private float labelOffset;

    // ── Auto-Buy ────────────────────────────────────────────────────
    private ClipGroup autoBuyGroup;
    /**
     * Built once in buildScreen; showBuyInDialog refreshes its slider and labels before showing
     * it, and show() re-shows it if it was still attached when the screen returns.
     */
    CloseableDialog buyInDialog;
    private TextButton buyChipsButton;
    private Label myMoneyLabel;
    /**
     * Runs in moneyUnit-scaled values: showBuyInDialog sets its range and a step of 1000, so one
     * step is 1000 real units normally and 100000 while moneyUnit is 100.
     */
    SliderEx buyInSlider;
    private IconButton increaseButton;
    private IconButton decreaseButton;
    private Image buyInBar;
    /**
     * Checked by default. When it is checked and a buy-in was chosen earlier (selectedBuyIn above
     * 0), onDealtCards queues AutoBuyAction after a three-second delay instead of opening the
     * dialog.
     */
    CheckBox autoBuyCheckBox;
    private Label minAmountLabel;
    private Label maxAmountLabel;
    /**
     * Centred inside buyInBar and showing the slider value multiplied by moneyUnit.
     */
    Label currentAmountLabel;
    /**
     * Buy-in in real money, the slider value times moneyUnit. buildScreen sets it back to 0, which
     * makes onDealtCards open the dialog rather than auto-buy.
     */
    long selectedBuyIn;

    // ── Info / Table ────────────────────────────────────────────────
    private Label infoLabel;
    /**
     * moneyUnit is the multiplier between buy-in slider values and real money. It is 1 normally
     * and 100 while showBuyInDialog has scaled a large range down.
     */
    long moneyUnit = 1L;
    /**
     * Set from the cardCount argument of onDealtCards.
     */
    byte remainingPlayers;
    /**
     * The area between the avatars, created by getTableRect; the deal origin and the fallback chip
     * origin derive from its centre.
     */
    private Rectangle tableArea;
    /**
     * Created once in buildScreen as an ExitListener and passed as the first choice of the error
     * and kick dialogs.
     */
    private ActionCallback confirmListener;

    // ── Bet Range Dialog ────────────────────────────────────────────
    CloseableDialog rangeDialog;
    /**
     * The range dialog's slider, labels and confirm button are created once and reused by each new
     * rangeDialog.
     */
    private Label minRangeLabel;
    private Label maxRangeLabel;
    /**
     * Shows the slider value in the big yellow font above the min and max labels.
     */
    Label rangeValueLabel;

    // ── Round Tracking ──────────────────────────────────────────────
    int turnCounter = 0;
    /**
     * Scratch list shared by collectBetsOnBoard and collectBetsExceptMine: each clears and refills
     * it, and callers read it straight after, so a second collect call overwrites what the first
     * one found.
     */
    private ArrayList<Integer> betsOnBoard = new ArrayList<>();
    String logTag2 = "PokerHKScreen : ";
    /**
     * One card width plus the two-fifths row step, the leftward shift applied to slots 3 and 4
     * when results show; with cardWidth 50 it is 70. It is computed when the object is created,
     * from the static cardWidth of that moment.
     */
    private float sideSeatOffset = cardWidth * 2f / 5 + cardWidth;

    // ── Animation Constants ─────────────────────────────────────────
    private float shrinkDuration = 0.01F;
    /**
     * These durations drive the pop-in used by the seat labels and marks: a collapse to zero
     * height and a fade-out run side by side with a grow to half then full height and a fade-in.
     * The collapse takes 0.01 s, the fade-out 0.02 s, each grow step 0.3 s and the fade-in 0.6 s.
     */
    private float halfDuration = 0.3F;
    private float growDuration = 0.3F;
    private float fadeDuration2 = 0.02F;
    private float fadeInDuration = 0.6F;

    // ── Button Assets ───────────────────────────────────────────────
    static NinePatchDrawable buttonUpDrawable =
            GameController.game.assets.buttonUp;
    static TextureRegionDrawable buttonCheckedDrawable =
            new TextureRegionDrawable(GameController.game.assets.buttonChecked);
    static TextureRegionDrawable buttonCheckedAltDrawable =
            new TextureRegionDrawable(GameController.game.assets.buttonCheckedAlt);

    // ── State Flags ─────────────────────────────────────────────────
    boolean showingResult = false;
    /**
     * resetGame sets it back to false.
     */
    boolean resultPending = false;

    // ── Chip Fly Actors ─────────────────────────────────────────────
    private Array<Image> flyingChips = new Array<>();

    // ═════════════════════════════════════════════════════════════════
    // Constructor & Lifecycle
    // ═════════════════════════════════════════════════════════════════

    public PokerHkScreen(IWinGame game) {
        super(game);
    }

    @Override
    public String getScreenName() {
        return "Xi To Screen";
    }

    /**
     * Reattaches overlays that outlived a screen switch: a buy-in dialog still attached is shown
     * again, otherwise a card choice panel still attached is moved onto overlayLayer; then the
     * money line is refreshed.
     */
    @Override
    public void show() {
        super.show();
        if (buyInDialog.hasParent()) {
            buyInDialog.show(this);
        } else {
            if (cardChoicePanel.hasParent()) {
                overlayLayer.addActor(cardChoicePanel);
            }
        }
        // Same money text that showBuyInDialog writes: message 474 followed by the local user's
        // formatted balance.
        if (myMoneyLabel != null && GameController.currentUser != null) {
            myMoneyLabel.setText(MessageText.getText(474) + TextUtils2.formatCurrency(GameController.currentUser.getMoney()));
        } else {
            myMoneyLabel.setText(" win");
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Initialization
    // ═════════════════════════════════════════════════════════════════

    @Override
    public void buildScreen() {
        // Builds or resets all table widgets; objects made on the first call are kept and reset on
        // later calls, so this method also serves as the reset between tables. The base screen is
        // built first and the fields below are layered on top of it.
        super.buildScreen();
        showingResult = false;
        // a stack bought at the last table is no choice here: the buy-in dialog asks first
        selectedBuyIn = 0;
        // Kept hidden until the local player holds chips; updatePlayerChips and restoreTableState
        // make it visible.
        bottomControlBar.setVisible(false);

        // Initialize card data
        if (myCards == null) {
            // -1 marks an unknown card; onActionTurn and standUp act only when both entries are
            // above -1.
            myCards = new byte[]{-1, -1};
        } else {
            myCards[0] = myCards[1] = -1;
        }
        rawData = new byte[2];
        rawData[0] = 2;
        rawData[1] = 0;
        // Five display slots; each per-seat array below takes its length from this array, and
        // cards holds five rows per slot.
        seatPlayerIndexes = new int[5];
        cardWidth = Math.min(AvatarView.avatarMaxSize, Card.baseWidth);
        cardHeight = cardWidth * Card.baseHeight / Card.baseWidth;

        // Listeners and the watch button are created on the first build and reused on later ones.
        if (confirmListener == null) {
            confirmListener = new ExitListener(this);
        }
        if (watchButton == null) {
            watchButton = UiFactory.createImageButton(GameController.game.assets.skin,
                    GameController.game.assets.watchIcon, new StandUpConfirmListener(this));
            watchButton.setName("Ngồi xem");
        }
        watchButton.setVisible(false);
        // Pinned to the lower-right corner and hidden until showWatchButton decides.
        watchButton.setPosition(getWidth() - watchButton.getWidth(), 0);
        // getTableRect also creates and places playerGroups, which computeSeatPositions and the
        // seat overlays read further down, so it has to run before them.
        if (tableArea == null) {
            tableArea = getTableRect(tableLayer);
        }

        // ── Buy-In Dialog ────────────────────────────────────
        if (buyInDialog == null) {
            buyInDialog = new CloseableDialog(MessageText.getText(688), true);
            ClipGroup buyInGroup = new ClipGroup();
            Image clipMask = new Image();
            clipMask.setFillParent(true);

            // Closing the dialog runs AutoPlayAction for this screen.
            AutoPlayAction closeAction = new AutoPlayAction(this);
            buyInDialog.setCloseAction(closeAction);

            buyInBar = new Image(GameController.game.assets.buyInBarBackground);
            increaseButton = new IconButton(GameController.game.assets.increaseIcon);
            // Plus and minus step the buy-in slider through their own listeners.
            increaseButton.clickListener = new SliderStepListener(this);
            decreaseButton = new IconButton(GameController.game.assets.decreaseIcon);
            decreaseButton.clickListener = new BetDecreaseListener(this);

            buyChipsButton = UiFactory.createTextButton(GameController.game.assets.skin,
                    MessageText.getText(26), new BuyChipListener(this));
            buyChipsButton.setName("Mua tiền tẩy");

            // The 0 to 1 range is a placeholder; showBuyInDialog sets the real range each time it
            // opens the dialog.
            buyInSlider = new SliderEx(0f, 1f, 0.01f, false,
                    GameController.game.assets.skin.get(SliderEx.SliderStyleEx.class), 2);
            buyInSlider.addListener(new BetSliderListener(this));

            myMoneyLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
            minAmountLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
            minAmountLabel.setAlignment(Align.left);
            maxAmountLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
            maxAmountLabel.setAlignment(Align.right);
            currentAmountLabel = UiFactory.createLabel(GameController.game.assets.fontBig, Color.YELLOW, "");
            infoLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
            infoLabel.setWrap(true);

            Table sliderRow = new Table();
            sliderRow.add(decreaseButton);
            sliderRow.add(buyInSlider).expandX().fillX();
            sliderRow.add(increaseButton);

            ClipGroup autoBuyRow = new ClipGroup();
            Image checkboxBg = new Image(GameController.game.assets.checkboxOffImage);
            checkboxBg.setPosition(0, 0);

            CheckBox.CheckBoxStyle checkStyle = new CheckBox.CheckBoxStyle();
            checkStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkboxOnImage);
            checkStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkboxOffImage);
            checkStyle.fontColor = Color.WHITE;
            checkStyle.font = GameController.game.assets.font;

            autoBuyCheckBox = new CheckBox("", checkStyle);
            autoBuyCheckBox.setChecked(true);
            autoBuyCheckBox.setText(MessageText.getText(1205));
            UiFactory.packLayout(autoBuyCheckBox);

            autoBuyRow.addActor(checkboxBg);
            autoBuyRow.addActor(autoBuyCheckBox);
            autoBuyRow.setHeight(autoBuyCheckBox.getHeight());
            autoBuyRow.setWidth(autoBuyCheckBox.getWidth());

            // Sized from the screen: on a 1280 × 720 screen the dialog is about 914 × 424.
            buyInDialog.setSize(getWidth() / 1.4f, getHeight() / 1.7f);

            // The amount bar is half the dialog wide and as tall as the slider, with
            // currentAmountLabel centred inside it.
            buyInBar.setSize(buyInDialog.getWidth() / 2, buyInSlider.getHeight());
            buyInBar.setPosition(0, 0);
            currentAmountLabel.setPosition(
                    (buyInBar.getWidth() - currentAmountLabel.getWidth()) / 2,
                    (buyInBar.getHeight() - currentAmountLabel.getHeight()) / 2);
            buyInGroup.setSize(buyInBar.getWidth(), buyInBar.getHeight());
            buyInGroup.addActor(buyInBar);
            buyInGroup.addActor(currentAmountLabel);

            // The empty first cell fixes the content width at four fifths of the dialog; every
            // later row either spans both columns or puts min on the left and max on the right.
            buyInDialog.getContentTable().defaults().fill();
            buyInDialog.getContentTable().add().width(buyInDialog.getWidth() * 4 / 5);
            buyInDialog.getContentTable().row();
            buyInDialog.getContentTable().add(myMoneyLabel).colspan(2);
            buyInDialog.getContentTable().row();
            buyInDialog.getContentTable().add(buyInGroup).colspan(2);
            buyInDialog.getContentTable().row();
            buyInDialog.getContentTable().add(minAmountLabel).left().padBottom(0);
            buyInDialog.getContentTable().add(maxAmountLabel).right().padBottom(0);
            buyInDialog.getContentTable().row();
            buyInDialog.getContentTable().add(sliderRow).colspan(2);
            buyInDialog.getContentTable().row();
            buyInDialog.getContentTable().add(autoBuyRow).colspan(2).align(Align.center);
            buyInDialog.getContentTable().row();
            buyInDialog.button(buyChipsButton);
            buyInDialog.getContentTable().pack();
        } else {
            // On later builds the buy button switches to text 687, the same text onLanguageChanged
            // uses.
            buyChipsButton.setText(MessageText.getText(687));
        }

        // ── Pot Label ────────────────────────────────────────
        if (potLabel == null) {
            // setPotAmount writes this label's text directly, while updatePotDisplay hands it a
            // value through setValue.
            potLabel = new CountingLabel("", new Label.LabelStyle(GameController.game.assets.font, Color.YELLOW));
            potLabel.setAlignment(Align.left);
        }
        potLabel.setVisible(false);

        // ── Chip Group ───────────────────────────────────────
        if (chipGroup == null) {
            // Reused on a rebuild with its old chips cleared.
            chipGroup = new Group();
        } else {
            chipGroup.clear();
        }
        chipGroup.setVisible(false);

        // ── Per-Seat Bet Labels ──────────────────────────────
        if (seatBetLabels == null) {
            // Created once; these label loops run only while their arrays are null.
            seatBetLabels = new Label[seatPlayerIndexes.length];
            for (int i = 0; i < seatBetLabels.length; i++) {
                seatBetLabels[i] = UiFactory.createLabel(labelBackground, GameController.game.assets.font,
                        Color.WHITE, " ");
                seatBetLabels[i].setTouchable(Touchable.disabled);
            }
        }

        // ── Per-Seat Action Labels ───────────────────────────
        if (seatActionLabels == null) {
            seatActionLabels = new Label[seatPlayerIndexes.length];
            for (int i = 0; i < seatActionLabels.length; i++) {
                seatActionLabels[i] = UiFactory.createLabel(labelBackground, GameController.game.assets.font,
                        Color.WHITE, " ");
                seatActionLabels[i].setTouchable(Touchable.disabled);
            }
        }

        // ── Per-Seat Amount Labels ───────────────────────────
        if (seatAmountLabels == null) {
            seatAmountLabels = new Label[seatPlayerIndexes.length];
            for (int i = 0; i < seatActionLabels.length; i++) {
                seatAmountLabels[i] = UiFactory.createLabel(labelBackground, GameController.game.assets.font,
                        Color.WHITE, " ");
                seatAmountLabels[i].setTouchable(Touchable.disabled);
            }
        }

        // ── Player Hand Cards (5 rows × seats) ───────────────
        if (cards == null) {
            // Five rows per display slot, addressed as cards[row * seatPlayerIndexes.length +
            // slot]; with five slots, slot 3's third card is cards[13].
            cards = new Card[seatPlayerIndexes.length * 5];
        }
        for (int i = 0; i < cards.length; i++) {
            if (cards[i] == null) {
                cards[i] = new Card((byte) -1, 1);
                // shows its back until setCard gives it a value (Card.draw)
                cards[i].setFaceUp(true);
                cards[i].setInteractive(true);
            } else {
                // Reused cards go back to the unknown value -1 with their actions dropped.
                cards[i].setCard((byte) -1, 1);
                cards[i].clearActions();
            }
            // Every card loses its listeners, so reused cards keep no handlers from earlier
            // rounds.
            cards[i].clearListeners();
        }

        // Needs tableArea, playerGroups and cardWidth, all set above; the positions it computes
        // are also used to place the check and call images built below.
        computeSeatPositions();

        // ── Action Buttons ───────────────────────────────────
        if (betListener == null) {
            betListener = new BetButtonListener(this);
        }
        if (raiseListener == null) {
            raiseListener = new RaiseButtonListener(this);
        }

        if (foldButton == null) {
            foldButton = UiFactory.createImageTextButton(0, buttonUpDrawable,
                    buttonCheckedDrawable, GameController.game.assets.font, Color.WHITE,
                    MessageText.getText(491), new AutoFoldCheckListener(this));
            foldButton.setName("Úp bỏ");
        } else {
            foldButton.setText(MessageText.getText(491));
        }
        foldButton.setHeight(foldButton.getHeight() * 2);

        if (viewButton == null) {
            viewButton = UiFactory.createImageTextButton(2, buttonUpDrawable,
                    buttonCheckedAltDrawable, GameController.game.assets.font, Color.WHITE,
                    MessageText.getText(492), new AutoPassCheckListener(this));
            viewButton.setName("Xem");
        } else {
            viewButton.setText(MessageText.getText(492));
        }

        if (checkButton == null) {
            checkButton = UiFactory.createImageTextButton(0, buttonUpDrawable,
                    buttonCheckedDrawable, GameController.game.assets.font, Color.WHITE,
                    MessageText.getText(1175), new CheckBoxNListener(this));
            checkButton.setName("CHECK OR FOLD");
        } else {
            checkButton.setText(MessageText.getText(1175));
        }

        if (callButton == null) {
            callButton = UiFactory.createImageTextButton(2, buttonUpDrawable,
                    buttonCheckedAltDrawable, GameController.game.assets.font, Color.WHITE,
                    MessageText.getText(489), new CallButtonListener(this));
            callButton.setName("Theo");
        } else {
            callButton.setText(MessageText.getText(489));
        }

        if (betButton4 == null) {
            betButton4 = UiFactory.createImageTextButton(1, null, null,
                    GameController.game.assets.font, Color.BLACK, MessageText.getText(487), betListener);
            betButton4.setName("BET");
        } else {
            betButton4.setText(MessageText.getText(487));
        }

        if (allInButton == null) {
            allInButton = UiFactory.createImageTextButton(1, buttonUpDrawable,
                    buttonCheckedAltDrawable, GameController.game.assets.font, Color.BLACK,
                    MessageText.getText(490), new AllInButtonListener(this));
            allInButton.setName("Tố hết");
        } else {
            allInButton.setText(MessageText.getText(490));
        }

        if (raiseButton == null) {
            raiseButton = UiFactory.createImageTextButton(1, null, null,
                    GameController.game.assets.font, Color.BLACK, MessageText.getText(488), raiseListener);
            raiseButton.setName("RAISE");
        } else {
            raiseButton.setText(MessageText.getText(488));
        }

        if (callAnyButton == null) {
            callAnyButton = UiFactory.createImageTextButton(1, buttonUpDrawable,
                    buttonCheckedAltDrawable, GameController.game.assets.font, Color.BLACK,
                    MessageText.getText(1176), new CallAnyButtonListener(this));
            callAnyButton.setName("CALL ANY");
        } else {
            callAnyButton.setText(MessageText.getText(1176));
        }

        // ── Action Table ─────────────────────────────────────
        if (actionTable == null) {
            actionTable = new Table();
        }
        // uniform() makes every button cell the same size, so the shown buttons share the bar
        // width evenly.
        actionTable.defaults().expand().uniform().fill()
                .padLeft(ScreenMetrics.margin / 3).padRight(ScreenMetrics.margin / 3);
        actionTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(),
                bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
        actionTable.layout();

        // ── Card Choice Panel ────────────────────────────────
        if (cardChoicePanel == null) {
            // Built once: a full-size background, a prompt, the countdown label and two choice
            // cards, centred in the modal layer.
            cardChoicePanel = new ModalLayer();

            Image choiceBackground = new Image(GameController.game.assets.choiceBackground);
            choiceBackground.setTouchable(Touchable.disabled);
            choiceBackground.setFillParent(true);

            Table choiceTable = new Table();
            choiceTable.setTouchable(Touchable.enabled);
            choiceTable.setWidth(cardChoicePanel.getWidth() * 2f / 3);

            choicePrompt = UiFactory.createLabel(GameController.game.assets.fontBig,
                    MessageText.getText(784));

            choiceCards = new Card[2];
            for (int i = 0; i < 2; i++) {
                choiceCards[i] = new Card((byte) -1, 1);
                // A quarter of the panel height, with the width keeping the Card base aspect
                // ratio: a 720-high panel gives 180-high cards.
                choiceCards[i].setHeight(cardChoicePanel.getHeight() / 4);
                choiceCards[i].setWidth(Card.baseWidth * choiceCards[i].getHeight() / Card.baseHeight);
                choiceCards[i].clearListeners();
                choiceCards[i].addListener(new ChipTapListener(this, i));
                choiceCards[i].setInteractive(true);
                choiceCards[i].setTouchable(Touchable.enabled);
                choiceTable.addActor(choiceCards[i]);
            }

            countdownLabel = UiFactory.createLabel(GameController.game.assets.fontBig, "0");
            countdownLabel.setSize(ScreenMetrics.cellGap, ScreenMetrics.cellGap);

            // The table is as tall as a card plus three margins, the prompt, the countdown label
            // and 12 extra units, which the placements below fill from the top down.
            choiceTable.setHeight(choiceCards[0].getHeight() + ScreenMetrics.margin * 3
                    + choicePrompt.getHeight() + countdownLabel.getHeight() + 12);

            ActorAligner.centerOn(choicePrompt, choiceTable.getWidth() / 2,
                    choiceTable.getHeight() - ScreenMetrics.margin - choicePrompt.getHeight() / 2);
            ActorAligner.centerOn(countdownLabel, choiceTable.getWidth() / 2,
                    choicePrompt.getY() - countdownLabel.getHeight() / 2);

            // The two cards sit on either side of the table centre, each two margins away from it,
            // and 12 units above the bottom margin.
            choiceCards[0].setPosition(
                    choiceTable.getWidth() / 2 - choiceCards[0].getWidth() - ScreenMetrics.margin * 2,
                    ScreenMetrics.margin + 12);
            choiceCards[1].setPosition(
                    choiceTable.getWidth() / 2 + ScreenMetrics.margin * 2,
                    choiceCards[0].getY());

            ActorAligner.centerOn(choiceTable, cardChoicePanel.getWidth() / 2, cardChoicePanel.getHeight() / 2);

            cardChoicePanel.addActor(choiceBackground);
            cardChoicePanel.addActor(choiceTable);
            choiceTable.addActor(choicePrompt);
            choiceTable.addActor(countdownLabel);
        }

        // ── Per-Seat Status Labels ───────────────────────────
        if (seatStatusLabels == null) {
            // Status labels start with no background and no font colour; showSeatStatus and
            // showResults give them a style each time they are shown.
            seatStatusLabels = new Label[seatPlayerIndexes.length];
            for (int i = 0; i < seatStatusLabels.length; i++) {
                seatStatusLabels[i] = UiFactory.createLabel((NinePatchDrawable) null,
                        GameController.game.assets.statusFont, (Color) null, " ");
                seatStatusLabels[i].setTouchable(Touchable.disabled);
            }
        }

        // ── Per-Seat Check / Call / Action Icon Images ───────
        if (seatCheckImages == null) {
            // Centred above card row 0 of their slot; setCheckMark and setCallMark later replace
            // and re-place them.
            seatCheckImages = new Image[seatPlayerIndexes.length];
            for (int i = 0; i < seatCheckImages.length; i++) {
                seatCheckImages[i] = new Image(GameController.game.assets.checkImage);
                seatCheckImages[i].setTouchable(Touchable.disabled);
                ActorAligner.centerOn(seatCheckImages[i],
                        seatCardPositions[i][0].x + cardWidth / 2,
                        seatCardPositions[i][0].y + cardHeight + seatCheckImages[i].getHeight() / 2);
            }
        }
        if (seatCallImages == null) {
            seatCallImages = new Image[seatPlayerIndexes.length];
            for (int i = 0; i < seatCallImages.length; i++) {
                seatCallImages[i] = new Image(GameController.game.assets.callImage);
                seatCallImages[i].setTouchable(Touchable.disabled);
                ActorAligner.centerOn(seatCallImages[i],
                        seatCardPositions[i][0].x + cardWidth / 2,
                        seatCardPositions[i][0].y + cardHeight + seatCallImages[i].getHeight() / 2);
            }
        }
        if (seatActionIcons == null) {
            seatActionIcons = new Image[seatPlayerIndexes.length];
            for (int i = 0; i < seatActionIcons.length; i++) {
                seatActionIcons[i] = new Image();
                // Placeholder icons until showSeatActionIcon replaces them.
                seatActionIcons[i].setColor(Color.BLACK);
                seatActionIcons[i].setTouchable(Touchable.disabled);
            }
        }

        // ── Seat Overlays ────────────────────────────────────
        if (seatOverlays == null) {
            // One sit-down overlay per display slot, covering that slot's avatar image.
            seatOverlays = new PokerTable.SeatActor[5];
            for (int i = 0; i < seatOverlays.length; i++) {
                seatOverlays[i] = new PokerTable.SeatActor();
                // The two conversions cancel the image's own offset and map the result to the
                // stage, which gives the stage position of the avatar image's lower-left corner
                // when it is neither scaled nor rotated.
                Vector2 seatPos = playerGroups[i].getAvatarImage().localToStageCoordinates(
                        playerGroups[i].getAvatarImage().localToParentCoordinates(
                                new Vector2(-playerGroups[i].getAvatarImage().getX(),
                                        -playerGroups[i].getAvatarImage().getY())));
                seatOverlays[i].setSize(playerGroups[i].getAvatarImage().getWidth(),
                        playerGroups[i].getAvatarImage().getHeight());
                seatOverlays[i].setPosition(seatPos.x, seatPos.y);
                seatOverlays[i].addListener(new SitDownListener(this));
            }
        }

        // ── Layout ───────────────────────────────────────────
        actionTable.setSize(
                bottomControlBar.getWidth() - bottomControlBar.getSideMargin() - bottomControlBar.getSideMargin(),
                bottomControlBar.getHeight());
        // Centred horizontally on tableLayer and raised above the table middle by half its own
        // height, half the buy button height and 5 more units.
        potLabel.setPosition(tableLayer.getWidth() / 2 - potLabel.getWidth() / 2,
                tableArea.y + tableArea.height / 2 + potLabel.getHeight() / 2 + buyChipsButton.getHeight() / 2 + 5);
        // addActor first detaches an actor that already has a parent, so a rebuild does not leave
        // a second copy.
        tableLayer.addActor(chipGroup);
        tableLayer.addActor(potLabel);
        overlayLayer.addActor(actionTable);
        // The screen starts with no choice panel, no buy-in dialog, an empty hidden action table
        // and no cards on the table.
        cardChoicePanel.remove();
        buyInDialog.hide();
        setActionButtons(false, false, false, false, false, false, false, false, false, null);
        isGameRunning = false;

        for (int i = 0; i < cards.length; i++) {
            cards[i].remove();
        }

        refreshSeats();
        setPotAmount(0L);

        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            seatBetLabels[i].remove();
            seatActionLabels[i].remove();
            seatAmountLabels[i].remove();
            seatStatusLabels[i].remove();
            seatCheckImages[i].remove();
            seatCallImages[i].remove();
            seatActionIcons[i].remove();
        }

        myCards[0] = myCards[1] = -1;

        // A fresh group allows at most one pre-selected button and none at all; ButtonGroup.add
        // moves each button into this group, so the limit follows the buttons even though the
        // group is not kept in a field.
        ButtonGroup group = new ButtonGroup<>();
        group.setMaxCheckCount(1);
        group.setMinCheckCount(0);
        group.add(foldButton, callButton, viewButton, checkButton, callAnyButton, callAnyButton, allInButton);

        updateSideBar();
        // A capture listener sees each touch on its way down, before the actors under the touch
        // do.
        addCaptureListener(new ClearTapListener(this));
        updateBetButtonVisibility();
        // sideButton leaves the screen here; updateBalance still positions it.
        sideButton.remove();
        // Carries the delayed AutoBuyAction that onDealtCards queues; resetGame clears its
        // actions.
        autoBuyGroup = new ClipGroup();
        tableLayer.addActor(autoBuyGroup);
    }

    @Override
    public void resetRound() {
        // Clears the table between hands without rebuilding widgets: cards, pot, seat labels, fold
        // flags, known cards and pre-selections all go back to their empty state.
        super.resetRound();
        isGameRunning = false;
        setActionButtons(false, false, false, false, false, false, false, false, false, null);

        for (int i = 0; i < cards.length; i++) {
            cards[i].remove();
            cards[i].clear();
            cards[i].clearActions();
            // White undoes the gray tint that a fold or a folded seat on reconnect applies to
            // cards.
            cards[i].setColor(Color.WHITE);
        }

        refreshSeats();
        setPotAmount(0L);
        showMoneyFromWatch();

        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            seatBetLabels[i].remove();
            seatActionLabels[i].remove();
            seatAmountLabels[i].remove();
            seatStatusLabels[i].remove();
            seatCheckImages[i].remove();
            seatCallImages[i].remove();
            seatActionIcons[i].remove();
            seatBetLabels[i].setText("");
            seatActionLabels[i].setText("");
            seatAmountLabels[i].setText("");
        }

        showWatchButton(isRoundOver);

        // Fold flags are reset for every non-null player entry, seated or not.
        for (int i = 0; i < playerList.size; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player != null) {
                player.folded = false;
            }
        }

        // restoreTableState sizes myCards to the number of hero cards, so an empty array is
        // replaced rather than indexed.
        if (myCards == null) {
            myCards = new byte[]{-1, -1};
        } else if (myCards.length != 0) {
            myCards[0] = myCards[1] = -1;
        } else {
            myCards = new byte[]{-1, -1};
        }

        // Pre-selections do not carry into the next hand.
        uncheckAllButtons();
    }

    @Override
    public void setupBoard(byte minBet, byte maxBet,
                           int roomType, int maxPlayers,
                           Array<PlayerModel> players) {
        // Finds the local player by seat; when none matches, the local user is only watching, so
        // isRoundOver turns true and the start controls hide.
        super.setupBoard(minBet, maxBet, roomType, maxPlayers, players);
        myPlayerInfo = null;
        for (int i = 0; i < players.size; i++) {
            PlayerModel p = players.get(i);
            if (p.seat == GameController.currentUser.seat) {
                myPlayerInfo = p;
                break;
            }
        }
        isRoundOver = myPlayerInfo == null;
        showWatchButton(isRoundOver);
        if (isRoundOver) {
            hideMainButton();
            hideStartControls();
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Layout / Seat Management
    // ═════════════════════════════════════════════════════════════════

    @Override
    protected void layoutSeats() {
        // Fills seatPlayerIndexes so display slot i shows player list entry seatPlayerIndexes[i],
        // then binds each slot's AvatarView to that entry.
        int myIndex = -1;
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            seatPlayerIndexes[i] = i;
            PlayerModel info = playerList.get(i);
            if (info != null && info.seat != -1
                    && info.seat == GameController.currentUser.seat) {
                myIndex = i;
            }
        }
        // Rotate seats so that the local player sits at display slot 2
        if (myIndex > -1) {
            // Example: with the local player at list index 4, slot 2 gets 4, then slots 3, 4, 0
            // and 1 get 0, 1, 2 and 3; the loop's fifth pass writes 4 into slot 2 again. With no
            // local player the identity map from the first loop stays.
            seatPlayerIndexes[2] = myIndex;
            int next = myIndex + 1;
            int slot = 3;
            for (int oldSeat = 0; oldSeat < seatPlayerIndexes.length; oldSeat++) {
                int nextMod = next % seatPlayerIndexes.length;
                int slotMod = slot % seatPlayerIndexes.length;
                seatPlayerIndexes[slotMod] = nextMod;
                next++;
                slot++;
            }
        }
        // Each slot is bound to a list entry, so the list has to hold at least five entries.
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            PlayerModel info = playerList.get(seatPlayerIndexes[i]);
            AvatarView seat = getSeat(i);
            seat.setPlayer(info);
            seat.updateIconVisibility(info.isVip);
        }
        showWatchButton(isRoundOver);
        refreshSeats();
    }

    /**
     * Clears a seat that has been left: the local seat first drops to watching mode with slot 2
     * emptied, then the slot showing this seat is emptied, the matching list entry is blanked and
     * overlays are refreshed.
     */
    public void removePlayerSeat(int seat, int newOwnerSeat) {
        setCurrentTurn(newOwnerSeat);
        if (GameController.currentUser.seat == seat) {
            isRoundOver = true;
            showWatchButton(isRoundOver);
            hideMainButton();
            hideStartControls();
            setActionButtons(false, false, false, false, false, false, false, false, false, null);
            seatBetLabels[2].remove();
            seatActionLabels[2].remove();
            seatAmountLabels[2].remove();
            seatStatusLabels[2].remove();
            seatCheckImages[2].remove();
            seatCallImages[2].remove();
            seatActionIcons[2].remove();
            playerGroups[2].setPlayer((PlayerModel) null);
            playerGroups[2].clearPlayer();
        }
        // Looked up while the list entry still carries this seat, before the loop below sets it to
        // -1.
        int displayIndex = getSeatIndex(seat);
        if (displayIndex > -1) {
            seatBetLabels[displayIndex].remove();
            seatActionLabels[displayIndex].remove();
            seatAmountLabels[displayIndex].remove();
            seatStatusLabels[displayIndex].remove();
            seatCheckImages[displayIndex].remove();
            seatCallImages[displayIndex].remove();
            seatActionIcons[displayIndex].remove();
            playerGroups[displayIndex].setPlayer((PlayerModel) null);
            playerGroups[displayIndex].clearPlayer();
        }
        // Only the first entry with this seat is blanked: seat -1, empty name, isVip off and bet
        // 0.
        for (int i = 0; i < playerList.size; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player == null || player.seat != seat || player.seat == -1) {
                continue;
            }
            player.seat = -1;
            player.setName("");
            player.isVip = false;
            player.bet = 0;
            break;
        }
        updateSeatOverlays();
    }

    /**
     * Resets the table for a new game; it calls super.resetRound rather than this class's
     * resetRound and repeats most of that method's clearing below.
     */
    public void resetGame(byte roomId, int minBet) {
        super.resetRound();
        super.updateBetButtonVisibility();
        Gdx.app.debug("Poker HK", "reset Game : " + minBet);
        chipPot.reset();
        seatIndex = roomId;
        setTurnTime(roomId);
        betUnit = minBet;
        // The limit starts at two bet units: a minimum of 1000 gives 2000.
        maxBet = betUnit * 2;

        isGameRunning = false;
        setActionButtons(false, false, false, false, false, false, false, false, false, null);

        for (int i = 0; i < cards.length; i++) {
            cards[i].remove();
            cards[i].setColor(Color.WHITE);
        }

        refreshSeats();
        setPotAmount(0L);

        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            seatBetLabels[i].remove();
            seatActionLabels[i].remove();
            seatAmountLabels[i].remove();
            seatStatusLabels[i].remove();
            seatCheckImages[i].remove();
            seatCallImages[i].remove();
            seatActionIcons[i].remove();
            seatBetLabels[i].setText("");
            seatActionLabels[i].setText("");
            seatAmountLabels[i].setText("");
        }

        showWatchButton(isRoundOver);
        if (!isRoundOver) {
            showMoneyFromWatch();
        }
        for (int i = 0; i < playerList.size; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player != null) {
                player.folded = false;
            }
        }
        if (myCards == null) {
            myCards = new byte[]{-1, -1};
        } else if (myCards.length != 0) {
            myCards[0] = myCards[1] = -1;
        } else {
            myCards = new byte[]{-1, -1};
        }
        // Drops an auto-buy still waiting from onDealtCards, so it cannot run into the new game.
        autoBuyGroup.clearActions();
        resultPending = false;
    }

    /**
     * Draws one player's move: the chip count is stored, the icon or mark for the action type
     * shows, then the bet, amount or fold label. Types 1 to 4 show an icon and a bet label, 5
     * folds, and 6 shows a call mark plus amount and bet labels.
     */
    public void applyPlayerAction(int seat, int chips, String message,
                                   int actionValue, byte actionType) {
        int seatIndex = getSeatIndex(seat);
        if (seatIndex > -1) {
            SeatInfo player = (SeatInfo) playerList.get(seatPlayerIndexes[seatIndex]);
            player.chips = chips;
            // Labels over the side slots 3 and 4 shift left with their card fan: with cardWidth
            // 50, two cards give 10 and more cards give 35; other slots do not shift.
            if (seatIndex == 3 || seatIndex == 4) {
                if (player.cards.size == 2) {
                    labelOffset = cardWidth * 2f / 5 / 2;
                } else {
                    labelOffset = (cardWidth * 2f / 5 + cardWidth) / 2;
                }
            } else {
                labelOffset = 0;
            }
            if (actionType == 1) {
                showSeatActionIcon(seatIndex, 1);
            } else if (actionType == 2) {
                if (callButton.isChecked()) {
                    callButton.setChecked(false);
                }
                showSeatActionIcon(seatIndex, 2);
            } else if (actionType == 3) {
                showSeatActionIcon(seatIndex, 3);
            } else if (actionType == 4) {
                showSeatActionIcon(seatIndex, 4);
            } else if (actionType == 5) {
                // A fold blanks the model's cards; other players' card actors turn to backs and
                // fade to gray over one second, while the local player's cards keep their faces.
                player.folded = true;
                for (int j = 0; j < player.cards.size; j++) {
                    player.cards.set(j, (byte) -1);
                }
                if (seat != GameController.currentUser.seat) {
                    for (int j = 0; j < 5; j++) {
                        // Row j of this slot lives at cards[5 * j + slot]; only cards already on
                        // the table change.
                        if (cards[seatPlayerIndexes.length * j + seatIndex].hasParent()) {
                            cards[seatPlayerIndexes.length * j + seatIndex].setCard((byte) -1, 1);
                            cards[seatPlayerIndexes.length * j + seatIndex].addAction(
                                    Actions.sequence(Actions.color(Color.GRAY, 1, Interpolation.fade)));
                        }
                    }
                }
                setCheckMark(seatIndex, player.folded);
            } else if (actionType == 6) {
                if (callButton.isChecked()) {
                    callButton.setChecked(false);
                }
                setCallMark(seatIndex, true);
            }

            playerGroups[seatIndex].clearPlayer();
            // Re-applies the current pot so its text and visibility match potAmount.
            setPotAmount(potAmount);
            refreshSeats();

            if (actionType == 5) {
                showActionText(seatIndex, message);
            } else if (actionType == 1) {
                showSeatBet(seatIndex, message, actionValue, actionType);
            } else if (actionType == 2) {
                showSeatBet(seatIndex, message, actionValue, actionType);
            } else if (actionType == 3) {
                showSeatBet(seatIndex, message, actionValue, actionType);
            } else if (actionType == 4) {
                showSeatBet(seatIndex, message, actionValue, actionType);
            } else if (actionType == 6) {
                showSeatAmount(seatIndex, message, actionValue);
                showSeatBet(seatIndex, message, actionValue, actionType);
            }
        }
    }

    /**
     * Ends a betting round and deals one more card per seat: bets read from the seat labels go
     * into the pot, a chip flies from each listed seat, a card is added there, and the bet labels
     * and icons are cleared.
     */
    public void dealCommunityCards(int[] playerSeats, byte[] cardIndices) {
        collectBetsOnBoard();
        int totalBets = 0;
        for (int i = 0; i < betsOnBoard.size(); i++) {
            totalBets += betsOnBoard.get(i);
        }
        int chipSize = 0;
        if (totalBets > 0) {
            // Chip size grows with the round total compared with currentBet times the number of
            // listed seats, -1 entries included: with currentBet 1000 and three seats, 30000 or
            // more gives 2, 12000 to 29999 gives 1, less gives 0.
            if (totalBets >= currentBet * playerSeats.length * 10) {
                chipSize = 2;
            } else if (totalBets >= currentBet * playerSeats.length * 4
                    && totalBets < currentBet * playerSeats.length * 10) {
                chipSize = 1;
            }
            potAmount += totalBets;
            updatePotDisplay();
        }
        // Cleared so the next turn does not see this round's bets.
        betsOnBoard.clear();
        initBottomBar();
        uncheckAllButtons();
        // Entries of -1 are skipped; cardIndices[i] is the card for playerSeats[i].
        for (int i = 0; i < playerSeats.length; i++) {
            if (playerSeats[i] == -1) {
                continue;
            }
            int seatIndex = getSeatIndex(playerSeats[i]);
            if (seatIndex > -1) {
                if (totalBets > 0) {
                    // Each seat sends one chip toward the pot, its image chosen by chipSize.
                    animateBetChips(seatIndex, potAmount, 0.65f, chipSize);
                }
                Gdx.app.debug("POKER_HK - FLOP", "card : " + cardIndices[i]);
                addPlayerCard(seatIndex, cardIndices[i]);
            }
        }
        if (cardChoicePanel.hasParent()) {
            cardChoicePanel.remove();
        }
        // Bet labels still on the table leave with their icons, so the new round starts with no
        // per-seat bets.
        for (int i = 0; i < seatBetLabels.length; i++) {
            if (seatBetLabels[i].hasParent()) {
                seatBetLabels[i].remove();
                seatActionIcons[i].remove();
                seatBetLabels[i].setText("");
            }
        }
    }

    /**
     * Applies chip counts by seat number. When the local seat is listed it leaves watching mode:
     * watch button off, start or main button refreshed, slot 2 bound and the bottom bar shown.
     */
    public void updatePlayerChips(int[] playerSeats, int[] chipAmounts) {
        if (!isBuzzEnabled) {
            super.updateBetButtonVisibility();
        }
        // Walks player list indices 0 to 4 directly, not display slots.
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player == null || player.seat == -1) {
                continue;
            }
            for (int j = 0; j < playerSeats.length; j++) {
                if (playerSeats[j] != -1 && player.seat == playerSeats[j]) {
                    player.chips = chipAmounts[j];
                    if (player.seat == GameController.currentUser.seat) {
                        isRoundOver = false;
                        showWatchButton(false);
                        showMoneyFromWatch();
                        playerGroups[2].setPlayer(player);
                        bottomControlBar.setVisible(true);
                    }
                    break;
                }
            }
        }
        updateSideBar();
        refreshSeats();
        updateSeatOverlays();
    }

    /**
     * Puts the local user in watching mode with no action buttons, then shows the message with
     * ExitListener and StandUpListener as the two choices.
     */
    public void showErrorDialog(String message) {
        isRoundOver = true;
        showWatchButton(isRoundOver);
        hideMainButton();
        hideStartControls();
        updateSideBar();
        setActionButtons(false, false, false, false, false, false, false, false, false, null);
        seatStatusLabels[2].remove();
        DialogUtil.showConfirmWithTitle(message, MessageText.getText(109),
                confirmListener, MessageText.getText(494), new StandUpListener(this));
    }

    /**
     * Writes the pot as text; at zero or below both the label and the chip pile hide.
     */
    public void setPotAmount(long amount) {
        potAmount = amount;
        potLabel.setText(TextUtils2.formatWithDots(amount));
        potLabel.setVisible(amount > 0L);
        chipGroup.setVisible(amount > 0L);
    }

    /**
     * Receives the cards each listed seat holds. A cardCount below 5 starts the buy-in flow,
     * either the dialog or a three-second auto-buy of the stored amount. The first cardCount
     * entries then replace the matching players' cards, so playerSeats and cardData must hold at
     * least cardCount entries.
     */
    public void onDealtCards(int seat, String message, byte cardCount,
                              int[] playerSeats, Array<Array<Byte>> cardData) {
        remainingPlayers = cardCount;
        isRoundOver = true;
        showWatchButton(isRoundOver);
        setActionButtons(false, false, false, false, false, false, false, false, false, null);
        if (playerGroups[2].getPlayer() != null) {
            playerGroups[2].clearPlayer();
        }
        if (cardCount < 5) {
            // the auto-buy repeats a stack chosen before at this table; with none chosen yet the
            // dialog asks
            if (!autoBuyCheckBox.isChecked() || selectedBuyIn <= 0) {
                // seat becomes the buy-in minimum and ten times it the cap, as showBuyInDialog
                // computes.
                showBuyInDialog((long) seat, message);
            } else {
                // Three seconds, matching the delay queued below.
                showAutoBuyTimer(3);
                AppLog.info(logTag2, "AutoBuy money 1 " + selectedBuyIn);
                AutoBuyAction autoBuyAction = new AutoBuyAction(this);
                // Queues the auto-buy only when nothing is already waiting on autoBuyGroup, so
                // repeated calls do not queue a second one.
                if (autoBuyGroup.getActions().size == 0) {
                    autoBuyGroup.addAction(Actions.sequence(Actions.delay(3), autoBuyAction));
                }
            }
        } else {
            // Five or more cards: the dialog closes, the waiting label shows and the bottom bar
            // and watch button hide.
            buyInDialog.hide();
            if (cardCount >= 1) {
                isRoundOver = true;
                showWaitingLabel();
                bottomControlBar.setVisible(false);
                watchButton.setVisible(!isRoundOver);
            } else {
                buyInDialog.show(this);
            }
        }
        for (int i = 0; i < cardCount; i++) {
            for (int j = 0; j < seatPlayerIndexes.length; j++) {
                SeatInfo player = (SeatInfo) playerList.get(j);
                if (player != null && player.seat == playerSeats[i]) {
                    player.cards.clear();
                    player.cards.addAll(cardData.get(i));
                    // Any seat receiving cards marks a hand as in progress.
                    if (player.cards.size > 0) {
                        isBuzzEnabled = true;
                        showingResult = false;
                    }
                    break;
                }
            }
        }
        hideMainButton();
        hideStartControls();
        updateSeatOverlays();
    }

    /**
     * Replaces each listed player's fold flag and cards, puts card actors not yet on the table at
     * their seat, and shows or hides the fold mark.
     */
    public void updatePlayerHands(int[] playerSeats, boolean[] folded,
                                   byte[][] cardData) {
        Gdx.app.debug("POKER - HK", "update card + size arrPlayer = " + playerSeats.length);
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player == null || player.seat == -1) {
                continue;
            }
            for (int j = 0; j < playerSeats.length; j++) {
                if (player.seat == playerSeats[j]) {
                    player.folded = folded[j];
                    player.cards.clear();
                    if (cardData[j] != null) {
                        for (int k = 0; k < cardData[j].length; k++) {
                            player.cards.add(cardData[j][k]);
                        }
                    }
                    if (player.cards.size > 0) {
                        isBuzzEnabled = true;
                        // Move the first hidden card to the front
                        if (player.cards.size > 2) {
                            // Example: cards 12, -1, 30 give hiddenIndex 1, and the swap yields
                            // -1, 12, 30. Hands of two cards or fewer keep their order.
                            int hiddenIndex;
                            for (hiddenIndex = 0; hiddenIndex < player.cards.size
                                    && player.cards.get(hiddenIndex) != -1; hiddenIndex++) {
                            }
                            if (hiddenIndex < player.cards.size) {
                                player.cards.swap(hiddenIndex, 0);
                            }
                        }
                        int seatIndex = getSeatIndex(player.seat);
                        for (int k = 0; k < player.cards.size; k++) {
                            // Row k of the display slot; every card's value and size is refreshed,
                            // but only actors not yet on the table get a position.
                            int cardIdx = seatIndex + seatPlayerIndexes.length * k;
                            cards[cardIdx].setSize(cardWidth, cardHeight);
                            cards[cardIdx].setCard(player.cards.get(k), 1);
                            if (!cards[cardIdx].hasParent()) {
                                float offsetX = 0.0F;
                                // Side slots 3 and 4 fan their cards toward the screen centre:
                                // with cardWidth 50 the shift is 20 for three cards, 40 for four
                                // and 50 for five.
                                if (seatIndex == 3 || seatIndex == 4) {
                                    if (player.cards.size == 3) {
                                        offsetX = cardWidth * 2f / 5;
                                    } else if (player.cards.size == 4) {
                                        offsetX = cardWidth * 2f / 2.5F;
                                    } else if (player.cards.size == 5) {
                                        offsetX = cardWidth * 2f / 2.0F;
                                    }
                                    cards[cardIdx].setPosition(
                                            seatCardPositions[seatIndex][k].x - offsetX,
                                            seatCardPositions[seatIndex][k].y);
                                } else {
                                    cards[cardIdx].setPosition(
                                            seatCardPositions[seatIndex][k].x,
                                            seatCardPositions[seatIndex][k].y);
                                }
                                tableLayer.addActor(cards[cardIdx]);
                            }
                        }
                    }
                    // Shows the check image when folded and removes it otherwise.
                    setCheckMark(getSeatIndex(player.seat), player.folded);
                    break;
                }
            }
        }
        if (isBuzzEnabled) {
            hideMainButton();
        }
    }

    @Override
    public void onPlayerLeave(int seat, int newOwnerSeat) {
        GameController.playSound(SoundManager.SoundEffect.LEAVE_BOARD);
        if (isBuzzEnabled) {
            int seatIndex = getSeatIndex(seat);
            // All five rows of the slot are blanked and taken off the table.
            for (int i = 0; i < 5; i++) {
                int cardIdx = seatPlayerIndexes.length * i + seatIndex;
                cards[cardIdx].setCard((byte) -1, 1);
                if (cards[cardIdx].hasParent()) {
                    cards[cardIdx].remove();
                }
            }
            playerGroups[seatIndex].clearPlayer();
            seatBetLabels[seatIndex].remove();
            seatActionLabels[seatIndex].remove();
            seatAmountLabels[seatIndex].remove();
            seatStatusLabels[seatIndex].remove();
            seatCheckImages[seatIndex].remove();
            seatCallImages[seatIndex].remove();
            seatActionIcons[seatIndex].remove();
        } else {
            showWatchButton(isRoundOver);
        }
        removePlayerById(seat);
        setCurrentTurn(newOwnerSeat);
        updateSeatOverlays();
        updateSideBar();
        updateLeaveButton();
        // Counts entries with a seat of 0 or more.
        int playerCount = 0;
        for (int i = 0; i < playerList.size; i++) {
            PlayerModel player = playerList.get(i);
            if (player != null && player.seat >= 0) {
                playerCount++;
            }
        }
        if (playerCount == 1) {
            hideCountDown();
        }
    }

    /**
     * The flag is the watching state: true hides the button. Otherwise it shows only with more
     * than one seated player and no hand in progress.
     */
    private void showWatchButton(boolean visible) {
        if (!visible) {
            int count = 0;
            for (int i = 0; i < seatPlayerIndexes.length; i++) {
                PlayerModel player = playerList.get(i);
                if (player == null || player.seat == -1) {
                    continue;
                }
                count++;
            }
            watchButton.setVisible(count > 1);
            if (isBuzzEnabled) {
                watchButton.setVisible(false);
            }
        } else {
            watchButton.setVisible(false);
        }
    }

    /**
     * Outside a hand and a game: the start button shows when currentTurnPlayerId is the local
     * seat, otherwise getButtonForState picks the main button from the local user's isVip flag.
     */
    private void showMoneyFromWatch() {
        if (!isBuzzEnabled && !isGameRunning) {
            if (currentTurnPlayerId == GameController.currentUser.seat) {
                hideMainButton();
                showStartButton();
            } else {
                getButtonForState(GameController.currentUser.isVip);
            }
        }
    }

    /**
     * Same watching-mode switch as showErrorDialog, with message 783 and StandUpWaitListener;
     * other seats are ignored.
     */
    public void onKickedFromTable(int seat) {
        if (seat == GameController.currentUser.seat) {
            isRoundOver = true;
            showWatchButton(isRoundOver);
            hideMainButton();
            hideStartControls();
            setActionButtons(false, false, false, false, false, false, false, false, false, null);
            seatStatusLabels[2].remove();
            DialogUtil.showConfirmWithTitle(MessageText.getText(783), MessageText.getText(109),
                    confirmListener, MessageText.getText(494), new StandUpWaitListener(this));
        }
    }

    /**
     * Starts a seat's turn timer and rebuilds the action bar. The bar changes only while a hand is
     * on, the local user is playing and both hole cards are known. On the local turn a
     * pre-selected button sends its move at once, otherwise the allowed moves are laid out; on
     * another seat's turn the bar offers moves to pre-select.
     */
    public void onActionTurn(int seat, int[] availableActions,
                              long countdown, byte betAmount) {
        // The countdown argument is stored in maxBet.
        maxBet = (int) countdown;
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            playerGroups[i].clearPlayer();
        }

        AvatarView seatView = getSeat(getSeatIndex(seat));
        if (seatView != null) {
            // startTurn gets betAmount times 1000: a value of 20 gives 20000.
            seatView.startTurn(betAmount * 1000);
            if (isBuzzEnabled && !isRoundOver
                    && myCards.length != 0 && myCards[0] > -1 && myCards[1] > -1) {
                boolean canCheck = false;
                boolean canCall = false;
                boolean canRaise = false;
                boolean canBet = false;
                boolean canAllIn = false;
                // Action codes: 1 bet, 2 raise, 3 call, 4 check, 6 all-in; any other code is
                // ignored.
                for (int action : availableActions) {
                    switch (action) {
                        case 1:
                            canBet = true;
                            break;
                        case 2:
                            canRaise = true;
                            break;
                        case 3:
                            canCall = true;
                            break;
                        case 4:
                            canCheck = true;
                            break;
                        case 6:
                            canAllIn = true;
                            break;
                    }
                }

                if (seat == GameController.currentUser.seat) {
                    setButtonImages(false);
                    actionTaken = true;
                    GameController.vibrateShort();

                    // Pre-selections are tried in this order and the first match sends its
                    // command, disables all buttons and clears the checks: view or checkButton
                    // with check allowed send 4, checkButton without check and fold send 5, call
                    // or call-any with call allowed send 3, all-in with all-in allowed sends 6.
                    if (viewButton.isChecked() && canCheck) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 4, -1);
                        uncheckAllButtons();
                    } else if (checkButton.isChecked() && canCheck) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 4, -1);
                        uncheckAllButtons();
                    } else if (checkButton.isChecked() && !canCheck) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 5, -1);
                        uncheckAllButtons();
                    } else if (foldButton.isChecked()) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 5, -1);
                        uncheckAllButtons();
                    } else if (callButton.isChecked() && canCall) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 3, -1);
                        uncheckAllButtons();
                    } else if (allInButton.isChecked() && canAllIn) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 6, -1);
                        uncheckAllButtons();
                    } else if (callAnyButton.isChecked() && canCall) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 3, -1);
                        uncheckAllButtons();
                    } else {
                        // Nothing pre-selected: fold always shows and view shows when check is
                        // allowed; when others' highest bet tops the local bet the call text shows
                        // the gap, e.g. highest 5000 and local 2000 show 3000.
                        int myBet = getMyCurrentBet();
                        collectBetsExceptMine();

                        // All-in is offered only when no bet or raise is possible and at most one
                        // of check or call is; the last branch leaves it out.
                        if (canAllIn && !canCheck && !canBet && !canRaise && !canCall) {
                            setActionButtons(canBet, true, canCall, true, canCheck, canRaise,
                                    false, false, false, null);
                        } else if (canAllIn && canCheck && !canBet && !canRaise && !canCall) {
                            setActionButtons(canBet, true, canCall, true, canCheck, canRaise,
                                    false, false, false, null);
                        } else if (canAllIn && canCall && !canCheck && !canBet && !canRaise) {
                            if (!betsOnBoard.isEmpty() && Collections.max(betsOnBoard) > myBet) {
                                int delta = Collections.max(betsOnBoard) - myBet;
                                callButton.setText(MessageText.getText(489) + "\n"
                                        + TextUtils2.formatWithDots(delta));
                            }
                            setActionButtons(canBet, true, canCall, true, canCheck, canRaise,
                                    false, false, false, null);
                        } else {
                            if (!betsOnBoard.isEmpty() && Collections.max(betsOnBoard) > myBet) {
                                int delta = Collections.max(betsOnBoard) - myBet;
                                callButton.setText(MessageText.getText(489) + "\n"
                                        + TextUtils2.formatWithDots(delta));
                            }
                            setActionButtons(canBet, true, canCall, false, canCheck, canRaise,
                                    false, false, false, null);
                        }
                    }
                } else {
                    // Another seat acts: the pre-select buttons get their images back and the bar
                    // is laid out from the local bet against the others' highest bet.
                    setButtonImages(true);
                    actionTaken = false;

                    // A folded or chipless local seat gets an empty, hidden bar.
                    if (hasSettledBet()) {
                        setActionButtons(false, false, false, false, false, false, false, false, true, null);
                    } else {
                        SeatInfo myInfo = getMyPlayer();
                        ImageTextButton activeButton = null;

                        // With a local bet label on the table: a local bet at or above the others'
                        // highest offers view, check and call-any; a lower bet offers fold and
                        // call-any plus call when the chips cover the gap, or fold and all-in when
                        // they do not. With no other bets, fold and call-any.
                        if (!isMyBetHidden()) {
                            int myBet = getMyCurrentBet();
                            collectBetsExceptMine();

                            if (!betsOnBoard.isEmpty()) {
                                Gdx.app.log(logTag2, "onNextTurn : Highest bet money on board = "
                                        + String.valueOf((Object) Collections.max(betsOnBoard)));
                                if (myBet > Collections.max(betsOnBoard)) {
                                    setActionButtons(false, false, false, false, true, false, true, true, false, null);
                                } else if (Collections.max(betsOnBoard) > myBet) {
                                    // Example: highest 9000, local bet 2000 and 5000 chips: 9000
                                    // exceeds 7000, so only fold and all-in show.
                                    if (Collections.max(betsOnBoard) > myInfo.chips + myBet) {
                                        setActionButtons(false, true, false, true, false, false, false, false, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    } else {
                                        long delta = Collections.max(betsOnBoard) - myBet;
                                        callButton.setText(MessageText.getText(489) + "\n"
                                                + TextUtils2.formatWithDots(delta));
                                        setActionButtons(false, true, true, false, false, false, false, true, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    }
                                } else {
                                    setActionButtons(false, false, false, false, true, false, true, true, false, null);
                                }
                            } else {
                                setActionButtons(false, true, false, false, false, false, false, true, false, null);
                            }
                        } else {
                            // Without a local bet label the all-in test compares the highest bet
                            // with chips alone; with no other bets and neither check nor bet
                            // allowed, fold, call and raise show, otherwise view, check and
                            // call-any.
                            int myBet = getMyCurrentBet();
                            collectBetsExceptMine();

                            if (!betsOnBoard.isEmpty()) {
                                if (Collections.max(betsOnBoard) > myBet) {
                                    if (Collections.max(betsOnBoard) > myInfo.chips) {
                                        setActionButtons(false, true, false, true, false, false, false, false, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    } else {
                                        long delta = Collections.max(betsOnBoard) - myBet;
                                        callButton.setText(MessageText.getText(489) + "\n"
                                                + TextUtils2.formatWithDots(delta));
                                        setActionButtons(false, true, true, false, false, false, false, true, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    }
                                } else {
                                    setActionButtons(false, false, false, false, true, false, true, true, false, null);
                                }
                            } else if (!canCheck && !canBet) {
                                setActionButtons(false, true, true, false, false, true, false, false, false,
                                        checkButton.isChecked() ? foldButton : activeButton);
                            } else {
                                setActionButtons(false, false, false, false, true, false, true, true, false, null);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * currentBet and betUnit take the first argument; a positive second argument replaces the
     * local user's money before the balance is redrawn.
     */
    public void updateBlinds(int smallBlind, long bigBlind) {
        currentBet = smallBlind;
        if (bigBlind > 0) {
            GameController.currentUser.setMoney(bigBlind);
        }
        updateBalance(currentBet);
        betUnit = smallBlind;
    }

    @Override
    protected void updateBalance(int totalBet) {
        // After the base layout, sideButton sits three margins left of the emote toggle,
        // vertically centred on it but kept below the top margin.
        super.updateBalance(totalBet);
        sideButton.setPosition(
                emoteBar.toggleHandle.getX() - buttonMargin * 3 - sideButton.getWidth(),
                Math.min(getHeight() - buttonMargin - sideButton.getHeight(),
                        emoteBar.toggleHandle.getY() + emoteBar.toggleHandle.getHeight() / 2
                                - sideButton.getHeight() / 2));
    }

    /**
     * Opens a new range dialog on each call; the slider and labels are reused, reset to the given
     * range with a step of 1000 and started at the minimum, e.g. 2000 to 50000 starts at 2000.
     */
    public void showBetRangeDialog(int minBet, int maxBet) {
        DialogUtil.hideWaitDialog();
        rangeDialog = new CloseableDialog(MessageText.getText(147), true);

        if (raiseSlider == null) {
            raiseSlider = new SliderEx(minBet, maxBet, 1000.0F, false,
                    GameController.game.assets.skin.get(SliderEx.SliderStyleEx.class), 2);
            raiseSlider.addListener(new BetSliderListener2(this));

            minRangeLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
            minRangeLabel.setAlignment(Align.left);
            maxRangeLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "");
            maxRangeLabel.setAlignment(Align.right);
            rangeValueLabel = UiFactory.createLabel(GameController.game.assets.fontBig, Color.YELLOW, "");
            confirmButton = UiFactory.createImageTextButton(GameController.game.assets.skin,
                    MessageText.getText(318), new BetConfirmListener(this));
        }

        raiseSlider.setRange(minBet, maxBet);
        raiseSlider.setStepSize(1000.0F);
        raiseSlider.setValue(minBet);

        minRangeLabel.setText(TextUtils2.formatWithDots(minBet));
        maxRangeLabel.setText(TextUtils2.formatWithDots(maxBet));
        rangeValueLabel.setText(TextUtils2.formatWithDots(Math.round(raiseSlider.getValue())));
        selectedAmount = MathUtils.round(raiseSlider.getValue());

        Table contentTable = rangeDialog.getContentTable();
        contentTable.defaults().fill().expandX();
        contentTable.row();
        contentTable.add(rangeValueLabel).colspan(2);
        contentTable.row();
        contentTable.add(minRangeLabel).left();
        contentTable.add(maxRangeLabel).right();
        contentTable.row();
        contentTable.add(raiseSlider).colspan(2).width(getWidth() * 2f / 3).height(ScreenMetrics.cellSize);
        rangeDialog.getButtonTable().add(confirmButton).right();
        rangeDialog.show(this);
    }

    /**
     * Shows a hand's outcome: the winner's halo, chips swept to the winner's slot, each listed
     * player's cards and status text, a win or lose call for the local player, and a refresh
     * scheduled after timeoutMillis plus 500.
     */
    public void showResults(int seat, int[] playerSeats, long[] chipAmounts,
                             byte[] resultCodes, String[] messages, byte[][] cardData,
                             byte timeout) {
        if (seat > 0) {
            AvatarView seatView = getSeatByPlayerId(seat);
            if (seatView != null) {
                seatView.showHalo();
                AppLog.info(logTag2, "show effect thang thang ");
            }
        }

        setActionButtons(false, false, false, false, false, false, false, false, false, null);
        // isGameRunning stays true while results show. resetRound, resetGame and buildScreen clear it.
        isGameRunning = true;
        isBuzzEnabled = false;
        showingResult = true;

        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            playerGroups[i].clearPlayer();
        }
        initBottomBar();

        // Chips fly to the display slot of seat, so seat has to map to a slot here.
        sweepChipsToSeat(getSeatIndex(seat));
        potLabel.setVisible(false);

        for (int i = 0; i < playerSeats.length; i++) {
            if (playerSeats[i] == -1) {
                continue;
            }
            int seatIndex = getSeatIndex(playerSeats[i]);

            if (cardData[i] != null) {
                for (int j = 0; j < cardData[i].length; j++) {
                    int cardIdx = seatPlayerIndexes.length * j + seatIndex;
                    Gdx.app.debug("POKER_HK", "Result : " + cardData[i][j]);
                    cards[cardIdx].clearActions();
                    // The local player's own cards keep their values; other cards take the
                    // revealed codes.
                    if (playerSeats[i] != GameController.currentUser.seat) {
                        cards[cardIdx].setCard(cardData[i][j], 1);
                    }
                    // Side slots shift left by sideSeatOffset so all five cards fit on screen.
                    if (seatIndex == 3 || seatIndex == 4) {
                        cards[cardIdx].setPosition(
                                seatCardPositions[seatIndex][j].x - sideSeatOffset,
                                seatCardPositions[seatIndex][j].y);
                    } else {
                        cards[cardIdx].setPosition(
                                seatCardPositions[seatIndex][j].x,
                                seatCardPositions[seatIndex][j].y);
                    }
                    if (!cards[cardIdx].hasParent()) {
                        tableLayer.addActor(cards[cardIdx]);
                    }
                }
            }

            showSeatStatus(seatIndex, messages[i]);

            // The winner's status uses black text on the dark background and sits a third of a
            // margin higher; others use white text on the light background.
            if (seatIndex == getSeatIndex(seat)) {
                Label.LabelStyle statusStyle = seatStatusLabels[seatIndex].getStyle();
                statusStyle.fontColor = Color.BLACK;
                statusStyle.background = GameController.game.assets.labelBgDark;
                seatStatusLabels[seatIndex].setStyle(statusStyle);
                seatStatusLabels[seatIndex].setWidth(seatStatusLabels[seatIndex].getWidth() + ScreenMetrics.margin);
                seatStatusLabels[seatIndex].setHeight(ScreenMetrics.cellSize / 2);
                if (seatIndex == 3 || seatIndex == 4) {
                    // The x formula centres the label over the five-card span: with cardWidth 50
                    // the span runs from row 0 to row 4 plus one card, 130 wide, so a 60-wide
                    // label starts 35 right of row 0.
                    seatStatusLabels[seatIndex].setPosition(
                            seatCardPositions[seatIndex][0].x +
                                    (seatCardPositions[seatIndex][4].x + cardWidth -
                                            seatCardPositions[seatIndex][0].x - seatStatusLabels[seatIndex].getWidth()) / 2
                                    - sideSeatOffset,
                            seatCardPositions[seatIndex][0].y + ScreenMetrics.margin / 3);
                } else {
                    seatStatusLabels[seatIndex].setPosition(
                            seatCardPositions[seatIndex][0].x +
                                    (seatCardPositions[seatIndex][4].x + cardWidth -
                                            seatCardPositions[seatIndex][0].x - seatStatusLabels[seatIndex].getWidth()) / 2,
                            seatCardPositions[seatIndex][0].y + ScreenMetrics.margin / 3);
                }
            } else {
                Label.LabelStyle statusStyle = seatStatusLabels[seatIndex].getStyle();
                statusStyle.fontColor = Color.WHITE;
                statusStyle.background = GameController.game.assets.labelBgLight;
                seatStatusLabels[seatIndex].setStyle(statusStyle);
                seatStatusLabels[seatIndex].setWidth(seatStatusLabels[seatIndex].getWidth() + ScreenMetrics.margin);
                seatStatusLabels[seatIndex].setHeight(ScreenMetrics.cellSize / 2);
                if (seatIndex == 3 || seatIndex == 4) {
                    seatStatusLabels[seatIndex].setPosition(
                            seatCardPositions[seatIndex][0].x +
                                    (seatCardPositions[seatIndex][4].x + cardWidth -
                                            seatCardPositions[seatIndex][0].x - seatStatusLabels[seatIndex].getWidth()) / 2
                                    - sideSeatOffset,
                            seatCardPositions[seatIndex][0].y);
                } else {
                    seatStatusLabels[seatIndex].setPosition(
                            seatCardPositions[seatIndex][0].x +
                                    (seatCardPositions[seatIndex][4].x + cardWidth -
                                            seatCardPositions[seatIndex][0].x - seatStatusLabels[seatIndex].getWidth()) / 2,
                            seatCardPositions[seatIndex][0].y);
                }
            }
        }

        // Win or lose handling runs only for a playing local user holding at least one known card.
        if (!isRoundOver) {
            hideStartControls();
            int i = 0;
            while (i < myCards.length && myCards[i] <= -1) {
                i++;
            }
            if (i < myCards.length) {
                if (seat == GameController.currentUser.seat) {
                    resultText = "Tôi đã thắng ván Xì tố này!";
                    onWin();
                } else {
                    resultText = "Tôi đã thua ván Xì tố này!";
                    onLose();
                }
            }
        }

        showBubbleAtSeat(seat, MessageText.getText(689), true);
        if (cardChoicePanel.hasParent()) {
            cardChoicePanel.remove();
        }
        scheduleRefresh(timeoutMillis + 500);
    }

    /**
     * Starts a hand: shows the choice panel with a ten-second countdown and the two dealt cards,
     * gives every seated player two hidden cards and an ante of currentBet into the pot, records
     * the local cards, then deals the card actors.
     */
    public void onDealStart(Array<Byte> dealtCards) {
        showingResult = false;
        hideCountDown();
        DialogUtil.hideWaitDialog();
        watchButton.setVisible(false);
        updateSideBar();
        hideStartControls(); hideMainButton();

        countdownLabel.addAction(new CountdownAction(this, 10.0F));
        overlayLayer.addActor(cardChoicePanel);
        choiceCards[0].setFaceUp(true);
        choiceCards[1].setFaceUp(true);
        choiceCards[0].setCard(dealtCards.get(0), 1);
        choiceCards[1].setCard(dealtCards.get(1), 1);

        // Marks the display slots that get cards; dealCardsAnimation deals only to marked slots.
        int[] changeBetFlags = {0, 0, 0, 0, 0};
        chipGroup.clearChildren();
        chipGroup.setVisible(true);
        potLabel.setVisible(true);

        for (int i = 0; i < playerList.size; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player != null && player.seat != -1) {
                player.folded = false;
                player.cards.clear();
                player.cards.add((byte) -1);
                player.cards.add((byte) -1);
                int seatIdx = getSeatIndex(player.seat);
                changeBetFlags[seatIdx] = 1;
                animateChipsToPot(seatIdx, currentBet, 0.4F);
                // The pot grows by currentBet per seated player: three players at 1000 add 3000.
                setPotAmount(potAmount + currentBet);
            }
        }

        // At most two cards are copied, bounded by both arrays.
        for (int i = 0; i < dealtCards.size && i < myCards.length; i++) {
            myCards[i] = dealtCards.get(i);
        }

        hideMainButton();
        hideStartControls();
        dealCardsAnimation(changeBetFlags);
        isBuzzEnabled = true;
        sideButton.setVisible(false);
        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    /**
     * Reveals row 1 of each listed seat. For the local slot 2, row 0 gets the other of the two
     * dealt cards at 70% alpha: with myCards 12 and 30 and 30 shown, row 0 shows 12.
     */
    public void updateBoardCards(int[] playerSeats, byte[] cardIndices) {
        for (int i = 0; i < playerSeats.length; i++) {
            int seatIndex = getSeatIndex(playerSeats[i]);
            if (seatIndex > -1) {
                if (seatIndex != 2) {
                    cards[seatIndex + seatPlayerIndexes.length].setCard(cardIndices[i], 1);
                } else {
                    cards[seatIndex + seatPlayerIndexes.length].setCard(cardIndices[i], 1);
                    cards[2].setCard(cardIndices[i] == myCards[0] ? myCards[1] : myCards[0], 1);
                    cards[2].getColor().a = 0.7F;
                }
            }
        }
        cardChoicePanel.remove();
        for (int i = 0; i < playerGroups.length; i++) {
            playerGroups[i].clearPlayer();
        }
    }

    @Override
    public void onMoneyBonus(int seat, int win, String reason,
                              long money, int moneyType) {
        // After the base handling, the seat's money display counts to the player's chips.
        super.onMoneyBonus(seat, win, reason, money, moneyType);
        AvatarView seatView = getSeatByPlayerId(seat);
        if (seatView != null) {
            SeatInfo player = (SeatInfo) getPlayerById(seat);
            if (player != null) {
                seatView.setMoneyCountdown(player.chips);
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Misc UI callbacks
    // ═════════════════════════════════════════════════════════════════

    public void showDealerMessage(String message, byte[] codes) {
        // Shows the message as slot 2's status text.
        showSeatStatus(2, message);
    }

    /**
     * Rebuilds the table after a reconnect: flags and bars, each seat's cards, fold marks and bet
     * labels, the pot, the local cards, a resumed choice panel, the acting seat's timer and the
     * action bar, using the same button rules as onActionTurn.
     */
    public void restoreTableState(boolean hasError, boolean buzz,
                                   String message, int[] actions,
                                   Array<Byte> heroCards, int potVal,
                                   long blindBet, Array<SeatInfo> seats,
                                   byte timeLeft, boolean playing,
                                   int errorActor, byte errorState) {
        Gdx.app.debug("POKER HK - RECONNECT", "");
        // Example: pot 6000 with currentBet 1000 gives betUnit 3000.
        betUnit = Math.max(currentBet, potVal / 2);
        maxBet = potVal;
        isBuzzEnabled = playing;
        watchButton.setVisible(playing ? false : !isRoundOver);
        if (isBuzzEnabled) {
            hideMainButton();
            hideStartControls();
            chipGroup.clearChildren();
            chipGroup.setVisible(true);
            potLabel.setVisible(true);
            updateSideBar();
            // During a hand, a watching user who is not the acting seat sees the waiting label;
            // otherwise the bottom bar shows.
            if ((myPlayerInfo == null || myPlayerInfo.seat != currentTurnPlayerId) && isRoundOver) {
                showWaitingLabel();
            } else {
                bottomControlBar.setVisible(true);
            }
        } else {
            bottomControlBar.setVisible(true);
        }

        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player == null || player.seat == -1) {
                continue;
            }
            for (int k = 0; k < seats.size; k++) {
                SeatInfo update = seats.get(k);
                if (update == null || player.seat != update.seat) {
                    continue;
                }
                int displayIndex = getSeatIndex(player.seat);
                // Every seat other than currentTurnPlayerId loses its isVip flag and icon.
                if (player.seat != currentTurnPlayerId) {
                    if (myPlayerInfo != null && player.seat == myPlayerInfo.seat) {
                        myPlayerInfo.isVip = false;
                    }
                    playerGroups[displayIndex].updateIconVisibility(false);
                    player.isVip = false;
                }
                player.folded = update.folded;
                player.chips = update.chips;
                player.bet = update.bet;
                player.cards.clear();
                player.cards.addAll(update.cards);
                if (player.cards.size > 0) {
                    // Move the first hidden card to the front
                    if (player.cards.size > 2) {
                        int hiddenIndex;
                        for (hiddenIndex = 0; hiddenIndex < player.cards.size
                                && player.cards.get(hiddenIndex) != -1; hiddenIndex++) {
                        }
                        if (hiddenIndex < player.cards.size) {
                            player.cards.swap(hiddenIndex, 0);
                        }
                    }
                    for (int j = 0; j < player.cards.size; j++) {
                        int cardIdx = displayIndex + seatPlayerIndexes.length * j;
                        cards[cardIdx].setSize(cardWidth, cardHeight);
                        cards[cardIdx].setCard(player.cards.get(j), 1);
                        // Folded seats fade to gray over one second.
                        if (player.folded) {
                            cards[cardIdx].addAction(
                                    Actions.sequence(Actions.color(Color.GRAY, 1, Interpolation.fade)));
                        }
                        if (!cards[cardIdx].hasParent()) {
                            float offsetX = 0.0F;
                            if (displayIndex == 3 || displayIndex == 4) {
                                if (player.cards.size == 3) {
                                    offsetX = cardWidth * 2f / 5;
                                } else if (player.cards.size == 4) {
                                    offsetX = cardWidth * 2f / 2.5F;
                                } else if (player.cards.size == 5) {
                                    offsetX = cardWidth * 2f / 2.0F;
                                }
                                cards[cardIdx].setPosition(
                                        seatCardPositions[displayIndex][j].x - offsetX,
                                        seatCardPositions[displayIndex][j].y);
                            } else {
                                cards[cardIdx].setPosition(
                                        seatCardPositions[displayIndex][j].x,
                                        seatCardPositions[displayIndex][j].y);
                            }
                            tableLayer.addActor(cards[cardIdx]);
                        }
                    }
                }
                // Outside a hand, or with no cards, no marks or labels are drawn for this seat.
                if (!isBuzzEnabled || player.cards.size == 0) {
                    break;
                }
                if (displayIndex == 3 || displayIndex == 4) {
                    if (player.cards.size == 2) {
                        labelOffset = cardWidth * 2f / 5 / 2;
                    } else {
                        labelOffset = (cardWidth * 2f / 5 + cardWidth) / 2;
                    }
                } else {
                    labelOffset = 0;
                }
                if (player.folded) {
                    setCheckMark(displayIndex, player.folded);
                    showActionText(displayIndex, MessageText.getText(491));
                    break;
                }
                // Unfolded seats show their bet; type 0 with no message draws it only when above
                // 0.
                showSeatBet(displayIndex, null, player.bet, 0);
                break;
            }
        }
        // The blind amount animates from slot 0 and becomes the pot.
        if (blindBet > 0) {
            animateChipsToPot(0, blindBet, 0.0F);
        }
        setPotAmount(blindBet);
        if (heroCards != null) {
            // myCards takes the hero card count, and hero card k goes to row k of slot 2; row 0 is
            // dimmed to 70%.
            myCards = new byte[heroCards.size];
            for (int k = 0; k < heroCards.size; k++) {
                myCards[k] = heroCards.get(k);
                cards[seatPlayerIndexes.length * k + 2].setCard(heroCards.get(k), 1);
                cards[2].getColor().a = 0.7F;
            }
        }
        if (hasError) {
            TemporalAction action = new CountdownTimerAction(this, 10.0F);
            // setTime sets the time already elapsed: errorState 4 leaves 4 of the 10 seconds.
            action.setTime(10.0F - errorState);
            countdownLabel.addAction(action);
            overlayLayer.addActor(cardChoicePanel);
            choiceCards[0].setFaceUp(true);
            choiceCards[1].setFaceUp(true);
            // heroCards must hold at least two entries whenever hasError is true.
            choiceCards[0].setCard(heroCards.get(0).byteValue(), 1);
            choiceCards[1].setCard(heroCards.get(1).byteValue(), 1);
        }
        if (errorActor > -1) {
            int actorIndex = getSeatIndex(errorActor);
            if (actorIndex > -1) {
                // The acting seat's 30-second timer resumes: timeLeft 12 gives 18000 ms elapsed.
                playerGroups[actorIndex].startCountdown(30000L, (30 - timeLeft) * 1000);
            }
            // Same decision tree as onActionTurn, with errorActor as the acting seat; it is
            // skipped while the choice panel is up.
            if (isBuzzEnabled && !isRoundOver && !hasError
                    && myCards.length != 0 && myCards[0] > -1 && myCards[1] > -1) {
                boolean canCheck = false;
                boolean canCall = false;
                boolean canRaise = false;
                boolean canBet = false;
                boolean canAllIn = false;
                for (int action : actions) {
                    switch (action) {
                        case 1:
                            canBet = true;
                            break;
                        case 2:
                            canRaise = true;
                            break;
                        case 3:
                            canCall = true;
                            break;
                        case 4:
                            canCheck = true;
                            break;
                        case 6:
                            canAllIn = true;
                            break;
                    }
                }

                if (errorActor == GameController.currentUser.seat) {
                    setButtonImages(false);
                    actionTaken = true;
                    GameController.vibrateShort();

                    if (viewButton.isChecked() && canCheck) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 4, -1);
                        uncheckAllButtons();
                    } else if (checkButton.isChecked() && canCheck) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 4, -1);
                        uncheckAllButtons();
                    } else if (checkButton.isChecked() && !canCheck) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 5, -1);
                        uncheckAllButtons();
                    } else if (foldButton.isChecked()) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 5, -1);
                        uncheckAllButtons();
                    } else if (callButton.isChecked() && canCall) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 3, -1);
                        uncheckAllButtons();
                    } else if (allInButton.isChecked() && canAllIn) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 6, -1);
                        uncheckAllButtons();
                    } else if (callAnyButton.isChecked() && canCall) {
                        setActionButtonsDisabled(true);
                        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 3, -1);
                        uncheckAllButtons();
                    } else {
                        int myBet = getMyCurrentBet();
                        collectBetsExceptMine();

                        if (canAllIn && !canCheck && !canBet && !canRaise && !canCall) {
                            setActionButtons(canBet, true, canCall, true, canCheck, canRaise,
                                    false, false, false, null);
                        } else if (canAllIn && canCheck && !canBet && !canRaise && !canCall) {
                            setActionButtons(canBet, true, canCall, true, canCheck, canRaise,
                                    false, false, false, null);
                        } else if (canAllIn && canCall && !canCheck && !canBet && !canRaise) {
                            if (!betsOnBoard.isEmpty() && Collections.max(betsOnBoard) > myBet) {
                                int delta = Collections.max(betsOnBoard) - myBet;
                                callButton.setText(MessageText.getText(489) + "\n"
                                        + TextUtils2.formatWithDots(delta));
                            }
                            setActionButtons(canBet, true, canCall, true, canCheck, canRaise,
                                    false, false, false, null);
                        } else {
                            if (!betsOnBoard.isEmpty() && Collections.max(betsOnBoard) > myBet) {
                                int delta = Collections.max(betsOnBoard) - myBet;
                                callButton.setText(MessageText.getText(489) + "\n"
                                        + TextUtils2.formatWithDots(delta));
                            }
                            setActionButtons(canBet, true, canCall, false, canCheck, canRaise,
                                    false, false, false, null);
                        }
                    }
                } else {
                    setButtonImages(true);
                    actionTaken = false;

                    if (hasSettledBet()) {
                        setActionButtons(false, false, false, false, false, false, false, false, true, null);
                    } else {
                        SeatInfo myInfo = getMyPlayer();
                        ImageTextButton activeButton = null;

                        if (!isMyBetHidden()) {
                            int myBet = getMyCurrentBet();
                            collectBetsExceptMine();

                            if (!betsOnBoard.isEmpty()) {
                                Gdx.app.log(logTag2, "onNextTurn : Highest bet money on board = "
                                        + String.valueOf((Object) Collections.max(betsOnBoard)));
                                if (myBet > Collections.max(betsOnBoard)) {
                                    setActionButtons(false, false, false, false, true, false, true, true, false, null);
                                } else if (Collections.max(betsOnBoard) > myBet) {
                                    if (Collections.max(betsOnBoard) > myInfo.chips + myBet) {
                                        setActionButtons(false, true, false, true, false, false, false, false, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    } else {
                                        long delta = Collections.max(betsOnBoard) - myBet;
                                        callButton.setText(MessageText.getText(489) + "\n"
                                                + TextUtils2.formatWithDots(delta));
                                        setActionButtons(false, true, true, false, false, false, false, true, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    }
                                } else {
                                    setActionButtons(false, false, false, false, true, false, true, true, false, null);
                                }
                            } else {
                                setActionButtons(false, true, false, false, false, false, false, true, false, null);
                            }
                        } else {
                            int myBet = getMyCurrentBet();
                            collectBetsExceptMine();

                            if (!betsOnBoard.isEmpty()) {
                                if (Collections.max(betsOnBoard) > myBet) {
                                    if (Collections.max(betsOnBoard) > myInfo.chips) {
                                        setActionButtons(false, true, false, true, false, false, false, false, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    } else {
                                        long delta = Collections.max(betsOnBoard) - myBet;
                                        callButton.setText(MessageText.getText(489) + "\n"
                                                + TextUtils2.formatWithDots(delta));
                                        setActionButtons(false, true, true, false, false, false, false, true, false,
                                                checkButton.isChecked() ? foldButton : activeButton);
                                    }
                                } else {
                                    setActionButtons(false, false, false, false, true, false, true, true, false, null);
                                }
                            } else if (!canCheck && !canBet) {
                                setActionButtons(false, true, true, false, false, true, false, false, false,
                                        checkButton.isChecked() ? foldButton : activeButton);
                            } else {
                                setActionButtons(false, false, false, false, true, false, true, true, false, null);
                            }
                        }
                    }
                }
            }
        }
        // Without buzz the message goes to slot 2's status.
        if (!buzz) {
            showSeatStatus(2, message);
        }
        refreshSeats();
        emoteBar.setExpandVisible(isRoundOver, isBuzzEnabled);
    }

    /**
     * Draws each listed player's last action during a hand: an icon, then a bet label for codes 1
     * to 3, label text 1181 for 4, or an amount and call mark for 6.
     */
    public void applyActionResults(int[] playerSeats, int[] actions,
                                    int[] chipAmounts) {
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player == null || player.seat == -1) {
                continue;
            }
            for (int j = 0; j < playerSeats.length; j++) {
                if (playerSeats[j] == -1 || player.seat != playerSeats[j]) {
                    continue;
                }
                int displayIndex = getSeatIndex(player.seat);
                if (displayIndex > -1) {
                    // Unlike applyPlayerAction, any slot with two cards gets the two-card offset
                    // here; slots with more cards shift only on sides 3 and 4.
                    if (player.cards.size == 2) {
                        labelOffset = cardWidth * 2f / 5 / 2;
                    } else if (displayIndex != 3 && displayIndex != 4) {
                        labelOffset = 0;
                    } else {
                        labelOffset = (cardWidth * 2f / 5 + cardWidth) / 2;
                    }
                    if (isBuzzEnabled) {
                        showSeatActionIcon(displayIndex, actions[j]);
                        if (actions[j] == 1 || actions[j] == 2 || actions[j] == 3) {
                            showSeatBet(displayIndex, null, chipAmounts[j], 0);
                        } else if (actions[j] == 4) {
                            showSeatBet(displayIndex,
                                    MessageText.getText(1181), chipAmounts[j], 4);
                        } else if (actions[j] == 6) {
                            showSeatAmount(displayIndex, (String) null, chipAmounts[j]);
                            setCallMark(displayIndex, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the buy-in dialog with amount as the minimum and the smaller of the user's money and
     * ten times amount as the cap; e.g. amount 50000 and money 300000 give 50000 to 300000.
     */
    private void showBuyInDialog(long amount, String text) {
        long maxAmt = Math.min(GameController.currentUser.getMoney(), amount * 10L);
        AppLog.info(logTag2, "myInfo: " + GameController.currentUser.getMoney() + " min: " + amount * 10L);
        infoLabel.setText(text);
        // Scale very large amounts down so the slider stays within range
        if (Math.max(amount, maxAmt) >= 2000000000L) {
            // Example: money 5,000,000,000 and amount 300,000,000 give maxAmt 3,000,000,000. The
            // slider then runs from 3,000,000 to 30,000,000, and the labels multiply back by 100.
            maxAmt /= 100;
            amount /= 100;
            moneyUnit = 100;
        } else {
            moneyUnit = 1;
        }
        // Math.max keeps the range valid when the user's money is below amount, collapsing it to a
        // single value.
        buyInSlider.setRange(amount, Math.max(amount, maxAmt));
        buyInSlider.setStepSize(1000.0F);
        buyInSlider.setValue(amount);

        minAmountLabel.setText(TextUtils2.formatWithDots(moneyUnit * amount));
        AppLog.info(logTag2, "max money: " + TextUtils2.formatWithDots(maxAmt));
        maxAmountLabel.setText(TextUtils2.formatWithDots(maxAmt * moneyUnit));
        currentAmountLabel.setText(TextUtils2.formatWithDots((long) MathUtils.round(buyInSlider.getValue() * moneyUnit)));
        // selectedBuyIn stores real money, so the scaled slider value is multiplied back by
        // moneyUnit.
        selectedBuyIn = MathUtils.round(buyInSlider.getValue() * moneyUnit);

        if (myMoneyLabel != null && GameController.currentUser != null) {
            myMoneyLabel.setText(MessageText.getText(474) + TextUtils2.formatCurrency(GameController.currentUser.getMoney()));
        } else {
            myMoneyLabel.setText(" win");
        }

        buyInDialog.show(this);
    }

    // ═════════════════════════════════════════════════════════════════
    // Seat & Action-Bar Layout
    // ═════════════════════════════════════════════════════════════════

    private void refreshSeats() {
        // Binds money and layout for each display slot: the local seat uses the my layout with its
        // chips on the bottom bar, others the vertical layout with a money display, and empty
        // slots show a sit-down overlay only while the local user is watching.
        if (playerList != null && playerList.size > 0) {
            for (int i = 0; i < seatPlayerIndexes.length; i++) {
                SeatInfo player = (SeatInfo) playerList.get(seatPlayerIndexes[i]);
                if (player != null && player.seat != -1) {
                    if (player.seat == GameController.currentUser.seat) {
                        playerGroups[i].applyLayout(AvatarView.AvatarLayout.my);
                        playerGroups[i].getMoneyLabel().setVisible(false);
                        playerGroups[i].getNameLabel().setVisible(false);
                        bottomControlBar.setMoney(player.chips);
                    } else {
                        playerGroups[i].applyLayout(AvatarView.AvatarLayout.vertical);
                        playerGroups[i].getMoneyLabel().setVisible(true);
                        playerGroups[i].setMoneyCountdown(player.chips);
                    }
                    seatOverlays[i].remove();
                } else {
                    playerGroups[i].getMoneyLabel().setVisible(false);
                    playerGroups[i].setMoneyCountdown(0L);
                    if (isRoundOver) {
                        tableLayer.addActor(seatOverlays[i]);
                    } else {
                        seatOverlays[i].remove();
                    }
                }
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Chip Animations
    // ═════════════════════════════════════════════════════════════════

    private void animateBetChips(int fromSeat, long totalBet,
                                  float duration, int chipSize) {
        // Flies one chip, image chipImages[chipSize] for 1 or 2 and index 0 otherwise, from the
        // seat centre to just left of the pot label, starting after duration / 3.
        int[] chipTypes = new int[1];
        if (chipSize == 2) {
            chipTypes[0] = 2;
        } else if (chipSize == 1) {
            chipTypes[0] = 1;
        } else {
            chipTypes[0] = 0;
        }

        Vector2 fromPos;
        // The same coordinate conversion as the seat overlays, then moved by half the avatar size
        // to its centre.
        if (fromSeat > -1) {
            fromPos = playerGroups[fromSeat].localToStageCoordinates(
                    playerGroups[fromSeat].localToParentCoordinates(
                            new Vector2(-playerGroups[fromSeat].getX(), -playerGroups[fromSeat].getY())));
            fromPos.add(playerGroups[fromSeat].getWidth() / 2, playerGroups[fromSeat].getHeight() / 2);
        } else {
            // No seat: the chip starts at the table centre.
            fromPos = new Vector2(tableArea.x + tableArea.width / 2, tableArea.y + tableArea.height / 2);
        }

        // The target sits left of the pot label by half its width plus one and a half chip widths,
        // vertically centred on it.
        Vector2 toPos = new Vector2(
                potLabel.getX() - potLabel.getWidth() / 2 - GameController.game.assets.chipImages[1].getRegionWidth() * 1.5F,
                potLabel.getY() - (GameController.game.assets.chipImages[1].getRegionWidth() / 2 - potLabel.getHeight() / 2));

        for (int i = 0; i < chipTypes.length; i++) {
            Image chip = new Image(GameController.game.assets.chipImages[chipTypes[i]]);
            chip.setPosition(fromPos.x + ScreenMetrics.margin / 2, fromPos.y);
            tableLayer.addActor(chip);
            chip.addAction(Actions.sequence(
                    Actions.delay((i + 1) * duration / 3),
                    Actions.moveTo(toPos.x, toPos.y, duration),
                    new ChipFlyAction(this, chip)));
            // Tracked so sweepChipsToSeat can land chips still in flight.
            flyingChips.add(chip);
        }
    }

    /**
     * Turns an amount into chip sprites flying to the pot: below five bets each bet is one chip of
     * image 0, otherwise each five bets is one chip of image 1 and the rest, rounded down to whole
     * thousands and divided by the bet, adds chips of image 1 or 2 at random. currentBet must not
     * be 0, as both branches divide by it.
     */
    private void animateChipsToPot(int seatSlot, long amount, float duration) {
        int[] chipTypes;
        // Example with currentBet 1000: 3000 gives three chips; 12500 gives two full chips and,
        // from the 2500 remainder rounded down to 2000, two random chips.
        if (amount < currentBet * 5) {
            chipTypes = new int[(int) (amount / currentBet)];
            for (int i = 0; i < chipTypes.length; i++) {
                chipTypes[i] = 0;
            }
        } else {
            int fullChips = (int) (amount / (currentBet * 5));
            int remainder = (int) (amount % (currentBet * 5));
            int extra = (remainder - remainder % 1000) / currentBet;
            chipTypes = new int[extra + fullChips];
            for (int i = 0; i < chipTypes.length; i++) {
                if (i >= fullChips) {
                    chipTypes[i] = new Random().nextInt(2) + 1;
                } else {
                    chipTypes[i] = 1;
                }
            }
        }

        Vector2 fromPos;
        if (seatSlot > -1) {
            fromPos = playerGroups[seatSlot].localToStageCoordinates(
                    playerGroups[seatSlot].localToParentCoordinates(
                            new Vector2(-playerGroups[seatSlot].getX(), -playerGroups[seatSlot].getY())));
            fromPos.add(playerGroups[seatSlot].getWidth() / 2, playerGroups[seatSlot].getHeight() / 2);
        } else {
            fromPos = new Vector2(tableArea.x + tableArea.width / 2, tableArea.y + tableArea.height / 2);
        }

        Vector2 toPos = new Vector2(
                potLabel.getX() - potLabel.getWidth() / 2 - GameController.game.assets.chipImages[1].getRegionWidth() * 1.5F,
                potLabel.getY() - (GameController.game.assets.chipImages[1].getRegionWidth() / 2 - potLabel.getHeight() / 2));

        for (int i = 0; i < chipTypes.length; i++) {
            Image chip = new Image(GameController.game.assets.chipImages[chipTypes[i]]);
            chip.setPosition(fromPos.x + ScreenMetrics.margin / 2, fromPos.y);
            tableLayer.addActor(chip);
            // Chip i waits (i + 1) × duration / 3, so chips leave one after another.
            chip.addAction(Actions.sequence(
                    Actions.delay((i + 1) * duration / 3),
                    Actions.moveTo(toPos.x, toPos.y, duration),
                    new ChipFlyDelayAction(this, chip)));
            flyingChips.add(chip);
        }
    }

    /**
     * Lands every in-flight chip in chipGroup where it stands, then flies chips from chipGroup to
     * the winner's avatar centre and removes each on arrival.
     */
    private void sweepChipsToSeat(int seatSlot) {
        for (int i = 0; i < flyingChips.size; i++) {
            if (flyingChips.get(i) != null) {
                flyingChips.get(i).clearActions();
                chipGroup.addActor(flyingChips.get(i));
                flyingChips.get(i).setVisible(true);
            }
        }
        flyingChips.clear();
        flyingChips.shrink();

        SnapshotArray<Actor> children = chipGroup.getChildren();
        Vector2 seatCenter = new Vector2(
                playerGroups[seatSlot].getX() + playerGroups[seatSlot].getWidth() / 2,
                playerGroups[seatSlot].getY() + playerGroups[seatSlot].getHeight() / 2);

        // The index is capped at 10, so at most eleven chips animate, from index 10 down to 0; the
        // rest are dropped when the children list is cleared.
        for (int i = children.size - 1; i >= 0; i--) {
            if (i > 10) {
                i = 10;
            }
            Actor chip = children.get(i);
            if (chip != null) {
                // Converted to stage coordinates before leaving chipGroup so the chip keeps its
                // place on tableLayer.
                Vector2 currentPos = chip.localToStageCoordinates(
                        chip.localToParentCoordinates(
                                new Vector2(-chip.getX(), -chip.getY())));
                chip.remove();
                chip.setPosition(currentPos.x + ScreenMetrics.margin / 2, currentPos.y);
                tableLayer.addActor(chip);
                // Chip i waits (i + 1) × 0.4 / 3 seconds, so chip 10 leaves after about 1.47 s.
                chip.addAction(Actions.sequence(
                        Actions.delay((i + 1) * 0.4F / 3),
                        Actions.moveTo(seatCenter.x, seatCenter.y, 0.4F),
                        new BaiChipAction(this),
                        Actions.removeActor()));
            }
        }
        children.clear();
    }

    /**
     * Resets all card actors to unknown backs at the deal origin, then queues each marked slot's
     * cards to slide to their positions in round-robin order.
     */
    private void dealCardsAnimation(int[] changeBetFlags) {
        for (int i = 0; i < cards.length; i++) {
            cards[i].setCard((byte) -1, 1);
            cards[i].setSize(cardWidth, cardHeight);
            cards[i].setOrigin(cards[i].getWidth() / 2, cards[i].getHeight() / 2);
            cards[i].setRotation(0.0F);
            ActorAligner.centerOn(cards[i], dealOrigin.x, dealOrigin.y);
            cards[i].clearActions();
        }

        ParallelAction[] dealActions = new ParallelAction[cards.length];

        // cardCount is the number of marked slots, used as the stride of the delay.
        int cardCount = 0;
        for (int i = 0; i < changeBetFlags.length; i++) {
            if (changeBetFlags[i] == 1) {
                cardCount++;
            }
        }

        int cardCounter = 0;
        for (int seat = 0; seat < changeBetFlags.length; seat++) {
            if (changeBetFlags[seat] == 1) {
                // Each marked slot deals as many rows as its player has cards, two after
                // onDealStart.
                int cardRows = ((SeatInfo) playerList.get(seatPlayerIndexes[seat])).cards.size;
                for (int row = 0; row < cardRows; row++) {
                    int idx = seatPlayerIndexes.length * row + seat;
                    dealActions[idx] = Actions.sequence(
                            new DealAction(this),
                            Actions.parallel(
                                    Actions.moveTo(
                                            seatCardPositions[seat][row].x,
                                            seatCardPositions[seat][row].y,
                                            0.25F)));
                    if (idx == 0) {
                        cards[idx].addAction(dealActions[idx]);
                    } else {
                        // Delay (row × cardCount + order) × 0.25 s: with three marked slots, row 0
                        // leaves at 0, 0.25 and 0.5, and row 1 at 0.75, 1.0 and 1.25.
                        cards[idx].addAction(
                                Actions.delay((row * cardCount + cardCounter) * 0.25F,
                                        dealActions[idx]));
                    }
                    tableLayer.addActor(cards[idx]);
                }
                cardCounter++;
            }
        }
    }

    /**
     * Returns the player list entry holding the local seat, or null when the local user is not
     * seated.
     */
    final SeatInfo getMyPlayer() {
        for (int i = 0; i < playerList.size; i++) {
            if (playerList.get(i) != null
                    && playerList.get(i).seat == GameController.currentUser.seat) {
                return (SeatInfo) playerList.get(i);
            }
        }
        return null;
    }

    // ═════════════════════════════════════════════════════════════════
    // Action Button Management
    // ═════════════════════════════════════════════════════════════════

    private void setActionButtons(
            boolean showBet, boolean showFold, boolean showCall,
            boolean showAllIn, boolean showView, boolean showRaise,
            boolean showCheck, boolean showCallAny, boolean skip,
            ImageTextButton activeButton) {

        // The first eight flags choose which buttons appear; skip instead empties the bar and
        // hides it, leaving the table on overlayLayer against the right edge.
        if (skip) {
            actionTable.clearChildren();
            actionTable.defaults().expand().uniform().fill()
                    .padLeft(ScreenMetrics.margin / 3)
                    .padRight(ScreenMetrics.margin / 3)
                    .height(bottomControlBar.getHeight() - ScreenMetrics.margin);
            actionTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(),
                    bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());
            actionTable.setVisible(actionTable.hasChildren());
            overlayLayer.addActor(actionTable);
            actionTable.setX(getWidth() - actionTable.getWidth());
            return;
        }

        // Each button is enabled exactly when it is shown.
        betButton4.setDisabled(!showBet);
        callButton.setDisabled(!showCall);
        allInButton.setDisabled(!showAllIn);
        viewButton.setDisabled(!showView);
        foldButton.setDisabled(!showFold);
        raiseButton.setDisabled(!showRaise);
        checkButton.setDisabled(!showCheck);
        callAnyButton.setDisabled(showCallAny ? false : true);

        actionTable.clearChildren();
        actionTable.defaults().expand().uniform().fill()
                .padLeft(ScreenMetrics.margin / 3)
                .padRight(ScreenMetrics.margin / 3)
                .height(bottomControlBar.getHeight() - ScreenMetrics.margin);
        actionTable.pad(bottomControlBar.getTopMargin(), bottomControlBar.getSideMargin(),
                bottomControlBar.getBottomMargin(), bottomControlBar.getSideMargin());

        // Buttons are added in a fixed order: fold, check, view, call, bet, raise, all-in,
        // call-any.
        if (showFold) {
            actionTable.add(foldButton);
        }
        if (showCheck) {
            actionTable.add(checkButton);
        }
        if (showView) {
            actionTable.add(viewButton);
        }
        if (showCall) {
            actionTable.add(callButton);
        }
        if (showBet) {
            actionTable.add(betButton4);
        }
        if (showRaise) {
            actionTable.add(raiseButton);
        }
        if (showAllIn) {
            actionTable.add(allInButton);
        }
        if (showCallAny) {
            actionTable.add(callAnyButton);
        }

        // With exactly two buttons the bar is two thirds of its usual width.
        if (actionTable.getChildren().size == 2) {
            actionTable.setSize(
                    (bottomControlBar.getWidth() - bottomControlBar.getSideMargin() - bottomControlBar.getSideMargin()) / 1.5F,
                    bottomControlBar.getHeight());
        } else {
            actionTable.setSize(
                    bottomControlBar.getWidth() - bottomControlBar.getSideMargin() - bottomControlBar.getSideMargin(),
                    bottomControlBar.getHeight());
        }

        actionTable.setVisible(actionTable.hasChildren());
        overlayLayer.addActor(actionTable);
        // Right-aligned to the screen edge.
        actionTable.setX(getWidth() - actionTable.getWidth());
        // The given button becomes the only checked one.
        if (activeButton != null) {
            checkOnlyButton(activeButton);
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Card Operations
    // ═════════════════════════════════════════════════════════════════

    private void addPlayerCard(int seatSlot, byte cardCode) {
        // Deals one extra card to a slot: a placeholder is appended to the model, the card actor
        // flies from the deal origin, and on side slots the earlier cards slide left to make room.
        SeatInfo player = (SeatInfo) playerList.get(seatPlayerIndexes[seatSlot]);
        player.cards.add((byte) -1);
        // The new card's row is the last index of the hand; e.g. a third card uses row 2, cards[10
        // + slot].
        int row = player.cards.size - 1;
        int idx = seatPlayerIndexes.length * row + seatSlot;

        computeTargetPositions();

        // With cardWidth 50 the new card's target moves left by 6 for the third card, 24 for the
        // fourth and 44 for the fifth, while cards already out slide 20 left over one second.
        if (seatSlot == 3 || seatSlot == 4) {
            if (player.cards.size == 3) {
                cardTargetPositions[seatSlot][row].x = cardTargetPositions[seatSlot][row].x - 6;
            } else if (player.cards.size == 4) {
                cardTargetPositions[seatSlot][row].x = cardTargetPositions[seatSlot][row].x - cardWidth * 2f / 5 - 4;
            } else if (player.cards.size == 5) {
                cardTargetPositions[seatSlot][row].x = cardTargetPositions[seatSlot][row].x - cardWidth * 2f / 2.5F - 4;
            }
            for (int i = 0; i <= row; i++) {
                int cardIdx = seatPlayerIndexes.length * i + seatSlot;
                cards[cardIdx].addAction(
                        Actions.moveBy(-(cardWidth * 2f / 5), 0, 1, Interpolation.sineIn));
            }
        }

        // Only x comes from the adjusted target; y stays at the seat row height.
        cards[idx].setCard(cardCode, 1);
        cards[idx].setSize(cardWidth, cardHeight);
        cards[idx].setPosition(dealOrigin.x, dealOrigin.y);
        cards[idx].addAction(Actions.sequence(
                new ChiaBaiAction(this),
                Actions.parallel(
                        Actions.moveTo(cardTargetPositions[seatSlot][row].x,
                                seatCardPositions[seatSlot][row].y, 0.5F))));
        tableLayer.addActor(cards[idx]);
        // Keeps the status label above the new card.
        seatStatusLabels[seatSlot].toFront();
    }

    // ═════════════════════════════════════════════════════════════════
    // Per-Seat Label Operations
    // ═════════════════════════════════════════════════════════════════

    private void showActionText(int seatSlot, String actionText) {
        // Replaces the bet label with an action text; empty text only clears both. Slot 0 puts the
        // label below its cards, others above them and shifted by labelOffset.
        if (seatSlot > -1) {
            clearSeatBet(seatSlot);
            if (Utils.isEmpty(actionText)) {
                clearSeatAction(seatSlot);
            } else {
                seatActionLabels[seatSlot].setText(actionText);
                seatActionLabels[seatSlot].invalidate();
                seatActionLabels[seatSlot].pack();
                seatActionLabels[seatSlot].addAction(
                        Actions.parallel(
                                Actions.parallel(
                                        Actions.sizeTo(seatActionLabels[seatSlot].getWidth(), 0,
                                                shrinkDuration),
                                        Actions.fadeOut(fadeDuration2)),
                                Actions.sequence(
                                        Actions.sizeTo(seatActionLabels[seatSlot].getWidth(),
                                                seatActionLabels[seatSlot].getHeight() / 2, halfDuration),
                                        Actions.sizeTo(seatActionLabels[seatSlot].getWidth(),
                                                seatActionLabels[seatSlot].getHeight(), growDuration)),
                                Actions.fadeIn(fadeInDuration)));
                tableLayer.addActor(seatActionLabels[seatSlot]);
                switch (seatSlot) {
                    case 0:
                        seatActionLabels[seatSlot].setPosition(
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                        GameController.game.assets.actionIconPrimary.getMinWidth() / 2,
                                seatCardPositions[seatSlot][0].y - seatActionLabels[seatSlot].getHeight()
                                        - (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                        seatActionLabels[seatSlot].getHeight() / 2));
                        break;
                    default:
                        seatActionLabels[seatSlot].setPosition(
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                        GameController.game.assets.actionIconPrimary.getMinWidth() / 2 - labelOffset,
                                seatCardPositions[seatSlot][0].y + cardHeight +
                                        (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                                seatActionLabels[seatSlot].getHeight() / 2));
                        break;
                }
            }
        }
    }

    /**
     * Shows a formatted amount, or the given text when the amount is 0 or less, in orange at the
     * action-label spot; the bet label is cleared first.
     */
    private void showSeatAmount(int seatSlot, String text, int amount) {
        if (seatSlot > -1) {
            clearSeatBet(seatSlot);
            if (amount > 0) {
                seatAmountLabels[seatSlot].setText(TextUtils2.formatWithDots(amount));
                seatAmountLabels[seatSlot].invalidate();
                seatAmountLabels[seatSlot].pack();
                seatAmountLabels[seatSlot].addAction(
                        Actions.parallel(
                                Actions.parallel(
                                        Actions.sizeTo(seatAmountLabels[seatSlot].getWidth(), 0,
                                                shrinkDuration),
                                        Actions.fadeOut(fadeDuration2)),
                                Actions.sequence(
                                        Actions.sizeTo(seatAmountLabels[seatSlot].getWidth(),
                                                seatAmountLabels[seatSlot].getHeight() / 2, halfDuration),
                                        Actions.sizeTo(seatAmountLabels[seatSlot].getWidth(),
                                                seatAmountLabels[seatSlot].getHeight(), growDuration)),
                                Actions.fadeIn(fadeInDuration)));
            } else {
                seatAmountLabels[seatSlot].setText(text);
            }
            seatAmountLabels[seatSlot].invalidate();
            seatAmountLabels[seatSlot].pack();
            seatAmountLabels[seatSlot].addAction(
                    Actions.parallel(
                            Actions.parallel(
                                    Actions.sizeTo(seatAmountLabels[seatSlot].getWidth(), 0,
                                            shrinkDuration),
                                    Actions.fadeOut(fadeDuration2)),
                            Actions.sequence(
                                    Actions.sizeTo(seatAmountLabels[seatSlot].getWidth(),
                                            seatAmountLabels[seatSlot].getHeight() / 2, halfDuration),
                                    Actions.sizeTo(seatAmountLabels[seatSlot].getWidth(),
                                            seatAmountLabels[seatSlot].getHeight(), growDuration)),
                            Actions.fadeIn(fadeInDuration)));
            tableLayer.addActor(seatAmountLabels[seatSlot]);
            Label.LabelStyle style = seatAmountLabels[seatSlot].getStyle();
            style.fontColor = Color.ORANGE;
            seatAmountLabels[seatSlot].setStyle(style);
            switch (seatSlot) {
                case 0:
                    seatAmountLabels[seatSlot].setPosition(
                            seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                    GameController.game.assets.actionIconPrimary.getMinWidth() / 2,
                            seatCardPositions[seatSlot][0].y - seatAmountLabels[seatSlot].getHeight()
                                    - (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                    seatAmountLabels[seatSlot].getHeight() / 2));
                    break;
                default:
                    seatAmountLabels[seatSlot].setPosition(
                            seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                    GameController.game.assets.actionIconPrimary.getMinWidth() / 2 - labelOffset,
                            seatCardPositions[seatSlot][0].y + cardHeight +
                                    (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                            seatAmountLabels[seatSlot].getHeight() / 2));
                    break;
            }
        }
    }

    /**
     * Shows a slot's bet label. Without a message only a positive amount with type 0 is drawn, and
     * any other case removes the label and icon. With a message, types 4 and 0 show the message, 1
     * the amount, and 2, 3 and 6 add the amount to what the label already holds.
     */
    private void showSeatBet(int seatSlot, String betMessage, int amount,
                              int actionType) {
        if (seatSlot > -1) {
            clearSeatAction(seatSlot);
            if (Utils.isEmpty(betMessage)) {
                seatBetLabels[seatSlot].clearActions();
                seatBetLabels[seatSlot].remove();
                if (amount <= 0 || actionType != 0) {
                    seatActionIcons[seatSlot].clearActions();
                    seatActionIcons[seatSlot].remove();
                } else {
                    seatBetLabels[seatSlot].setText(TextUtils2.formatWithDots(amount));
                    seatBetLabels[seatSlot].invalidate();
                    seatBetLabels[seatSlot].pack();
                    seatBetLabels[seatSlot].addAction(
                            Actions.parallel(
                                    Actions.parallel(
                                            Actions.sizeTo(seatBetLabels[seatSlot].getWidth(), 0,
                                                    shrinkDuration),
                                            Actions.fadeOut(fadeDuration2)),
                                    Actions.sequence(
                                            Actions.sizeTo(seatBetLabels[seatSlot].getWidth(),
                                                    seatBetLabels[seatSlot].getHeight() / 2, halfDuration),
                                            Actions.sizeTo(seatBetLabels[seatSlot].getWidth(),
                                                    seatBetLabels[seatSlot].getHeight(), growDuration)),
                                    Actions.fadeIn(fadeInDuration)));
                    tableLayer.addActor(seatBetLabels[seatSlot]);
                    switch (seatSlot) {
                        case 0:
                            seatBetLabels[seatSlot].setPosition(
                                    seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                            GameController.game.assets.actionIconPrimary.getMinWidth() / 2 - labelOffset,
                                    seatCardPositions[seatSlot][0].y - seatBetLabels[seatSlot].getHeight()
                                            - (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                            seatBetLabels[seatSlot].getHeight() / 2));
                            break;
                        default:
                            seatBetLabels[seatSlot].setPosition(
                                    seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                            GameController.game.assets.actionIconPrimary.getMinWidth() / 2 - labelOffset,
                                    seatCardPositions[seatSlot][0].y + cardHeight +
                                            (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                                    seatBetLabels[seatSlot].getHeight() / 2));
                            break;
                    }
                }
            } else {
                if (actionType == 4) {
                    seatBetLabels[seatSlot].setText(betMessage);
                } else if (actionType == 1) {
                    seatBetLabels[seatSlot].setText(TextUtils2.formatWithDots(amount));
                } else if (actionType == 2 || actionType == 3) {
                    // Example: a label holding 2000 and an amount of 3000 shows 5000.
                    int existing = getSeatBetAmount(seatSlot);
                    if (existing > 0) {
                        seatBetLabels[seatSlot].setText(TextUtils2.formatWithDots(existing + amount));
                    } else {
                        seatBetLabels[seatSlot].setText(TextUtils2.formatWithDots(amount));
                    }
                } else if (actionType == 6) {
                    int existing = getSeatBetAmount(seatSlot);
                    if (existing > 0) {
                        seatBetLabels[seatSlot].setText(TextUtils2.formatWithDots(existing + amount));
                    } else {
                        seatBetLabels[seatSlot].setText(TextUtils2.formatWithDots(amount));
                    }
                } else if (actionType == 0) {
                    seatBetLabels[seatSlot].setText(betMessage);
                } else {
                    seatBetLabels[seatSlot].setText(TextUtils2.formatWithDots(amount));
                }
                seatBetLabels[seatSlot].invalidate();
                seatBetLabels[seatSlot].pack();
                seatBetLabels[seatSlot].addAction(
                        Actions.parallel(
                                Actions.parallel(
                                        Actions.sizeTo(seatBetLabels[seatSlot].getWidth(), 0,
                                                shrinkDuration),
                                        Actions.fadeOut(fadeDuration2)),
                                Actions.sequence(
                                        Actions.sizeTo(seatBetLabels[seatSlot].getWidth(),
                                                seatBetLabels[seatSlot].getHeight() / 2, halfDuration),
                                        Actions.sizeTo(seatBetLabels[seatSlot].getWidth(),
                                                seatBetLabels[seatSlot].getHeight(), growDuration)),
                                Actions.fadeIn(fadeInDuration)));
                tableLayer.addActor(seatBetLabels[seatSlot]);
                switch (seatSlot) {
                    case 0:
                        seatBetLabels[seatSlot].setPosition(
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                        GameController.game.assets.actionIconPrimary.getMinWidth() / 2,
                                seatCardPositions[seatSlot][0].y - seatBetLabels[seatSlot].getHeight()
                                        - (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                        seatBetLabels[seatSlot].getHeight() / 2));
                        break;
                    default:
                        seatBetLabels[seatSlot].setPosition(
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 +
                                        GameController.game.assets.actionIconPrimary.getMinWidth() / 2 - labelOffset,
                                seatCardPositions[seatSlot][0].y + cardHeight +
                                        (GameController.game.assets.actionIconPrimary.getMinHeight() / 2 -
                                                seatBetLabels[seatSlot].getHeight() / 2));
                        break;
                }
            }
        }
    }

    /**
     * Status text is drawn red on the status background, 20% wider than its packed text, at the
     * slot's first card; empty text removes it.
     */
    private void showSeatStatus(int seatSlot, String message) {
        if (seatSlot > -1) {
            if (Utils.isEmpty(message)) {
                seatStatusLabels[seatSlot].remove();
            } else {
                seatStatusLabels[seatSlot].setText(message);
                seatStatusLabels[seatSlot].invalidate();
                seatStatusLabels[seatSlot].pack();
                tableLayer.addActor(seatStatusLabels[seatSlot]);
                seatStatusLabels[seatSlot].toFront();
                seatStatusLabels[seatSlot].setWidth(seatStatusLabels[seatSlot].getWidth() * 1.2F);
                Label.LabelStyle style = seatStatusLabels[seatSlot].getStyle();
                style.fontColor = ScreenMetrics.colorRed;
                style.background = GameController.game.assets.statusBackground;
                seatStatusLabels[seatSlot].setStyle(style);
                seatStatusLabels[seatSlot].setPosition(
                        seatCardPositions[seatSlot][0].x,
                        seatCardPositions[seatSlot][0].y);
            }
        }
    }

    /**
     * Replaces a slot's action icon: codes 1 and 2 use the primary icon with an orange bet label,
     * 3 and 4 the secondary icon with a cyan bet label; other codes only clear the icon. Slot 0's
     * icon moves below its cards.
     */
    private void showSeatActionIcon(int seatSlot, int actionType) {
        if (seatSlot > -1) {
            clearActionIcon(seatSlot);
            switch (actionType) {
                case 1:
                    seatActionIcons[seatSlot] = new Image(GameController.game.assets.actionIconPrimary);
                    ActorAligner.centerOn(seatActionIcons[seatSlot],
                            seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                            seatCardPositions[seatSlot][0].y + cardHeight +
                                    seatActionIcons[seatSlot].getHeight() / 2);
                    seatActionIcons[seatSlot].setOrigin(seatActionIcons[seatSlot].getWidth() / 2, 0.0F);
                    seatActionIcons[seatSlot].addAction(
                            Actions.parallel(
                                    Actions.parallel(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(), 0,
                                                    shrinkDuration),
                                            Actions.fadeOut(fadeDuration2)),
                                    Actions.sequence(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight() / 2, halfDuration),
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight(), growDuration)),
                                    Actions.fadeIn(fadeInDuration)));
                    tableLayer.addActor(seatActionIcons[seatSlot]);
                    Label.LabelStyle style1 = seatBetLabels[seatSlot].getStyle();
                    style1.fontColor = Color.ORANGE;
                    seatBetLabels[seatSlot].setStyle(style1);
                    break;

                case 2:
                    seatActionIcons[seatSlot] = new Image(GameController.game.assets.actionIconPrimary);
                    ActorAligner.centerOn(seatActionIcons[seatSlot],
                            seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                            seatCardPositions[seatSlot][0].y + cardHeight +
                                    seatActionIcons[seatSlot].getHeight() / 2);
                    seatActionIcons[seatSlot].addAction(
                            Actions.parallel(
                                    Actions.parallel(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(), 0,
                                                    shrinkDuration),
                                            Actions.fadeOut(fadeDuration2)),
                                    Actions.sequence(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight() / 2, halfDuration),
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight(), growDuration)),
                                    Actions.fadeIn(fadeInDuration)));
                    tableLayer.addActor(seatActionIcons[seatSlot]);
                    Label.LabelStyle style2 = seatBetLabels[seatSlot].getStyle();
                    style2.fontColor = Color.ORANGE;
                    seatBetLabels[seatSlot].setStyle(style2);
                    break;

                case 3:
                    seatActionIcons[seatSlot] = new Image(GameController.game.assets.actionIconSecondary);
                    ActorAligner.centerOn(seatActionIcons[seatSlot],
                            seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                            seatCardPositions[seatSlot][0].y + cardHeight +
                                    seatActionIcons[seatSlot].getHeight() / 2);
                    seatActionIcons[seatSlot].addAction(
                            Actions.parallel(
                                    Actions.parallel(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(), 0,
                                                    shrinkDuration),
                                            Actions.fadeOut(fadeDuration2)),
                                    Actions.sequence(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight() / 2, halfDuration),
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight(), growDuration)),
                                    Actions.fadeIn(fadeInDuration)));
                    tableLayer.addActor(seatActionIcons[seatSlot]);
                    Label.LabelStyle style3 = seatBetLabels[seatSlot].getStyle();
                    style3.fontColor = ScreenMetrics.colorCyan;
                    seatBetLabels[seatSlot].setStyle(style3);
                    break;

                case 4:
                    seatActionIcons[seatSlot] = new Image(GameController.game.assets.actionIconSecondary);
                    ActorAligner.centerOn(seatActionIcons[seatSlot],
                            seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                            seatCardPositions[seatSlot][0].y + cardHeight +
                                    seatActionIcons[seatSlot].getHeight() / 2);
                    seatActionIcons[seatSlot].addAction(
                            Actions.parallel(
                                    Actions.parallel(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(), 0,
                                                    shrinkDuration),
                                            Actions.fadeOut(fadeDuration2)),
                                    Actions.sequence(
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight() / 2, halfDuration),
                                            Actions.sizeTo(seatActionIcons[seatSlot].getWidth(),
                                                    seatActionIcons[seatSlot].getHeight(), growDuration)),
                                    Actions.fadeIn(fadeInDuration)));
                    tableLayer.addActor(seatActionIcons[seatSlot]);
                    Label.LabelStyle style4 = seatBetLabels[seatSlot].getStyle();
                    style4.fontColor = ScreenMetrics.colorCyan;
                    seatBetLabels[seatSlot].setStyle(style4);
                    break;
            }
            if (seatSlot == 0) {
                ActorAligner.centerOn(seatActionIcons[seatSlot],
                        seatCardPositions[seatSlot][0].x + cardWidth / 2,
                        seatCardPositions[seatSlot][0].y - seatActionIcons[seatSlot].getHeight() / 2);
            }
        }
    }

    /**
     * Shows or hides a slot's check image: a new image replaces the old one each time, centred
     * below the cards for slot 0 and above them elsewhere, and the action label turns red.
     */
    private void setCheckMark(int seatSlot, boolean checked) {
        if (seatSlot > -1) {
            if (checked) {
                clearActionIcon(seatSlot);
                if (seatCheckImages[seatSlot] != null) {
                    seatCheckImages[seatSlot].clearActions();
                    seatCheckImages[seatSlot].remove();
                }
                seatCheckImages[seatSlot] = new Image(GameController.game.assets.checkImage);
                switch (seatSlot) {
                    case 0:
                        ActorAligner.centerOn(seatCheckImages[seatSlot],
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                                seatCardPositions[seatSlot][0].y - seatCheckImages[seatSlot].getHeight() / 2);
                        break;
                    default:
                        ActorAligner.centerOn(seatCheckImages[seatSlot],
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                                seatCardPositions[seatSlot][0].y + cardHeight +
                                        seatCheckImages[seatSlot].getHeight() / 2);
                        break;
                }
                seatCheckImages[seatSlot].addAction(
                        Actions.parallel(
                                Actions.parallel(
                                        Actions.sizeTo(seatCheckImages[seatSlot].getWidth(), 0,
                                                shrinkDuration),
                                        Actions.fadeOut(fadeDuration2)),
                                Actions.sequence(
                                        Actions.sizeTo(seatCheckImages[seatSlot].getWidth(),
                                                seatCheckImages[seatSlot].getHeight() / 2, halfDuration),
                                        Actions.sizeTo(seatCheckImages[seatSlot].getWidth(),
                                                seatCheckImages[seatSlot].getHeight(), growDuration)),
                                Actions.fadeIn(fadeInDuration)));
                tableLayer.addActor(seatCheckImages[seatSlot]);
                Label.LabelStyle style = seatActionLabels[seatSlot].getStyle();
                style.fontColor = Color.RED;
                seatActionLabels[seatSlot].setStyle(style);
            } else {
                seatCheckImages[seatSlot].remove();
            }
        }
    }

    /**
     * Works like setCheckMark but for the call image, turning the bet label orange.
     */
    private void setCallMark(int seatSlot, boolean called) {
        if (seatSlot > -1) {
            if (called) {
                clearActionIcon(seatSlot);
                if (seatCallImages[seatSlot] != null) {
                    seatCallImages[seatSlot].clearActions();
                    seatCallImages[seatSlot].remove();
                }
                seatCallImages[seatSlot] = new Image(GameController.game.assets.callImage);
                switch (seatSlot) {
                    case 0:
                        ActorAligner.centerOn(seatCallImages[seatSlot],
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                                seatCardPositions[seatSlot][0].y - seatCallImages[seatSlot].getHeight() / 2);
                        break;
                    default:
                        ActorAligner.centerOn(seatCallImages[seatSlot],
                                seatCardPositions[seatSlot][0].x + cardWidth / 2 - labelOffset,
                                seatCardPositions[seatSlot][0].y + cardHeight +
                                        seatCallImages[seatSlot].getHeight() / 2);
                        break;
                }
                seatCallImages[seatSlot].addAction(
                        Actions.parallel(
                                Actions.parallel(
                                        Actions.sizeTo(seatCallImages[seatSlot].getWidth(), 0,
                                                shrinkDuration),
                                        Actions.fadeOut(fadeDuration2)),
                                Actions.sequence(
                                        Actions.sizeTo(seatCallImages[seatSlot].getWidth(),
                                                seatCallImages[seatSlot].getHeight() / 2, halfDuration),
                                        Actions.sizeTo(seatCallImages[seatSlot].getWidth(),
                                                seatCallImages[seatSlot].getHeight(), growDuration)),
                                Actions.fadeIn(fadeInDuration)));
                tableLayer.addActor(seatCallImages[seatSlot]);
                Label.LabelStyle style = seatBetLabels[seatSlot].getStyle();
                style.fontColor = Color.ORANGE;
                seatBetLabels[seatSlot].setStyle(style);
            } else {
                seatCallImages[seatSlot].remove();
            }
        }
    }

    private void clearActionIcon(int seatSlot) {
        if (seatActionIcons[seatSlot] != null) {
            seatActionIcons[seatSlot].clearActions();
            seatActionIcons[seatSlot].remove();
        }
    }

    /**
     * Takes the bet label off the table and empties it, so its bet reads as nothing in the collect
     * helpers.
     */
    private void clearSeatBet(int seatSlot) {
        if (seatBetLabels[seatSlot] != null) {
            seatBetLabels[seatSlot].clearActions();
            seatBetLabels[seatSlot].remove();
            seatBetLabels[seatSlot].setText("");
        }
    }

    private void clearSeatAction(int seatSlot) {
        if (seatActionLabels[seatSlot] != null) {
            seatActionLabels[seatSlot].clearActions();
            seatActionLabels[seatSlot].remove();
            seatActionLabels[seatSlot].setText("");
        }
    }

    /**
     * Shows a slot's sit-down overlay only when no seated player is bound to it and the local user
     * is watching.
     */
    private void updateSeatOverlays() {
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            AvatarView seat = getSeat(i);
            if (seat != null) {
                if (seat.getPlayer() != null && seat.getPlayer().seat != -1) {
                    seatOverlays[i].remove();
                } else if (isRoundOver) {
                    tableLayer.addActor(seatOverlays[i]);
                } else {
                    seatOverlays[i].remove();
                }
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Language / Money / Table Rect
    // ═════════════════════════════════════════════════════════════════

    @Override
    public void onLanguageChanged(Language language) {
        // Re-labels the buttons and the choice prompt; confirmButton only once the range dialog
        // has created it.
        super.onLanguageChanged(language);
        buyChipsButton.setText(MessageText.getText(687));
        foldButton.setText(MessageText.getText(491));
        viewButton.setText(MessageText.getText(492));
        callButton.setText(MessageText.getText(489));
        betButton4.setText(MessageText.getText(487));
        allInButton.setText(MessageText.getText(490));
        raiseButton.setText(MessageText.getText(488));
        checkButton.setText(MessageText.getText(1175));
        callAnyButton.setText(MessageText.getText(1176));
        choicePrompt.setText(MessageText.getText(784));
        if (confirmButton != null) {
            confirmButton.setText(MessageText.getText(318));
        }
    }

    @Override
    protected void showMoneyDialog() {
        // Only when currentTurnPlayerId is the local seat: shows the wait dialog and sends command
        // 41.
        if (GameController.currentUser.seat == currentTurnPlayerId) {
            DialogUtil.showDefaultWaitDialog();
            NetworkService.sendPokerCommand(zoneId, tableId, (byte) 41, -1);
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
    protected Rectangle getTableRect(ModalLayer container) {
        // Creates the five avatars and places them around the screen, then returns the rectangle
        // left between them. Slot 0 sits at the top a third in, slot 1 at mid-height on the left,
        // slot 2 bottom-left on the control bar, slot 3 bottom-right and slot 4 on the right at
        // slot 1's height.
        tableArea = new Rectangle();

        playerGroups = new AvatarView[5];
        AvatarView avatar;
        float avatarWidth = 0.0F;
        float avatarHeight = 0.0F;
        float x = 0.0F;
        float y = 0.0F;

        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 2:
                    avatar = new AvatarView(AvatarView.AvatarLayout.vertical);
                    break;
                case 4:
                    // Slot 4 uses the right-aligned layout unless currencyType is 2.
                    if (GameController.currencyType == 2) {
                        avatar = new AvatarView(AvatarView.AvatarLayout.vertical);
                    } else {
                        avatar = new AvatarView(AvatarView.AvatarLayout.vertical_right);
                    }
                    break;
                default:
                    avatar = new AvatarView(AvatarView.AvatarLayout.vertical);
                    break;
            }

            playerGroups[i] = avatar;
            avatarWidth = avatar.getWidth();
            avatarHeight = avatar.getHeight();

            switch (i) {
                case 0:
                    x = getWidth() / 3 - avatarWidth / 2;
                    // On viewports 700 or more high the top avatar leaves one margin below the
                    // screen top.
                    y = AbstractScreen.VIEWPORT_HEIGHT >= 700
                            ? getHeight() - avatarHeight - ScreenMetrics.margin
                            : getHeight() - avatarHeight;
                    avatar.seatIndex = 3;
                    break;
                case 1:
                    y = getHeight() / 2;
                    avatar.seatIndex = 4;
                    x = 0.0F;
                    break;
                case 2:
                    y = bottomControlBar.getTop();
                    avatar.seatIndex = 0;
                    x = 0.0F;
                    break;
                case 3:
                    x = getWidth() - avatarWidth;
                    y = bottomControlBar.getTop();
                    avatar.seatIndex = 1;
                    break;
                case 4:
                    x = getWidth() - avatarWidth;
                    y = playerGroups[1].getY();
                    avatar.seatIndex = 2;
                    break;
            }

            avatar.setPosition(x, y);
            container.addActor(avatar);
        }

        bindSeatListeners();
        // The rectangle is inset by the last avatar's size on every side: on 1280 × 720 with a 160
        // × 200 avatar it is (160, 200, 960, 320). It is also stored in tableArea.
        tableArea.set(avatarWidth, avatarHeight,
                getWidth() - avatarWidth * 2, getHeight() - avatarHeight * 2);
        return tableArea;
    }

    // ═════════════════════════════════════════════════════════════════
    // Seat / Card Position Helpers
    // ═════════════════════════════════════════════════════════════════

    private void computeSeatPositions() {
        // Computed once: later calls keep the first positions even if the layout changes.
        if (dealOrigin == null) {
            dealOrigin = new Vector2(
                    tableArea.x + tableArea.width / 2,
                    tableArea.y + tableArea.height / 2);
        }
        if (seatCardPositions == null) {
            seatCardPositions = new Vector2[seatPlayerIndexes.length][5];
            float spacing = cardWidth * 2f / 5;
            for (int i = 0; i < seatPlayerIndexes.length; i++) {
                AvatarView avatar = playerGroups[i];
                float cx;
                float cy;

                // Slots 0 and 1 start at the avatar's right edge, slot 2 after the maximum avatar
                // size plus a margin, and slots 3 and 4 one card plus one step left of the avatar,
                // so their first two cards end at it. With cardWidth 50 and an avatar at x 1120
                // the rows sit at 1050, 1070, 1090, 1110 and 1130.
                switch (i) {
                    case 0:
                    case 1:
                        cx = avatar.getRight();
                        cy = avatar.getY();
                        break;

                    case 2:
                        cx = avatar.getX() + AvatarView.avatarMaxSize + ScreenMetrics.margin;
                        cy = avatar.getY();
                        break;

                    default:
                        cx = avatar.getX() - cardWidth * 2f / 5 - cardWidth;
                        // y is clamped so a card stays below the screen top.
                        cy = Math.min(getHeight() - cardHeight, avatar.getY());
                        break;
                }

                for (int row = 0; row < 5; row++) {
                    seatCardPositions[i][row] = new Vector2(row * spacing + cx, cy);
                }
            }
        }
    }

    /**
     * Always builds a fresh copy of seatCardPositions, dropping the old one.
     */
    private void computeTargetPositions() {
        if (cardTargetPositions != null) {
            cardTargetPositions = null;
        }
        if (cardTargetPositions == null) {
            cardTargetPositions = new Vector2[seatPlayerIndexes.length][5];
            for (int i = 0; i < seatPlayerIndexes.length; i++) {
                for (int row = 0; row < 5; row++) {
                    cardTargetPositions[i][row] = new Vector2(
                            seatCardPositions[i][row].x,
                            seatCardPositions[i][row].y);
                }
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════
    // Button State Helpers
    // ═════════════════════════════════════════════════════════════════

    final void uncheckAllButtons() {
        foldButton.setChecked(false);
        viewButton.setChecked(false);
        checkButton.setChecked(false);
        callButton.setChecked(false);
        betButton4.setChecked(false);
        raiseButton.setChecked(false);
        allInButton.setChecked(false);
        callAnyButton.setChecked(false);
    }

    /**
     * Unchecks all eight buttons, then checks btn alone.
     */
    void checkOnlyButton(ImageTextButton btn) {
        foldButton.setChecked(false);
        viewButton.setChecked(false);
        checkButton.setChecked(false);
        callButton.setChecked(false);
        betButton4.setChecked(false);
        raiseButton.setChecked(false);
        allInButton.setChecked(false);
        callAnyButton.setChecked(false);
        btn.setChecked(true);
    }

    /**
     * Disables or enables all eight at once; used right after a pre-selected move is sent.
     */
    void setActionButtonsDisabled(boolean disabled) {
        foldButton.setDisabled(disabled);
        viewButton.setDisabled(disabled);
        checkButton.setDisabled(disabled);
        callButton.setDisabled(disabled);
        betButton4.setDisabled(disabled);
        raiseButton.setDisabled(disabled);
        allInButton.setDisabled(disabled);
        callAnyButton.setDisabled(disabled);
    }

    @Override
    public void actionPerformed(Object action) {
        super.actionPerformed(action);
    }

    // ═════════════════════════════════════════════════════════════════
    // Misc Utility Methods
    // ═════════════════════════════════════════════════════════════════

    public void initBottomBar() {
        // Clears the two effect panels when they exist.
        if (leftEffect != null) {
            leftEffect.clear();
        }
        if (rightEffect != null) {
            rightEffect.clear();
        }
    }

    public boolean isMyBetHidden() {
        // Needs the local player seated, because a null from getMyPlayer fails here. True when the
        // seat has no display slot or its bet label is off the table.
        int mySlot = getSeatIndex(getMyPlayer().seat);
        return mySlot <= -1 || !seatBetLabels[mySlot].hasParent();
    }

    private int getMyCurrentBet() {
        // Reads the local bet back from the bet label: every character except digits, '-' and '?'
        // is stripped from the label's string form before parsing, so 12.000 reads as 12000. Not
        // seated, an empty label or text that does not parse gives 0.
        int bet = 0;
        SeatInfo player = getMyPlayer();
        if (player != null) {
            int slot = getSeatIndex(player.seat);
            if (slot > -1) {
                try {
                    String raw = seatBetLabels[slot].toString().replaceAll("[^-?0-9]+", "").trim();
                    if (!raw.isEmpty()) {
                        bet = Integer.parseInt(raw);
                    }
                } catch (Exception e) {
                }
            }
        }
        return bet;
    }

    /**
     * Same parsing as getMyCurrentBet, for any slot.
     */
    private int getSeatBetAmount(int slot) {
        int bet = 0;
        if (slot > -1) {
            try {
                String raw = seatBetLabels[slot].toString().replaceAll("[^-?0-9]+", "").trim();
                if (!raw.isEmpty()) {
                    bet = Integer.parseInt(raw);
                }
            } catch (Exception e) {
            }
        }
        return bet;
    }

    /**
     * Refills betsOnBoard with each seated player's bet label amount, walking list indices 0 to 4;
     * empty labels add nothing.
     */
    private ArrayList<Integer> collectBetsOnBoard() {
        if (betsOnBoard != null) {
            betsOnBoard.clear();
        }
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player != null && player.seat != -1) {
                int slot = getSeatIndex(player.seat);
                if (slot > -1) {
                    try {
                        String raw = seatBetLabels[slot].toString().replaceAll("[^-?0-9]+", "").trim();
                        if (!raw.isEmpty()) {
                            int amount = Integer.parseInt(raw);
                            betsOnBoard.add(amount);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
        Gdx.app.log(logTag2, "FindAllBetMoneyOnBoard : arrAllBetMoneyOnBoard" + betsOnBoard);
        return betsOnBoard;
    }

    /**
     * Same as collectBetsOnBoard but skips the local player's entry, compared by reference.
     */
    private ArrayList<Integer> collectBetsExceptMine() {
        if (betsOnBoard != null) {
            betsOnBoard.clear();
        }
        SeatInfo myInfo = getMyPlayer();
        for (int i = 0; i < seatPlayerIndexes.length; i++) {
            SeatInfo player = (SeatInfo) playerList.get(i);
            if (player != null && player.seat != -1 && player != myInfo) {
                int slot = getSeatIndex(player.seat);
                if (slot > -1) {
                    try {
                        String raw = seatBetLabels[slot].toString().replaceAll("[^-?0-9]+", "").trim();
                        if (!raw.isEmpty()) {
                            int amount = Integer.parseInt(raw);
                            betsOnBoard.add(amount);
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
        Gdx.app.log(logTag2, "findAllBetMoneyOnBoardExceptMe : arrAllBetMoneyOnBoard" + betsOnBoard);
        return betsOnBoard;
    }

    private boolean hasSettledBet() {
        // True when the local seat shows the check image or has 0 chips; false when it has chips
        // and no check image, or when the local user has no slot.
        boolean settled = true;
        SeatInfo myInfo = getMyPlayer();
        if (myInfo != null) {
            int slot = getSeatIndex(myInfo.seat);
            if (slot > -1) {
                if (!seatCheckImages[slot].hasParent() && myInfo.chips != 0) {
                    settled = false;
                }
                return settled;
            }
        }
        return false;
    }

    private void updateSideBar() {
        // The play row shows only with more than one seated player, the local user playing and no
        // hand in progress.
        if (countSeatedPlayers3() > 1 && !isRoundOver && !isBuzzEnabled) {
            emoteBar.showPlayRow();
        } else {
            emoteBar.hidePlayRow();
        }
    }

    private int countSeatedPlayers3() {
        // Counts list entries whose seat is not -1.
        int count = 0;
        for (int i = 0; i < playerList.size; i++) {
            if ((playerList.get(i)).seat != -1) {
                count++;
            }
        }
        return count;
    }

    /** The in-game menu's Play row: asks to sit down and play, as SitDownListener does. */
    public void requestPlay() {
        NetworkService.sendPokerCommand(zoneId, tableId, (byte) 19, -1);
    }

    public void standUp() {
        // During a hand with both cards known a confirmation opens first; during a hand with
        // unknown cards nothing happens. Outside a hand the waiting label shows, the bar hides and
        // command 30 goes out.
        if (isBuzzEnabled && !isRoundOver && myCards != null
                && myCards.length != 0) {
            if (myCards[0] > -1 && myCards[1] > -1) {
                DialogUtil.showConfirm(
                        MessageText.getText(88),
                        new StandListener(this),
                        null);
            }
        } else {
            Gdx.app.log("Poker", "dung len");
            isRoundOver = true;
            showWaitingLabel();
            bottomControlBar.setVisible(false);
            NetworkService.sendPokerCommand(zoneId, tableId, (byte) 30, -1);
        }
    }

    private void updatePotDisplay() {
        // Stops chipGroup's actions and hands the pot to the counting label.
        chipGroup.clearActions();
        potLabel.setValue(potAmount);
    }

    private void setButtonImages(boolean withImages) {
        // true, on another seat's turn, gives the pre-select buttons their up and checked images;
        // false, on the local turn, takes them off.
        if (withImages) {
            foldButton.getStyle().imageUp = buttonUpDrawable;
            foldButton.getStyle().imageChecked = buttonCheckedDrawable;
            viewButton.getStyle().imageUp = buttonUpDrawable;
            viewButton.getStyle().imageChecked = buttonCheckedAltDrawable;
            callButton.getStyle().imageUp = buttonUpDrawable;
            callButton.getStyle().imageChecked = buttonCheckedAltDrawable;
            checkButton.getStyle().imageUp = buttonUpDrawable;
            checkButton.getStyle().imageChecked = buttonCheckedDrawable;
            callAnyButton.getStyle().imageUp = buttonUpDrawable;
            callAnyButton.getStyle().imageChecked = buttonCheckedAltDrawable;
            allInButton.getStyle().imageUp = buttonUpDrawable;
            allInButton.getStyle().imageChecked = buttonCheckedAltDrawable;
        } else {
            foldButton.getStyle().imageUp = null;
            foldButton.getStyle().imageChecked = null;
            viewButton.getStyle().imageUp = null;
            viewButton.getStyle().imageChecked = null;
            callButton.getStyle().imageUp = null;
            callButton.getStyle().imageChecked = null;
            checkButton.getStyle().imageUp = null;
            checkButton.getStyle().imageChecked = null;
            callAnyButton.getStyle().imageUp = null;
            callAnyButton.getStyle().imageChecked = null;
            allInButton.getStyle().imageUp = null;
            allInButton.getStyle().imageChecked = null;
        }
    }

    public void onBetTimeLeft(byte seconds) {
        // Shows the bet countdown with message 1178; 15 seconds become 15000 ms.
        Gdx.app.log(logTag2, "onGetTimeLeft: " + (int) seconds);
        showCountDown((long) (seconds * 1000));
        countDown.setMessage(MessageText.getText(1178));
    }

    public void showAutoBuyTimer(int seconds) {
        // The same countdown with message 1210, used for the auto-buy delay.
        Gdx.app.log(logTag2, "showTimeAutoBuy: " + seconds);
        showCountDown((long) (seconds * 1000));
        countDown.setMessage(MessageText.getText(1210));
    }
}
