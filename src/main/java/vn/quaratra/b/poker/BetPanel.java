/*
 * Builds and drives a right-side panel for choosing a bet or raise amount. show stores the limits,
 * fills betValues with the amounts from minBet to maxBet by step, creates the background panel
 * once and rebuilds the controls every time: a maximum label, a vertical slider whose value is an
 * index into betValues, and call, pot, half-pot and quarter-pot buttons. actionPerformed turns a
 * button press into an amount in amountLabel and a slider index. openPanel slides the controls in
 * and adds the layer to its host, and tryClose slides them out. show must run before openPanel,
 * which reads what show sets.
 */
package vn.quaratra.b.poker;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import vn.quaririx.iwin.GameController;
import vn.quaririx.iwin.GameId;
import vn.quaratra.avatar.GameBottomGroup;
import vn.quaratra.screens.BaseScreen;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.SliderEx;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ModalLayer;

public class BetPanel extends ModalLayer implements ActionCallback {

    public static final int[] BET_STEPS = new int[]{1000, 2000, 3000, 5000,
            7000, 10000, 15000, 20000, 30000, 50000, 70000, 100000, 150000,
            200000, 300000, 500000, 700000, 1000000, 1500000, 2000000, 3000000,
            5000000, 7000000, 10000000, 15000000, 20000000, 30000000, 50000000,
            70000000, 100000000, 150000000, 200000000, 300000000, 500000000,
            700000000, 1000000000, 1500000000, 2000000000};

    /**
     * Screen given to show; openPanel adds this layer to it, so show must run first.
     */
    private BaseScreen layerHost;

    float padding = ScreenMetrics.margin;

    /**
     * background panel
     */
    ClipGroup panel;

    private ScrollPane scrollPane;
    /**
     * Replaced by a new table on every buildControls call, after the previous one is removed from
     * the panel.
     */
    Table table;

    /**
     * Shows the chosen amount; it is added to this layer rather than to the panel, so openPanel
     * and tryClose move it separately.
     */
    Label amountLabel;
    /**
     * Ascending amounts the slider can select, addressed by the slider value as an index. show
     * rebuilds the list, and the half- and quarter-pot buttons may insert entries that stay until
     * the next show.
     */
    public ArrayList<Integer> betValues = new ArrayList<Integer>();
    /**
     * Its range runs from 0 to the last index of betValues, e.g. 0..4 for five amounts.
     */
    SliderEx slider;
    private ImageTextButton callButton;
    private TextButton potButton;
    private TextButton halfPotButton;
    private TextButton quarterPotButton;
    /**
     * Button owned by the caller; buildControls names it CONFIRM for modes 0 and 1, and tryClose
     * restores its BET or RAISE name and text.
     */
    ImageTextButton actionButton;
    public boolean closed = false;
    /**
     * Chooses tryClose's path: 0 also restores the action button and hides the background at once,
     * 1 only slides the controls out, any other value resets just the flags.
     */
    private int state = 0;
    /**
     * E.g. 800 / 3.5 ≈ 228.6 for an 800-wide viewport.
     */
    float panelWidth = AbstractScreen.VIEWPORT_WIDTH / 3.5f;
    private TextButton allInButton;
    /**
     * True from openPanel until tryClose.
     */
    public boolean shown = false;

    /**
     * The pot buttons compare pot, pot / 2 and pot / 4, using integer division, against the bet
     * limits.
     */
    private long pot;

    private long minBet;

    /**
     * buildControls sets this to 0 when betValues is empty.
     */
    private long maxBet;

    public float sliderStart = 0;

    int mode;

    /**
     * @param callback     not used
     * @param support      the screen this layer is added to
     * @param minBet       lowest selectable bet
     * @param maxBet       highest selectable bet
     * @param step         spacing between the selectable bets
     * @param potAmount    current pot, used by the pot buttons
     * @param actionButton the button whose name and text follow the mode
     * @param mode         0 to bet, 1 to raise
     */
    public void show(ActionCallback callback, BaseScreen support, int minBet,
                     int maxBet, int step, long potAmount, ImageTextButton actionButton, int mode) {
        this.layerHost = support;
        this.pot = potAmount;
        this.minBet = minBet;
        this.maxBet = maxBet;
        this.actionButton = actionButton;
        this.mode = mode;
        // Empties the layer before rebuilding; the panel object stays in its field and
        // buildControls adds it again.
        clear();
        // Order matters: the bet list must exist before buildControls sizes the slider, and
        // buildPanel must create the panel whose size the table copies.
        buildBetValues(minBet, maxBet, step);
        buildPanel();
        buildControls();
    }

