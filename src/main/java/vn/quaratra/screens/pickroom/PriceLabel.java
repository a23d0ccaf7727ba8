/*
 * Shows an unscaled icon followed by a left-aligned text label that is vertically centred on the
 * icon. The group's width is icon width plus margin plus text width, where text width is measured
 * with the label's font and capped at maxWidth, both at construction and in each setText. As a
 * result the group never grows wider than icon width plus margin plus maxWidth.
 */
package vn.quaratra.screens.pickroom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;

public class PriceLabel extends ClipGroup {

	private float margin = ScreenMetrics.margin;
	private Image icon;
	private Label label;
	private BitmapFont font;
	private float textWidth, maxWidth;

	public PriceLabel(Drawable icon, String text, BitmapFont font, Color fontColor, float maxWidth) {
		super();

		this.icon = new Image(icon);
		this.icon.setScaling(Scaling.none);
		// The icon's width and height read below place the label and set the group's height.
		this.icon.validate();
		this.icon.layout();
		this.icon.setPosition(0, 0);

		this.font = font;
		textWidth = TextUtils2.textWidth(font, text);
		this.maxWidth = maxWidth;
		if (textWidth > maxWidth) {
			textWidth = maxWidth;
		}
		label = UiFactory.createLabel(font, fontColor, text);
		{
			label.setAlignment(Align.left);
			label.setWidth(textWidth);
		}
		label.validate();
		label.layout();
		// Centres the label on the icon; for example, a 40-high icon and a 20-high label put the
		// label at y 10.
		label.setPosition(this.icon.getWidth() + margin, this.icon.getHeight() / 2
				- label.getHeight() / 2);

		setSize(this.icon.getWidth() + margin + textWidth, this.icon.getHeight());

		addActor(this.icon);
		addActor(label);
	}

	/**
	 * The new group width uses the capped measurement; for example, text measuring 150 with
	 * maxWidth 120 gives 120 plus icon width plus margin.
	 */
	public void setText(String text) {
		label.setText(text);

		textWidth = TextUtils2.textWidth(font, text);
		if (textWidth > maxWidth) {
			textWidth = maxWidth;
		}
		setWidth(textWidth + icon.getWidth() + margin);
	}

	public float getMaxWidth() {
		return maxWidth;
	}

	public String getText() {
		return label.getText().toString();
	}

}
