/*
 * Draws one avatar shop cell: the name at the top, a framed picture with best-seller, owned and
 * expiry overlays in the middle, and a price button at the bottom. bind copies an Avatar's fields
 * into these actors, stores the avatar as the user object for the refresher and tap listener,
 * fetches its image, and re-runs updateLayout. updateLayout derives the picture size from the
 * height the name and price button leave. It must therefore run after their text or the owned
 * label's visibility changes.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import iwin.vn.json.message.avatar.Avatar;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.MessageText;
import vn.quaratra.screens.TextUtils2;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.ActionCallback;
import vn.me.a.screen.VisibilityListener;

public class AvatarItem extends ClipGroup {
	private Label nameLabel;
	private Label expiryLabel;
	private Label ownedLabel;
	private Image background14;
	private Image ownedIcon;
	private ImageTextButton buyButton;
	private Image bestSellerBadge;
	private Image avatarFrame;
	private Image avatarImage;

	/**
	 * setPicture re-points this one drawable at each new region.
	 */
	private final TextureRegionDrawable drawable = new TextureRegionDrawable();
	private final VisibilityListener refreshListener = new AvatarItemRefresher(this);

	public AvatarItem(float width, float height, ActionCallback tapCallback) {
		setSize(width, height);
		background = GameController.game.assets.itemBackground;
		
		nameLabel = UiFactory.createLabel(GameController.game.assets.font, Color.WHITE, "Avatar");
		nameLabel.setEllipsis(true);
		
		expiryLabel = UiFactory.createLabel(GameController.game.assets.font, Color.BLACK, MessageText.getText(1047));
		expiryLabel.setEllipsis(true);
		expiryLabel.setAlignment(Align.center);
		
		ownedLabel = UiFactory.createLabel(GameController.game.assets.badgeBackground, GameController.game.assets.font, Color.WHITE, MessageText.getText(532));
		ownedLabel.setVisible(false);
		
		background14 = new Image(GameController.game.assets.background14Texture);
		ownedIcon = new Image(GameController.game.assets.ownedIconTexture);
		
		ImageTextButton.ImageTextButtonStyle buyButtonStyle = new ImageTextButton.ImageTextButtonStyle();
		buyButtonStyle.font = GameController.game.assets.font;
		buyButtonStyle.fontColor = ScreenMetrics.colorAccent;
		buyButtonStyle.imageUp = GameController.game.assets.buyButtonTexture;
		// bind replaces this text with the avatar's formatted price.
		buyButton = new ImageTextButton("2.000.000", buyButtonStyle);
		
		bestSellerBadge = new Image(GameController.game.assets.bestSellerTexture);
		avatarFrame = new Image(GameController.game.assets.avatarFrameTexture);
		avatarImage = new Image(ImageService.getPlaceholderRegion());
		
		// Children draw in the order they are added, so later ones paint over earlier ones. The
		// picture covers its frame, the owned and best-seller marks follow, and the strip and the
		// two labels come last, on top.
		addActor(nameLabel);
		addActor(buyButton);
		addActor(avatarFrame);
		addActor(avatarImage);
		addActor(ownedIcon);
		addActor(bestSellerBadge);
		addActor(background14);
		addActor(expiryLabel);
		addActor(ownedLabel);
		// The cell is laid out once here so it has a valid arrangement before any bind.
		updateLayout();
		
		// tapCallback may be null, in which case a tap only gives click feedback.
		addListener(new AvatarItemTapListener(this, tapCallback));
	}
	
	
	/**
	 * Requires a non-null avatar whose bought, money and expireDay values are set, because each of
	 * them is unboxed below.
	 */
	public void bind(Avatar data) {
		setUserObject(data);
		nameLabel.setText(data.name);
		bestSellerBadge.setVisible(data.bestSeller);
		
		// Any non-zero bought value counts as owned and shows both the owned label and the owned
		// icon.
		if (data.bought.intValue() == 0) {
			ownedLabel.setVisible(false);
			ownedIcon.setVisible(false);
		}
		else {
			ownedLabel.setVisible(true);
			ownedIcon.setVisible(true);
		}
		
		// The price is formatted by TextUtils2.formatWithDots from its long value.
		buyButton.setText(TextUtils2.formatWithDots(data.money.longValue()));
		
		// a negative expiry means the avatar never expires
		expiryLabel.setText(
				data.expireDay.intValue() < 0
					? MessageText.getText(1047)
					: data.expireDay + " " + MessageText.getText(442));
		

		// The refresher lets ImageService trigger a rebind of this cell.
		setPicture(ImageService.getWebImage(data.img, refreshListener));
		
		updateLayout();
	}
	
	
	private void setPicture(TextureRegion picture) {
		drawable.setRegion(picture);
		avatarImage.setDrawable(drawable);
	}
	
	
	public void updateLayout() {
		// The owned label is packed first because its size sets the strip height and the expiry
		// width below.
		ownedLabel.pack();
		
		int m = ScreenMetrics.margin;
		
		// The button is packed to its text before its height is used to size the picture.
		buyButton.pack();
		nameLabel.setWidth(getWidth());
		
		// For example, a 150-high cell with a 20-high name, a 30-high button and margin 10 gives a
		// picture side of 150-20-30-20 = 80. The image is then 70 square, inset by 5 inside the 80
		// frame.
		float pictureSize = getHeight() - nameLabel.getHeight() - buyButton.getHeight() - m * 2;
		avatarFrame.setSize(pictureSize, pictureSize);
		avatarImage.setSize(pictureSize - m, pictureSize - m);
		background14.setSize(pictureSize, ownedLabel.getHeight());
		ownedIcon.setSize(pictureSize, pictureSize);
		
		// When the owned label shows, the expiry text takes the rest of the strip: a picture of 80
		// and a 30-wide owned label leave 50.
		expiryLabel.setWidth(pictureSize - (ownedLabel.isVisible() ? ownedLabel.getWidth() : 0));
		
		nameLabel.setPosition((getWidth() - nameLabel.getWidth()) / 2, getHeight() - nameLabel.getHeight() - m / 2);
		buyButton.setPosition((getWidth() - buyButton.getWidth()) / 2, m / 2);
		// The frame is centred horizontally, half a margin above the price button.
		avatarFrame.setPosition((getWidth() - pictureSize) / 2, buyButton.getY() + buyButton.getHeight() + m / 2);
		
		// The strip, the owned label and the expiry label share the frame's bottom edge. The badge
		// hangs from the frame's top-left corner, one margin in.
		background14.setPosition(avatarFrame.getX(), avatarFrame.getY());
		ownedLabel.setPosition(avatarFrame.getX(), avatarFrame.getY());
		bestSellerBadge.setPosition(avatarFrame.getX() + m, avatarFrame.getY() + avatarFrame.getHeight() - bestSellerBadge.getHeight());
		expiryLabel.setPosition(ownedLabel.isVisible() ? ownedLabel.getX() + ownedLabel.getWidth() : avatarFrame.getX(), avatarFrame.getY());
		avatarImage.setPosition(avatarFrame.getX() + m / 2, avatarFrame.getY() + m / 2);
		// The owned icon covers the whole frame at the frame's own position.
		ownedIcon.setPosition((getWidth() - pictureSize) / 2, buyButton.getY() + buyButton.getHeight() + m / 2);
	}
}
