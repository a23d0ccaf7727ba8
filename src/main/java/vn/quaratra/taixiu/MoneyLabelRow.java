/*
 * Builds a fixed-size clipped row holding an icon and a CountingLabel, laid out in one of two
 * mirror-image arrangements chosen by align. Both constructors size the label to the width left
 * over beside the icon, centre it vertically on the icon and make the row exactly as tall as the
 * icon. setText and setMoneyText change the label's content and then repeat the same placement, so
 * the text stays beside the icon as its width changes.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import iwin.vn.json.message.taixiu.MoneyObject;

import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.screens.ui.CountingLabel;

public class MoneyLabelRow extends ClipGroup {
    /**
     * 0 puts the icon at the right edge with the text ending just left of it; any other value puts
     * the icon at the left edge with the text after it.
     */
    private byte align;
    private float width;
    /**
     * Only the MoneyObject constructor sets this; setMoneyText reads its starting value from it.
     */
    private MoneyObject money;
    private CountingLabel label;
    private Image icon;
    private BitmapFont font;
    /**
     * Gap in pixels between icon and text, also subtracted from the label width.
     */
    private float padding = 5;

    public MoneyLabelRow(Drawable iconRegion, MoneyObject money, BitmapFont labelFont, Color color, float w, byte align, boolean useline) {
        this.icon = new Image(iconRegion);
        // Scaling.none keeps the icon at the drawable's natural size, so its width and height can
        // be read right after layout.
        this.icon.setScaling(Scaling.none);
        this.icon.validate();
        this.icon.layout();

        this.money = money;
        this.font = labelFont;
        this.width = w;
        this.align = align;

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = labelFont;
        style.fontColor = color;

        // The label starts with the short form of the amount; setMoneyText later animates it.
        this.label = new CountingLabel(money.getMoneyShort(), style);
        this.label.setGrouped(true);
        this.label.setAlignment(Align.left);
        // Worked example: w 200, icon 40 wide, padding 5 gives a label 155 wide.
        this.label.setWidth(this.width - this.icon.getWidth() - this.padding);
        this.label.setEllipsis(useline);
        this.label.validate();
        this.label.layout();
        // With align 0 the label's left edge is found from the measured text width, so the text
        // ends 5 pixels before the icon: text 60 wide gives icon x 160 and label x 200 - 40 - 5 -
        // 60 = 95.
        if (align == 0) {
            this.icon.setPosition(w - this.icon.getWidth(), 0);
            this.label.setPosition(w - this.icon.getWidth() - this.padding - TextUtils2.textWidth(labelFont, money.getMoneyShort()), this.icon.getHeight() / 2 - this.label.getHeight() / 2);
        } else {
            this.icon.setPosition(0, 0);
            this.label.setPosition(this.icon.getWidth() + this.padding, this.icon.getHeight() / 2 - this.label.getHeight() / 2);
        }
        // The row is exactly as tall as the icon, so the label is centred against it rather than
        // against w.
        this.setSize(this.width, this.icon.getHeight());
        this.addActor(this.icon);
        this.addActor(this.label);
    }

    /**
     * Same layout as the MoneyObject constructor, but shows plain text and leaves money unset.
     */
    public MoneyLabelRow(Drawable iconRegion, String text, BitmapFont labelFont, Color color, float w, byte align, boolean useline) {
        this.icon = new Image(iconRegion);
        this.icon.setScaling(Scaling.none);
        this.icon.validate();
        this.icon.layout();

        this.font = labelFont;
        this.width = w;
        this.align = align;

        Label.LabelStyle style = new Label.LabelStyle();
        style.font = labelFont;
        style.fontColor = color;

        this.label = new CountingLabel(text, style);
        this.label.setGrouped(true);
        this.label.setAlignment(Align.left);
        this.label.setWidth(this.width - this.icon.getWidth() - this.padding);
        this.label.setEllipsis(useline);
        this.label.validate();
        this.label.layout();
        if (align == 0) {
            this.icon.setPosition(w - this.icon.getWidth(), 0);
            this.label.setPosition(w - this.icon.getWidth() - this.padding - TextUtils2.textWidth(labelFont, text), this.icon.getHeight() / 2 - this.label.getHeight() / 2);
        } else {
            this.icon.setPosition(0, 0);
            this.label.setPosition(this.icon.getWidth() + this.padding, this.icon.getHeight() / 2 - this.label.getHeight() / 2);
        }
        this.setSize(this.width, this.icon.getHeight());
        this.addActor(this.icon);
        this.addActor(this.label);
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * Updates the text and redoes the placement, since with align 0 the label x depends on the new
     * text's width.
     */
    public void setText(String text) {
        this.label.setText(text);
        if (this.icon != null) {
            if (align == 0) {
                this.icon.setPosition(this.width - this.icon.getWidth(), 0);
                // Anchors on the icon's current x rather than recomputing it from width minus icon
                // width.
                this.label.setPosition(this.icon.getX() - this.padding - TextUtils2.textWidth(this.font, text), this.icon.getHeight() / 2 - this.label.getHeight() / 2);
            } else {
                this.icon.setPosition(0, 0);
                this.label.setPosition(this.icon.getWidth() + this.padding, this.icon.getHeight() / 2 - this.label.getHeight() / 2);
            }
        } else {
            // Without an icon the text is placed from the row edges using only padding, at y 0.
            if (align == 0) {
                this.label.setPosition(this.width - this.padding - TextUtils2.textWidth(this.font, text), 0);
            } else {
                this.label.setPosition(this.padding, 0);
            }
        }
    }

    /**
     * Passes the stored money value as the start and newbalance as the end to the label's
     * setValues, along with duration and font.
     */
    public void setMoneyText(long newbalance, String text, int duration, BitmapFont labelFont) {
        this.label.setValues(this.money.getMoneyLong(), newbalance, duration, labelFont);
        if (this.icon != null) {
            if (align == 0) {
                this.icon.setPosition(this.width - this.icon.getWidth(), 0);
                // Position comes from the width of the text argument measured in labelFont, not
                // from the label's current contents.
                this.label.setPosition(this.icon.getX() - this.padding - TextUtils2.textWidth(labelFont, text), this.icon.getHeight() / 2 - this.label.getHeight() / 2);
            } else {
                this.icon.setPosition(0, 0);
                this.label.setPosition(this.icon.getWidth() + this.padding, this.icon.getHeight() / 2 - this.label.getHeight() / 2);
            }
        } else {
            if (align == 0) {
                this.label.setPosition(this.width - this.padding - TextUtils2.textWidth(labelFont, text), 0);
            } else {
                this.label.setPosition(this.padding, 0);
            }
        }
    }

    /**
     * Matches the label width set in the constructors, truncated to int: 200 - 40 - 5 gives 155.
     */
    public int getTextWidth() {
    	if (icon != null) {
    		return (int) (width - icon.getWidth() - padding);
    	} else return (int) (width - padding);
    }

    public void release() {
    	label.reset();
    }
}
