/*
 * Builds one clipped card tile for the top-up card strip: a frame with a centred icon and title,
 * plus a price button, a win amount label and a promotion badge that layoutCard sizes and places.
 * setPayment fills the price, win amount and promotion from a Payment, then lays the card out.
 * setPaymentTitle fills the title and icon and decides whether the title text shows. Icon images
 * come from ImageService together with a callback, and each icon change ends in updateSizes, which
 * re-centres the icon and title and widens the icon to fit a long visible title.
 */
package vn.quaratra.screens.topup;

import static vn.quaririx.iwin.GameController.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.payment.CardID;
import iwin.vn.json.message.payment.Payment;

import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.Language;
import vn.me.util.AppLog;

public class PaymentCardItem extends ClipGroup {
	public String currencyCode;
	
	public String cardId;
	public Byte chargeById;
	public Byte chargeBySubId;
	
	private static final float sampleWidth = TextUtils2.textWidth(game.assets.boldFont, "9.999.999.999" + " win");
	
	public static float cardWidth;

	/**
	 * Row height for the card strip, set by TopupCardWindow2 before it builds any card.
	 */
	public static float itemHeight;

	/**
	 * Inner spacing is half the screen margin but never under 2: a margin of 10 gives 5, and a
	 * margin of 3 gives max(2, 1) = 2.
	 */
	private static final int padding = Math.max(2, ScreenMetrics.margin / 2);
	/**
	 * Gates setFrameVisible; setPaymentTitle sets it to true.
	 */
	private boolean iconEnabled = true;
	
	private Image titleBackground;
	private Image promoBadge;
	private Label winLabel;
	public Label titleText;
	private ImageTextButton priceButton;
	public Image iconImage;
	private Image frame;
	
	
	/**
	 * All parts are created up front, but the constructor adds only frame, iconImage and titleText
	 * as children, frame first so the icon and title draw over it.
	 */
	public PaymentCardItem() {
	
		titleBackground = new Image(game.assets.titleBackgroundDrawable); 
		promoBadge = new Image(game.assets.promoBadgeActive);
		winLabel = UiFactory.createLabel(game.assets.boldFont, ScreenMetrics.colorAccent, "");
		
		titleText = UiFactory.createLabel(game.assets.defaultFont, Color.BLACK, "");

		titleText.setAlignment(Align.left);
		
		ImageTextButton.ImageTextButtonStyle priceButtonStyle = new ImageTextButton.ImageTextButtonStyle();
		priceButtonStyle.up = priceButtonStyle.down= game.assets.priceButtonBackground;
		priceButtonStyle.font = game.assets.buttonFont;
		priceButtonStyle.fontColor = Color.valueOf("00a1e4");
		
		priceButton = new ImageTextButton("", priceButtonStyle);
		priceButton.getLabel().setAlignment(Align.right);
		
		priceButton.getImage().setAlign(Align.right);

		// Disabled so the button never becomes the hit target for touches on the card.
		priceButton.setTouchable(Touchable.disabled);
		// Drops the button's default cells and rebuilds them with the image in an expanding top
		// row and the label in the row below.
		priceButton.clearChildren();
		priceButton.right().padTop(priceButton.getPadBottom()).padRight(padding * 2).defaults().fill().expandX().pad(0f);
		priceButton.add(priceButton.getImage()).expandY();
		priceButton.row();
		priceButton.add(priceButton.getLabel());
		
		iconImage = new Image();
		frame = new Image(game.assets.frameDrawable); 
		addActor(frame);
		addActor(iconImage);
		
		
		addActor(titleText);
		titleText.setVisible(true);
	}
	
	public void setPayment(Payment payment, String cardId) {
		this.cardId = cardId;
		this.chargeById = payment.data.charge_by_id;
		this.chargeBySubId = payment.data.charge_by_subid;
		
		this.currencyCode = ShopScreen.currentUnit;
		// Null money counts as 0; intValue narrows the number before it widens to long.
		long cardValue = payment.money != null ? payment.money.intValue() : 0L;
		priceButton.setText(TextUtils2.formatWithDots(cardValue) + "\n vnd");
		
		CardIconCallback callback = new CardIconCallback(this); 
		// The returned region shows at once, and the callback is handed to ImageService so its
		// onShow or onHide can change the icon again.
		if (payment.icon != null) {
			setIconRegion(ImageService.getWebImage2(game.assets.defaultIconDrawable.getRegion(), payment.icon, callback));
		}
		
		switch (CardID.fromString(cardId)) {
		
		default:
			// The win amount is formatted and then packed, so its width is known when layoutCard
			// centres it.
			long win = payment.win != null ? payment.win.intValue() : 0L;
			winLabel.setText(TextUtils2.formatCurrency(win));
			winLabel.layout();
			winLabel.pack();
			
			long winPromo = payment.win_promotion != null ? payment.win_promotion.intValue() : 0L;
			// The badge shows only for a positive win_promotion. Active artwork is used for
			// Vietnamese and inactive artwork otherwise, and either is sized to two thirds of the
			// inactive drawable's natural size.
			promoBadge.setVisible(winPromo > 0);
			promoBadge.setDrawable(MessageText.getLanguage() == Language.vi 
					? game.assets.promoBadgeActive 
					: game.assets.promoBadgeInactive);
			promoBadge.setSize(game.assets.promoBadgeInactive.getMinWidth()*2f/3, game.assets.promoBadgeInactive.getMinHeight()*2f/3);
			promoBadge.invalidate();
			promoBadge.layout();
			
			layoutCard();
			break;

		}
	}
	
	
	
