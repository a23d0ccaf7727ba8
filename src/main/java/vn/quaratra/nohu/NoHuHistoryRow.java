/*
 * One row of the NoHu bet history list: time, bet, received money and the result cards, laid out
 * in fixed columns. Column geometry lives in static fields that NoHuDialog.buildHeader fills
 * through setColumnLayout, so that call has to come before any row is built, and every row shares
 * it. setHistory can be called again to reuse a row: it rewrites the labels, rebuilds the card
 * strip and lays the row out again.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.me.a.screen.AbstractScreen;

public class NoHuHistoryRow extends ClipGroup {
	NoHuUserHistory history;
	private BitmapFont font =  GameController.game.assets.font;
	
	private Label timeLabel;
	private Label choiceLabel;
	private Label moneyLabel;
	private Label resultLabel;
	private Image background8;
	private ClipGroup cardsGroup;
	/**
	 * Shared layout set by setColumnLayout; until then every value is 0 and rows collapse to zero
	 * width.
	 */
	public static int panelWidth;
	public static int panelHeight;
	public static int startX;
	public static int timeColumnWidth;
	public static int choiceColumnWidth;
	public static int moneyColumnWidth;
	public static int resultColumnWidth;
	public static int cardsWidth;
	public static int cardsX;

	public NoHuHistoryRow(NoHuUserHistory history) {
		// Viewports narrower than 800 switch the first three labels to the small font.
		if(AbstractScreen.VIEWPORT_WIDTH < 800)   font = GameController.game.assets.smallFont;   
		// The initial texts are placeholders that setHistory overwrites right away.
		timeLabel = UiFactory.createLabel(font, Color.valueOf("f1be7c") , "1000000000" , Align.left);
		choiceLabel = UiFactory.createLabel(font, Color.YELLOW , "T\u00e0i");
		choiceLabel.setEllipsis(true);
		
		moneyLabel = UiFactory.createLabel(font, Color.YELLOW , "3-3-3 9", Align.left);
		moneyLabel.setEllipsis(true);
		resultLabel = UiFactory.createLabel(GameController.game.assets.font, Color.valueOf("ffe400") , "100000" , Align.left);
		resultLabel.setEllipsis(true);
		background8 = new Image(GameController.game.assets.rowBackground);
		cardsGroup =  new ClipGroup();
		cardsGroup.setSize(ScreenMetrics.margin, ScreenMetrics.margin);
		addActor(timeLabel);
		addActor(choiceLabel);
		addActor(moneyLabel);
		addActor(cardsGroup);
		TextUtils2.setGroupTouchableOnly(this);
		setHistory(history );
	}

	public void setHistory(NoHuUserHistory history) {
		this.history = history;
		setUserObject(this.history);
		timeLabel.setText(formatTime(this.history.time));     
		choiceLabel.setText(TextUtils2.formatShortNumber(this.history.HuChoice));
		moneyLabel.setText(TextUtils2.formatWithDots(this.history.resultMoney));     
		resultLabel.setText(this.history.result );
		removeCards(cardsGroup);
		ClipGroup pCards =buildCards(this.history.cardResult);
		// Centres the card strip inside the result column's width.
		pCards.setPosition(resultColumnWidth/2- pCards.getWidth()/2, 0);
		cardsGroup.addActor(pCards);
		layoutRow();
	}
	
	/**
	 * The long is read as milliseconds since the epoch and shown in the default time zone as
	 * dd/MM/yyyy HH:mm:ss.
	 */
	private String formatTime(long time) {
		Date date = new Date(time);
		DateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		return format.format(date);
	}
	
	private void layoutRow()   {
		float paddingY = ScreenMetrics.margin /5;
		// Columns are placed left to right from startX by summing widths: with 200/160/160/280 and
		// startX 0, choice starts at 200, money at 360 and result at 560.
		this.setSize(panelWidth, panelHeight);
		timeLabel.setWidth(timeColumnWidth);
		timeLabel.setAlignment(Align.center);
		timeLabel.setPosition(startX, paddingY);
		
		choiceLabel.setWidth(choiceColumnWidth);
		choiceLabel.setPosition(startX+timeColumnWidth, paddingY);
		choiceLabel.setAlignment(Align.center);
		moneyLabel.setWidth(moneyColumnWidth);
		moneyLabel.setAlignment(Align.center);
		moneyLabel.setPosition(startX+timeColumnWidth+choiceColumnWidth, paddingY);
		
		resultLabel.setWidth(resultColumnWidth);
		resultLabel.setAlignment(Align.center);
		resultLabel.setPosition(startX+timeColumnWidth+choiceColumnWidth+moneyColumnWidth, paddingY);

		// The card strip starts at the same x as the result column.
		cardsGroup.setPosition(startX+timeColumnWidth+choiceColumnWidth+moneyColumnWidth, paddingY);
		
		background8.setWidth(panelWidth);
		background8.setPosition(0, 0);
		
	}
	public static void setColumnLayout(int panelWidth_, int panelHeight_, int startX_, int timeColumnWidth_
			, int choiceColumnWidth_, int moneyColumnWidth_, int resultColumnWidth_
			, int cardsWidth_, int cardsX_){
		panelWidth =  panelWidth_;
		panelHeight =  panelHeight_;
		startX = startX_;
		timeColumnWidth =timeColumnWidth_; 
		choiceColumnWidth = choiceColumnWidth_;
		moneyColumnWidth = moneyColumnWidth_;
		resultColumnWidth = resultColumnWidth_;
		cardsWidth = cardsWidth_;
		cardsX = cardsX_;
	}
	public ClipGroup buildCards(Array<CardResultData> listResult) {
		float padding = ScreenMetrics.margin/4;
		// Horizontal stride per card: the width of a "10" label plus suitIcon3's minimum width, so
		// two-character ranks still fit before the next card.
		float height = UiFactory.createLabel(GameController.game.assets.font, "10").getWidth() + GameController.game.assets.suitIcon3
				.getMinWidth();
		ClipGroup group = new ClipGroup();
		Label tmpLabel2;
		TextureRegionDrawable tex;
		Image card;
		float startX =  0;
		for (int i = 0; i < listResult.size; i++) {
			tmpLabel2 = UiFactory.createLabel(GameController.game.assets.font, listResult.get(i).dataCard);
			tmpLabel2.setX(startX);
			// Card type 0-3 selects the matching suit icon.
			switch (listResult.get(i).type) {
			case 0:
				tex = GameController.game.assets.suitIcon0;
				break;
			case 1:
				tex = GameController.game.assets.suitIcon1;
				break;
			case 2:
				tex = GameController.game.assets.suitIcon2;
				break;
			case 3:
				tex = GameController.game.assets.suitIcon3;
				break;
			default:
				tex = null;
				break;
			}
			card = new Image(tex);
			float scale = (tmpLabel2.getHeight()*.75f - padding)
					/ tex.getMinHeight();

			card.setScale(1f );
			// Each suit icon sits right after its rank text; the group width grows to the last
			// icon's right edge, and the next card starts one stride plus 2 further on.
			card.setX(tmpLabel2.getWidth()+startX);
			card.setY(padding);
			group.setWidth(card.getRight());
			startX += height + 2;

			group.addActor(tmpLabel2);
			group.addActor(card);
		}
		return group;
	
	}



	public void removeCards(ClipGroup group) {
		for (int i = 0; i < group.getChildren().size; i++) {
			group.getChildren().get(i).remove();
		}
	}

}
