/*
 * Draws one package row: the coins text on the left, a "=" separator, the money text, and a
 * background image pinned to the right edge. setItem copies the package values, sets the row
 * width, fills the labels and picks the background by currency, then layoutLabels positions
 * everything and switches numbers to a short form where texts would collide. Height is fixed once
 * in the constructor from the default background's minimum height, and width comes from each
 * setItem call.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;

public class PackageItemView extends ClipGroup {
	/**
	 * Background pinned to the right edge; layoutLabels sizes it to its current drawable's minimum
	 * size.
	 */
	private Image background22 = new Image();
	private Label coinsLabel;
	private Label moneyLabel;

	/**
	 * Coins truncated to int, kept so layoutLabels can rebuild the coins text in short form.
	 */
	private int coins;
	private int money;
	private Label separatorLabel;
	/**
	 * Product code copied from the last item set.
	 */
	public String code;
	private float itemWidth;

	/**
	 * All three labels start with "=" text; only separatorLabel keeps it, because setItem
	 * overwrites the other two.
	 */
	public PackageItemView() {
		background22.setSize(
				GameController.game.resourceManager.packageBackground.getMinWidth(),
				GameController.game.resourceManager.packageBackground.getMinHeight());
		setHeight(background22.getHeight());
		separatorLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont,
				Color.WHITE, "=");
		coinsLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont,
				Color.WHITE, "=");
		moneyLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont,
				Color.WHITE, "=");
		coinsLabel.setAlignment(Align.left);
		moneyLabel.setAlignment(Align.right);
		separatorLabel.setAlignment(Align.center);
		addActor(background22);
		addActor(separatorLabel);
		addActor(coinsLabel);
		addActor(moneyLabel);
	}

	public void setItem(PackageItem item, float width) {
		this.itemWidth = width;
		code = item.code;
		money = item.money;
		// The cast drops any fraction, so 12.9 coins are stored and shown as 12.
		coins = (int) item.coins;
		setWidth(width);
		coinsLabel.setText(TextUtils2.formatWithDots((long) (int) item.coins) + " "
				+ MessageText.getText(1220));
		// Amounts below 100,000,000 are written in full through formatWithDots, and larger ones
		// through formatShortNumber.
		if (item.money < 100000000) {
			moneyLabel.setText(TextUtils2.formatWithDots((long) item.money));
		} else {
			moneyLabel.setText(TextUtils2.formatShortNumber(item.money));
		}
		// The currency name is compared ignoring case; "win" selects the alternate background, and
		// any other name selects the default one.
		if (GameController.currencyName.equalsIgnoreCase("win")) {
			background22
					.setDrawable(GameController.game.resourceManager.packageBackgroundWin);
		} else {
			background22
					.setDrawable(GameController.game.resourceManager.packageBackground);
		}
		layoutLabels();
	}

	private void layoutLabels() {
		background22.setSize(background22.getDrawable().getMinWidth(),
				background22.getDrawable().getMinHeight());
		// Space left of the background. For example, a 400-wide row with a 150-wide background
		// leaves 250, and the background is placed at x = 250.
		float freeWidth = getWidth() - background22.getWidth();
		background22.setX(getWidth() - background22.getWidth());
		// Centers the separator in the free space; with 250 free and a 10-wide separator it sits
		// at x = 120.
		separatorLabel.setX((freeWidth - separatorLabel.getWidth()) / 2);
		coinsLabel.setX(0f);
		// The money label ends exactly where the background begins, so its right-aligned text
		// touches the background.
		moneyLabel.setX(background22.getX() - moneyLabel.getWidth());
		coinsLabel.setY((getHeight() - coinsLabel.getHeight()) / 2);
		moneyLabel.setY((getHeight() - moneyLabel.getHeight()) / 2);
		// Centers the separator vertically on the money label rather than on the row.
		separatorLabel.setY(moneyLabel.getY()
				+ (moneyLabel.getHeight() - separatorLabel.getHeight()) / 2);
		// Coins and separator
		Label tempCoinsLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont,
				Color.WHITE, "" + coinsLabel.getText());
		// The coins text width is measured on a new label built from the same text. If that text
		// reaches past the separator, the separator moves to 1 unit after its end.
		if (coinsLabel.getX() + tempCoinsLabel.getWidth() > separatorLabel.getX()) {
			separatorLabel.setX(coinsLabel.getX() + tempCoinsLabel.getWidth() + 1f);
		}

		// Shorten the money text when it would overlap the separator
		Label tempMoneyLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont,
				Color.WHITE, "" + money);
		// Measures against the width of the plain money digits. If the separator's right edge
		// reaches where that text would start, the money text switches to the short form.
		if (separatorLabel.getX() + separatorLabel.getWidth() >= moneyLabel.getX()
				- tempMoneyLabel.getWidth()) {
			moneyLabel.setText(TextUtils2.formatShortNumber(money));
		}
		// Second pass with money measured in short form. If the coins text still reaches past the
		// money's left edge, coins are shortened too and the separator is placed right after the
		// new coins text, with no 1-unit gap.
		tempCoinsLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont, TextUtils2
				.formatWithDots((long) coins) + " " + MessageText.getText(1220));
		tempMoneyLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont,
				TextUtils2.formatShortNumber(money));
		if (coinsLabel.getX() + tempCoinsLabel.getWidth() > moneyLabel.getX()
				- tempMoneyLabel.getWidth()) {
			coinsLabel.setText(TextUtils2.formatShortNumber(coins) + " "
					+ MessageText.getText(1220));
			// Recheck separatorLabel.getX()
			tempCoinsLabel = UiFactory.createLabel(GameController.game.resourceManager.defaultFont,
					TextUtils2.formatShortNumber(coins) + " "
							+ MessageText.getText(1220));
			separatorLabel.setPosition(coinsLabel.getX() + tempCoinsLabel.getWidth(),
					separatorLabel.getY());
		}
	}
}
