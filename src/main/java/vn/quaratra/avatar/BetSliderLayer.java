/*
 * Modal bet picker: a panel at the right edge holds a vertical slider, a track image, five level
 * buttons with markers and an all-in button, plus a money label that follows the knob. show
 * rebuilds the widgets, and open then sets the range, animates the panel in and places the
 * buttons. When minBet reaches thresholdBet the slider runs over indexes of BET_LEVELS; below it,
 * the slider runs over raw amounts. The listener and action classes in this package read and write
 * its package-private fields, and tryClose slides everything back out.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.SliderEx;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;

public class BetSliderLayer extends ModalLayer implements ActionCallback {
    /**
     * Right-edge container for the scroll pane, labelPanel and sliderTable; open and tryClose
     * slide each of its children in and out.
     */
    ClipGroup panel;
    private ClipGroup labelPanel;
    private ScrollPane scrollPane;
    private Table sliderTable;
    /**
     * Added to the layer rather than the panel, so it animates on its own; draw re-pins its Y to
     * the knob every frame.
     */
    Label moneyLabel;
    SliderEx slider;
    Image trackImage;
    long maxBet;
    /**
     * Lower bound from setBetRange; comparing it with thresholdBet chooses between level and raw
     * mode.
     */
    int minBet;

    float padding = ScreenMetrics.margin;
    public ArrayList<Integer> pendingValues = new ArrayList<>();
    /**
     * Set by SliderChangeListener when the slider leaves the starting bet, and by BetSlideAction
     * when the start was rounded up to a level; open and tryClose clear it.
     */
    public boolean dirty = false;

    /**
     * Ascending amounts that level mode steps through: the slider holds an index here, from 0 for
     * amount 0 up to 38 for 2000000000.
     */
    public final static long[] BET_LEVELS = new long[]{0, 1000, 2000, 3000, 5000, 7000, 10000, 15000, 20000, 30000, 50000, 70000, 100000, 150000, 200000, 300000, 500000, 700000, 1000000, 1500000, 2000000, 3000000, 5000000, 7000000, 10000000, 15000000, 20000000, 30000000, 50000000, 70000000, 100000000, 150000000, 200000000, 300000000, 500000000, 700000000, 1000000000, 1500000000, 2000000000};
    private ImageTextButton[] betButtons;
    private Image[] betMarkers;
    private BaseScreen screen;
    /**
     * 0 until show sets it to 1; tryClose uses it only to decide when the background is hidden.
     */
    private int mode = 0;

    /**
     * Panel width, a fixed fraction of the viewport width.
     */
    float sliderWidth = AbstractScreen.VIEWPORT_WIDTH / 3.5f;
    public boolean active = false;
    public float scale = 1;

    private TextButton allInButton;
    private Label titleLabel;
    /**
     * Set by open from its maxBet argument and read only by getMaxAffordable; getBalance, by
     * contrast, reads the user's funds.
     */
    private long balance;
    /**
     * A minBet at or above this value selects level mode.
     */
    int thresholdBet = 1000;
    /**
     * Bet passed to open; it is the baseline that SliderChangeListener compares against.
     */
    long currentBet;

    /**
     * Clamps max: a negative value becomes BET_LEVELS[length - 3] (1000000000), and anything above
     * the last level becomes 2000000000. min is stored as given.
     */
    public void setBetRange(int min, long max) {
        if (max < 0)
            max = BET_LEVELS[BET_LEVELS.length - 3];
        if (max > BET_LEVELS[BET_LEVELS.length - 1])
            max = BET_LEVELS[BET_LEVELS.length - 1];
        this.minBet = min;
        this.maxBet = max;
    }
    private GameBottomGroup topBar = new GameBottomGroup(null);
    public void show(int min, long max, BaseScreen screen) {
        this.screen = screen;
        initLayer();
        mode = 1;
        // createPanel must run before createWidgets, which sizes labelPanel and sliderTable from
        // the panel.
        createPanel();
        createWidgets();
    }

    /**
     * Sizes the layer to the viewport above the top bar and lets a tap outside the panel close it.
     */
    private void initLayer() {
        setSize(AbstractScreen.VIEWPORT_WIDTH, AbstractScreen.VIEWPORT_HEIGHT - topBar.getHeight());
        enableClose();
    }

    public void setScreen(BaseScreen screen) {
        this.screen = screen;
    }

    /**
     * The arguments shadow the fields. The slider range therefore still comes from this.minBet and
     * this.maxBet set by setBetRange, while minBet here only sets the start position and maxBet
     * becomes balance. Every path returns true.
     */
    public boolean open(long minBet, long maxBet) {
        currentBet = minBet;
        dirty = false;
        this.balance = maxBet;
        if (this.minBet >= thresholdBet) {
            AppLog.info("BetSliderLayer","min la: "+this.minBet);
            AppLog.info("BetSliderLayer","max la: "+this.maxBet);
            AppLog.info("BetSliderLayer","range min la: "+indexOfLevel(this.minBet));
            AppLog.info("BetSliderLayer","range max la: "+indexOfLevel(this.maxBet));
            slider.setRange(indexOfLevel(this.minBet), indexOfLevel(this.maxBet));
            slider.setValue(indexOfLevel(minBet));
            // In level mode the start is rounded up to a level; for example, minBet 4000 lands on
            // index 4 (5000).
            if (BET_LEVELS[indexOfLevel(minBet)] != minBet && BET_LEVELS[indexOfLevel(minBet)] < this.maxBet ) {
                dirty = true;
            }
        } else {
            // Raw mode: slider values are the amounts themselves.
            slider.setRange(this.minBet, this.maxBet);
            slider.setValue(minBet);
        }
        // The title shows the lesser of maxBet and the balance just stored.
        titleLabel.setText(TextUtils2.formatWithDots(getMaxAffordable()) + " " + GameController.getCurrencyLabel());
        moneyLabel.setText("" + formatMoney(getCurrentBet()));
        // Parked off the right edge; the queued BetSlideAction brings it in.
        moneyLabel.setX(AbstractScreen.VIEWPORT_WIDTH);
        moneyLabel.setY(slider.knobY);
        this.active = true;
        panel.setVisible(true);
        setPanelHighlight(true);

        Interpolation.SwingOut interpolation = new Interpolation.SwingOut(0.45f);

        // Each child starts off the right edge and slides to x 0, staggered by 0.1 s per index.
        // moneyLabel's actions are cleared on every pass, so only the delayed BetSlideAction from
        // the last pass survives.
        for (int i = 0; i < panel.getChildren().size; i++) {
            Actor t = panel.getChildren().get(i);
            t.setX(AbstractScreen.VIEWPORT_WIDTH);
            t.clearActions();
            t.addAction(Actions.delay(i * 0.1f, Actions.moveTo(0, 0, 0.5f, interpolation)));
            BetSlideAction hideAction = new BetSlideAction(this, interpolation, minBet);
            moneyLabel.clearActions();
            SequenceAction action = Actions.sequence(Actions.delay(0.1f), hideAction);
            moneyLabel.addAction(action);
        }

        background.setVisible(true);

        // Re-shows all five buttons and markers, since an earlier layoutButtons may have hidden
        // some for a narrow range.
        for (int j = 0; j < 5; j++) {
            betButtons[j].setVisible(true);
            betMarkers[j].setVisible(true);
        }

        screen.addLayer(this);
        // Cleared after addLayer; the BetSlideAction queued above re-evaluates it once its 0.1 s
        // delay ends.
        dirty = false;
        // the buttons stand at levels: raw mode (amounts below thresholdBet) has none to place them at
        if (this.minBet >= thresholdBet)
            layoutButtons();
        return true;
    }


    /**
     * Builds the panel and its scroll pane only the first time; later shows reuse them.
     */
    private void createPanel() {
        if (panel == null) {
            panel = new ClipGroup();
            panel.background = GameController.game.assets.sliderPanelBackground;
            panel.setSize(sliderWidth, AbstractScreen.VIEWPORT_HEIGHT-topBar.getHeight());

            scrollPane = new ScrollPane(null);
            scrollPane.setSize(panel.getWidth(), panel.getHeight());
            scrollPane.invalidate();
            panel.addActor(scrollPane);
        }
    }

    /**
     * btNumber is the slider value the button selects. Each call adds another listener, and
     * layoutButtons calls this for every button on each open.
     */
    public void bindButton(ImageTextButton b, final int btNumber) {
        b.addListener(new BetButtonListener(this, btNumber, b));
    }

    /**
     * Currency type 2 reads the user's ruby amount; any other type reads the money amount.
     */
    public long getBalance() {
        return GameController.currencyType == 2 ? (GameController.currentUser.getRuby()) :
                (GameController.currentUser.getMoney());
    }

    /**
     * Labels the button with BET_LEVELS[level], shortened to fit the button width less one margin.
     * When the balance or maxBet lies strictly between the previous level and this one, the label
     * shows the lesser of balance and maxBet instead. For example, with levels 5000 and 7000,
     * balance 6000 and maxBet 50000, the button reads 6000.
     */
    public void updateButtonText(int index, int level) {

        betButtons[index].setText(TextUtils2.formatShortNumberFitting(BET_LEVELS[level], (int) betButtons[index].getWidth() - ScreenMetrics.margin, betButtons[index].getStyle().font));

        if (
            (getBalance() < BET_LEVELS[level]
                && getBalance() > BET_LEVELS[level - 1])
                ||
                (
                    maxBet < BET_LEVELS[level]
                        && maxBet > BET_LEVELS[level - 1]
                )
            ) {
            if (getBalance() < maxBet) {
                betButtons[index].setText(TextUtils2.formatShortNumberFitting(getBalance(), (int) betButtons[index].getWidth() - ScreenMetrics.margin, betButtons[index].getStyle().font));
            } else {
                betButtons[index].setText(TextUtils2.formatShortNumberFitting(maxBet, (int) betButtons[index].getWidth() - ScreenMetrics.margin, betButtons[index].getStyle().font));
            }
        }

    }

    // Level offset shown by a marker button; wide ranges spread the middle buttons out.
    public int adjustLevel(int range, int buttonIndex) {
        int level = 0;
        // countDown sets the third button's offset: range 6 gives 6 / 4 = 1.5, which is under
        // 1.75, so 2; range 10 gives 2.5, so 3.
        int countDown = range / 4.0f < 1.75f ? 2 : 3;
        if (range == 0) {
            level = 0;

        } else if (range < 6) {
            // Below 6 levels, each button sits its own index above the minimum.
            level = buttonIndex;

        } else {
            // For range 6 or more, buttons 1, 2 and 3 sit 2, 4 and 2 + countDown levels up; range
            // 10 gives 2, 4 and 6. Buttons 0 and 4 get 0 here, because layoutButtons places them
            // itself.
            level = buttonIndex == 1 ? (buttonIndex + 1) : level;
            level = buttonIndex == 2 ? (buttonIndex + 2) : level;
            level = buttonIndex == 3 ? (buttonIndex + countDown) : level;
        }
        return level;

    }

    /**
     * Places the five buttons and markers along the track, labels them with their level amounts
     * and binds each one to its level index. Button 0 sits at the track bottom and button 4 at the
     * top. Buttons 1 to 3 sit trackHeight / range times their adjustLevel offset above the bottom.
     */
    public void layoutButtons() {
        // Number of level steps between min and max; for example, minBet 1000 (index 1) and maxBet
        // 100000 (index 12) give 11.
        int range = indexOfLevel(maxBet) - indexOfLevel(minBet);
        int distanceToLvl0 = 0;
        float btHeight = betButtons[0].getHeight();
        // The usable height excludes the knob; half a knob is added back so buttons centre on the
        // knob.
        float trackHeight = slider.getHeight() - slider.getStyle().knob.getMinHeight();

        // Levels are distinct, so this finds the slider's minimum index whenever it is below the
        // last index. The loop stops one short of the end and otherwise leaves 0.
        for (int i = 0; i < BET_LEVELS.length - 1; i++) {
            if (BET_LEVELS[(int) slider.getMinValue()] == BET_LEVELS[i]) {
                distanceToLvl0 = i;


            }
        }

        float currentPosY = 0;
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    updateButtonText(i, distanceToLvl0);
                    currentPosY = trackImage.getY() + padding - btHeight / 2;
                    bindButton(betButtons[i], distanceToLvl0);
                    break;
                case 1:
                    updateButtonText(i, adjustLevel(range, i) + distanceToLvl0);
                    if (range > 0) {
                        // Example: with range 11 and trackHeight 400, offset 2 puts button 1 about
                        // 72.7 above the bottom position, plus half a knob.
                        currentPosY = trackImage.getY() + padding + trackHeight / range * adjustLevel(range, i) - btHeight / 2 + slider.getStyle().knob.getMinHeight() / 2f;
                    } else {
                        // With no range, this button stacks at the top like button 4.
                        currentPosY = trackImage.getTop() - padding - btHeight / 2;
                    }
                    bindButton(betButtons[i], adjustLevel(range, i) + distanceToLvl0);
                    break;
                case 2:
                    updateButtonText(i, adjustLevel(range, i) + distanceToLvl0);
                    currentPosY = trackImage.getY() + padding + trackHeight / (range) * adjustLevel(range, i) - btHeight / 2 + slider.getStyle().knob.getMinHeight() / 2f;
                    bindButton(betButtons[i], adjustLevel(range, i) + distanceToLvl0);
                    break;
                case 3:
                    updateButtonText(i, adjustLevel(range, i) + distanceToLvl0);
                    currentPosY = trackImage.getY() + padding + trackHeight / range * adjustLevel(range, i) - btHeight / 2 + slider.getStyle().knob.getMinHeight() / 2f;
                    bindButton(betButtons[i], adjustLevel(range, i) + distanceToLvl0);
                    break;
                case 4:
                    updateButtonText(i, (int) slider.getMaxValue());
                    currentPosY = trackImage.getTop() - padding - btHeight / 2;
                    bindButton(betButtons[i], (int) slider.getMaxValue());
                    break;
                default:

            }
            // Markers line up with the button's vertical centre; the top marker sits 2 lower.
            if (i == 4) {
                betMarkers[i].setY(btHeight / 2 + currentPosY - 2);
            } else {
                betMarkers[i].setY(btHeight / 2 + currentPosY);
            }
            betButtons[i].setY(currentPosY);
            // Narrow ranges hide the buttons that would overlap: range 3 hides button 4, range 2
            // also hides button 3, and range 1 or 0 also hides button 2.
            if (range < 4) {
                betButtons[4].setVisible(false);
                betMarkers[4].setVisible(false);
                if (range < 3) {
                    betButtons[3].setVisible(false);
                    betMarkers[3].setVisible(false);
                    if (range < 2) {
                        betButtons[2].setVisible(false);
                        betMarkers[2].setVisible(false);

                    }
                }
            }
        }

        // A slider whose maximum is 0 offers only the zero amount, so only the end buttons remain,
        // both labelled with BET_LEVELS[0].
        if (this.slider.getMaxValue() == 0) {
            for (int j = 0; j < 5; j++) {
                if (j > 0 && j < 4) {
                    betButtons[j].setVisible(false);
                    betMarkers[j].setVisible(false);
                } else {
                    betButtons[j].setText(BET_LEVELS[0] + "");
                    betButtons[j].setVisible(true);
                    betMarkers[j].setVisible(true);
                }
            }

        }
    }

    /**
     * Builds the labels, track, buttons and all-in button on each call. It removes the previous
     * labelPanel, moneyLabel and sliderTable first, so repeated shows don't stack copies. The
     * slider is created once and reused.
     */
    private void createWidgets() {

        if (labelPanel != null)
            labelPanel.remove();
        labelPanel = new ClipGroup();
        labelPanel.setSize(panel.getWidth(), AbstractScreen.VIEWPORT_HEIGHT-topBar.getHeight());

        panel.addActor(labelPanel);

        trackImage = new Image(GameController.game.assets.sliderTrack);

        trackImage.setSize(trackImage.getDrawable().getMinWidth() + padding / 2, trackImage.getDrawable().getMinHeight() - padding);

        betButtons = new ImageTextButton[5];
        betMarkers = new Image[5];

        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
        style.up = GameController.game.assets.betButtonUp;
        style.font = GameController.game.assets.betButtonFont;
        style.fontColor = Color.YELLOW;

        titleLabel = UiFactory.createLabel(null, GameController.game.assets.labelFont, Color.ORANGE, TextUtils2.formatWithDots(getMaxAffordable()) + " " + GameController.getCurrencyLabel());
        titleLabel.setAlignment(Align.center);
        if (moneyLabel != null)
            moneyLabel.remove();
        moneyLabel = UiFactory.createLabel(null, GameController.game.assets.labelFont, Color.YELLOW, TextUtils2.formatWithDots(getMinBet()));
        moneyLabel.setAlignment(Align.right);
        moneyLabel.setText("" + formatMoney(getMinBet()));

        // Created from the fields as they are at that moment; open resets its range afterwards.
        if (slider == null)
            slider = new SliderEx(minBet, maxBet, 1, true, GameController.game.assets.skin.get("cuoc-bet", SliderEx.SliderStyleEx.class), 2);
        // The knob drawable follows the currency: type 1 gets the primary knob and other types get
        // the secondary one.
        if (GameController.currencyType == 1)
            slider.getStyle().knob = GameController.game.assets.primaryKnob;
        else
            slider.getStyle().knob = GameController.game.assets.secondaryKnob;

        allInButton = UiFactory.createTextButton(GameController.game.assets.skin, MessageText.getText(1197), this);
        allInButton.getStyle().fontColor = Color.YELLOW;

        if (sliderTable != null)
            sliderTable.remove();
        sliderTable = new Table();

        sliderTable.clearChildren();
        sliderTable.setSize(panel.getWidth(), panel.getHeight());

        sliderTable.add(slider).width(trackImage.getWidth() + padding * 2).height(trackImage.getHeight() - padding *2).colspan(2).padRight(padding*2).expandY();
        slider.setSize(trackImage.getWidth() + padding * 2, trackImage.getHeight() - padding *2);
        sliderTable.row();

        sliderTable.setPosition(panel.getX(), panel.getY());
        panel.addActor(sliderTable);

        addActor(panel);

        moneyLabel.setHeight(GameController.game.assets.skin.get(SliderEx.SliderStyleEx.class).knob.getMinHeight());
        addActor(moneyLabel);
        moneyLabel.setY(slider.knobY);
        // Walks backwards so that removals don't skip entries, leaving exactly one
        // SliderChangeListener attached.
        for (int i = slider.getListeners().size - 1; i >= 0; i--) {
            if (slider.getListeners().get(i) instanceof SliderChangeListener)
                slider.removeListener(slider.getListeners().get(i));
        }
        slider.addListener(new SliderChangeListener(this));

        labelPanel.addActor(trackImage);
        // The track is centred horizontally under the slider and vertically in the table, lowered
        // by one padding.
        float oldTrackPos = (sliderTable.getHeight() - slider.getHeight()) / 2 - padding;
        trackImage.setPosition(sliderTable.getWidth() / 2 - slider.getWidth() / 2, oldTrackPos);

        for (int i = 0; i < 5; i++) {
            // The text 1000 is a placeholder until layoutButtons labels each button.
            betButtons[i] = new ImageTextButton("1000", style);
            betButtons[i].setHeight(betButtons[i].getStyle().up.getMinHeight() + padding / 5);
            labelPanel.addActor(betButtons[i]);

            betMarkers[i] = new Image(GameController.game.assets.betMarker);
            betMarkers[i].setWidth(trackImage.getWidth() / 2);
            labelPanel.addActor(betMarkers[i]);
            // The marker spans the right half of the track, and its button starts where the marker
            // ends.
            betMarkers[i].setX(trackImage.getRight() - trackImage.getWidth() / 2);
            betButtons[i].setX(betMarkers[i].getRight());
        }

        layoutPanel();
    }

    /**
     * Raises the layer above the top bar and pins the panel to the right edge.
     */
    private void layoutPanel() {
        setPosition(0, topBar.getHeight());
        panel.setPosition(getWidth() - sliderWidth, 0);
        sliderTable.setPosition(panel.getX(), panel.getY());
        float oldTrackPos = (sliderTable.getHeight() - slider.getHeight()) / 2 - padding;
        trackImage.setPosition(sliderTable.getWidth() / 2 - slider.getWidth() / 2, oldTrackPos);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Keeps the label level with the knob on every frame; the null check covers draws that
        // happen before createWidgets.
        if (moneyLabel != null && slider != null) {
            moneyLabel.setY(slider.knobY);
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public void actionPerformed(Object param) {
        // All-in moves the slider to maxBet, then, after 0.1 s, HideLabelAction keeps the label on
        // the knob.
        if (allInButton != null && allInButton == param) {

            allInButton.clearActions();
            slider.setValue(maxBet);
            HideLabelAction hideLabel = new HideLabelAction(this);
            moneyLabel.addAction(Actions.sequence(Actions.delay(0.1f), hideLabel));
        }

    }

    /**
     * Both modes slide the panel's children right by the panel width with the same 0.1 s stagger
     * and send the label past the right edge. They differ only in when the background is hidden.
     */
    @Override
    public void tryClose() {
        dirty = false;
        this.active = false;
        if (mode == 0) {
            background.setVisible(false);

            Interpolation.SwingOut interpolation = new Interpolation.SwingOut(0.45f);
            for (int i = 0; i < panel.getChildren().size; i++) {
                Actor ui = panel.getChildren().get(i);

                ui.clearActions();
                Action action = Actions.delay(i * 0.1f, Actions.moveTo(panel.getWidth(), ui.getY(), 0.5f, interpolation));
                ui.addAction(action);
            }
            moneyLabel.clearActions();
            moneyLabel.addAction(Actions.delay(0.1f, Actions.moveTo(AbstractScreen.VIEWPORT_WIDTH + panel.getWidth(), moneyLabel.getY(), 0.5f, interpolation)));
            setPanelHighlight(false);

        } else if (mode == 1) {

            Interpolation.SwingOut interpolation = new Interpolation.SwingOut(0.45f);
            for (int i = 0; i < panel.getChildren().size; i++) {
                Actor ui = panel.getChildren().get(i);
                ui.clearActions();
                Action action = Actions.delay(i * 0.1f, Actions.moveTo(panel.getWidth(), ui.getY(), 0.5f, interpolation));
                ui.addAction(action);
            }
            moneyLabel.clearActions();
            moneyLabel.addAction(Actions.delay(0.1f, Actions.moveTo(AbstractScreen.VIEWPORT_WIDTH + panel.getWidth(), moneyLabel.getY(), 0.5f, interpolation)));
            setPanelHighlight(false);
            background.setVisible(false);
        }

    }



    /**
     * Shows the panel's background drawable when active and removes it otherwise.
     */
    public void setPanelHighlight(boolean active) {
        if (active) {
            panel.background = GameController.game.assets.sliderPanelBackground;
        } else {
            panel.background = null;
        }
    }

    /**
     * Level mode returns the selected level when both the balance and maxBet cover it, and
     * otherwise the lesser of the two; for example, index 6 (10000) with balance 8000 and maxBet
     * 50000 gives 8000. Raw mode returns the slider value truncated to int.
     */
    public long getCurrentBet() {
        return minBet >= thresholdBet ? (getBalance() >= BET_LEVELS[(int) slider.getValue()] && maxBet >= BET_LEVELS[(int) slider.getValue()] ? BET_LEVELS[(int) slider.getValue()] : (getBalance() < maxBet ? getBalance() : maxBet)) : (int) slider.getValue();
    }

    /**
     * Lesser of maxBet and the balance stored by open.
     */
    public long getMaxAffordable() {
        return maxBet > balance ? balance : maxBet;
    }

    public int getMinBet() {
        return minBet;
    }

    protected String formatMoney(long m) {
        return TextUtils2.formatShortNumber(m);
    }

    // Index of the first level not below the bet, or the last level.
    public int indexOfLevel(long betType) {
        int i = 0;
        // Example: 4000 gives index 4 (5000), 0 gives 0, and anything above 1500000000 gives 38.
        for (i = 0; i < BET_LEVELS.length - 1; i++) {
            if (BET_LEVELS[i] >= betType)
                return i;
        }
        return BET_LEVELS.length - 1;
    }

}
