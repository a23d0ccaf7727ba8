package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.me.a.screen.FilteredTextField;
import vn.me.util.Utils;

/**
 * Text field with *Clear (eraser)* button, see ClearButtonStyle
 * @see ClearButtonStyle
 */
public class ClearableTextField extends FilteredTextField {
    static final String TAG = ClearableTextField.class.getSimpleName();

    /**
     * opaque area allocated for the eraser
     */
    Rectangle clearBounds;
    boolean clearEnabled = true;

    /**
     * @param eraserStyle the style must contain ClearButtonStyle.clearDrawable otherwise the eraser is not active
     */
    public ClearableTextField(String text, ClearButtonStyle eraserStyle, FilteredTextField.KeyboardToggleListener listener) {
        // applyDefaults has to be static because it runs inside the super call, before this
        // instance exists. It puts the eraser padding into the style before the parent reads it.
        super(text, applyDefaults(eraserStyle), listener);
        // This creates clearBounds if nothing has yet. setStyle calls the same method again, and
        // it reuses the existing rectangle.
        updateClearBounds();
    }

    /**
     * If the style contains clearDrawable then makes sure also its background is set
     * to draw space for the eraser
     *
     * @return the <code>style</code> for chaining
     */
    private static ClearButtonStyle applyDefaults(ClearButtonStyle style) {
        // A background supplied by the caller is kept as it is and is not widened. Only a style
        // that has an eraser but no background gets one.
        if (style.background == null) {
            if (style.clearDrawable != null) {
                // first build a default background on a clear button if it doesn't exist
                style.background = new TextureRegionDrawable(GameController.game.assets.clearIcon);
                // The right padding reserves room for the eraser. For example, a 32 px eraser with
                // an 8 px margin gives 40 px of right width.
                style.background.setRightWidth(style.clearDrawable.getMinWidth() + ScreenMetrics.margin);
            }
        }
        return style;
    }

    /**
     * opaque area for eraser is the same as the background drawable
     * that we modified to *fit* the eraser
     */
    private void updateClearBounds() {
        if (clearBounds == null) {
            clearBounds = new Rectangle();
        }
        if (getStyle() instanceof ClearButtonStyle) {
            ClearButtonStyle style = (ClearButtonStyle) getStyle();
            Drawable clear = style.clearDrawable;
            if (clear != null) {
                // Each side takes the larger of the eraser size and the background size. When
                // clearDrawable is null the rectangle keeps its old size, which starts at 0x0.
                clearBounds.width = Math.max(clear.getMinWidth() + ScreenMetrics.margin, getStyle().background.getRightWidth());
                clearBounds.height = Math.max(clear.getMinHeight(), getStyle().background.getMinHeight());
            }
        }
    }

    @Override
    protected InputListener createInputListener() {
        return new ClearButtonClickListener(this);
    }

    @Override
    public void setStyle(TextFieldStyle style) {
        super.setStyle(style);
        updateClearBounds();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The bounds are recomputed on every draw, in local coordinates: right-aligned and
        // vertically centred. Touch tests read these values, so they only match after the first
        // draw.
        clearBounds.x = getWidth() - clearBounds.width;
        clearBounds.y = getHeight() / 2 - clearBounds.height / 2;

        // This cast requires setStyle to be given a ClearButtonStyle; any other style makes it
        // throw.
        ClearButtonStyle ce_style = (ClearButtonStyle) getStyle();

        Drawable clearDrawable = ce_style.clearDrawable;

        // The eraser shows only when the field is enabled, has text, has the eraser turned on and
        // holds keyboard focus.
        if (!isDisabled() && clearDrawable != null && !Utils.isEmpty(getText())) {
            if (clearEnabled && GameController.game.getStage().getKeyboardFocus() == this) {
                float clearWidth = clearDrawable.getMinWidth();
                float clearHeight = clearDrawable.getMinHeight();
                float textHeight = getHeight();
                float yOffset = getY();
                float xOffset = getX();
                float textWidth = getWidth();
                // The eraser is centred inside clearBounds, in parent coordinates. For example,
                // x=10, width=200, bounds width 40 and eraser 32 give 10+200-20-16=174.
                float dX = textWidth + xOffset - clearBounds.width / 2 - clearWidth / 2;
                float dY = textHeight / 2 + yOffset - clearHeight / 2;
                clearDrawable.draw(batch, dX, dY, clearWidth, clearHeight);
            }
        }
    }

    /** A selection starts at the cursor, as a touch on the text does. */
    void startSelection() {
        selectionStart = cursor;
        hasSelection = true;
    }

    public static final class ClearButtonStyle extends TextFieldStyle {
        /**
         * optional : draws a clear (eraser) button within text field; if the <code>clearDrawable</code> is not set then
         * the eraser button has no effect
         */
        public Drawable clearDrawable;
    }
}