    private void buildPanel() {
        // The panel and its scroll pane are created on the first show only and reused afterwards;
        // the panel's height is the viewport height less the header height.
        if (panel == null) {
            panel = new ClipGroup();

            panel.background = GameController.game.assets.betPanelBackground;
            panel.setSize(panelWidth, AbstractScreen.VIEWPORT_HEIGHT - header.getHeight());
            scrollPane = new ScrollPane(null);
            scrollPane.setSize(panel.getWidth(), panel.getHeight());
            scrollPane.invalidate();
            panel.addActor(scrollPane);
        }
    }

    private void buildControls() {
        // indexOfBetValue is negative only for an empty list, which happens when show got a step
        // of 0 or less; the label then reads 0.
        if (indexOfBetValue(maxBet) < 0) {
            maxBet = 0;
        }
        Label maxMoney = UiFactory.createLabel(null,
                GameController.game.assets.smallFont, Color.ORANGE, TextUtils2
                        .formatWithDots(maxBet) + " win");
        maxMoney.setAlignment(Align.center);
        amountLabel = UiFactory.createLabel(null, GameController.game.assets.smallFont,
                Color.YELLOW, TextUtils2.formatWithDots(minBet));
        amountLabel.setAlignment(Align.right);
        amountLabel.setText("" + TextUtils2.formatWithDots(minBet));
        slider = new SliderEx(minBet, maxBet, 0.01f, true,
                GameController.game.assets.skin.get(SliderEx.SliderStyleEx.class), 2);
        // The slider works on list positions, not amounts: min 1000, max 5000, step 1000 give five
        // entries and a range of 0..4, so value 0 means minBet.
        slider.setRange(0,
                indexOfBetValue(maxBet) >= 0 ? indexOfBetValue(maxBet) : 0);
        slider.setValue(0);
        String callText;
        // Lieng games use message 1174 for the call button and the others use 490;
        // refreshConfirmText applies the same rule.
        if (GameController.getCurrentGameType() == GameId.GAMEID_LIENG) {
            callText = MessageText.getText(1174);
        } else {
            callText = MessageText.getText(490);
        }
        callButton = UiFactory.createImageTextButton(0,
                GameController.game.assets.buttonBackground,
                null, GameController.game.assets.font, Color.WHITE, callText, this);
        potButton = UiFactory.createTextButton(GameController.game.assets.skin, "Pot", this);
        halfPotButton = UiFactory.createTextButton(GameController.game.assets.skin, "1/2",
                this);
        quarterPotButton = UiFactory.createTextButton(GameController.game.assets.skin, "1/4",
                this);
        // Drops the table from an earlier show so the panel never holds two.
        if (table != null) {
            table.remove();
        }
        table = new Table();
        table.clearChildren();
        table.setSize(panel.getWidth(), panel.getHeight());
        // Layout: the maximum label, then the slider, both right-aligned across two columns at
        // two-thirds of the width; then two rows of two buttons, each half the width less half the
        // padding.
        table.add(maxMoney).width(table.getWidth() * 2.0f/3).right().colspan(2)
                .padTop(padding);
        table.row();

        // The slider takes what is left after the label, two button rows and 2.5 paddings: table
        // 600, label 30, button 50 and padding 10 give 600 - (30 + 100 + 25) = 445.
        table.add(slider)
                .width(table.getWidth() * 2.0f/3)
                .height(
                        table.getHeight()
                                - (maxMoney.getHeight()
                                + potButton.getHeight() * 2.0f + padding * 2.5f))
                .right().colspan(2).expandY();
        // Set on the actor too, so slider.getHeight() already returns this value when openPanel
        // reads it to place amountLabel.
        slider.setHeight(table.getHeight() - (maxMoney.getHeight() + potButton.getHeight() * 2.0f + padding * 2.5f));
        table.row();

        table.add(callButton).width(table.getWidth() / 2.0f - padding / 2.0f)
                .height(ScreenMetrics.cellSize * 2 / 3).center()
                .padBottom(padding / 2.0f).padRight(padding / 2.0f);
        table.add(potButton).width(table.getWidth() / 2.0f - padding / 2.0f)
                .height(ScreenMetrics.cellSize * 2 / 3).center()
                .padBottom(padding / 2.0f);
        table.row();
        table.add(halfPotButton)
                .width(table.getWidth() / 2.0f - padding / 2.0f)
                .height(ScreenMetrics.cellSize * 2 / 3).center().bottom()
                .padBottom(padding / 2.0f).padRight(padding / 2.0f);
        table.add(quarterPotButton)
                .width(table.getWidth() / 2.0f - padding / 2.0f)
                .height(ScreenMetrics.cellSize * 2 / 3).center().bottom()
                .padBottom(padding / 2.0f);
        panel.addActor(table);
        addActor(panel);

        // Matching the knob height keeps the label level with the knob.
        amountLabel.setHeight(GameController.game.assets.skin
                .get(SliderEx.SliderStyleEx.class).knob.getMinHeight());
        addActor(amountLabel);
        // While the panel is up, the caller's action button carries the name CONFIRM until
        // tryClose switches it back.
        if (mode == 0 || mode == 1) {
            actionButton.setName("CONFIRM");
        }
        slider.addListener(new PotSliderListener(this));
        // Each pot button is disabled when its share of the pot falls outside minBet..maxBet: pot
        // 10000, min 2000 and max 8000 disable Pot (10000 > 8000) but leave 1/2 (5000) and 1/4
        // (2500) enabled.
        halfPotButton
                .setDisabled(pot / 2 < minBet ? true : pot / 2 > maxBet ? true
                        : false);
        quarterPotButton.setDisabled(pot / 4 < minBet ? true
                : pot / 4 > maxBet ? true : false);
        potButton.setDisabled(pot < minBet ? true : pot > maxBet ? true : false);
        layoutPanel();
    }

