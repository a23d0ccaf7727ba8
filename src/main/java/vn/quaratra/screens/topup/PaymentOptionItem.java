/*
 * Draws one row of the payment-option list: a background, an arrow and a selection mark shown only
 * when selected, a centred icon and the title below it. bind takes a PaymentOption, derives a
 * channel number from its type and applies an initial selection. setSelected swaps the styling and
 * requests the on or off icon through ImageService, with callbacks that lead to setIconRegion or
 * resetIcon. All of these end in layoutContents, which re-centres the icon, title and mark.
 */
package vn.quaratra.screens.topup;

import static vn.quaririx.iwin.GameController.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.AbstractScreen;

public class PaymentOptionItem extends ClipGroup {
	private PaymentOption option;
	/**
	 * OptionTapListener reads it to toggle; it changes only when option.iconName is non-null.
	 */
	boolean selected = false;
	
	/**
	 * Channel number set by bind: sms 1, input_2_field 2, both Apple store types 3,
	 * google_app_store 4, web 5. It stays -1 until a known type is bound.
	 */
	private int channelId = -1; 
	//cac dinh danh
	private String onSuffix = "_on.png";
	private String offSuffix = "_off.png";
	
	private Image iconImage;
	private Image background23;
	private Image selectedMark;
	private Image arrow;
	private Label titleLabel;
	private Image divider;
	
	public PaymentOptionItem() {
		// The row is a quarter of the viewport high and as wide as the shop's left panel, and the
		// constructor lays out everything relative to these.
		setHeight(AbstractScreen.VIEWPORT_HEIGHT / 4);
		setWidth(ShopScreen.leftPanelWidth);
		
		iconImage = new Image();
		background23 = new Image();
		selectedMark = new Image(game.assets.selectedMarkIcon);
		arrow = new Image(game.assets.arrowIcon);
		
		// The background covers the row minus the arrow's width, so the icon and title centre in
		// the area left of the arrow.
		background23.setSize(getWidth() - game.assets.arrowIcon.getMinWidth(), getHeight());
		
		titleLabel = UiFactory.createLabel(game.assets.defaultFont, Color.YELLOW, "AA");
		titleLabel.setWidth(background23.getWidth());
		// Long titles are cut with an ellipsis at the background width.
		titleLabel.setEllipsis(true);
		titleLabel.setAlignment(Align.center);
		
		iconImage.setSize(getWidth(), getHeight());
		// Scaling.none draws the icon at its natural size inside its bounds.
		iconImage.setScaling(Scaling.none);
		
		arrow.setPosition(getWidth() - arrow.getWidth(), (getHeight() - arrow.getHeight()) / 2);
		arrow.setScaling(Scaling.none);

		divider = new Image();
		divider.setWidth(background23.getWidth());
		divider.setPosition(0, 0);

		// Children draw in the order they are added, so the icon and title sit over the
		// background, mark and arrow.
		addActor(background23);			
		
		addActor(selectedMark);
		addActor(arrow);
		addActor(iconImage);
		addActor(titleLabel);
		
		addListener(new OptionTapListener(this));
	}
	
	public void bind(PaymentOption option, int index) {
		this.option = option;
		setUserObject(index);
		// String.valueOf turns a null type into "null", which no case matches, so the switch
		// cannot throw. A type that matches no case keeps the channelId from this item's previous
		// binding.
		switch (String.valueOf(option.type)) {
		case "sms":
				channelId = 1;
				setSelected(true);
				break;
		case "input_2_field":
				channelId = 2;
				setSelected(false);
				break;
		case "apple_app_store":
		case "apple_macos_app_store":
				channelId = 3;
				setSelected(false);
				break;
		case "google_app_store":
				channelId = 4;
				setSelected(false);
				break;		
		case "web":
				channelId = 5;
				setSelected(false);
				break;
		}
		
		titleLabel.setText(option.title);
		
		if (iconImage.getDrawable() != null) {
			iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
		}
		iconImage.layout();
		iconImage.setPosition((background23.getWidth() - iconImage.getWidth()) / 2, (getHeight() - iconImage.getHeight()) / 2);
		
		titleLabel.setPosition((background23.getWidth() - titleLabel.getWidth()) / 2, iconImage.getY() - titleLabel.getHeight());
	}

	/**
	 * Does nothing when option.iconName is null, so the styling and the selected flag then stay
	 * unchanged; bind must set option first. An empty iconName restyles the row but requests no
	 * icon. Otherwise a suffix is added: iconName card requests card_on.png when selected and
	 * card_off.png when not.
	 */
	public void setSelected(boolean on) {
		if (option.iconName != null) {
			if (on) {
				OptionOnCallback callback = new OptionOnCallback(this); 
				if (!option.iconName.isEmpty()) {
					// The returned region shows at once, with the placeholder's region passed as
					// the first argument and the callback passed along for later changes.
					setIconRegion(ImageService.getWebImage2(game.assets.placeholderDrawable.getRegion(), option.iconName + onSuffix, callback));
				}
				
				background23.setDrawable(game.assets.onBackground);
				selectedMark.setVisible(true);
				arrow.setVisible(true);
				
				titleLabel.getStyle().fontColor = Color.YELLOW;
				
				selected = true;
			} else {			
				background23.setDrawable(null);
				selectedMark.setVisible(false);
				arrow.setVisible(false);
	
				titleLabel.getStyle().fontColor = Color.WHITE;
				
				OptionOffCallback callback = new OptionOffCallback(this); 
				if (!option.iconName.isEmpty()) {
					setIconRegion(ImageService.getWebImage2(game.assets.placeholderDrawable.getRegion(), option.iconName + offSuffix, callback));
				}
	
				selected = false;
			}
		}
	}


	/**
	 * Shows the region at its natural size and lays out again; it is called directly and from both
	 * option callbacks.
	 */
	void setIconRegion(TextureRegion region) {
		TextureRegionDrawable dw = new TextureRegionDrawable(region);
		iconImage.setDrawable(dw);
		iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
		layoutContents();
	}

	/**
	 * Returns to the placeholder drawable; the option callbacks call this on hide with non-null
	 * data.
	 */
	final void resetIcon() {
		iconImage.setDrawable(game.assets.placeholderDrawable);
		iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
		layoutContents();
	}

	/**
	 * Centres the icon in the background area and places the title directly below it.
	 */
	private void layoutContents() {
		if (iconImage.getDrawable() != null) {
			iconImage.setSize(iconImage.getDrawable().getMinWidth(), iconImage.getDrawable().getMinHeight());
		}
		iconImage.layout();
		iconImage.setPosition((background23.getWidth() - iconImage.getWidth()) / 2, (getHeight() - iconImage.getHeight()) / 2);
		titleLabel.setPosition((background23.getWidth() - titleLabel.getWidth()) / 2, iconImage.getY() - titleLabel.getHeight());
		// The mark is centred on the full row width, not the background width.
		selectedMark.setPosition((getWidth() - selectedMark.getWidth()) / 2, iconImage.getY() - selectedMark.getHeight() / 2);
		if (selectedMark.getY() < 0) selectedMark.setY(0);
		
		// the mark always ends up on the bottom edge
		selectedMark.setY(0);
	}
}
