/*
 * One row of the history table: seven labels over a background image, filled from a
 * TaiXiuUserHistory record. Column widths and row size are static fields shared by every row and
 * set once through setColumnWidths, so they must be set before any row is built or bound. The
 * constructor creates the labels and then calls bindHistory, and the adapter calls bindHistory
 * again when it reuses a row. bindHistory sets the texts and colours, then layoutColumns places
 * the labels left to right.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.taixiu.TaiXiuUserHistory;

import java.text.SimpleDateFormat;
import java.util.Date;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class TaiXiuHistoryRow extends ClipGroup {

	TaiXiuUserHistory history;
	private BitmapFont font = GameController.game.assets.defaultFont;
	private Label matchIdLabel;
	private Label timeLabel;
	private Label choiceLabel;
	private Label resultLabel;
	private Label betLabel;
	private Label returnLabel;
	private Label receivedLabel;
	private Image rowBackground;

	/**
	 * Zero until setColumnWidths runs; rows built before that would be laid out with zero size.
	 */
	public static int rowWidth;
	public static int rowHeight;
	public static int matchIdWidth;
	public static int timeWidth;
	public static int choiceWidth;
	public static int resultWidth;
	public static int betWidth;
	public static int returnWidth;
	public static int receivedWidth;

	public TaiXiuHistoryRow(TaiXiuUserHistory history) {
		// Screens narrower than 800 switch to the compact font, replacing the default set in the
		// field initializer.
		if (AbstractScreen.VIEWPORT_WIDTH < 800) {
			font = GameController.game.assets.compactFont;
		}
		// These texts are only placeholders; bindHistory at the end of the constructor overwrites
		// every one of them.
		matchIdLabel = UiFactory.createLabel(font, Color.WHITE, "123456789", Align.left);
		matchIdLabel.setEllipsis(true);
		timeLabel = UiFactory.createLabel(font, Color.valueOf("f1be7c"), "1000000000", Align.left);
		timeLabel.setEllipsis(true);
		choiceLabel = UiFactory.createLabel(font, Color.YELLOW, "T\u00e0i");
		choiceLabel.setEllipsis(true);
		resultLabel = UiFactory.createLabel(font, Color.YELLOW, "3-3-3 9", Align.left);
		resultLabel.setEllipsis(true);
		betLabel = UiFactory.createLabel(font, Color.valueOf("ffe400"), "100.000", Align.left);
		betLabel.setEllipsis(true);
		returnLabel = UiFactory.createLabel(font, Color.WHITE, "0");
		returnLabel.setEllipsis(true);
		receivedLabel = UiFactory.createLabel(font, Color.WHITE, "0");
		receivedLabel.setEllipsis(true);


		rowBackground = new Image(GameController.game.assets.rowBackground);
		addActor(rowBackground);
		addActor(matchIdLabel);
		addActor(timeLabel);
		addActor(choiceLabel);
		addActor(resultLabel);
		addActor(betLabel);
		addActor(returnLabel);
		addActor(receivedLabel);
		TextUtils2.setGroupTouchableOnly(this);
		
		bindHistory(history);
	}

	/**
	 * The record is also stored as the actor's user object.
	 */
	public void bindHistory(TaiXiuUserHistory history) {
		this.history = history;
		setUserObject(this.history);

		matchIdLabel.setText(String.valueOf(this.history.matchId));
		timeLabel.setText(formatTime(this.history.time));
		// betChoice 0 or 1 sets the choice text and the colour of both the choice and result
		// labels; any other value leaves the text and colours from the previous binding, which
		// matters for reused rows.
		if (this.history.betChoice == 0) {
			choiceLabel.getStyle().fontColor = Color.valueOf("f9065c");
			choiceLabel.setText(MessageText.getText(1231));
			resultLabel.getStyle().fontColor = Color.valueOf("f9065c");
		}
		else if (this.history.betChoice == 1){
			choiceLabel.getStyle().fontColor = Color.valueOf("06f6f9");
			choiceLabel.setText(MessageText.getText(1232));
			resultLabel.getStyle().fontColor = Color.valueOf("06f6f9");
		}

		// resultType is checked after betChoice, so when it is 0 or 1 it decides the result
		// label's colour.
		if (this.history.resultType == 0){
			resultLabel.getStyle().fontColor = Color.valueOf("f9065c");
		}
		else if(this.history.resultType == 1){
			resultLabel.getStyle().fontColor = Color.valueOf("06f6f9");
		}

		resultLabel.setText(String.valueOf(this.history.result));

		// The fitting width is the column width set through setColumnWidths.
		if (AbstractScreen.VIEWPORT_WIDTH > 320) {
			betLabel.setText(TextUtils2.formatShortNumberFitting(this.history.betWin, betWidth, font));
			returnLabel.setText(TextUtils2.formatShortNumberFitting(this.history.returnWin, returnWidth, font));
			receivedLabel.setText(TextUtils2.formatShortNumberFitting(this.history.receivedWin, receivedWidth, font));
		} else {
			betLabel.setText(TextUtils2.formatShortNumber(this.history.betWin));
			returnLabel.setText(TextUtils2.formatShortNumber(this.history.returnWin));
			receivedLabel.setText(TextUtils2.formatShortNumber(this.history.receivedWin));
		}
		layoutColumns();
	}

	/**
	 * Treats tick as epoch milliseconds and formats it in the default time zone, creating a new
	 * formatter on each call.
	 */
	private String formatTime(long tick) {
		Date date = new Date(tick);
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return formatter.format(date);
	}

	/**
	 * Each label's x is the sum of the widths before it; e.g. widths 105, 210 and 70 put the
	 * choice label at 315 and the result label at 385. All labels are raised by a fifth of a
	 * margin.
	 */
	private void layoutColumns() {
		float rowY = ScreenMetrics.margin / 5;

		setSize(rowWidth, rowHeight);

		matchIdLabel.setWidth(matchIdWidth);
		matchIdLabel.setAlignment(Align.center);
		matchIdLabel.setPosition(0, rowY);

		timeLabel.setWidth(timeWidth);
		timeLabel.setAlignment(Align.center);
		timeLabel.setPosition(matchIdWidth, rowY);

		choiceLabel.setWidth(choiceWidth);
		choiceLabel.setPosition(matchIdWidth + timeWidth, rowY);
		choiceLabel.setAlignment(Align.center);

		resultLabel.setWidth(resultWidth);
		resultLabel.setAlignment(Align.center);
		resultLabel.setPosition(matchIdWidth + timeWidth + choiceWidth, rowY);
		
		betLabel.setWidth(betWidth);
		betLabel.setAlignment(Align.center);
		betLabel.setPosition(matchIdWidth + timeWidth + choiceWidth + resultWidth, rowY);

		returnLabel.setWidth(returnWidth);
		returnLabel.setPosition(matchIdWidth + timeWidth + choiceWidth + resultWidth + betWidth, rowY);
		returnLabel.setAlignment(Align.center);
		
		receivedLabel.setWidth(receivedWidth);
		receivedLabel.setPosition(matchIdWidth + timeWidth + choiceWidth + resultWidth + betWidth + returnWidth, rowY);
		receivedLabel.setAlignment(Align.center);
		
		rowBackground.setWidth(rowWidth);
		rowBackground.setPosition(0, 0);
	}

	public static void setColumnWidths(int rtRowWidth, int rtRowHeight, int rtMatchIdWidth,
									   int rtTimeWidth, int rtChoiceWidth, int rtResultWidth,
									   int rtBetWidth, int rtReturnedWidth, int rtReceivedWidth) {
		rowWidth = rtRowWidth;
		rowHeight = rtRowHeight;
		matchIdWidth = rtMatchIdWidth;
		timeWidth = rtTimeWidth;
		choiceWidth = rtChoiceWidth;
		resultWidth = rtResultWidth;
		betWidth = rtBetWidth;
		returnWidth = rtReturnedWidth;
		receivedWidth = rtReceivedWidth;
	}
}