    private void layoutPanel() {
        // The layer starts at the header's height, and the panel sits against the layer's right
        // edge.
        setPosition(0, header.getHeight());
        panel.setPosition(getWidth() - panelWidth, 0);
    }

    @Override
    public void actionPerformed(Object obj) {
        // callButton is null until buildControls has run, so button presses before the first show
        // change nothing here.
        if (callButton != null) {
            // The call button selects maxBet, the last slider position.
            if (callButton == obj) {
                amountLabel.setText(""
                        + TextUtils2.formatWithDots((long) (int) maxBet));
                slider.setValue(indexOfBetValue((long) (int) maxBet));
            } else if (potButton == obj) {
                // Pot is clamped to maxBet; otherwise indexOfBetValue picks the largest listed
                // amount not above the pot for the slider.
                if (pot > maxBet) {
                    amountLabel.setText(""
                            + TextUtils2.formatWithDots((long) (int) maxBet));
                    slider.setValue(indexOfBetValue((long) (int) maxBet));
                } else {
                    amountLabel.setText("" + TextUtils2.formatWithDots(pot));
                    slider.setValue(indexOfBetValue(pot));
                }
            } else if (halfPotButton == obj) {
                // Half the pot is clamped to maxBet from above and replaced by minBet from below;
                // in between it is inserted into betValues so the slider can land on it exactly.
                if (pot / 2 > maxBet) {
                    amountLabel.setText(""
                            + TextUtils2.formatWithDots((long) (int) maxBet));
                    slider.setValue(indexOfBetValue((long) (int) maxBet));
                } else if (pot / 2 >= minBet) {
                    // Stops at an equal entry, otherwise inserts before the first larger one;
                    // because the list ends with maxBet, an in-range value always finds a place.
                    // List 1000, 2000, 3000 with pot 5000 inserts 2500 at index 2, the range grows
                    // to 0..3 and the slider moves to 2.
                    for (int i = 0; i < betValues.size()
                            && betValues.get(i) != pot / 2; i++) {
                        if (betValues.get(i) > pot / 2) {
                            betValues.add(i,
                                    Integer.valueOf((int) (pot / 2)));
                            slider.setRange(0, indexOfBetValue(maxBet));
                            break;
                        }
                    }
                    amountLabel.setText("" + TextUtils2.formatWithDots(pot / 2));
                    slider.setValue(indexOfBetValue(pot / 2));
                } else {
                    amountLabel.setText(""
                            + TextUtils2.formatWithDots((long) (int) minBet));
                    slider.setValue(indexOfBetValue((long) (int) minBet));
                }

            } else if (quarterPotButton == obj) {
                // Same as the half-pot case with a quarter of the pot, e.g. pot 10000 gives 2500.
                if (pot / 4 > maxBet) {
                    amountLabel.setText(""
                            + TextUtils2.formatWithDots((long) (int) maxBet));
                    slider.setValue(indexOfBetValue((long) (int) maxBet));
                } else if (pot / 4 >= minBet) {
                    for (int i = 0; i < betValues.size()
                            && betValues.get(i) != pot / 4; i++) {
                        if (betValues.get(i) > pot / 4) {
                            betValues.add(i,
                                    Integer.valueOf((int) (pot / 4)));
                            slider.setRange(0, indexOfBetValue(maxBet));
                            break;
                        }
                    }
                    amountLabel.setText("" + TextUtils2.formatWithDots(pot / 4));
                    slider.setValue(indexOfBetValue(pot / 4));
                } else {
                    amountLabel.setText(""
                            + TextUtils2.formatWithDots((long) (int) minBet));
                    slider.setValue(indexOfBetValue((long) (int) minBet));
                }
            }
        }
        if (allInButton != null) {
            if (allInButton == obj) {
                allInButton.clearActions();
                slider.setValue(maxBet);
                PotLabelAction potLabelAction = new PotLabelAction(this);
                amountLabel.addAction(Actions.sequence(Actions.delay(0.1f),
                        potLabelAction));
            }
        }
    }

