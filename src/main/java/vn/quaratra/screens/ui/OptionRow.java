/*
 * Builds one settings-screen row as a skinned table: an icon and a left-aligned label, followed by
 * nothing, a check box, a SelectBoxEx drop-down, a text field, or a check box plus slider,
 * depending on the constructor. The widget constructors chain to the three-argument one with a
 * null callback, so those rows get no pressed highlight or tap callback from RowGestureListener
 * and report through their widgets' own listeners instead. Accessors that use a widget directly,
 * such as isChecked, getOptionIndex and the slider methods, need a row built with that widget; the
 * null-checked setters do nothing otherwise.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

public class OptionRow extends Table {
    /**
     * Resting background; null until setBackgrounds is called, so a new row has none.
     * RowGestureListener restores it on release or pan.
     */
    Drawable background = null;
    /**
     * Shown only while a row that has a callback is being pressed.
     */
    Drawable selectedBackground = GameController.game.assets.selectedRowBackground;
    /**
     * Left padding of the icon in the basic constructor: five screen margins.
     */
    float padding = ScreenMetrics.margin * 5;
    /**
     * Called on a single tap; when null, the row shows neither the pressed highlight nor any tap
     * response.
     */
    ActionCallback callback;

    Image icon;
    Label label;
    CheckBox checkBox;
    Slider slider;
    private TextField textField;
    private SelectBoxEx dropdown;
    private String[] items;

    public OptionRow(Drawable iconDrawable, String text, ActionCallback callback) {
        super(GameController.game.assets.skin);

        this.callback = callback;
        // initLayout runs before any cell is added, so its cell defaults (fill and expand
        // vertically) apply to the icon and label cells.
        initLayout();

        icon = new Image(iconDrawable);
        // Scaling.none keeps the drawable at its own size, so the minWidth below reserves exactly
        // the icon's width.
        icon.setScaling(Scaling.none);
        label = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, text);
        label.setColor(Color.WHITE);
        label.setAlignment(Align.left);


        add(icon).left().minWidth(icon.getWidth()).padLeft(padding);
        add(label).fillX().expandX().left().padLeft(ScreenMetrics.margin);

        addListener(new RowGestureListener(this));
    }

    public OptionRow(Drawable iconDrawable, String text, ActionCallback callback, float margin_size, Color dark, Color bright) {
        super(GameController.game.assets.skin);

        this.callback = callback;
        initLayout();

        icon = new Image(iconDrawable);
        icon.setScaling(Scaling.none);
        label = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, text);
        label.setColor(Color.WHITE);
        label.setAlignment(Align.left);

        // On short viewports (height 240 or less) the icon padding is 2.3 times margin_size, so 10
        // becomes 23; otherwise margin_size is used as given.
        if (AbstractScreen.VIEWPORT_HEIGHT <= 240) {
            float margin = margin_size * 2.3f;
            add(icon).left().minWidth(icon.getWidth()).padLeft(margin);
        } else {
            float margin = margin_size;
            add(icon).left().minWidth(icon.getWidth()).padLeft(margin);
        }
        add(label).fillX().expandX().left().padLeft(ScreenMetrics.margin);

        addListener(new RowGestureListener(this));
    }

    /**
     * One margin of padding on the left and right; the defaults make every later cell fill and
     * expand vertically.
     */
    private void initLayout() {
        setBackground(background);

        padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin);
        defaults().fillY().expandY();
    }

    /**
     * Swaps both backgrounds and the label's font colour; the left and right margins are set again
     * after the swap, matching initLayout.
     */
    public void setBackgrounds(Drawable bg, Drawable s_bg, Color color) {
        this.background = bg;
        this.selectedBackground = s_bg;
        setBackground(background);

        // Colour goes through the label's style, while its actor colour stays the white set in the
        // constructor.
        label.getStyle().fontColor = color;

        padLeft(ScreenMetrics.margin).padRight(ScreenMetrics.margin);
    }

    /**
     * Check-box row. The change listener reports only changes to checked, and the click listener
     * reports only clicks that leave the box unchecked, so each user click reports once. A later
     * setChecked(true) also reports through the change listener.
     */
    public OptionRow(Drawable icon, String text, boolean checked, ActionCallback listener) {
        this(icon, text, null);

        checkBox = new CheckBox("", GameController.game.assets.skin.get(CheckBox.CheckBoxStyle.class));
        // Runs before the listeners are attached, so the initial state is not reported.
        checkBox.setChecked(checked);
        checkBox.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (checkBox.isChecked()) {
                    listener.actionPerformed(OptionRow.this);
                }
            }
        });

        checkBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A click that checks the box is already reported by the change listener.
                if (listener != null && !checkBox.isChecked()) {
                    listener.actionPerformed(OptionRow.this);
                }
            }
        });
        add(checkBox).right();
    }

    /**
     * Drop-down row. The cell is sized by getOptionWidth and does not expand, so the label cell
     * takes the spare width.
     */
    public OptionRow(Drawable icon, SelectBoxEx.SelectBoxStyleEx style, String text, String[] options, int index, ActionCallback action) {
        this(icon, text, null);

        dropdown = new SelectBoxEx(options, style, action);
        dropdown.setIndex(index);
        add(dropdown).right().fill(true, false).expand(false, false).minWidth(getOptionWidth());
    }

    public OptionRow(Drawable icon, String text) {
        this(icon, text, null);
        textField = UiFactory.createTextField(Color.BLACK, GameController.game.assets.font, FilteredTextField.InputType.any, "", "");
        // Field width is 3/11 of the viewport, about 218 at 800 wide; at 480 wide or less it takes
        // the larger share 1/3.5, about 137 at 480 instead of 131.
        float width = (AbstractScreen.VIEWPORT_WIDTH * 3) / 11;

        if (AbstractScreen.VIEWPORT_WIDTH <= 480) {
            width = AbstractScreen.VIEWPORT_WIDTH / 3.5f;
        }

        add(textField).right().fill(true, false).expand(false, false).width(width);
    }

    /**
     * Check box followed by a slider from 0 to 1 in steps of 0.01. Ticking the box moves the
     * slider to 1, and unticking moves it to 0.
     */
    public OptionRow(Drawable icon, String text, boolean checked, SliderEx.SliderStyleEx style, int maxBet, ActionCallback checkCallback, ActionCallback sliderCallback) {
        this(icon, text, null);

        checkBox = new CheckBox("", GameController.game.assets.skin.get(CheckBox.CheckBoxStyle.class));
        checkBox.addListener(new ChangeListener() {

            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // the tick sets the value the callback reads: full volume or none
                slider.setValue(checkBox.isChecked() ? 1f : 0f);
                if (checkBox.isChecked() && checkCallback != null) {
                    checkCallback.actionPerformed(OptionRow.this);
                }
            }
        });

        checkBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A click that checks the box is already reported by the change listener.
                if (checkCallback != null && !checkBox.isChecked()) {
                    checkCallback.actionPerformed(OptionRow.this);
                }
            }
        });

        slider = new SliderEx(0f, 1f, 0.01f, false, style, maxBet);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
            }
        });

        // Capture listener, so it sees the slider's touches in the capture phase, before the
        // slider's own input handling; a completed click calls sliderCallback.
        slider.addCaptureListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (sliderCallback != null) {
                    sliderCallback.actionPerformed(OptionRow.this);
                }
            }
        });

        add(checkBox).right();
        add(slider).right();
        // Called last because the change listener writes to slider, which must exist by then. With
        // checked true, the slider is moved to 1 and checkCallback runs during construction; with
        // false the box stays unchanged and nothing fires.
        checkBox.setChecked(checked);
    }

    public void setLabelText(String text) {
        label.setText(text);
        label.setAlignment(Align.left);
    }

    public void setChecked(boolean checked) {
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
    }

    /**
     * Acts only on drop-down rows. The cast needs options to really be a String array. The
     * drop-down's selection resets before index is applied, and the cell width is recomputed
     * because the new items may be wider or narrower.
     */
    public void setOptions(Object[] options, int index) {
        if (dropdown != null) {
            this.items = (String[]) options;

            dropdown.setItems(items);
            dropdown.setIndex(index);

            // resize
            getCell(dropdown).width(getOptionWidth());
        }
    }

    /**
     * Widest item text plus the up drawable's side insets, raised to that drawable's minimum
     * width, plus one margin, and never below 3/11 of the viewport. For items 100 wide, insets
     * 10+10, minimum 50 and margin 8: max(50, 120) + 8 = 128, and on an 800 viewport 218 wins.
     * Needs a drop-down row.
     */
    public float getOptionWidth() {
        float cWidth = dropdown.getItemWidth();
        if (dropdown.getStyle().up != null) {
            cWidth += dropdown.getStyle().up.getLeftWidth() + dropdown.getStyle().up.getRightWidth();
            cWidth = Math.max(dropdown.getStyle().up.getMinWidth(), cWidth) + ScreenMetrics.margin;

        }

        return Math.max(cWidth, (AbstractScreen.VIEWPORT_WIDTH * 3) / 11);
    }

    public void setOptionIndex(int index) {
        if (dropdown != null) {
            dropdown.setIndex(index);
        }
    }

    public void selectOption(String text) {
        if (dropdown != null) {
            dropdown.selectByText(text);
        }
    }

    /**
     * Returns null for rows without a drop-down.
     */
    public String getSelectedOption() {
        return dropdown != null ? dropdown.getSelectedText() : null;
    }

    /**
     * Unlike getSelectedOption, this needs a drop-down row.
     */
    public int getOptionIndex() {
        return dropdown.getSelectedIndex();
    }

    /**
     * Needs the check-box-and-slider row.
     */
    public void setSliderValue(float value) {
        slider.setValue(value);
    }

    public TextField getTextField() {
        return textField;
    }

    /**
     * Needs a row built with a check box.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * return a number in {0 , 0.01 , 0.02 ... 0.99 , 1f}
     */
    public float getSliderValue() {
        return slider.getValue();
    }


}
