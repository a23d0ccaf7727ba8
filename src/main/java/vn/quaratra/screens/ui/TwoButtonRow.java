/*
 * Row made of an ImageButton and a FilteredTextField, plus a second ImageButton in the two-button
 * form, drawn over an inset background. Each constructor builds the children and wires tap
 * listeners that read firstAction and secondAction when tapped. No layout happens until the owner
 * sizes the row and calls a layout method. layoutOneButton is for the one-button form, and
 * layoutTwoButtons only for the two-button form, since the one-button form leaves secondButton
 * null. Buttons are square, sized to the row height minus two paddings, and the text field takes
 * the remaining width.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.FilteredTextField;

public class TwoButtonRow extends ClipGroup {

	/**
	 * padding is the gap at the row edges, between children and around the background inset.
	 * Because it is public, a change takes effect at the next layout call.
	 */
	public float padding = ScreenMetrics.margin;

	/**
	 * Only layoutOneButton reads this flag: true puts the button on the left and false on the
	 * right.
	 */
	private boolean leftAligned = true;
	ActionCallback firstAction;
	ActionCallback secondAction;
	/**
	 * layoutOneButton reads this drawable's left and right widths, so it needs a non-null value.
	 * drawBackground simply skips a null one.
	 */
	private Drawable background25;
	public ImageButton firstButton;
	public FilteredTextField label;

	public ImageButton secondButton;

	public TwoButtonRow(ImageButton.ImageButtonStyle firstButtonStyle, ImageButton.ImageButtonStyle secondButtonStyle, Drawable backgroundDrawable, FilteredTextField.InputType inputType,
			String initialText, ActionCallback firstAction, ActionCallback secondAction) {

		this.firstAction = firstAction;
		this.secondAction = secondAction;
		background25 = backgroundDrawable;

		this.firstButton = new ImageButton(firstButtonStyle);
		firstButton.addListener(new PrimaryTapListener(this));

		label = UiFactory.createTextField(null, GameController.game.assets.font, inputType, initialText, "");
		// These assignments change the field's style object in place, so any other field sharing
		// that style changes too. The one-button form keeps the style that createTextField
		// returns.
		label.getStyle().background = GameController.game.assets.inputBackground;

		label.getStyle().fontColor = Color.WHITE;
		label.getStyle().font = GameController.game.assets.font;
		label.setAlignment(Align.left);

		this.secondButton = new ImageButton(secondButtonStyle);
		secondButton.addListener(new SecondButtonTapListener(this));

		this.addActor(firstButton);
		this.addActor(label);
		this.addActor(secondButton);

	}

	/**
	 * In the one-button form secondAction and secondButton stay null.
	 */
	public TwoButtonRow(ImageButton.ImageButtonStyle icon, Drawable backgroundDrawable, FilteredTextField.InputType inputType, String initialText, ActionCallback action) {

		this.firstAction = action;
		background25 = backgroundDrawable;

		this.firstButton = new ImageButton(icon);
		firstButton.addListener(new FirstButtonTapListener(this));

		label = UiFactory.createTextField(null, GameController.game.assets.font, inputType, initialText, "");

		this.addActor(firstButton);
		this.addActor(label);

	}

	public void setLeftAligned(boolean leftAligned) {
		this.leftAligned = leftAligned;
	}

	public void layoutOneButton() {
		// The square button is the row height minus two paddings, so a 60 px row with padding 8
		// gives 44 px buttons.
		float buttonSize = getHeight() - padding * 2;
		firstButton.setSize(buttonSize, buttonSize);
		// The button size is compared with the image actor's current width. A wider button draws
		// the picture unscaled; otherwise the picture is fit into the button.
		if (buttonSize > firstButton.getImage().getWidth()) {

			firstButton.getImage().setScaling(Scaling.none);
		} else {

			firstButton.getImage().setScaling(Scaling.fit);
		}
		if (leftAligned) {
			// Take width 300, padding 8, borders 10 and a 44 px button. The button is inset by 8 +
			// 5 = 13, and the field runs from 65 to 274, leaving padding plus the right border
			// before the edge.
			float buttonLeftPadding = padding + background25.getLeftWidth() / 2;
			firstButton.setX(buttonLeftPadding);
			label.setWidth(getWidth() - padding * 3 - firstButton.getWidth() - buttonLeftPadding - background25.getRightWidth());
			label.setX(firstButton.getRight() + padding);
		} else {
			// This is the mirror of the left layout. With the same numbers the button sits at x
			// 243 and the field spans 26 to 235.
			float buttonRightPadding = padding + background25.getRightWidth() / 2;
			firstButton.setX(getWidth() - firstButton.getWidth() - buttonRightPadding);
			label.setWidth(firstButton.getX() - background25.getLeftWidth() - padding * 3);
			label.setX(firstButton.getX() - padding - label.getWidth());
		}
		// Both children are centred vertically, and the field gets the button's height.
		firstButton.setY(( getHeight() - firstButton.getHeight() ) / 2);

		label.setHeight(buttonSize);
		label.setY(( getHeight() - label.getHeight() ) / 2);

	}

	public void layoutTwoButtons() {
		float buttonSize = getHeight() - padding * 2;
		firstButton.setSize(buttonSize, buttonSize);
		if (buttonSize > firstButton.getImage().getWidth()) {

			firstButton.getImage().setScaling(Scaling.none);
		} else {

			firstButton.getImage().setScaling(Scaling.fit);
		}

		secondButton.setSize(buttonSize, buttonSize);
		if (buttonSize > secondButton.getImage().getWidth()) {

			secondButton.getImage().setScaling(Scaling.none);
		} else {

			secondButton.getImage().setScaling(Scaling.fit);
		}

		// The first button's width stands in for both buttons, since both were just given
		// buttonSize. With width 300, padding 8 and 44 px buttons, the field spans 60 to 240 and
		// the second button starts at 248.
		label.setWidth(getWidth() - padding * 4 - firstButton.getWidth() * 2);

		firstButton.setPosition(padding, ( getHeight() - firstButton.getHeight() ) / 2);

		label.setHeight(buttonSize);
		label.setPosition(firstButton.getRight() + padding, ( getHeight() - label.getHeight() ) / 2);

		secondButton.setPosition(getWidth() - firstButton.getWidth() - padding, firstButton.getY());
	}

	@Override
	protected void drawBackground(final Batch batch, final float parentAlpha) {
		// After the ClipGroup's own background, background25 is drawn inset by padding on every
		// side, using the actor's colour with parentAlpha applied. The batch colour is then set
		// back to the actor's colour.
		super.drawBackground(batch, parentAlpha);
		if (background25 != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			if (background25 != null) {
				background25.draw(batch, padding, padding, getWidth() - padding * 2, getHeight() - padding * 2);
			}
			batch.setColor(color);
		}
	}

}
