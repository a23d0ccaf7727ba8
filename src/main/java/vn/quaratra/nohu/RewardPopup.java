/*
 * Builds and plays a reward banner. buildLayout creates the background, three pulsing, spinning
 * stars, an amount label and a title wrapped in a group, all hidden. showReward picks the
 * background, restarts each star's loop with slightly random scales and places it, fills in the
 * texts, and zooms the title in from finalScale to 1. The constructor runs buildLayout, which
 * showReward relies on; setContentVisible toggles everything but the title group itself.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.util.Utils;

public class RewardPopup extends ClipGroup {
	private Image background9;
	private Label titleLabel;
	private Label amountLabel;
	private ClipGroup titleGroup;

	private Array<Image> stars = new Array<Image>();

	/**
	 * Seconds each star waits between pulses; stars start at scale 0, so nothing shows until the
	 * first delay ends.
	 */
	public float startDelay = 2;
	public float scaleMin = 0.2F;
	public float scaleDuration = 0.2f;
	/**
	 * Each pulse scales a star to scaleMin and then down to this value.
	 */
	public float scaleMax = 0.1F;

	public float rotateDuration = 3;

	public float bounceTime = 3;
	public int starCount = 3;

	public float finalScaleDuration = 0.2F;
	/**
	 * The title starts at this scale on each showReward and shrinks to 1 over finalScaleDuration.
	 */
	public float finalScale = 7;

	public RewardPopup() {
		buildLayout();
	}

	public void buildLayout() {
		titleGroup = new ClipGroup();
		background9 = new Image(GameController.game.assets.rewardBackground);
		setSize(background9.getWidth(), background9.getHeight());

		addActor(background9);
		titleLabel = UiFactory.createLabel(GameController.game.assets.titleFont, "Cu Lu");

		amountLabel = UiFactory.createLabel(GameController.game.assets.amountFont, "1");
		amountLabel.setAlignment(Align.center);

		for (int i = 0; i < starCount; i++) {
			Image star = new Image(GameController.game.assets.starDrawable);
			star.setOrigin(star.getWidth() / 2, star.getHeight() / 2);
			star.setScale(0);

			star.addAction(Actions.parallel(
					Actions.forever(Actions.sequence(Actions.delay(startDelay),
							Actions.scaleTo(scaleMin, scaleMin, scaleDuration),
							Actions.scaleTo(scaleMax, scaleMax, scaleDuration))),
					Actions.forever(Actions.rotateBy(360, rotateDuration))));
			stars.add(star);
			addActor(star);
		}

		titleGroup.addActor(titleLabel);
		addActor(amountLabel);
		addActor(titleGroup);
		setContentVisible(false);
	}

	public void showReward(int index, long amount) {
		// Indexes below 4 get the highlight background, which is then resized to its drawable's
		// minimum size.
		if (index < 4) {
			background9.setDrawable(GameController.game.assets.rewardBackgroundHighlight);
		} else {
			background9.setDrawable(GameController.game.assets.rewardBackground);
		}
		background9.setSize(background9.getDrawable().getMinWidth(), background9.getDrawable().getMinHeight());
		int margin9 = ScreenMetrics.margin / 2;
		setContentVisible(true);

		Random random = new Random();
		for (int i = 0; i < stars.size; i++) {

			// Random pulse sizes per star: with the defaults, scale1 falls between 0.20 and 0.29
			// and scale2 between 0.10 and 0.19.
			float scale1 = scaleMin + random.nextInt(10) / 100f;
			float scale2 = scaleMax + random.nextInt(10) / 100f;
			// Clearing first keeps a repeated showReward from stacking a second forever loop on
			// the star.
			stars.get(i).clearActions();
			stars.get(i).addAction(Actions.parallel(
					Actions.forever(Actions.sequence(Actions.delay(startDelay),
							Actions.scaleTo(scale1, scale1, scaleDuration), Actions.scaleTo(scale2, scale2, scaleDuration))),
					Actions.forever(Actions.rotateBy(360, rotateDuration))));

			int margin6 = ScreenMetrics.margin;
			int centerX = (int) background9.getWidth() / 2;
			float starW = 1 - scaleMin;
			float starH = 1 - scaleMin;
			float maxStarH = GameController.game.assets.starDrawable.getMinHeight();
			int starX = 0;
			int starY = 0;
			// Star 0 sits a quarter of the way across near mid-height, star 1 just past the middle
			// near the top, and star 2 three quarters across near the bottom.
			switch (i) {
				case 0:
					starX = (int) background9.getWidth() / 4 + margin6;
					starY = (int) background9.getHeight() / 2 - (int) (maxStarH * scaleMin) / 4;
					break;
				case 1:
					starX = (int) background9.getWidth() / 2 + margin6;
					starY = (int) background9.getHeight() - (int) (maxStarH * this.scaleMin) + margin6;
					break;
				case 2:
					starX = (int) background9.getWidth() * 3 / 4 - margin6;
					starY = (int) (maxStarH * scaleMin) / 2 - margin6 * 2;
					break;
				default:
					starX = (int) background9.getWidth() * 3 / 4;
			}
			// Shifts each star left and down from the chosen point by half its size times (1 -
			// scaleMin).
			stars.get(i).setPosition(starX - stars.get(i).getWidth() * starW / 2,
					starY - stars.get(i).getHeight() * starH / 2);
		}

		titleLabel.setText(getRewardText(index));
		amountLabel.setText("+" + Utils.formatNumber(amount));

		float magrin4 = ScreenMetrics.margin / 4;

		// A fresh label with the same font and text gives the height of the new amount text for
		// vertical placement.
		Label temp = UiFactory.createLabel(amountLabel.getStyle().font, amountLabel.getText().toString());
		amountLabel.setPosition(background9.getWidth() / 2 - amountLabel.getWidth() / 2,
				background9.getHeight() / 2 - temp.getHeight() - margin9 + magrin4);

		temp = UiFactory.createLabel(titleLabel.getStyle().font, titleLabel.getText().toString());
		titleGroup.setSize(temp.getWidth(), temp.getHeight());
		titleGroup.setOrigin(titleGroup.getWidth() / 2, titleGroup.getHeight() / 2);
		titleGroup.setScale(finalScale);
		// Clearing stops a half-finished zoom from an earlier call before the title is reset to
		// finalScale.
		titleGroup.clearActions();
		titleGroup.setPosition(background9.getWidth() / 2 - titleGroup.getWidth() / 2,
				magrin4 + (background9.getHeight() / 2 - titleGroup.getHeight() / 2 + margin9));

		titleGroup.addAction(Actions.scaleTo(1, 1, finalScaleDuration));
	}

	public void setContentVisible(boolean visible) {
		background9.setVisible(visible);

		for (int i = 0; i < stars.size; i++) {
			stars.get(i).setVisible(visible);
		}
		amountLabel.setVisible(visible);
		titleLabel.setVisible(visible);
	}

	public String getRewardText(int index) {
		// Maps index to a message id by a fixed offset, so index 0 reads message 1376.
		return MessageText.getText(index + 1376);
	}

}
