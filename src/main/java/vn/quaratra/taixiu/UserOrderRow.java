/*
 * Row actor for one entry in the order dialog, showing the order number, username and win amount
 * in three columns over a background image. It reads static, shared sizes that
 * TaiXiuOrderDialog.buildHeader sets through setColumnSizes before the list is built. setOrder
 * fills the labels, fits the win amount to winWidth and lays the row out again, both from the
 * constructor and when a row is reused.
 */
package vn.quaratra.taixiu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.taixiu.TaiXiuUserOrder;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class UserOrderRow extends ClipGroup {
	
	TaiXiuUserOrder order;
	
	public static int rowWidth, rowHeight;
	
	
	public static int orderWidth, userWidth, winWidth;
	
	private BitmapFont font = GameController.game.assets.defaultFont;
	private Label orderLabel;
	private Label userLabel;
	private Label winLabel;

	private Image background11;
	public UserOrderRow(TaiXiuUserOrder order) {
		// Viewports narrower than 800 switch every label to the small font.
		if(AbstractScreen.VIEWPORT_WIDTH<800) {
			font = GameController.game.assets.smallFont;
		}
		// Placeholder texts are replaced by the setOrder call at the end of the constructor.
		orderLabel = UiFactory.createLabel(font, Color.WHITE, MessageText.getText(210), Align.left);
		userLabel = UiFactory.createLabel(font, Color.valueOf("ffe400"), "test302", Align.left);
		winLabel = UiFactory.createLabel(font, Color.valueOf("f9065c"), "100.000.000");
		
		background11 = new Image(GameController.game.assets.rowBackground);
		
		this.addActor(background11);
		this.addActor(orderLabel);
		this.addActor(userLabel);
		this.addActor(winLabel);
		
		TextUtils2.setGroupTouchableOnly(this);
		setOrder(order);
	}
	
	public void setOrder(TaiXiuUserOrder order) {
		this.order = order;
		this.setUserObject(this.order);
		
		// The order field is shown as its plain String.valueOf text.
		orderLabel.setText(String.valueOf(this.order.order));
		userLabel.setText(this.order.username);
		// The win amount is fitted to winWidth, the same column width that layout() below applies
		// to the label.
		winLabel.setText(TextUtils2.formatShortNumberFitting(this.order.win, winWidth, font));
		
		layout();
	}
	
	
	private void layout() {
		// Labels sit a fifth of a margin above the row's bottom edge.
		float y = ScreenMetrics.margin/5;
		this.setSize(rowWidth, rowHeight);
		
		orderLabel.setWidth(orderWidth);
		
		orderLabel.setAlignment(Align.center);
		orderLabel.setPosition(0, y);
		
		userLabel.setWidth(userWidth);
		userLabel.setAlignment(Align.center);
		// Columns follow each other directly: with a 600-wide header the labels start at x 0, 120
		// and 360.
		userLabel.setPosition(orderWidth, y);
		
		
		winLabel.setWidth(winWidth);
		winLabel.setPosition(orderWidth+userWidth, y);
		winLabel.setAlignment(Align.center);
		
		// The background spans the full row width and keeps its own height.
		background11.setWidth(rowWidth);
		background11.setPosition(0, 0);
	}
	 
	/**
	 * Existing rows keep their old sizes until their next setOrder.
	 */
	public static void setColumnSizes(int rowWidth, int rowHeight, int orderWidth, int userWidth, int winWidth) {
		UserOrderRow.rowWidth = rowWidth;
		UserOrderRow.rowHeight = rowHeight;
		
		UserOrderRow.orderWidth = orderWidth;
		UserOrderRow.userWidth = userWidth;
		UserOrderRow.winWidth = winWidth;
	}

}
