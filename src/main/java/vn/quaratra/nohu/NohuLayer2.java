/*
 * Builds and drives a modal scene2d layer for a card-jar betting game, kept as one lazily created
 * instance. The constructor builds the whole actor tree once: a centre frame with five card jars,
 * a slider, money and ruby balance groups, a room carousel, an auto checkbox and overlays.
 * setShowing adds the layer to the current screen or removes it, refreshing balances and asking
 * NoHuNetwork for info. setGameInfo fills the carousel from server data, and onBetResult deals the
 * jars and schedules follow-up actions. GameController.defaultGameMode (1 or 2) picks which
 * balance is active, which in turn sets the theme, where effects are placed and where reward
 * animations start.
 */
package vn.quaratra.nohu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static vn.quaratra.screens.ScreenMetrics.margin;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import iwin.vn.json.message.nohu.NoHuBetResult;
import iwin.vn.json.message.nohu.NoHuGameInfo;
import iwin.vn.json.message.nohu.NoHuJar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.avatar.Card;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountdownPanel;
import vn.quaratra.screens.ui.CountingLabel;
import vn.quaratra.screens.ui.ToastUtil;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;
import vn.me.util.Utils;

/**
 * The constructor does all building, so the first getInstance call pays the full layout cost. Most
 * timed behaviour is delegated to small Action and callback objects that are constructed with this
 * layer and call back into its public fields and methods.
 */
public class NohuLayer2 extends ModalLayer {

    /**
     * cardWidth equals Card.baseWidth, so the ratio cardWidth / Card.baseWidth is 1 and
     * cardHeightScaled always equals Card.baseHeight.
     */
    private static final float cardWidth = Card.baseWidth;
    private static final float cardHeightScaled = Card.baseHeight * cardWidth / Card.baseWidth;

    public ClipGroup root, jarsGroup, centerGroup;
    public TextButton testButton;
    public TextButton dungButton;
    public CardGroup[] jars;
    public RodBar rodBar;
    public Image background7;
    public Image centerImage;
    public ImageButton topLeftButton, leftButton, rightButton, bottomLeftButton;
    public Image rubyImage, bottomImage;
    /**
     * Seconds between a successful bet result and its BetResultAction. delay(delay) in onBetResult
     * still resolves to the static Actions.delay, because Java keeps field names and method names
     * in separate namespaces.
     */
    public float delay = 3;
    public ActionCallback actionCallback;
    public Action action;
    /**
     * Set only by getInstance. An object created directly with new NohuLayer2() is a separate
     * layer from the one getInstance returns, and setShowing always adds the singleton.
     */
    static NohuLayer2 instance;
    public boolean isShowing;
    /**
     * Last money value written to leftCounter. -1 means nothing has been recorded yet, which makes
     * updateMoney refresh unconditionally.
     */
    public long lastValue = -1;
    /**
     * Last ruby value written to rightCounter, with the same -1 meaning as lastValue.
     */
    public long lastOtherValue = -1;


    float holdDelay = 5;
    ClipGroup pendingGroup;
    public ClipGroup betTimerGroup;
    /**
     * Seconds autoHide waits before running ClearAndHideAction.
     */
    public float autoHideDelay = 1;
    /**
     * Pool of floating bet messages. obtainSpinner reuses any that are invisible, and
     * resetJarVisibility hides all of them.
     */
    private Array<WinFloatText> popups = new Array<>();
    private ClipGroup leftGroup, rightGroup;
    private Image leftIcon, rightIcon, leftBg, rightBg;
    private CountingLabel leftCounter, rightCounter;
    /**
     * Seconds between ShowCallbackAction and HideAction in showBetTimer.
     */
    public float betDelay = 3;
    CountingLabel moneyLabel;
    private Image rubyEffect;
    CardCarousel carousel;
    private Image rightArrow, leftArrow;
    private ClipGroup autoCheckGroup;
    CheckBox autoCheck;
    private Label autoLabel;
    /**
     * Set only when the current user's bet succeeds. While it is null, resetChecks and
     * showPendingGroup do nothing.
     */
    public NoHuBetResult lastBetResult;
    StartEffectGroup startEffect;

    RewardPopup rewardPopup;

    Image rubyIcon;

    public static NohuLayer2 getInstance() {
        if (instance == null) {
            instance = new NohuLayer2();
        }
        return instance;
    }

    /**
     * buildUi sizes root from getWidth and getHeight, so the background is set first, before
     * building starts.
     */
    public NohuLayer2() {
        setBackground(GameController.game.assets.bgLarge);
        enableClose();
        buildUi();
    }

    public void buildUi() {
        root = new ClipGroup();
        root.setSize(getWidth(), getHeight());

        // buildControls must run first. It creates centerGroup, background7, centerImage,
        // bottomImage's siblings and the side buttons, and every later builder positions its
        // actors against these.
        buildControls();
        // buildJars centres the jars on centerImage, and buildSlider anchors rodBar to
        // bottomLeftButton. Both therefore depend on buildControls having run.
        buildJars();
        buildSlider();
        buildBetGroups();
        // applyTheme touches leftBg, rightBg, both counters and rubyIcon, so it must follow
        // buildControls and buildBetGroups.
        applyTheme();
        buildSpinners();
        // buildAutoCheck inserts its group relative to rodBar, so buildSlider must already have
        // run.
        buildAutoCheck();
        buildOverlay();

        // rewardPopup must exist before layoutActors runs below, because layoutActors repositions
        // it.
        buildRewardPopup();

        addActor(root);

        testButton = UiFactory.createTextButton(GameController.game.assets.font, "Test", new RefreshCallback(this));

        dungButton = UiFactory.createTextButton(GameController.game.assets.font, "Dung", new HideCallback(this));

        // The two buttons are centred as a pair under centerGroup. For example, a width of 800,
        // two buttons 100 wide and a margin of 10 give testButton x = (800-100-100-10)/2 = 295 and
        // dungButton x = 295+100+10 = 405.
        testButton.setPosition((getWidth() - dungButton.getWidth() - testButton.getWidth() - margin) / 2, centerGroup.getY()
                - testButton.getHeight());
        dungButton.setPosition(testButton.getRight() + margin, testButton.getY());

        layoutActors();
    }

