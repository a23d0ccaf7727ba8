/*
 * Row actor showing one user bet: time, choice, username and amount as four labels laid left to
 * right over a background image. Row size and column widths are static and shared by every row.
 * They must be set with setColumnSizes before rows are built, because setBet fits the amount to
 * moneyWidth and layout() reads all of them. The constructor creates the labels with placeholder
 * text and then calls setBet; TaiXiuBetListAdapter calls setBet again when it recycles a row.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.taixiu.TaiXiuUserBet;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class UserBetRow extends ClipGroup {
	
	TaiXiuUserBet bet;
	
	/**
	 * These are zero until setColumnSizes runs.
	 */
	public static int rowWidth, rowHeight;
	
	
	public static int timeWidth, choiceWidth,userWidth, moneyWidth;
	
	private BitmapFont font = GameController.game.assets.defaultFont;
	private Label timeLabel;
	private Label choiceLabel;
	private Label userLabel;
	private Label moneyLabel;

	private Image background12;
	public UserBetRow(TaiXiuUserBet bet) {
		// Viewports narrower than 800 use the small font for every label in the row.
		if(AbstractScreen.VIEWPORT_WIDTH<800) {
			font = GameController.game.assets.smallFont;
		}
		// Placeholder texts are overwritten by the setBet call at the end of the constructor.
		timeLabel = UiFactory.createLabel(font, Color.WHITE, "1000000000", Align.left);
		timeLabel.setEllipsis(true);
		choiceLabel = UiFactory.createLabel(font, Color.YELLOW, "Tài");
		choiceLabel.setEllipsis(true);
		userLabel = UiFactory.createLabel(font, Color.WHITE, "3-3-3 9", Align.left);
		userLabel.setEllipsis(true);
		moneyLabel = UiFactory.createLabel(font, Color.valueOf("ffe400"), "100.000", Align.left);
		moneyLabel.setEllipsis(true);
		background12 = new Image(GameController.game.assets.rowBackground);
		
		this.addActor(background12);
		this.addActor(timeLabel);
		this.addActor(choiceLabel);
		this.addActor(userLabel);
		this.addActor(moneyLabel);
		
		TextUtils2.setGroupTouchableOnly(this);
		setBet(bet);
	}
	
	public void setBet(TaiXiuUserBet bet) {
		this.bet = bet;
		this.setUserObject(this.bet);
		
		timeLabel.setText(formatTime(this.bet.time));
		
		
		// betChoice 0 or 1 picks text 1231 or 1232 and a RoadmapWidget colour for both the choice
		// and money labels. Any other value leaves the earlier text and colours, which on a
		// recycled row belong to the previous bet.
		if(this.bet.betChoice == 0) {
			choiceLabel.getStyle().fontColor = RoadmapWidget.bigResultColor; 
			moneyLabel.getStyle().fontColor =  RoadmapWidget.bigResultColor;
			choiceLabel.setText(MessageText.getText(1231));
		} else if(this.bet.betChoice == 1) {
			choiceLabel.getStyle().fontColor =  RoadmapWidget.smallResultColor;
			moneyLabel.getStyle().fontColor = RoadmapWidget.smallResultColor;
			choiceLabel.setText(MessageText.getText(1232));
		}
		
		userLabel.setText(this.bet.username);
		// This fits the amount into the money column width, which layout() then gives the label.
		moneyLabel.setText(TextUtils2.formatShortNumberFitting(this.bet.betMoney, moneyWidth, font));
		
		// Layout is reapplied on every setBet, so the current static sizes take effect.
		layout();
	}
	
	/**
	 * Formats epoch milliseconds as day/month/year and 24-hour time in the default time zone; for
	 * example, 0 in UTC gives 01/01/1970 00:00:00.
	 */
	private String formatTime(long time) {
		Date currentDate = new Date(time);
		DateFormat dtFormat = new SimpleDateFormat(
	            "dd/MM/yyyy HH:mm:ss");
		return dtFormat.format(currentDate);
	}
	
	
	private void layout() {
		// Labels sit a fifth of a margin above the row's bottom edge.
		float y = ScreenMetrics.margin/5;
		this.setSize(rowWidth, rowHeight);
		
		timeLabel.setWidth(timeWidth);
		
		timeLabel.setAlignment(Align.center);
		timeLabel.setPosition(0, y);
		
		choiceLabel.setWidth(choiceWidth);
		// Each label starts where the earlier columns end: widths 150, 60, 150 and 100 put them at
		// x 0, 150, 210 and 360.
		choiceLabel.setPosition(timeWidth, y);
		choiceLabel.setAlignment(Align.center);
		
		userLabel.setWidth(userWidth);
		userLabel.setAlignment(Align.center);
		userLabel.setPosition(timeWidth+choiceWidth, y);
		
		
		moneyLabel.setWidth(moneyWidth);
		moneyLabel.setAlignment(Align.center);
		moneyLabel.setPosition(timeWidth+choiceWidth+userWidth, y);
		
		// The background spans the full row width from the origin and keeps its own height.
		background12.setWidth(rowWidth);
		background12.setPosition(0, 0);
	}
	 
	/**
	 * Must run before any row is created; existing rows pick up new sizes only on their next
	 * setBet.
	 */
	public static void setColumnSizes(int rowWidth, int rowHeight, int timeWidth, int choiceWidth, int userWidth, int moneyWidth) {
		UserBetRow.rowWidth = rowWidth;
		UserBetRow.rowHeight = rowHeight;
		
		UserBetRow.timeWidth = timeWidth;
		UserBetRow.choiceWidth = choiceWidth;
		UserBetRow.userWidth = userWidth;
		UserBetRow.moneyWidth = moneyWidth;
	}

}
