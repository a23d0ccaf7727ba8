/*
 * Draws one NoHuUserHistory entry as a table row with time, user name, choice, money and a group
 * of card value and suit icons. Column widths and row size are static and shared by every row.
 * setColumnWidths must run before rows are built or rebound, because layoutColumns reads those
 * values on each setHistory. The constructor creates labels with placeholder text and then calls
 * setHistory, which fills them and rebuilds the cards. This lets an adapter rebind one row to
 * another entry.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import iwin.vn.json.message.nohu.CardResultData;
import iwin.vn.json.message.nohu.NoHuUserHistory;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class HistoryRow extends ClipGroup {

	NoHuUserHistory history;
	/**
	 * The main font is used unless the viewport is narrower than 800, in which case the
	 * constructor switches to the small font.
	 */
	private BitmapFont font = GameController.game.assets.mainFont;
	private Label timeLabel;
	private Label nameLabel;
	private Label choiceLabel;
	private Label moneyLabel;
	private Label resultLabel;
	private Image background5;

	/**
	 * Static layout values shared by all rows and set through setColumnWidths.
	 */
	public static int rowWidth, rowHeight;
	public static int startX, timeWidth, nameWidth, handWidth, amountWidth, resultWidth, cardWidth;
	private ClipGroup cardsGroup;

	public HistoryRow(NoHuUserHistory res) {
		if (AbstractScreen.VIEWPORT_WIDTH < 800) {
			font = GameController.game.assets.smallFont;
		}
		// Placeholder text only; setHistory replaces it before the row is used.
		timeLabel = UiFactory.createLabel(font, Color.valueOf("f1be7c"), "1000000000", Align.left);
		nameLabel = UiFactory.createLabel(font, Color.YELLOW, "T\u00e0i");
		nameLabel.setEllipsis(true);

		choiceLabel = UiFactory.createLabel(font, Color.YELLOW, "3-3-3 9", Align.left);
		choiceLabel.setEllipsis(true);

		moneyLabel = UiFactory.createLabel(font, Color.valueOf("ffe400"), "100.000", Align.left);
		moneyLabel.setEllipsis(true);

		resultLabel = UiFactory.createLabel(font, Color.WHITE, "0");
		resultLabel.setEllipsis(true);

		background5 = new Image(GameController.game.assets.historyRowBackground);

		cardsGroup = new ClipGroup(); 
		cardsGroup.setSize(ScreenMetrics.margin, ScreenMetrics.margin);
		addActor(timeLabel);
		addActor(nameLabel);
		addActor(choiceLabel);
		addActor(moneyLabel);
		addActor(cardsGroup);

		TextUtils2.setGroupTouchableOnly(this);
		setHistory(res);

	}

	public void setHistory(NoHuUserHistory res) {

		this.history = res;
		// Stores the entry on the actor so code holding only the actor can get it back.
		setUserObject(this.history);
		timeLabel.setText(formatTime(history.time));
		nameLabel.setText(history.userName);
		// The choice value is shown in short number form and the money with dot grouping.
		choiceLabel.setText(TextUtils2.formatShortNumber(history.HuChoice));
		moneyLabel.setText(TextUtils2.formatWithDots(history.resultMoney));
		resultLabel.setText(history.result);
		// The previous card group is detached before the new one is added under cardsGroup.
		removeAllChildren(cardsGroup);
		ClipGroup g = buildCards(history.cardResult);
		// Centres the cards within the result column width, relative to cardsGroup's own position.
		g.setPosition(resultWidth / 2 - g.getWidth() / 2, 0);
		cardsGroup.addActor(g);
		layoutColumns();
	}

	/**
	 * Reads time as milliseconds since the epoch and formats it as "dd/MM/yyyy HH:mm:ss" in the
	 * default time zone.
	 */
	private String formatTime(long time) {
		Date date = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return sdf.format(date);
	}

	/**
	 * Lays out the columns left to right, where each x is startX plus the widths of the columns
	 * before it. Example: startX 10, time 120 and name 100 put the choice label at x 230. Every
	 * label sits at a fifth of the margin above the row bottom.
	 */
	private void layoutColumns() {

		float y = ScreenMetrics.margin / 5;

		setSize(rowWidth, rowHeight);

		timeLabel.setWidth(timeWidth);
		timeLabel.setAlignment(Align.center);
		timeLabel.setPosition(startX, y);
		nameLabel.setWidth(nameWidth);
		nameLabel.setPosition(startX + timeWidth, y);
		nameLabel.setAlignment(Align.center);
		choiceLabel.setWidth(handWidth);
		choiceLabel.setAlignment(Align.center);
		choiceLabel.setPosition(startX + timeWidth + nameWidth, y);
		moneyLabel.setWidth(amountWidth);
		moneyLabel.setAlignment(Align.center);
		moneyLabel.setPosition(startX + timeWidth + nameWidth + handWidth, y);
		resultLabel.setWidth(resultWidth);
		resultLabel.setPosition(startX + timeWidth + nameWidth + handWidth + amountWidth, y);
		resultLabel.setAlignment(Align.center);

		// cardsGroup shares the result column's x, so the cards fill that column.
		cardsGroup.setPosition(startX + timeWidth + nameWidth + handWidth + amountWidth, y);

		background5.setWidth(rowWidth);
		background5.setPosition(0, 0);

	}

	public static void setColumnWidths(int rowWidth, int rowHeight, int startX, int timeWidth, int nameWidth, int handWidth, int amountWidth, int resultWidth,
			int cardWidth) {
		HistoryRow.rowWidth = rowWidth;
		HistoryRow.rowHeight = rowHeight;
		HistoryRow.startX = startX;
		HistoryRow.timeWidth = timeWidth;
		HistoryRow.nameWidth = nameWidth;
		HistoryRow.handWidth = handWidth;
		HistoryRow.amountWidth = amountWidth;
		HistoryRow.resultWidth = resultWidth;
		HistoryRow.cardWidth = cardWidth;
	}

	/**
	 * Builds one value label plus suit icon per card. Slots advance by a fixed width: the width of
	 * "10" in the main font plus the heart icon's width, plus 2 pixels. Cards therefore line up on
	 * a grid whatever each value's width is. The group's width ends at the right edge of the last
	 * icon, and an empty array gives an empty group of width 0.
	 */
	public ClipGroup buildCards(Array<CardResultData> cardResult) {
		float marginresult = ScreenMetrics.margin / 4;
		Label label = null;
		float space = 2;
		float startPosX = 0;

		Label sampleLabel = UiFactory.createLabel(GameController.game.assets.mainFont, "10");
		float valueWidth = sampleLabel.getWidth();
		float iconWidth = GameController.game.assets.heartIcon.getMinWidth();

		// width reserved for one card: widest value text plus the suit icon
		float slotWidth = valueWidth + iconWidth;

		ClipGroup cardsGroup = new ClipGroup();

		for (int i = 0; i < cardResult.size; i++) {

			label = UiFactory.createLabel(GameController.game.assets.mainFont, cardResult.get(i).dataCard);
			label.setX(startPosX);
			TextureRegionDrawable cardT = null;
			// Types 0 to 3 select the spade, club, diamond and heart icons in that order.
			switch (cardResult.get(i).type) {
			case 0:
				cardT = GameController.game.assets.spadeIcon;
				break;
			case 1:
				cardT = GameController.game.assets.clubIcon;
				break;
			case 2:
				cardT = GameController.game.assets.diamondIcon;
				break;
			case 3:
				cardT = GameController.game.assets.heartIcon;
				break;
			default:
				break;
			}
			Image image = new Image(cardT);
			float scaley;
			scaley = ((label.getHeight() * 0.75f) - marginresult) / cardT.getMinHeight();
			image.setScale(1.0f);
			// Within a slot, the icon follows the label's actual text width rather than the slot
			// width.
			image.setX(label.getWidth() + startPosX);

			cardsGroup.setWidth(image.getRight());

			// Icons are raised by a quarter margin from the label baseline.
			image.setY(marginresult);
			startPosX += slotWidth + space;

			cardsGroup.addActor(label);
			cardsGroup.addActor(image);
		}
		return cardsGroup;
	}

	public void removeAllChildren(ClipGroup group) {
		for (int i = 0; i < group.getChildren().size; i++) {
			group.getChildren().get(i).remove();
		}
	}
}