    /**
     * startEffect covers the full layer. It is added to root after centerGroup, so it draws on top
     * of it.
     */
    public void buildOverlay() {
        startEffect = new StartEffectGroup();
        startEffect.setSize(getWidth(), getHeight());
        root.addActor(startEffect);
    }

    public void buildAutoCheck() {
        autoCheckGroup = new ClipGroup();
        CheckBox.CheckBoxStyle checkStyle = new CheckBox.CheckBoxStyle();
        checkStyle.checkboxOn = new TextureRegionDrawable(GameController.game.assets.checkOnIcon);
        checkStyle.checkboxOff = new TextureRegionDrawable(GameController.game.assets.checkOffIcon);
        checkStyle.fontColor = Color.WHITE;
        checkStyle.font = GameController.game.assets.smallFont;
        autoCheck = UiFactory.createCheckBox(checkStyle.checkboxOn, checkStyle.checkboxOff, checkStyle.font, "", Color.WHITE, null);
        autoCheck.setChecked(false);

        autoLabel = UiFactory.createLabel(checkStyle.font, MessageText.getText(1087));

        autoCheckGroup.setSize(autoLabel.getWidth(), autoLabel.getHeight() + autoCheck.getHeight());

        // The negative x centres the label on the group's origin, and the checkbox sits directly
        // above the label's top edge.
        autoLabel.setPosition(-autoLabel.getWidth() / 2, 0);
        autoCheck.setPosition(0, autoLabel.getTop());

        autoCheckGroup.addActor(autoLabel);
        autoCheckGroup.addActor(autoCheck);

        // addActorBefore puts the group ahead of rodBar in centerGroup's child order, so it draws
        // underneath the slider.
        centerGroup.addActorBefore(rodBar, autoCheckGroup);
        autoCheckGroup.setPosition(rodBar.getX(), rodBar.getY() - autoCheckGroup.getHeight() - margin / 2);

    }

    public void buildJars() {
        jarsGroup = new ClipGroup();
        jarsGroup.setSize((cardWidth + margin) * 5, cardHeightScaled + margin);

        centerGroup.addActor(jarsGroup);
        jarsGroup.setPosition((getWidth() - jarsGroup.getWidth()) / 2, (getHeight() - jarsGroup.getHeight()) / 2);

        jars = new CardGroup[5];
        // margin is an int (it is assigned to an int in layoutActors), so margin / 8 uses integer
        // division. A margin of 20 gives a start x and gap of 2.
        float x = margin / 8;

        float gap = margin / 8;
        // Jars are laid left to right. Each x advances by the jar's width plus the gap. With a gap
        // of 2 and jars 60 wide, the x values are 2, 64, 126, 188 and 250.
        for (int i = 0; i < jars.length; i++) {
            jars[i] = new CardGroup();
            jars[i].setPosition(x, 0);
            x += jars[i].getWidth() + gap;
            jarsGroup.addActor(jars[i]);
        }
        // The width is the last jar's right edge, which includes the leading gap. In the example
        // above it is 310.
        float w = jars[jars.length - 1].getRight();
        float h = jars[jars.length - 1].getHeight();

        jarsGroup.setSize(w, h);

        jarsGroup.setPosition(this.centerImage.getX() + (this.centerImage.getWidth() - w) / 2, this.centerImage.getY()
                + (this.centerImage.getHeight() - h) / 2);
    }

    /**
     * centerGroup takes background7's size and is centred in root. centerImage is centred
     * horizontally and lifted by getButtonSize from the bottom.
     */
    public void buildControls() {
        centerGroup = new ClipGroup();
        background7 = new Image(GameController.game.assets.bgSmall);

        centerImage = new Image(GameController.game.assets.centerFrame);

        centerGroup.setSize(background7.getWidth(), background7.getHeight());

        centerGroup.addActor(background7);
        centerGroup.addActor(centerImage);

        centerImage.setPosition(centerGroup.getWidth() / 2 - centerImage.getWidth() / 2, getButtonSize());

        centerGroup.setPosition(root.getWidth() / 2 - centerGroup.getWidth() / 2,
                root.getHeight() / 2 - centerGroup.getHeight() / 2);
        root.addActor(centerGroup);

        leftButton = UiFactory.createImageButton(GameController.game.assets.leftBtnIcon, new ShowHelpCallback(this));

        topLeftButton = UiFactory.createImageButton(GameController.game.assets.topLeftIcon, new ShowDialogCallback(this));
        bottomLeftButton = UiFactory.createImageButton(GameController.game.assets.bottomLeftIcon, new ShowHistoryCallback(this));
        rightButton = UiFactory.createImageButton(GameController.game.assets.rightBtnIcon, new CloseCallback(this));

        rubyImage = new Image(GameController.game.assets.rubyLarge);
        bottomImage = new Image(GameController.game.assets.bottomFrame);

        Label.LabelStyle numberStyle = new Label.LabelStyle();
        numberStyle.font = GameController.game.assets.labelFont;
        numberStyle.fontColor = Color.WHITE;
        moneyLabel = new CountingLabel("1", numberStyle);
        moneyLabel.init();

        rubyIcon = new Image(GameController.game.assets.spinnerIcon);
        rubyIcon.setOrigin(rubyIcon.getWidth() / 2, rubyIcon.getHeight() / 2);
        rubyIcon.setScale(0.8f, 0.8f);

        rubyEffect = new Image(GameController.game.assets.flashIcon);
        rubyEffect.setOrigin(Align.center);
        // The flash starts fully transparent and becomes visible only when showRubyEffect resets
        // its alpha to 1.
        rubyEffect.getColor().a = 0;

        moneyLabel.setAlignment(Align.center);

        LayoutLabelsAction layoutAction = new LayoutLabelsAction(this);
        // The money counter carries a LayoutLabelsAction bound to this layer as its progress
        // action.
        moneyLabel.setProgressAction(layoutAction);

        // The order of addActor sets the draw order, so rubyEffect, added last, draws above
        // moneyLabel and the frames.
        centerGroup.addActor(leftButton);
        centerGroup.addActor(topLeftButton);
        centerGroup.addActor(bottomLeftButton);
        centerGroup.addActor(rightButton);
        centerGroup.addActor(rubyImage);
        centerGroup.addActor(bottomImage);
        centerGroup.addActor(rubyIcon);
        centerGroup.addActor(moneyLabel);
        centerGroup.addActor(rubyEffect);

        // The side buttons stack vertically in y-up coordinates. topLeftButton is centred on
        // background7's height, bottomLeftButton sits one margin above it, and leftButton sits one
        // margin plus a button height below it.
        topLeftButton.setPosition(background7.getX() + getButtonSize(),
                background7.getHeight() / 2 - topLeftButton.getHeight() / 2);
        bottomLeftButton.setPosition(topLeftButton.getX(), topLeftButton.getTop() + margin);

        leftButton.setPosition(topLeftButton.getX(), topLeftButton.getY() - margin - topLeftButton.getHeight());

    }

