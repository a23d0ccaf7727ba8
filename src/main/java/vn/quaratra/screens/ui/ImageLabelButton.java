/*
 * Shows a button made of an image stacked over a frame image inside a Group, with a label on the
 * row beneath, all in one Table. The group and image are sized from the style's drawables; the
 * frame is enlarged by the left width and bottom height of a checked drawable, minus 2.
 * ImageLabelButtonListener swaps drawables while pressed and reports the button's type on tap,
 * reading the style, image, frameImage, selected flag and listener kept here. setDrawables
 * replaces the image drawables and rebuilds the table, and setImageSize switches the image to fit
 * scaling at a given size; both repack the table so its size follows the new drawables.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;

public class ImageLabelButton extends Table {
    /**
     * Passed to the listener on tap so one callback can tell several buttons apart.
     */
    byte type = -1;
    private String text = "";
    /**
     * When true, the image and frame keep their pressed drawables after the touch is released.
     */
    boolean selected = false;
    ImageLabelButtonStyle style;
    ActionCallback listener;
    Image image;
    private Label label;
    Image frameImage;
    private Group group;

    public ImageLabelButton(ImageLabelButtonStyle style, byte type, String text, ActionCallback listener) {
        this.type = type;
        this.text = text;
        this.style = style;
        this.listener = listener;

        image = new Image(this.style.normalDrawable);
        // Scaling.none draws the drawable at its natural size inside the image bounds instead of
        // stretching it.
        image.setScaling(Scaling.none);
        label = UiFactory.createLabel(this.style.labelStyle.background, this.style.labelStyle.font, this.style.labelStyle.fontColor, text);
        frameImage = new Image(this.style.checkedNormalDrawable);
        group = new Group();

        // Taking the larger of the normal and pressed minimum sizes keeps the layout from shifting
        // when the listener swaps them; normalDrawable must not be null.
        float width = style.normalDrawable.getMinWidth();
        float height = style.normalDrawable.getMinHeight();
        if (style.pressedDrawable != null) {
            width = Math.max(width, style.pressedDrawable.getMinWidth());
            height = Math.max(height, style.pressedDrawable.getMinHeight());
        }
        if (style.pressedCheckedDrawable != null) {
            // Example: a 64x64 image with a frame drawable of left width 6 and bottom height 6
            // gives a 68x68 frame.
            frameImage.setWidth(width + style.pressedCheckedDrawable.getLeftWidth() - 2);
            frameImage.setHeight(height + style.pressedCheckedDrawable.getBottomHeight() - 2);
        } else if (style.checkedNormalDrawable != null) {
            frameImage.setWidth(width + style.checkedNormalDrawable.getLeftWidth() - 2);
            frameImage.setHeight(height + style.checkedNormalDrawable.getBottomHeight() - 2);
        } else {
            frameImage.setSize(width, height);
        }

        group.setSize(frameImage.getWidth(), frameImage.getHeight());
        // The image takes the frame's full size, so its unscaled drawable is drawn inside the
        // frame's area.
        image.setSize(frameImage.getWidth(), frameImage.getHeight());

        // The frame is added first so it is drawn behind the image.
        group.addActor(frameImage);
        group.addActor(image);

        if (style.background != null) setBackground(style.background);
        add(group);
        row();
        add(label);
        invalidate();
        // Packing sizes the table to its preferred size: the group on top and the label below.
        pack();
        addListener(new ImageLabelButtonListener(this));
    }

    public void setDrawables(Drawable normal, Drawable pressed, Drawable checked) {
        style.normalDrawable = normal;
        style.pressedDrawable = pressed;
        style.checkedDrawable = checked;

        // Keeps the selected look when the pressed drawable changes.
        if (style.pressedDrawable != null)
            image.setDrawable(selected ? style.pressedDrawable : style.normalDrawable);
        else
            image.setDrawable(style.normalDrawable);

        float width = style.normalDrawable.getMinWidth();
        float height = style.normalDrawable.getMinHeight();
        if (style.pressedDrawable != null) {
            width = Math.max(width, style.pressedDrawable.getMinWidth());
            height = Math.max(height, style.pressedDrawable.getMinHeight());
        }
        // Unlike the constructor there is no else branch, so with neither checked drawable set the
        // frame keeps its earlier size.
        if (style.pressedCheckedDrawable != null) {
            frameImage.setWidth(width + style.pressedCheckedDrawable.getLeftWidth() - 2);
            frameImage.setHeight(height + style.pressedCheckedDrawable.getBottomHeight() - 2);
        } else if (style.checkedNormalDrawable != null) {
            frameImage.setWidth(width + style.checkedNormalDrawable.getLeftWidth() - 2);
            frameImage.setHeight(height + style.checkedNormalDrawable.getBottomHeight() - 2);
        }

        group.setSize(frameImage.getWidth(), frameImage.getHeight());
        this.image.setSize(frameImage.getWidth(), frameImage.getHeight());
        // All cells are removed and added again so the table measures the resized group.
        clearChildren();
        add(group);
        row();
        add(label);
        invalidate();
        pack();
    }

    public void setImageSize(float width, float height) {
        // Fit scaling shrinks or grows the drawable to the given box while keeping its aspect
        // ratio.
        image.setScaling(Scaling.fit);
        image.setSize(width, height);
        // Laying out now recomputes the drawable's bounds for the new size before the table is
        // packed.
        image.layout();
        if (style.pressedCheckedDrawable != null) {
            frameImage.setWidth(style.pressedCheckedDrawable.getLeftWidth() + width - 2);
            frameImage.setHeight(style.pressedCheckedDrawable.getBottomHeight() + height - 2);
        } else if (style.checkedNormalDrawable != null) {
            frameImage.setWidth(style.checkedNormalDrawable.getLeftWidth() + width - 2);
            frameImage.setHeight(style.checkedNormalDrawable.getBottomHeight() + height - 2);
        } else {
            frameImage.setSize(width, height);
        }
        group.setSize(frameImage.getWidth(), frameImage.getHeight());
        // The group's cell is pinned to the new group size so pack uses it; the image itself keeps
        // the requested size rather than the frame's.
        getCell(group).size(group.getWidth(), group.getHeight());
        invalidate();
        pack();
    }

    public static class ImageLabelButtonStyle {
        public Drawable normalDrawable;
        public Drawable pressedDrawable;
        public Drawable checkedDrawable;
        public Drawable pressedCheckedDrawable;
        public Drawable checkedNormalDrawable;
        public Drawable pressedBackground;
        public Drawable background;
        /**
         * The default label style reads the game's font each time a style is created, so
         * GameController.game must be ready by then.
         */
        public Label.LabelStyle labelStyle = new Label.LabelStyle(GameController.game.assets.font, Color.WHITE);
    }
}
