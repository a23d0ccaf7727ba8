/*
 * Shows a betting panel for one side of the Tai Xiu game and sends the chosen amount to the
 * server. The amount can come from a vertical slider, from the fraction, max and plus/minus
 * buttons handled by separate listener classes, or from a bound text field. The slider and button
 * routes all end in setAmount, which raises the value to minBet, shows it with dot separators and
 * moves the slider. The listeners share the package-visible amount, minBet, maxBet and sliderState
 * fields, and sliderState stops a slider change and a button change from feeding back into each
 * other. submitBet parses the field text and places the bet through NetworkService.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.network.NetworkService;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.SliderEx;
import vn.me.a.screen.FilteredTextField;
import vn.me.a.screen.ModalLayer;
import vn.me.util.AppLog;
import vn.me.util.Utils;

/**
 * TaiXiuBetLayer — bet panel of the Tai Xiu game
 */
public class BetPanel extends ModalLayer {

    /**
     * Half of ScreenMetrics.margin; the spacing unit for the slider panel and button table layout
     * in buildUi.
     */
    private static final float PADDING = ScreenMetrics.margin / 2;
    /**
     * Only the first and last entries are read, through getMinStep and getMaxStep, which gives the
     * default range 1000 to 2000000000; the last entry still fits in an int.
     */
    private static final int[] BET_STEPS = {
            1000, 2000, 3000, 5000, 7000,
            10000, 15000, 20000, 30000, 50000, 70000,
            100000, 150000, 200000, 300000, 500000, 700000,
            1000000, 1500000, 2000000, 3000000, 5000000, 7000000,
            10000000, 15000000, 20000000, 30000000, 50000000, 70000000,
            100000000, 150000000, 200000000, 300000000, 500000000, 700000000, 1000000000,
            1500000000, 2000000000};

    private ClipGroup mainPanel;
    private ClipGroup sliderPanel;
    SliderEx betSlider;
    private Table buttonTable;

    private ImageTextButton quarterButton;
    private ImageTextButton halfButton;
    private ImageTextButton threeQuarterButton;
    private ImageTextButton maxButton;
    private ImageTextButton confirmButton;
    private ImageButton decreaseButton;
    private ImageButton increaseButton;

    private FilteredTextField inputField;

    /**
     * Current bet amount, written by setAmount and also directly by the listener classes just
     * before they call setAmount.
     */
    long amount = 0;
    /**
     * Field initializers run before the constructor body, so both defaults are already set when
     * buildUi builds the slider from them; setRange replaces both later.
     */
    public long minBet = getMinStep();
    public long maxBet = getMaxStep();

    //0 = idle
    //1 = updating from the slider
    //2 = updating from a button
    int sliderState = 0;

    /**
     * Up-state drawable of the confirm button, supplied by the constructor.
     */
    private Drawable background13;

    /**
     * 0 - dat tai
     * 1 - dat xiu
     */
    private byte type;

    /**
     * The panel height is the tai background's minimum height when kind is 0 and the xiu
     * background's otherwise, and the width comes from the argument; buildUi must run after
     * setSize because every child is sized from getWidth and getHeight.
     */
    public BetPanel(int height, int width, Drawable background, byte kind) {
        background13 = background;
        type = kind;
        setSize(width, kind == 0 ? GameController.game.assets.taiPanelBackground.getMinHeight() :
                GameController.game.assets.xiuPanelBackground.getMinHeight());
        buildUi();
    }

