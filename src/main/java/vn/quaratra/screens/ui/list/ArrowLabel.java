/*
 * A clipped group that holds a centered text label with an arrow image to its left. The arrow
 * switches between collapsed and expanded drawables and spins while expanded. setText and
 * setExpanded call layoutContents only when the text or drawable actually changes. layoutContents
 * sizes the arrow from the drawables and positions both children against the group's current width
 * and height, so it must run again after the group is resized.
 */
package vn.quaratra.screens.ui.list;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screens.ui.ClipGroup;

public class ArrowLabel extends ClipGroup {
	private Label label;
	private SpinningImage arrow;
	private Style style;
	private boolean centerLabel = true;

	public static class Style {
		public Drawable background;
		public Drawable expandedDrawable;
		public Drawable collapsedDrawable;
		public BitmapFont font = new BitmapFont();
		public Color fontColor = Color.GRAY;
		public int spacing;
	}

	public ArrowLabel(Style style) {
		if (style == null) throw new IllegalArgumentException("style cannot be null.");
		this.style = style;
		this.background = style.background;
		arrow = new SpinningImage(style.collapsedDrawable);
		// SpinningImage spins by default; the collapsed state starts still.
		arrow.spinning = false;
		label = new Label("", new Label.LabelStyle(style.font, style.fontColor));
		label.setAlignment(Align.center);
		addActor(arrow);
		addActor(label);
	}

	public void layoutContents() {
		label.invalidate();
		label.layout();
		label.pack();
		// Default arrow size is twice the label height, but a collapsed drawable's min height
		// replaces it, and with an expanded drawable the smaller value wins; e.g. a label 20 high
		// gives 40, then collapsed 32 and expanded 24 give 24.
		int arrowSize = (int) label.getHeight() * 2;
		if (style.collapsedDrawable != null) arrowSize = (int) style.collapsedDrawable.getMinHeight();//ensures arrow has min height
		if (style.expandedDrawable != null) arrowSize = (int) Math.min(arrowSize, style.expandedDrawable.getMinHeight());
		arrow.setSize(arrowSize, arrowSize);
		// Origin at the arrow's center so rotation turns it in place.
		arrow.setOrigin(arrowSize / 2, arrowSize / 2);
		arrow.invalidate();
		arrow.layout();
		// Centered mode puts the label in the middle with the arrow spacing to its left; otherwise
		// the label sits just below the midline and the arrow just above it, each offset by half
		// the spacing (integer division).
		if (centerLabel) {
			label.setPosition((getWidth() - label.getWidth()) / 2f, (getHeight() - label.getHeight()) / 2f);
			arrow.setPosition(label.getX() - style.spacing - arrowSize, (getHeight() - arrow.getHeight()) / 2f);
		} else {
			label.setPosition((getWidth() - label.getWidth()) / 2f, getHeight() / 2f - style.spacing / 2 - label.getHeight());
			arrow.setPosition(label.getX() - style.spacing - arrowSize, getHeight() / 2f + style.spacing / 2);
		}
	}

	public void setArrowRotation(float degrees) {
		arrow.setRotation(degrees);
	}

	public void setText(String text) {
		if (!label.getText().equals(text)) {
			label.setText(text);
			layoutContents();
		}
	}

	public void hideArrow() {
		arrow.setVisible(false);
	}


	public void setExpanded(boolean value) {
		if (value) {
			// Drawables are compared by identity, so repeating the current state does no relayout.
			if (arrow.getDrawable() != style.expandedDrawable) {
				arrow.setDrawable(style.expandedDrawable);
				arrow.spinning = true;
				layoutContents();
			}
		} else {
			if (arrow.getDrawable() != style.collapsedDrawable) {
				arrow.setDrawable(style.collapsedDrawable);
				arrow.spinning = false;
				layoutContents();
			}
		}
	}

	private final static class SpinningImage extends Image {

		public SpinningImage(Drawable drawable) {
			super(drawable);
			setScaling(Scaling.fit);
		}

		public boolean spinning = true;
		public float speed = 5;

		@Override
		public void draw(Batch batch, float alpha) {
			// Turns the arrow by speed degrees clockwise on every drawn frame, so the spin rate
			// follows the frame rate rather than elapsed time.
			if (spinning)
				setRotation(getRotation() - speed);
			super.draw(batch, alpha);
		}
	}
}
