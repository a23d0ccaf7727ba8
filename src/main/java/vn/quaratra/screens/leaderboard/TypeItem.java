/*
 * One leaderboard type row: a label on the shared button background whose text and size setValue
 * sets. It needs width and maxHeight set beforehand and shows presses through PressListener.
 */
package vn.quaratra.screens.leaderboard;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;

public class TypeItem extends ClipGroup {
	public static float width, maxHeight;

	/**
	 * Built when the class loads, so the game's assets must already be loaded before TypeItem is
	 * first used.
	 */
	static final Button.ButtonStyle buttonStyle = new Button.ButtonStyle(
			new NinePatchDrawable(GameController.game.assets.buttonUp), new NinePatchDrawable(
					GameController.game.assets.buttonDown), null);
	private Label label;
	private byte value;

	public TypeItem() {
		label = UiFactory.createLabel(GameController.game.assets.font, ScreenMetrics.colorDarkGray, "");
		addActor(label);
		background = buttonStyle.up;
		TextUtils2.setGroupTouchableOnly(this);
		addListener(new PressListener(this));
	}

	public void setValue(byte value) {
		this.value = value;
		setUserObject(value);

		// The overall row's suffix is text 1217 for currency type 2 and a fixed word otherwise.
		if (value == -100) {

			if (GameController.currencyType == 2) {
				label.setText(MessageText.getText(287) + " " + MessageText.getText(1217));
			} else {
				label.setText(MessageText.getText(287) + " " + "Win");
			}
		} else {

			label.setText(MessageText.getText(347) + " " + GameController.getGameTitle(value));

		}

		// layout
		label.layout();
		label.pack();

		setWidth(width);
		// Never shorter than maxHeight: with maxHeight 80 and a label 30 high the row is 80 and
		// the label sits at y 25.
		setHeight(Math.max(maxHeight, label.getHeight()));

		final float marginLeft = ScreenMetrics.margin;
		label.setPosition(marginLeft, getHeight() / 2 - label.getHeight() / 2);
	}

}
