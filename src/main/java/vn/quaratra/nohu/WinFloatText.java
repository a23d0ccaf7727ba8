/*
 * Shows a floating win notice: an icon with a player name and a "+amount" line. The notice fades
 * in and rises, fades its labels, then flies to a target point and hides. show picks a spawn spot
 * in the left or right part of the screen. Static per-side positions are shared by all instances
 * and step forward on each use, so successive notices on one side land at shifted spots. The
 * animation is one SequenceAction ending in HideAndNotifyAction, which hides the notice and calls
 * the callback.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;
import vn.me.a.screen.ActionCallback;

public class WinFloatText extends ClipGroup {

	/**
	 * -1 marks a side that has not been used yet; its first use picks a random spot instead of
	 * stepping.
	 */
	private static float leftX = -1;
	private static float rightX = -1;
	private static float leftY = -1;
	private static float rightY = -1;

	private Image normalIcon;
	private Image specialIcon;
	Label nameLabel;
	Label valueLabel;
	private Action finishAction;
	private float travel;

	public WinFloatText() {
		normalIcon = new Image(GameController.game.assets.normalWinIcon);
		normalIcon.setScale(0.8f);
		addActor(normalIcon);
		specialIcon = new Image(GameController.game.assets.specialWinIcon);
		addActor(specialIcon);
		nameLabel = UiFactory.createLabel(GameController.game.assets.winTextFont, Color.WHITE, "00:00", Align.right);
		// A fixed RGBA colour replaces the white given to createLabel.
		nameLabel.setColor(new Color(0xFFC700FF));
		nameLabel.setFontScale(0.8f);
		nameLabel.setEllipsis(true);
		nameLabel.setWidth(AbstractScreen.VIEWPORT_WIDTH / 8);
		valueLabel = UiFactory.createLabel(GameController.game.assets.winTextFont, Color.WHITE, "00:00", Align.right);
		valueLabel.setFontScale(0.8f);
		nameLabel.setPosition(0, specialIcon.getHeight());
		valueLabel.setPosition(specialIcon.getWidth(), 0);
		addActor(nameLabel);
		addActor(valueLabel);
	}

	public void show(Vector2 target, float height, String name, long amount, int textMode, ActionCallback callback) {
		// textMode 1 shows the special icon; any other value shows the normal icon.
		specialIcon.setVisible(textMode == 1);
		normalIcon.setVisible(textMode != 1);
		// Vertical distance available once both label heights are taken from the given height.
		float travel = height - nameLabel.getHeight() - valueLabel.getHeight();
		int startX;
		float startY;
		// spawn in the left or the right area, shifting the spot on each call
		if (MathUtils.random(2) == 0) {
			int offsetx = AbstractScreen.VIEWPORT_WIDTH / 8;
			if (leftX == -1) {
				leftX = MathUtils.random(AbstractScreen.VIEWPORT_WIDTH / 4);
				leftY = MathUtils.random(AbstractScreen.VIEWPORT_HEIGHT / 20);
			} else {
				// Steps the spot and wraps it. Example: with a viewport width of 800, x advances
				// by 80 modulo 300, so 250 becomes 30. On this side y advances by a fortieth of
				// the height, wrapping at a twentieth.
				leftX = (leftX + AbstractScreen.VIEWPORT_WIDTH / 10) % (AbstractScreen.VIEWPORT_WIDTH * 3 / 8);
				leftY = (leftY + AbstractScreen.VIEWPORT_HEIGHT / 40) % (AbstractScreen.VIEWPORT_HEIGHT / 20);
			}
			// Lowered by a thirtieth of the height, so startY can be negative; the left area
			// starts at an eighth of the viewport width.
			startY = leftY - AbstractScreen.VIEWPORT_HEIGHT / 30;
			startX = (int) (offsetx + leftX);
		} else {
			// The right area starts at five eighths of the width, and its y advances by a
			// thirtieth of the height, wrapping at a tenth.
			int offsetx = AbstractScreen.VIEWPORT_WIDTH * 5 / 8;
			if (rightX == -1) {
				rightX = MathUtils.random(AbstractScreen.VIEWPORT_WIDTH / 4);
				rightY = MathUtils.random(AbstractScreen.VIEWPORT_HEIGHT / 10);
			} else {
				rightX = (rightX + AbstractScreen.VIEWPORT_WIDTH / 10) % (AbstractScreen.VIEWPORT_WIDTH * 3 / 8);
				rightY = (rightY + AbstractScreen.VIEWPORT_HEIGHT / 30) % (AbstractScreen.VIEWPORT_HEIGHT / 10);
			}
			startY = rightY - AbstractScreen.VIEWPORT_HEIGHT / 30;
			startX = (int) (offsetx + rightX);
		}
		setPosition(startX, startY);
		// Drops fades left over from a previous show, and the alpha resets below undo earlier
		// fade-outs, so a reused instance starts fully visible.
		nameLabel.clearActions();
		valueLabel.clearActions();
		nameLabel.setText(name);
		valueLabel.setText("+" + TextUtils2.formatWithDots(amount));
		// Packs the labels to their text and then right-aligns them. The value line ends at x 0,
		// and the name line ends at the icon's width, just above the icon.
		nameLabel.pack();
		valueLabel.pack();
		nameLabel.setPosition(-nameLabel.getWidth() + specialIcon.getWidth(), specialIcon.getHeight());
		valueLabel.setPosition(-valueLabel.getWidth(), 0);
		nameLabel.getColor().a = 1;
		valueLabel.getColor().a = 1;
		specialIcon.getColor().a = 1;
		normalIcon.getColor().a = 1;
		setVisible(true);

		final HideAndNotifyAction finishAction = new HideAndNotifyAction(this, callback);
		final FadeLabelsAction fadeLabelsAction = new FadeLabelsAction(this);

		this.travel = travel;
		// The group starts transparent so the first step's fade-in runs from invisible.
		getColor().a = 0;
		// Over 1 s the notice rises by half the travel while fading in.
		Action a1 = new ParallelAction(Actions.moveTo(startX, startY + travel / 2, 1f), Actions.fadeIn(1f));
		// Moves to y equal to travel over 1.5 s while FadeLabelsAction starts the labels' 0.5 s
		// delay and 1 s fade.
		Action a2 = new ParallelAction(Actions.moveTo(startX, travel, 1.5f), fadeLabelsAction);

		// Finishes with a 1 s pow4Out flight to the target, then hides and notifies, about 3.5 s
		// after the start.
		SequenceAction amountactions = new SequenceAction(a1, a2,
				Actions.moveTo(target.x, target.y, 1f, Interpolation.pow4Out), finishAction);
		this.finishAction = finishAction;
		addAction(amountactions);
	}

}
