/*
 * Draws a background image under a centred title label in a clipped group, sized to fit its text
 * or set to a fixed width. setLabels chooses the drawable and font from the slot index, then hands
 * off to updateLayout, which resizes the image, the group and the label. setFixedSize changes the
 * width rule and lays out again. The value label is added in the constructor but removed on every
 * layout pass.
 */
package vn.quaratra.binh;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.tienlen.CardHand;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;

public class CardSlot extends ClipGroup {
    public CardHand card;
    private Label titleLabel;
    private Label valueLabel;
    public Image image;
    public int index;

    /**
     * A negative value means automatic width; the constructor sets -1.
     */
    public float fixedWidth;
    public float fixedHeight;

    public CardSlot(int index) {
        this.index = index;
        if (index == 0) {
            titleLabel = UiFactory.createLabel(null, GameController.game.assets.slotFont, null,
                    "");

            valueLabel = UiFactory.createLabel(null, GameController.game.assets.slotFont, null,
                    "");
        } else {
            titleLabel = UiFactory.createLabel(null, GameController.game.assets.slotFont, null,
                    "");

            valueLabel = UiFactory.createLabel(null, GameController.game.assets.slotFont, null,
                    "");
        }

        image = new Image();
        titleLabel.setAlignment(Align.center);
        valueLabel.setAlignment(Align.right);
        addActor(image);
        addActor(this.titleLabel);
        addActor(valueLabel);
        fixedWidth = -1;
        fixedHeight = -1;
    }

    public void setLabels(String label1, String label2) {
        Label.LabelStyle style = titleLabel.getStyle();
        // Indices 0 and 1 use the slot background and slot font, switching to the small font when
        // resolution equals "320480". Any other index uses the win badge and win font.
        switch (this.index) {
            case 0:
                image.setDrawable(GameController.game.assets.slotBackground);
                style.font = GameController.game.assets.slotFont;
                if (GameController.game.assets.resolution.equals("320480")) {
                    style.font = GameController.game.assets.smallSlotFont;
                }
                break;
            case 1:
                image.setDrawable(GameController.game.assets.slotBackground);
                style.font = GameController.game.assets.slotFont;
                if (GameController.game.assets.resolution.equals("320480")) {
                    style.font = GameController.game.assets.smallSlotFont;
                }
                break;
            default:
                image.setDrawable(GameController.game.assets.winBadge);
                style.font = GameController.game.assets.winFont;
                break;
        }
        // Both labels get the same style object, taken from titleLabel and changed in place.
        titleLabel.setStyle(style);
        valueLabel.setStyle(style);
        // The two strings are joined with one space into the title; valueLabel's text is not set.
        titleLabel.setText(label1 + " " + label2);
        updateLayout();
    }

    public void updateLayout() {
        float padding = ScreenMetrics.margin;
        titleLabel.pack();
        valueLabel.remove();
        titleLabel.setAlignment(Align.center);
        // The label height is its packed height less 1.5 margins, and the label is centred
        // vertically in the image.
        float limitedLabelHeight = titleLabel.getHeight() - padding * 1.5f;

        if (this.fixedWidth < 0) {
            // Automatic width is the larger of the label width plus two margins and the drawable's
            // minimum width. Example: label 80, margin 10 and minimum 90 give 100. Height is the
            // drawable's minimum height.
            image.setSize(titleLabel.getWidth() + ScreenMetrics.margin * 2 > image.getDrawable().getMinWidth() ? titleLabel.getWidth() + ScreenMetrics.margin * 2
                    : image.getDrawable().getMinWidth(), image.getDrawable().getMinHeight());
        } else {
            image.setWidth(fixedWidth);
            // In fixed mode the height comes from slotBackground, whatever drawable is set.
            image.setHeight(GameController.game.assets.slotBackground.getMinHeight());
        }

        this.setSize(image.getWidth(), image.getHeight());
        titleLabel.setSize(this.getWidth(), limitedLabelHeight);
        image.setPosition(0, 0);

        // The clone reports the text's natural width. If that exceeds the slot, the title is
        // clamped to the slot width.
        Label clone = new Label(titleLabel.getText().toString(), titleLabel.getStyle());
        titleLabel.setPosition(0, image.getHeight() / 2 - limitedLabelHeight / 2);
        if (clone.getWidth() > this.getWidth()) {
            titleLabel.setWidth(this.getWidth());
        }
    }

    public int getIndex() {
        return this.index;
    }

    public void setFixedSize(float width, float height) {
        this.fixedWidth = width;
        this.fixedHeight = height;
        updateLayout();
    }

    @Override
    public void clear() {
        titleLabel.setText("");
        card = null;
        titleLabel.clear();
    }

    /**
     * Reports the taller of the title label and the image rather than the group's stored height.
     */
    @Override
    public float getHeight() {
        return (titleLabel.getHeight() > image.getHeight()
                        ? titleLabel.getHeight()
                        : image.getHeight());
    }
}