    /**
     * Must be called before setRange, which uses the bound field directly; until it is called,
     * setAmount and submitBet skip the field. iOS gets a numbers-and-punctuation keyboard and
     * other platforms the number-and-dot input type.
     */
    public void bindKeyboard(FilteredTextField keyboard) {
        inputField = keyboard;
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            inputField.setInputType(FilteredTextField.InputType.numbersAndPunctuation);
        } else {
            inputField.setInputType(FilteredTextField.InputType.numberanddot);
        }
        // When the field fires its listener, the typed bet is submitted the same way the confirm
        // button does it.
        inputField.listener = new KeyboardDoneListener(this);
    }

    private void buildUi() {
        mainPanel = new ClipGroup();
        mainPanel.setSize(getWidth(), getHeight());
        if (type == 0) {
            mainPanel.background = GameController.game.assets.taiPanelBackground;
        } else {
            mainPanel.background = GameController.game.assets.xiuPanelBackground;
        }

        confirmButton = UiFactory.createImageTextButton(
                background13, GameController.game.assets.confirmButtonDown,
                MessageText.getText(1229),
                GameController.game.assets.defaultFont, Color.WHITE,
                new ConfirmButtonListener(this)
        );
        confirmButton.setSize(getWidth(), GameController.game.assets.confirmButtonBackground.getMinHeight());
        // Centered and placed entirely below the panel's origin, so it hangs under the panel at
        // the full panel width.
        confirmButton.setPosition(getWidth() / 2f - confirmButton.getWidth() / 2f, -confirmButton.getHeight());

        sliderPanel = new ClipGroup();
        // currencyKind 2 selects the alternate slider background; applyTheme repeats this choice
        // when the theme changes later.
        if(GameController.currencyKind == 2) {
            sliderPanel.background = GameController.game.assets.sliderPanelBackgroundAlt;
        } else {
            sliderPanel.background = GameController.game.assets.sliderPanelBackground;
        }
        // Wide enough for the slider track plus one padding on each side, and 3.5 paddings shorter
        // than the panel.
        sliderPanel.setSize(
                GameController.game.assets.sliderTrack.getMinWidth() + (PADDING * 2),
                getHeight() - (PADDING * 3.5f)
        );
        sliderPanel.setPosition(PADDING / 2f, getHeight() - PADDING - sliderPanel.getHeight());
        // Starts with the default range 1000 to 2000000000 and a step of 1; the true argument and
        // the skin style select a vertical bet slider.
        betSlider = new SliderEx(minBet, maxBet, 1, true, GameController.game.assets.skin.get("taixiu-bet", SliderEx.SliderStyleEx.class), 2);
        betSlider.setHeight(sliderPanel.getHeight() - PADDING * 2);
        betSlider.setPosition(PADDING / 2f, sliderPanel.getHeight() / 2f - betSlider.getHeight() / 2f);
        sliderPanel.addActor(betSlider);
        betSlider.addListener(new SliderChangeListener(this));
        buttonTable = new Table();
        // Takes the width left beside the slider panel minus 1.5 paddings, sits half a padding to
        // its right and matches its height and bottom.
        buttonTable.setSize(getWidth() - sliderPanel.getWidth() - PADDING * 1.5f, sliderPanel.getHeight());
        buttonTable.setPosition(sliderPanel.getRight() + PADDING / 2f, sliderPanel.getY());
        BitmapFont font = GameController.game.assets.defaultFont;
        halfButton = UiFactory.createImageTextButton(GameController.game.assets.betButtonUp, GameController.game.assets.betButtonDown, "1/2", font, Color.YELLOW,
                new HalfBetListener(this)
        );
        quarterButton = UiFactory.createImageTextButton(GameController.game.assets.betButtonUp, GameController.game.assets.betButtonDown, "1/4", font, Color.YELLOW,
                new QuarterBetListener(this)
        );
        threeQuarterButton = UiFactory.createImageTextButton(GameController.game.assets.betButtonUp, GameController.game.assets.betButtonDown, "3/4", font, Color.YELLOW,
                new ThreeQuarterBetListener(this)
        );
        maxButton = UiFactory.createImageTextButton(GameController.game.assets.betButtonUp, GameController.game.assets.betButtonDown, MessageText.getText(1230), font, Color.YELLOW,
                new MaxBetListener(this));
        decreaseButton = UiFactory.createImageButton(GameController.game.assets.minusIcon, new DecreaseBetListener(this));
        increaseButton = UiFactory.createImageButton(GameController.game.assets.plusIcon, new IncreaseBetListener(this));
        float padY = GameController.game.assets.betButtonUp.getMinHeight();
        float pad = GameController.game.assets.betButtonUp.getMinWidth();
        float w = pad + ScreenMetrics.margin / 2;
        // Spreads the leftover height evenly over the four gaps between five rows of button
        // height, or uses 0 when the rows don't fit; a table 300 high with buttons 50 high gives
        // (300 - 250) / 4 = 12.5.
        float gap = (buttonTable.getHeight() - padY * 5) / 4 > 0 ? (buttonTable.getHeight() - padY * 5) / 4 : 0;
        // The four fraction rows span both columns so they sit over the minus/plus pair in the
        // last row; from top to bottom they are max, 3/4, 1/2 and 1/4.
        buttonTable.add(maxButton).width(w).height(padY).padBottom(gap).colspan(2);
        buttonTable.row();
        buttonTable.add(threeQuarterButton).width(w).height(padY).padBottom(gap).colspan(2);
        buttonTable.row();
        buttonTable.add(halfButton).width(w).height(padY).padBottom(gap).colspan(2);
        buttonTable.row();
        buttonTable.add(quarterButton).width(w).height(padY).padBottom(gap).colspan(2);
        buttonTable.row();
        buttonTable.add(decreaseButton).width(decreaseButton.getWidth()).left();
        buttonTable.add(increaseButton).width(increaseButton.getWidth()).right();
        mainPanel.addActor(sliderPanel);
        mainPanel.addActor(buttonTable);
        mainPanel.addActor(confirmButton);
        addActor(mainPanel);
    }

    /**
     * The on-screen keyboard is hidden whether the panel is shown or hidden. Clearing actions
     * keeps a running animation from overriding the new visibility, and the button labels are then
     * re-read from MessageText.
     */
    public void setPanelVisible(boolean enabled) {
        if (inputField != null) {
            inputField.getOnscreenKeyboard().show(false);
        }
        mainPanel.clearActions();
        mainPanel.setVisible(enabled);
        updateButtonLabels();
    }

    /**
     * Only the lower bound is enforced here, because the callers derive their amounts from maxBet.
     * When sliderState is 1 the change came from the slider itself, so the slider is not set
     * again; a button listener sets state 2 first, so a change the slider raises is ignored by
     * SliderChangeListener.
     */
    public void setAmount(long newAmount) {
        if (newAmount < minBet) {
            newAmount = minBet;
        }
        AppLog.info("TaiXiuBetLayer", "" + newAmount);
        amount = newAmount;
        // Writes the value with dot thousands separators, which submitBet strips again before
        // parsing.
        if (inputField != null) inputField.setText(TextUtils2.formatWithDots(newAmount));
        if (sliderState != 1) {
            betSlider.setValue(newAmount);
        }
    }

    private static int getMaxStep() {
        return BET_STEPS[BET_STEPS.length - 1];
    }

    private static int getMinStep() {
        return BET_STEPS[0];
    }

    /**
     * Updates both bounds used by the listeners, the slider range and the field's limit.
     * bindKeyboard must have run first, and the current amount is not re-clamped to the new range.
     */
    public void setRange(long min, long max) {
        minBet = min;
        maxBet = max;
        betSlider.setRange(minBet, maxBet);
        inputField.setKeyboardState(true, max);
    }

    /**
     * Refreshes the two button labels that come from MessageText, texts 1229 and 1230; the
     * fraction labels are fixed strings.
     */
    private void updateButtonLabels() {
        confirmButton.setText(MessageText.getText(1229));
        maxButton.setText(MessageText.getText(1230));
    }

    public SliderEx getSlider() {
        return betSlider;
    }

    /**
     * Does nothing when no field is bound or the field is empty. Dots are removed before parsing,
     * so "1.500.000" becomes 1500000. Text that still does not parse as a number is ignored.
     */
    public void submitBet() {
        if (inputField == null || Utils.isEmpty(inputField.getText().toString())) {
            return;
        }
        try {
            amount = Long.valueOf(inputField.getText().toString().replace(".", ""));
        } catch (NumberFormatException e) {
            return;
        }

        // Clears the matching side's active flag on the shared TaiXiuLayer: taiActive for type 0
        // and xiuActive for type 1; any other type clears neither.
        if (type == 0) {
            TaiXiuLayer.getInstance().taiActive = false;
        } else if (type == 1) {
            TaiXiuLayer.getInstance().xiuActive = false;
        }

        mainPanel.setVisible(false);

        // Sends the amount as parsed, together with the current user's name and the side byte.
        NetworkService.placeTaiXiuBet(GameController.currentUser.name, amount, type);
        // Also hides the keyboard and refreshes the labels; the panel itself was already hidden on
        // the step before.
        setPanelVisible(false);
    }

    public void resetToMin() {
        setAmount(minBet);
    }

    /**
     * Sets the shared guard directly, using the 0, 1 and 2 values described at sliderState.
     */
    public void setState(int i) {
        sliderState = i;
    }

    /**
     * buildUi only picks the plain panel background, so this method applies the alternate tai or
     * xiu and slider backgrounds when currencyKind is 2, and switches back to the plain ones
     * otherwise.
     */
    public void applyTheme() {
        if (type == 0) {
            if (GameController.currencyKind == 2) {
                mainPanel.background = GameController.game.assets.taiPanelBackgroundAlt;
            } else {
                mainPanel.background = GameController.game.assets.taiPanelBackground;
            }
        } else {
            if (GameController.currencyKind == 2) {
                mainPanel.background = GameController.game.assets.xiuPanelBackgroundAlt;
            } else {
                mainPanel.background = GameController.game.assets.xiuPanelBackground;
            }
        }

        if(GameController.currencyKind == 2) {
            sliderPanel.background = GameController.game.assets.sliderPanelBackgroundAlt;
        } else {
            sliderPanel.background = GameController.game.assets.sliderPanelBackground;
        }
    }
}