    /**
     * Makes the panel and label visible, animates them in when direct is set, and adds this layer
     * to the host screen; it always returns true.
     */
    public boolean openPanel(boolean direct, boolean useAction) {
        shown = true;
        panel.clearActions();
        panel.setVisible(true);
        amountLabel.clearActions();
        amountLabel.setVisible(true);
        setBackgroundEnabled(true);
        // Alpha is reset in case a previous close left it faded; the panel's own alpha ends at
        // 0.88 further down.
        panel.getColor().a = 1f;
        amountLabel.getColor().a = 1f;
        // Each panel child starts at the viewport's right edge and slides to x = 0 with a
        // swing-out ease over 0.5 s, starting 0.1 s after the previous child; the second child
        // therefore arrives at 0.6 s.
        if (direct) {
            Interpolation.SwingOut interpolation = new Interpolation.SwingOut(
                    0.45f);
            for (int i = 0; i < panel.getChildren().size; i++) {
                Actor p = panel.getChildren().get(i);
                p.setX(AbstractScreen.VIEWPORT_WIDTH);
                p.clearActions();
                p.addAction(Actions.delay(i * 0.1f,
                        Actions.moveTo(0, 0, 0.5f, interpolation)));
            }
            amountLabel.setX(AbstractScreen.VIEWPORT_WIDTH);
            amountLabel.clearActions();
            // The label's target x is two-thirds across the table, less its own width and
            // two-thirds of the knob width; y is the panel bottom plus the button area and
            // padding, plus half the height left after padding, label, button rows and slider.
            amountLabel.addAction(Actions.delay(0.1f, Actions.moveTo(panel
                    .getX()
                    + table.getWidth()
                    * 2.0f/3
                    - amountLabel.getWidth()
                    - GameController.game.assets.skin.get(SliderEx.SliderStyleEx.class).knob
                    .getMinWidth()
                    / 1.5f, panel.getY()
                    + ScreenMetrics.cellSize * 4 / 3 + padding / 2.0f
                    * 2
                    + (table.getHeight() - padding * 1.3f - amountLabel
                    .getHeight()
                    - ScreenMetrics.cellSize * 4 / 3 - slider
                    .getHeight())
                    / 2.0f, 0.5f, interpolation)));
        }

        // Made visible again because tryClose with state 0 hides it.
        background.setVisible(true);
        // Cancels actions on the panel itself only; the slide-in actions sit on its children and
        // keep running.
        panel.clearActions();
        panel.getColor().a = 0.88f;
        // Adding the layer puts it on the host screen, then the call button text is refreshed from
        // the current game type.
        layerHost.addLayer(this);
        refreshConfirmText();
        return true;
    }