	/**
	 * Sizes the card to the frame's natural size and places the other parts relative to it.
	 * winLabel is placed first because the price button's height and the title background's y both
	 * come from winLabel.getTop().
	 */
	private void layoutCard() {
		
		setSize(game.assets.frameDrawable.getMinWidth(), game.assets.frameDrawable.getMinHeight());
		
		winLabel.setPosition(getWidth() / 2 - winLabel.getWidth() / 2, padding);
		
		// The price button takes the width to the right of the title background and the height
		// above the win label, and is anchored to the top-right corner.
		priceButton.setSize(getWidth() - titleBackground.getWidth(), getHeight() - winLabel.getTop());
		priceButton.invalidate();
		priceButton.layout();
		priceButton.setPosition(getWidth() - priceButton.getWidth(), getHeight() - priceButton.getHeight());
		
		titleBackground.setPosition(padding, winLabel.getTop());
		
		
		// The badge hangs a third of its width past the left edge, padding below the top.
		promoBadge.setPosition(-promoBadge.getWidth() / 3, getHeight() - promoBadge.getHeight() - padding);
		
		// The frame is centred on the icon's current bounds.
		frame.setPosition(iconImage.getX() + iconImage.getWidth() / 2 - frame.getWidth() / 2, 
			iconImage.getY() + iconImage.getHeight() / 2 - frame.getHeight() / 2);
	}
	
	public void setFrameVisible(boolean visible) {
		if(iconEnabled) {
			frame.setVisible(visible);
			updateSizes();
		}
	}
	
	/**
	 * payment.title must be non-null, since it is lowercased for the checks below.
	 */
	public void setPaymentTitle(Payment payment) {
		iconEnabled = true;
		frame.setVisible(false);
		titleText.setText(payment.title);
		
		iconImage.setDrawable(game.assets.iconPlaceholder);
		CardLogoCallback callback = new CardLogoCallback(this);
		if (payment.icon != null) {
			setIconRegion(ImageService.getWebImage2(game.assets.defaultIconDrawable.getRegion(), payment.icon, callback));
		}
		
		// Titles containing viettel, mobi, vina or sms in any case hide the text and rely on the
		// icon alone: "Top-up SMS" lowercases to "top-up sms" and is hidden. Other titles get the
		// placeholder drawable and visible text.
		if (payment.title.toLowerCase().contains("viettel")) {
			titleText.setVisible(false);
		} else if (payment.title.toLowerCase().contains("mobi")) {
			titleText.setVisible(false);
		} else if (payment.title.toLowerCase().contains("vina")) {
			titleText.setVisible(false);
		} else if (payment.title.toLowerCase().contains("sms")) {
			titleText.setVisible(false);
		} else {
			iconImage.setDrawable(game.assets.iconPlaceholder);
			titleText.setVisible(true);
		}
		
	
		updateSizes();
	}
	
	/**
	 * Resets the card and icon to their drawables' natural sizes and centres the icon on the frame
	 * at the origin. It then centres the title over the icon horizontally and within the card
	 * vertically.
	 */
	private void updateSizes() {
		setSize(game.assets.frameDrawable.getMinWidth(), game.assets.frameDrawable.getMinHeight());
		
		iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
		
		// A fresh label in the default font measures the title text, so the sizing does not depend
		// on titleText's current bounds.
		Label textMeasurer = UiFactory.createLabel(game.assets.defaultFont, titleText.getText().toString());
		
		frame.setPosition(0,0);
		iconImage.setPosition(frame.getX() + frame.getWidth() / 2 - iconImage.getWidth() / 2, 
				frame.getY() + frame.getHeight() / 2 - iconImage.getHeight() / 2); 
		titleText.setPosition(iconImage.getX() + iconImage.getWidth() / 2 - textMeasurer.getWidth() / 2, 
				(getHeight() - textMeasurer.getHeight()) / 2);
		
		
		// A visible title wider than the icon widens the icon to the text width plus the margin
		// and re-centres the title: text 120 wide, an icon 80 wide and a margin of 10 give an icon
		// 130 wide.
		if (titleText.isVisible() && textMeasurer.getWidth() > iconImage.getWidth()) {
			
			iconImage.setSize(textMeasurer.getWidth() + ScreenMetrics.margin, iconImage.getHeight());
			titleText.setPosition(iconImage.getX() + iconImage.getWidth() / 2 - textMeasurer.getWidth() / 2, 
					(getHeight() - textMeasurer.getHeight()) / 2);
		}
		
		
	}
	
	public Image getIconImage() {
		return iconImage;
		
	}
	
	public void setIconWidth(float width) {
		if (titleText.isVisible()) {
			iconImage.setWidth(width);
			updateSizes();
		}
	}


	/**
	 * Wraps the region as a drawable, sizes the icon to its natural size and re-runs updateSizes;
	 * it is called directly and from both card callbacks.
	 */
	void setIconRegion(TextureRegion region) {
		TextureRegionDrawable dw = new TextureRegionDrawable(region);
		iconImage.setDrawable(dw);
		
		AppLog.info("topup", "size server " + dw.getMinWidth() + " " + dw.getMinHeight());
		
		iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
		updateSizes();
	}

	/**
	 * Falls back to the default icon drawable at its natural size, then lays out again.
	 */
	final void showDefaultIcon() {
		iconImage.setDrawable(game.assets.defaultIconDrawable);
		iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
		updateSizes();
	}
}