    public void buildSlider() {
        float buttonSize = getButtonSize();
        float space = margin / 2;
        rodBar = new RodBar();

        centerGroup.addActor(rodBar);

        // rodBar is right-aligned inside background7 with a two-button-size inset, and its top
        // sits margin/2 below bottomLeftButton's top.
        rodBar.setPosition(background7.getWidth() - rodBar.getWidth() - buttonSize * 2, bottomLeftButton.getTop()
                - rodBar.getHeight() - space);

        actionCallback = new UpdateCallback(this);
        // The same UpdateCallback object is kept in actionCallback and registered as rodBar's
        // release callback.
        rodBar.setReleaseCallback(actionCallback);

    }

    public void buildSpinners() {
        carousel = new CardCarousel();
        action = new UncheckAction(this);
        carousel.setStartAction(action);

        centerGroup.addActor(carousel);
        // The carousel spans bottomImage's width minus getButtonPadding on each side, leaving room
        // for the arrows.
        carousel.setSize(bottomImage.getWidth() - getButtonPadding() * 2, bottomImage.getHeight());

        leftArrow = new Image(GameController.game.assets.arrowIcon);
        rightArrow = new Image(GameController.game.assets.arrowIcon);

        // Origins are centred so that rotation and pulsing happen around each arrow's middle. The
        // left arrow is the same icon turned 180 degrees.
        leftArrow.setOrigin(leftArrow.getWidth() / 2, leftArrow.getHeight() / 2);
        leftArrow.setRotation(-180);
        rightArrow.setOrigin(rightArrow.getWidth() / 2, rightArrow.getHeight() / 2);
        // Each arrow pulses forever, shrinking to 0.9 over 0.2 s and returning to 1 over 0.2 s,
        // which makes a 0.4 s cycle.
        rightArrow.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.2f), scaleTo(1, 1, 0.2f))));
        leftArrow.addAction(forever(sequence(scaleTo(0.9f, 0.9f, 0.2f), scaleTo(1, 1, 0.2f))));

        carousel.bindArrows(leftArrow, rightArrow);

        centerGroup.addActor(rightArrow);
        centerGroup.addActor(leftArrow);
    }

    /**
     * The override has an empty body, so tryClose on this layer changes nothing. Closing goes
     * through close() or remove().
     */
    @Override
    public void tryClose() {
    }

    /**
     * Tells NoHuNetwork about the close and clears isShowing before detaching through ModalLayer.
     */
    @Override
    public boolean remove() {
        NoHuNetwork.getInstance().requestClose();
        isShowing = false;
        return super.remove();
    }

    /**
     * resetChecks runs before removal so that the auto checkbox is cleared and the jars show the
     * last result's cards.
     */
    public void close() {
        resetChecks();
        remove();
    }

    public void layoutActors() {
        // Both divisions are integer. A margin of 20 gives ghost 5 and ghost / 2 = 2, so the
        // groups rest 2 units above background7's top.
        int ghost = margin / 4;
        float bottomOffset = getLayoutGap();
        // leftGroup ends exactly at background7's horizontal centre and rightGroup starts there.
        // rightButton follows two margins to the right.
        leftGroup.setPosition(background7.getWidth() / 2 - leftGroup.getWidth(), background7.getTop() + ghost / 2);
        rightGroup.setPosition(leftGroup.getRight(), background7.getTop() + ghost / 2);
        rightButton.setPosition(rightGroup.getRight() + margin * 2, background7.getTop() + ghost / 2);

        rubyImage.setPosition(centerGroup.getWidth() / 2 - rubyImage.getWidth() / 2, rightGroup.getTop());
        bottomImage.setPosition(background7.getX() + background7.getWidth() / 2 - bottomImage.getWidth() / 2,
                background7.getTop() - bottomImage.getHeight() - bottomOffset);

        moneyLabel.setPosition(bottomImage.getX() + bottomImage.getWidth() / 2 - moneyLabel.getWidth() / 2,
                bottomImage.getTop() - margin / 2 - moneyLabel.getHeight());

        // A temporary label measures the width of moneyLabel's current text. rubyIcon is then
        // placed half that width, plus one margin and its own width, to the left of moneyLabel's
        // x.
        Label jackpot = UiFactory.createLabel(moneyLabel.getStyle().font, moneyLabel.getText().toString());

        rubyIcon.setPosition(moneyLabel.getX() - jackpot.getWidth() / 2 - margin - rubyIcon.getWidth(), moneyLabel.getY());

        // The "A" label only measures a bold-font line height. The carousel drops half of that
        // below bottomImage's bottom edge.
        Label font = UiFactory.createLabel(GameController.game.assets.boldFont, "A");
        carousel.setPosition(bottomImage.getX() + (bottomImage.getWidth() / 2 - carousel.getWidth() / 2),
                bottomImage.getY() - font.getHeight() / 2);

        int pad = margin;
        // Both arrows are inset by one margin from bottomImage's sides and centred on
        // getJarHeight()/2 above its bottom. The left arrow uses rightArrow's height, which
        // matches because both use the same icon.
        rightArrow.setPosition(bottomImage.getX() + bottomImage.getWidth() - rightArrow.getWidth() - pad,
                bottomImage.getY() + getJarHeight() / 2 - rightArrow.getHeight() / 2);
        leftArrow.setPosition(pad + bottomImage.getX(), bottomImage.getY() + getJarHeight() / 2 - rightArrow.getHeight() / 2);

        // This moves the popup from its build-time y (centerImage) to background7's bottom,
        // keeping it horizontally centred.
        rewardPopup.setPosition(background7.getWidth() / 2 - rewardPopup.getWidth() / 2, background7.getY());

    }

    /**
     * Staggers the deals by 0.2 s, so jars 0 to 4 start at 0, 0.2, 0.4, 0.6 and 0.8 s.
     */
    public void animateJars() {
        float dealTime = 0;
        for (int i = 0; i < jars.length; i++) {
            jars[i].dealAfter(dealTime);
            dealTime += 0.2f;
        }
    }

    public void resetChecks() {
        if (lastBetResult != null) {
            autoCheck.setChecked(false);
            setJarValues(lastBetResult.cards);
        }
    }

    /**
     * pendingGroup is created once and reused. Each call adds it to centerGroup and queues a
     * ResetCardsAction that runs after 1 s.
     */
    public void showPendingGroup() {
        if (lastBetResult != null) {
            if (pendingGroup == null) {
                pendingGroup = new ClipGroup();
            }
            centerGroup.addActor(pendingGroup);

            ResetCardsAction resetAction = new ResetCardsAction(this);
            pendingGroup.addAction(sequence(delay(1), resetAction));
        }
    }

    /**
     * values may be shorter than jars, in which case the remaining jars keep their cards. More
     * than five entries would index past jars.
     */
    public void setJarValues(byte[] values) {
        for (int i = 0; i < values.length; i++) {
            final byte value = values[i];
            jars[i].setCardValue(value);
        }
    }

    /**
     * Only jars 0 to 2 receive a pending card, so values needs at least three entries. On the
     * third jar, CardSlot3Action runs at 1.0 s and CardSlot4Action at 1.5 s; both receive the full
     * array and jarId.
     */
    public void spinJars(final int jarId, final byte[] values, Action action) {
        for (int i = 0; i < 3; i++) {
            final byte value = values[i];
            final CardGroup jar = jars[i];

            jar.setPendingCard(value, jarId);

            if (i == 2) {
                CardSlot3Action slot3Action = new CardSlot3Action(this, values, jarId);
                CardSlot4Action slot4Action = new CardSlot4Action(this, values, jarId);

                jar.addAction(sequence(delay(1), slot3Action, delay(0.5f), slot4Action));

            }
        }
        // The caller's action is attached to the last jar (index 4), not to the jars that were
        // just given pending cards.
        jars[jars.length - 1].setFinishAction(action);
    }

    private void buildRewardPopup() {
        rewardPopup = new RewardPopup();
        rewardPopup.setPosition(background7.getWidth() / 2 - rewardPopup.getWidth() / 2, centerImage.getY());
        centerGroup.addActor(rewardPopup);
    }

    /**
     * The left group shows money and the right group shows ruby, as refreshMoney assigns them.
     * Both groups accept touches through their own listeners.
     */
    private void buildBetGroups() {
        leftGroup = new ClipGroup();
        rightGroup = new ClipGroup();

        leftGroup.addListener(new MoneyLeftListener(this));
        rightGroup.addListener(new MoneyRightListener(this));

        leftGroup.setTouchable(Touchable.enabled);
        rightGroup.setTouchable(Touchable.enabled);

        rightIcon = new Image(GameController.game.assets.dimmedIcon);
        leftIcon = new Image(GameController.game.assets.spinnerIcon);

        rightIcon.setOrigin(rightIcon.getWidth() / 2, rightIcon.getHeight() / 2);
        leftIcon.setOrigin(leftIcon.getWidth() / 2, leftIcon.getHeight() / 2);

        rightIcon.setScale(0.8f, 0.8f);
        leftIcon.setScale(0.8f, 0.8f);

        leftBg = new Image(GameController.game.assets.leftBgIcon);
        rightBg = new Image(GameController.game.assets.rightBgIcon);

        Label.LabelStyle leftLabelStyle = new Label.LabelStyle();
        leftLabelStyle.font = GameController.game.assets.boldFont;
        leftLabelStyle.fontColor = Color.valueOf("#f0dd12");

        Label.LabelStyle rightLabelStyle = new Label.LabelStyle();
        rightLabelStyle.font = GameController.game.assets.boldFont;
        rightLabelStyle.fontColor = Color.valueOf("#f0dd12");
        rightCounter = new CountingLabel("0", rightLabelStyle);

        leftCounter = new CountingLabel("0", leftLabelStyle);

        ResetViewAction resetAction = new ResetViewAction(this);
        // Both counters share a single ResetViewAction instance as their progress action.
        leftCounter.setProgressAction(resetAction);
        rightCounter.setProgressAction(resetAction);

        rightCounter.setAlignment(Align.left);
        leftCounter.setAlignment(Align.left);

        // The left group takes the left background drawable's minimum size, and the right group
        // copies it, so both halves are equal.
        leftGroup.setSize(GameController.game.assets.leftBgIcon.getMinWidth(), GameController.game.assets.leftBgIcon.getMinHeight());
        rightGroup.setSize(leftGroup.getWidth(), leftGroup.getHeight());

        leftGroup.addActor(leftBg);
        leftGroup.addActor(leftIcon);
        leftGroup.addActor(leftCounter);
        rightGroup.addActor(rightBg);
        rightGroup.addActor(rightIcon);
        rightGroup.addActor(rightCounter);

        layoutBetLabels();

        centerGroup.addActor(rightGroup);
        centerGroup.addActor(leftGroup);
    }

    /**
     * Temporary labels measure the counters' current text. Each icon-and-text pair is then centred
     * in its group. For example, a group 200 wide with a 40 icon and 60 text puts the icon at 50
     * and the counter at 90.
     */
    final void layoutBetLabels() {
        Label leftGorup = UiFactory.createLabel(leftCounter.getStyle().font, leftCounter.getText().toString());
        Label rightGorup = UiFactory.createLabel(rightCounter.getStyle().font, rightCounter.getText().toString());

        float leftActorsWidth = 0 + leftIcon.getWidth() + leftGorup.getWidth();
        float leftActorWidth = 0 + rightIcon.getWidth();
        float rightActorsWidth = rightGorup.getWidth() + leftActorWidth;

        leftIcon.setPosition(leftGroup.getWidth() / 2 - leftActorsWidth / 2, leftGroup.getHeight() / 2 - leftIcon.getHeight() / 2);
        leftCounter.setPosition(leftIcon.getRight() + 0, leftGroup.getHeight() / 2 - leftGorup.getHeight() / 2);

        leftIcon.setPosition(leftGroup.getWidth() / 2 - leftActorsWidth / 2, leftGroup.getHeight() / 2 - leftIcon.getHeight() / 2);
        leftCounter.setPosition(leftIcon.getRight() + 0, leftGroup.getHeight() / 2 - leftGorup.getHeight() / 2);

        rightIcon.setPosition(rightGroup.getWidth() / 2 - rightActorsWidth / 2, rightGroup.getHeight() / 2 - rightIcon.getHeight() / 2);
        rightCounter.setPosition(0 + rightIcon.getRight(), leftGroup.getHeight() / 2 - leftGorup.getHeight() / 2);

    }

    /**
     * Writes both balances unconditionally and records them in lastValue and lastOtherValue, so a
     * later updateMoney call compares against these values.
     */
    public void refreshMoney() {
        rightCounter.setValue(GameController.currentUser.getRuby());
        leftCounter.setValue(GameController.currentUser.getMoney());
        lastValue = GameController.currentUser.getMoney();
        lastOtherValue = GameController.currentUser.getRuby();
        layoutBetLabels();
    }

    public void updateMoney() {
        // Before any values are recorded (-1), always refresh. Afterwards refresh only when
        // current money is not above lastValue, or current ruby is not above lastOtherValue.
        // Example: lastValue 1000 and money 900 refreshes; lastValue 1000, money 1200,
        // lastOtherValue 500 and ruby 600 leaves the counters as they are.
        if (lastValue != -1 && lastOtherValue != -1) {
            if (lastOtherValue >= 0 && lastValue >= 0) {
                if (lastValue - GameController.currentUser.getMoney() >= 0
                        || lastOtherValue - GameController.currentUser.getRuby() >= 0) {
                    rightCounter.setValue(GameController.currentUser.getRuby());
                    leftCounter.setValue(GameController.currentUser.getMoney());
                    lastValue = GameController.currentUser.getMoney();
                    lastOtherValue = GameController.currentUser.getRuby();
                    layoutBetLabels();
                }
            }
        } else {
            rightCounter.setValue(GameController.currentUser.getRuby());
            leftCounter.setValue(GameController.currentUser.getMoney());
            lastValue = GameController.currentUser.getMoney();
            lastOtherValue = GameController.currentUser.getRuby();
            layoutBetLabels();
        }

    }


    /**
     * Mode 2 makes the ruby side (right) active: full alpha and yellow text, with the money side
     * dimmed and purple. Any other mode reverses this and also swaps background7, the right button
     * image and rubyIcon.
     */
    private void applyTheme() {
        if (GameController.defaultGameMode == 2) {

            leftBg.setDrawable(GameController.game.assets.leftBgActive);
            rightBg.setDrawable(GameController.game.assets.rightBgIcon);

            rightIcon.getColor().a = 1;

            rightCounter.getStyle().fontColor.a = 1;

            leftIcon.getColor().a = 0.5f;

            leftCounter.getStyle().fontColor.a = 0.5f;

            leftCounter.getStyle().fontColor = Color.valueOf("#6a4965");
            rightCounter.getStyle().fontColor = Color.valueOf("#f0dd12");

            /** Set Label style again in order to reload texture and render correctly. */
            rightCounter.setStyle(rightCounter.getStyle());
            leftCounter.setStyle(leftCounter.getStyle());


            background7.setDrawable(GameController.game.assets.bgSmall);
            rightButton.getImage().setDrawable(GameController.game.assets.rightBtnIcon);

            rubyIcon.setDrawable(GameController.game.assets.dimmedIcon);
            // rubyIcon is resized to the new drawable's minimum size so that its bounds match the
            // swapped image.
            rubyIcon.setSize(rubyIcon.getDrawable().getMinWidth(), rubyIcon.getDrawable().getMinHeight());
        } else  {

            leftBg.setDrawable(GameController.game.assets.leftBgIcon);
            rightBg.setDrawable(GameController.game.assets.rightBgIdle);

            rightIcon.getColor().a = 0.5f;

            rightCounter.getStyle().fontColor.a = 0.5f;

            leftIcon.getColor().a = 1;

            leftCounter.getStyle().fontColor.a = 1;

            rightCounter.getStyle().fontColor = Color.valueOf("#6a4965");
            leftCounter.getStyle().fontColor = Color.valueOf("#f0dd12");

            /** Set Label style again in order to reload texture and render correctly. */
            rightCounter.setStyle(rightCounter.getStyle());
            leftCounter.setStyle(leftCounter.getStyle());


            background7.setDrawable(GameController.game.assets.bgSmallAlt);
            rightButton.getImage().setDrawable(GameController.game.assets.rightBtnSmall);
            rubyIcon.setDrawable(GameController.game.assets.spinnerIcon);
            rubyIcon.setSize(rubyIcon.getDrawable().getMinWidth(), rubyIcon.getDrawable().getMinHeight());
        }
    }

    /**
     * Re-applies the theme for the current defaultGameMode and asks NoHuNetwork for fresh info.
     * updateRubyVisibility calls this after it changes the mode.
     */
    final void reloadTheme() {
        applyTheme();
        NoHuNetwork.getInstance().requestInfo();
    }

    /**
     * Always returns true. On show, the steps run in order: popups are hidden, balances refreshed,
     * pending reset queued, info requested and layout redone, all before the animation reads the
     * actors' positions.
     */
    public boolean setShowing(boolean animate, boolean show) {
        isShowing = show;

        if (show) {


            resetJarVisibility();

            refreshMoney();

            showPendingGroup();

            NoHuNetwork.getInstance().requestInfo();

            root.clearActions();
            root.setVisible(true);
            root.getColor().a = 1f;
            layoutActors();

            // When animating, each root child saves its laid-out x and y, jumps to the
            // CountdownPanel container at scale 0, then moves back over 0.25 s and scales to 1
            // over 0.5 s. SwingOut(0.45) gives a slight overshoot.
            if (animate) {

                Interpolation.SwingOut interpolation = new Interpolation.SwingOut(0.45f);
                for (int index = 0; index < root.getChildren().size; index++) {
                    Actor actor = root.getChildren().get(index);
                    actor.setScale(0);
                    float x = actor.getX();
                    float y = actor.getY();
                    actor.setPosition(CountdownPanel.getInstance().getContainer().getX(), CountdownPanel.getInstance().getContainer().getY());
                    actor.clearActions();
                    actor.addAction(scaleTo(1, 1, 0.5f, interpolation));
                    actor.addAction(moveTo(x, y, 0.25f, interpolation));
                }

            } else {
                for (int index = 0; index < root.getChildren().size; index++) {
                    Actor actor = root.getChildren().get(index);
                    actor.clearActions();
                    actor.setScale(1);
                }
            }
            centerGroup.setVisible(true);
            // This clears only root's own actions. The children's scale and move actions added
            // above keep running.
            root.clearActions();
            GameController.game.getCurrentScreen().addLayer(getInstance());
            // This may change defaultGameMode and reload the theme, so it runs after the layer has
            // been added. updateMoney then follows.
            updateRubyVisibility();
            // Directly after refreshMoney, money equals lastValue. For example, 1000 - 1000 = 0 >=
            // 0, so the counters are written again.
            updateMoney();

        } else {

            root.clearActions();
            root.setVisible(false);
            root.getColor().a = 1f;

            // When hiding with animation, each child scales to 0.1 over 0.5 s while moving to the
            // CountdownPanel container over 0.25 s.
            if (animate) {
                Interpolation.SwingOut interpolation = new Interpolation.SwingOut(0.45f);

                for (int index = 0; index < root.getChildren().size; index++) {

                    Actor actor = root.getChildren().get(index);

                    actor.setScale(1);
                    actor.clearActions();

                    actor.addAction(scaleTo(0.1f, 0.1f, 0.5f, interpolation));
                    actor.addAction(moveTo(CountdownPanel.getInstance().getContainer().getX(), CountdownPanel.getInstance().getContainer().getY(), 0.25f, interpolation));
                }

            }

            centerGroup.setVisible(false);
            root.clearActions();
            GameController.game.getCurrentScreen().remove(this);
        }
        getInstance().updateMoney();
        return true;

    }

    /**
     * startEffect receives the count, then a DelayedAction wrapping RecreateEffectAction as its
     * next action, and finally a FollowTargetAction to run now.
     */
    public void showStartEffect(long moneyToRefresh) {
        FollowTargetAction followAction = new FollowTargetAction(this);
        RecreateEffectAction recreateAction = new RecreateEffectAction(this);
        DelayedAction delayedAction = new DelayedAction(this, recreateAction);
        startEffect.setCount(moneyToRefresh);
        startEffect.setNextAction(delayedAction);
        startEffect.addAction(followAction);

    }

    /**
     * Each server jar becomes a RoomInfo. id goes to count, betMoney to startTime, totalMoney to
     * endTime, imgUrl to name and isCanBet to enabled.
     */
    public void setGameInfo(NoHuGameInfo info) {
        moneyLabel.setValue(info.totalMoney);

        Array<RoomInfo> roomsInfo = new Array<>();

        for (int i = 0; i < info.jars.size; i++) {
            RoomInfo room = new RoomInfo();
            room.count = info.jars.get(i).id;
            room.startTime = info.jars.get(i).betMoney;
            room.endTime = info.jars.get(i).totalMoney;
            room.name = info.jars.get(i).imgUrl;
            room.enabled = info.jars.get(i).isCanBet;
            roomsInfo.add(room);
        }
        carousel.setCards(roomsInfo);

        // Mode 1 focuses the carousel on GameController.pendingCount. Any other mode focuses it on
        // lastRefreshCount.
        if (GameController.defaultGameMode == 1) {
			carousel.focusCard(GameController.pendingCount);
		} else {
			carousel.focusCard(GameController.lastRefreshCount);
		}

    }

    /**
     * A code of 1 shows the floating message for any user's bet. Only a result whose username
     * matches the current user (ignoring case) updates this player's jars, or shows a toast when
     * the code is not 1.
     */
    public void onBetResult(NoHuBetResult betResult) {
        if (betResult.code == 1) {
            showJarMessage(betResult.username, betResult.betMoney, betResult.moneyType, betResult.jarId, betResult.jarTotalMoney,
                    betResult.totalMoney, betResult.jars);
        }

        if (GameController.currentUser.name.equalsIgnoreCase(betResult.username)) {
            if (betResult.code == 1) {
                lastBetResult = betResult;
                AppLog.info("NohuLayer", "da nhan data");

                animateJars();
                showRubyEffect();

                // The bet is shown as a negative reward. A bet of 500 animates -500 from the
                // active balance icon.
                showRewardAtBet(-betResult.betMoney);

                BetResultAction betAction = new BetResultAction(this,betResult);

                // BetResultAction runs delay seconds later (3 by default) on centerGroup, after
                // the dealing animation has started.
                centerGroup.addAction(sequence(delay(delay), betAction));

            } else {
                if (!Utils.isEmpty(betResult.message)) {
                    ToastUtil.createShortToast(betResult.message);
                }
            }
        }
    }

    public void showRewardAtCenter(long value) {
        if (GameController.game.getCurrentScreen() instanceof BaseScreen) {
            ((BaseScreen) GameController.game.getCurrentScreen()).showRewardAtCenter(value);
        }
    }

    /**
     * The start point adds centerGroup's, the group's and the icon's offsets to place the active
     * icon in centerGroup's parent coordinates. The end point is margin * 4 lower; a margin of 10
     * gives 40 units. Nothing happens unless the current screen is a BaseScreen.
     */
    public void showRewardAtBet(long value) {
        if (GameController.game.getCurrentScreen() instanceof BaseScreen) {
            Vector2 start = Pools.obtain(Vector2.class);
            Vector2 end = Pools.obtain(Vector2.class);

            if (GameController.defaultGameMode == 1) {
                start.set(centerGroup.getX() + leftGroup.getX() + leftIcon.getX(), centerGroup.getY() + leftGroup.getY() + leftIcon.getY());
            } else {
                start.set(centerGroup.getX() + rightGroup.getX() + rightIcon.getX(), centerGroup.getY() + rightGroup.getY() + rightIcon.getY());
            }

            end.set(start.x, start.y - margin * 4);

            ((BaseScreen) GameController.game.getCurrentScreen()).showRewardAt(start, end, value);
        }
    }

    /**
     * A bet is requested only when a carousel card is selected (index at least 0) and every jar is
     * idle. The request sends that card's index and timestamp.
     */
    public void submitSelected() {
        if (carousel.index >= 0)
            if (allJarsFinished()) {
                NoHuNetwork.getInstance().requestBet(carousel.cards.get(carousel.index).index, carousel.cards.get(carousel.index).getTimestamp());
            }
    }

    public void showJarMessage(String username, long betMoney, int moneyType, int jarId, long jarTotalMoney, long totalMoney, Array<NoHuJar> jars) {
        final WinFloatText message = obtainSpinner();
        message.setVisible(true);
        Vector2 start = Pools.obtain(Vector2.class);
        Vector2 temp = Pools.obtain(Vector2.class);
        start.setZero();

        float w = GameController.game.assets.spinnerIcon.getMinWidth();

        // The origin of rubyIcon is converted to stage coordinates, so the message starts at the
        // icon wherever the groups sit. Adding temp's zero vector leaves the point unchanged.
        start = rubyIcon.localToStageCoordinates(start);
        temp.set(0, 0);
        float startY = centerGroup.getY();
        start.set(start.x + temp.x, start.y + temp.y);
        message.show(start, startY, username, betMoney, moneyType, new JarUpdateCallback(this, moneyType, totalMoney, jars));

    }

    /** Reuses a hidden popup if there is one, otherwise creates and adds a new one. */
    private WinFloatText obtainSpinner() {
        WinFloatText spinner;

        for (int i = 0; i < popups.size; i++) {
            if (!popups.get(i).isVisible()) {
                spinner = popups.get(i);
                return spinner;
            }
        }

        spinner = new WinFloatText();
        popups.add(spinner);
        // New popups are children of the layer itself rather than root, so hiding root does not
        // hide them; resetJarVisibility does that.
        addActor(spinner);

        return spinner;
    }

    /**
     * The flash is centred on the active balance icon. addActorBefore takes it out of its current
     * parent and places it just before the icon, so it draws behind the icon.
     */
    public void showRubyEffect() {
        if (GameController.defaultGameMode == 1) {
            rubyEffect.setPosition(
                    leftIcon.getX() + leftIcon.getWidth() / 2 - rubyEffect.getDrawable().getMinWidth() / 2,
                    leftIcon.getY() + leftIcon.getHeight() / 2 - rubyEffect.getDrawable().getMinHeight() / 2);
            leftGroup.addActorBefore(leftIcon, rubyEffect);
        } else {
            rubyEffect.setPosition(
                    rightIcon.getX() + rightIcon.getWidth() / 2 - rubyEffect.getDrawable().getMinWidth() / 2,
                    rightIcon.getY() + rightIcon.getHeight() / 2 - rubyEffect.getDrawable().getMinHeight() / 2);
            rightGroup.addActorBefore(rightIcon, rubyEffect);
        }

		// The flash is visible only on first load with both isRubyEnabled and isWinEnabled set.
		// Otherwise the animation below still runs, but unseen.
		if(GameController.isFirstLoad) {
            if (GameController.noHuUnsupported.isRubyEnabled && GameController.noHuUnsupported.isWinEnabled) {
                rubyEffect.setVisible(true);
            } else {
                rubyEffect.setVisible(false);
            }
        } else {
            rubyEffect.setVisible(false);
        }

        Image rubyEffectFinal = rubyEffect;

        // Scale and alpha are reset first so that a repeat call restarts cleanly instead of
        // continuing a half-faded pulse.
        rubyEffectFinal.clearActions();
        rubyEffectFinal.setScale(1);
        rubyEffectFinal.getColor().a = 1;


        ParallelAction effect = new ParallelAction(Actions.fadeOut(0.5f), Actions.scaleTo( 1.5f, 1.5f,0.5f));
        SequenceAction alpha3Times = new SequenceAction(sequence(fadeOut(0.5f), Actions.fadeIn(0), fadeOut(0.5f), Actions.fadeIn(0),fadeOut(0.5f)));
        SequenceAction scale3Times  = new SequenceAction(sequence(Actions.scaleTo(1.5f,1.5f,0.5f), Actions.scaleTo(1,1) ,Actions.scaleTo(1.5f,1.5f,0.5f), Actions.scaleTo(1,1) ,Actions.scaleTo(1.5f,1.5f,0.5f)));

        ResetImageAction resetAction = new ResetImageAction(this, rubyEffectFinal);

        // Alpha and scale run in parallel. Each sequence does three 0.5 s pulses (fade out and
        // reset, scale to 1.5 and reset), for 1.5 s in total.
        rubyEffectFinal.addAction(Actions.parallel(alpha3Times, scale3Times));
    }

    /**
     * On first load, both flags enabled re-places and re-adds both balance groups. Only
     * isWinEnabled forces mode 1, and only isRubyEnabled forces mode 2; in both of those cases the
     * groups are removed and the theme reloaded. With neither flag set, nothing changes. After
     * first load, the groups are always removed.
     */
    public void updateRubyVisibility() {

        int ghost = margin / 4;

        if (GameController.isFirstLoad) {

            if (GameController.noHuUnsupported.isRubyEnabled && GameController.noHuUnsupported.isWinEnabled) {
                leftGroup.setPosition(background7.getWidth() / 2 - leftGroup.getWidth(), background7.getTop() + ghost / 2);
                rightGroup.setPosition(leftGroup.getRight(), background7.getTop() + ghost / 2);
                rubyImage.setPosition(centerGroup.getWidth() / 2 - rubyImage.getWidth() / 2, rightGroup.getTop());
                centerGroup.addActor(rightGroup);
                centerGroup.addActor(leftGroup);
            }
            if (!GameController.noHuUnsupported.isRubyEnabled && GameController.noHuUnsupported.isWinEnabled) {
                rubyImage.setPosition(background7.getWidth() / 2 - rubyImage.getWidth() / 2, background7.getTop() + ghost / 2);
                rightGroup.remove();
                leftGroup.remove();
                GameController.defaultGameMode = 1;
                reloadTheme();
            }
            if (GameController.noHuUnsupported.isRubyEnabled && !GameController.noHuUnsupported.isWinEnabled) {
                rubyImage.setPosition(background7.getWidth() / 2 - rubyImage.getWidth() / 2, background7.getTop() + ghost / 2);
                rightGroup.remove();
                leftGroup.remove();
                GameController.defaultGameMode = 2;
                reloadTheme();
            }
        } else {
            rubyImage.setPosition(background7.getWidth() / 2 - rubyImage.getWidth() / 2, background7.getTop() + ghost / 2);
            rightGroup.remove();
            leftGroup.remove();
        }

    }

    /**
     * Does nothing when the box is unchecked. Otherwise any earlier timer on the group is cleared,
     * and ClearAndHideAction runs after autoHideDelay (1 s by default).
     */
    public void autoHide() {

        if (autoCheck.isChecked()) {
            autoCheckGroup.clearActions();

            ClearAndHideAction clearAndHideAction = new ClearAndHideAction(this);
            autoCheckGroup.addAction(sequence(delay(autoHideDelay), clearAndHideAction));
        }
    }

    /**
     * Clearing first means a new call restarts the timer. The callback runs at once and HideAction
     * runs after betDelay seconds (3 by default).
     */
    public void showBetTimer(final int jarId, final long delayTime) {
        if (betTimerGroup == null) {
            betTimerGroup = new ClipGroup();
        }

        betTimerGroup.clearActions();

        ShowCallbackAction callbackAction = new ShowCallbackAction(this, jarId, delayTime);

        HideAction hideAction = new HideAction(this);

        betTimerGroup.addAction(sequence(callbackAction, delay(betDelay),
                hideAction));

        centerGroup.addActor(betTimerGroup);
    }

    /**
     * Returns true only when every one of the five jars reports idle. submitSelected relies on
     * this to block bets while cards are still moving.
     */
    public boolean allJarsFinished() {
        for (int i = 0; i < jars.length; i++) {
            if (!jars[i].idle) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops the running actions of each visible popup as well as hiding it, so the popup can be
     * reused by obtainSpinner.
     */
    public void resetJarVisibility() {
        for (int i = 0; i < popups.size; i++) {
            if (popups.get(i).isVisible()) {
                popups.get(i).clearActions();
                popups.get(i).setVisible(false);
            }
        }
    }

    /**
     * Repeats the placement step of showRubyEffect without changing visibility or starting any
     * animation.
     */
    public void refreshRubyPosition() {
        if (GameController.defaultGameMode == 1) {
            rubyEffect.setPosition(
                    leftIcon.getX() + leftIcon.getWidth() / 2 - rubyEffect.getDrawable().getMinWidth() / 2,
                    leftIcon.getY() + leftIcon.getHeight() / 2 - rubyEffect.getDrawable().getMinHeight() / 2);
            leftGroup.addActorBefore(leftIcon, rubyEffect);
        } else {
            rubyEffect.setPosition(
                    rightIcon.getX() + rightIcon.getWidth() / 2 - rubyEffect.getDrawable().getMinWidth() / 2,
                    rightIcon.getY() + rightIcon.getHeight() / 2 - rubyEffect.getDrawable().getMinHeight() / 2);
            rightGroup.addActorBefore(rightIcon, rubyEffect);
        }
    }

    /**
     * Each size method picks a value by exact match on assets.sizeKey and falls back to the
     * largest value for any other key. This one returns 8, 10, 12 or 14.
     */
    public float getButtonSize() {
        if (GameController.game.assets.sizeKey.equals("240320")) {
            return 8;
        } else if (GameController.game.assets.sizeKey.equals("320480")) {
            return 10;
        } else if (GameController.game.assets.sizeKey.equals("480800")) {
            return 12;
        } else {
            return 14;
        }

    }

    /**
     * Returns 8, 10, 16 or 18 for the same keys. These values are used as the carousel's side
     * inset.
     */
    public float getButtonPadding() {
        if (GameController.game.assets.sizeKey.equals("240320")) {
            return 8;
        } else if (GameController.game.assets.sizeKey.equals("320480")) {
            return 10;
        } else if (GameController.game.assets.sizeKey.equals("480800")) {
            return 16;
        } else {
            return 18;
        }
    }

    /**
     * Returns 52, 70, 105 or 140. layoutActors centres the arrows on half this height.
     */
    public float getJarHeight() {
        if (GameController.game.assets.sizeKey.equals("240320")) {
            return 52;
        } else if (GameController.game.assets.sizeKey.equals("320480")) {
            return 70;
        } else if (GameController.game.assets.sizeKey.equals("480800")) {
            return 105;
        } else {
            return 140;
        }
    }

    /**
     * Returns margin divided by 6, 5, 4 or 2, using integer division. A margin of 20 gives 3, 4, 5
     * or 10.
     */
    public float getLayoutGap() {
        float bottomOffset = margin;
        if (GameController.game.assets.sizeKey.equals("240320")) {
            return margin / 6;
        } else if (GameController.game.assets.sizeKey.equals("320480")) {
            return margin / 5;
        } else if (GameController.game.assets.sizeKey.equals("480800")) {
            return margin / 4;
        } else {
            return margin / 2;
        }
    }


}