    @Override
    public void tryClose() {

        // Both flags drop; state alone decides the animation and whether the action button is
        // restored.
        closed = false;
        shown = false;
        if (state == 0) {
            background.setVisible(false);
            Interpolation.SwingOut interpolation = new Interpolation.SwingOut(0.45f);
            for (int i = 0; i < panel.getChildren().size; i++) {
                Actor p = panel.getChildren().get(i);
                p.clearActions();
                // Children slide to x = panel width, past the panel's right edge, with the same
                // 0.1 s stagger used to open.
                p.addAction(Actions.delay(i * 0.1f, Actions.moveTo(panel
                                .getWidth(), p.getY(), 0.5f,
                        interpolation)));
            }
            amountLabel.clearActions();

            // The label moves to the viewport width plus the panel width, beyond the viewport's
            // right edge.
            amountLabel.addAction(Actions.delay(
                    0.1f,
                    Actions.moveTo(AbstractScreen.VIEWPORT_WIDTH
                                    + panel.getWidth(),
                            amountLabel.getY(), 0.5f, interpolation)));

            // Mode 0 restores message 487 and the name BET, mode 1 message 488 and RAISE; any
            // other mode leaves the button as it is.
            if (mode == 0) {
                actionButton.setText(MessageText.getText(487));
                actionButton.setName("BET");
            } else if (mode == 1) {
                actionButton.setText(MessageText
                        .getText(488));
                actionButton.setName("RAISE");
            }

            setBackgroundEnabled(false);
        } else if (state == 1) {
            Interpolation.SwingOut interpolation = new Interpolation.SwingOut(
                    0.45f);
            for (int i = 0; i < panel.getChildren().size; i++) {
                Actor p = panel.getChildren().get(i);
                p.clearActions();
                p.addAction(Actions.delay(i * 0.1f, Actions.moveTo(
                        panel.getWidth(), p.getY(), 0.5f, interpolation)));
            }
            amountLabel.clearActions();
            amountLabel.addAction(Actions.delay(
                    0.1f,
                    Actions.moveTo(AbstractScreen.VIEWPORT_WIDTH
                                    + panel.getWidth(),
                            amountLabel.getY(), 0.5f, interpolation)));
            setBackgroundEnabled(false);
            background.setVisible(false);
        }

    }

    /**
     * Needs buildControls to have run, since callButton is null before that.
     */
    public void refreshConfirmText() {
        if (GameController.getCurrentGameType() == GameId.GAMEID_LIENG) {
            callButton.setText(MessageText.getText(1174));
        } else {
            callButton
                    .setText(MessageText.getText(490));
        }
    }

    /**
     * Sets the panel's background to the bet-panel image or to null.
     */
    public void setBackgroundEnabled(boolean isEnable) {
        if (isEnable) {
            panel.background = GameController.game.assets.betPanelBackground;
        } else {
            panel.background = null;
        }
    }

    /**
     * Fills betValues from minx upward by step and appends maxx when stepping skips it: 1000,
     * 4500, 1000 give 1000, 2000, 3000, 4000, 4500. A step of 0 or less leaves the list empty;
     * with a positive step minx must not exceed maxx, or get(size - 1) throws on the empty list.
     */
    public ArrayList<Integer> buildBetValues(int minx, int maxx, int step) {
        betValues.clear();
        if (step > 0) {
            // A long counter keeps i += step from overflowing int when maxx is close to
            // Integer.MAX_VALUE.
            for (long i = minx; i <= maxx; i += step) {
                this.betValues.add(Integer.valueOf((int) i));
            }
            // Comparing an Integer with an int unboxes it, so values are compared, not references.
            if (this.betValues.get(this.betValues.size() - 1) != maxx) {
                this.betValues.add(Integer.valueOf(maxx));
            }
        }
        return this.betValues;
    }

    /**
     * Returns the index of the largest entry not above money in the ascending list: with 1000,
     * 2000, 3000, 2500 gives 1, 500 gives 0 by the clamp, and 9000 gives 2; an empty list gives
     * -1.
     */
    public int indexOfBetValue(long money) {
        int i = 0;
        for (; i < this.betValues.size(); i++) {
            // only find larger index
            if (this.betValues.get(i) > money) {
                return Math.max(0, i - 1);
            }
        }
        // Reaching here means no entry exceeded money, so the last index is returned.
        if (i >= this.betValues.size()) {
            i--;
        }
        return i;
    }

    public SliderEx getSlider() {
        return slider;
    }

    public ArrayList<Integer> getBetValues() {
        return betValues;
    }

    /**
     * @param type 0 to bet, 1 to raise
     */
    public void setMode(int type) {
        this.mode = type;
    }

    public float scale = 1.0f;
    /**
     * Only its height is read, to size the panel and place the layer; as a field initializer it
     * exists before show runs.
     */
    private GameBottomGroup header = new GameBottomGroup(null);
}
