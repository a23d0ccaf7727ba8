/*
 * Draws one avatar category cell, with a name label across the top and a picture below it, clipped
 * to the cell. bind stores the category as the actor's user object, sets the name, and asks
 * ImageService for the category image, passing a refresher that rebinds the cell. It then lays out
 * the children. The tap listener reads the stored category back to request that category's
 * avatars.
 */
package vn.quaratra.screens.avatar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import iwin.vn.json.message.avatar.AvatarCat;

import vn.quaririx.iwin.GameController;
import vn.quaratra.screens.ScreenMetrics;
import vn.quaratra.screens.UiFactory;
import vn.quaratra.screens.ui.ClipGroup;
import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

public class AvatarCatItem extends ClipGroup {
	private Label nameLabel;
	private Image image;
	
	private final TextureRegionDrawable regionDrawable = new TextureRegionDrawable();
	/**
	 * Passed to ImageService on every bind so the cell can rebind itself from its stored user
	 * object; each cell owns one.
	 */
	private final VisibilityListener refreshListener = new AvatarCatItemRefresher(this);

	public AvatarCatItem(float width, float height) {
		setSize(width, height);
		background = GameController.game.assets.cellBackgroundTexture;
		nameLabel = UiFactory.createLabel(GameController.game.assets.categoryFont, GameController.game.assets.labelStyle, Color.WHITE, "Category");
		image = new Image(GameController.game.assets.catFrameTexture);

		addActor(nameLabel);
		addActor(image);

		addListener(new AvatarCatItemTapListener(this));
	}

	public void bind(AvatarCat cat) {
		// A null category leaves the cell showing whatever it last held.
		if (cat == null) {
			return;
		}

		// Stored first so the refresher and tap listener can read the category back.
		setUserObject(cat);
		nameLabel.setText(cat.name);

		setPicture(ImageService.getWebImage(cat.img, refreshListener));

		updateLayout();
	}

	private void setPicture(TextureRegion picture) {
		// The one drawable is re-pointed at each new region instead of a new drawable being built
		// on every bind.
		regionDrawable.setRegion(picture);
		image.setDrawable(regionDrawable);
	}

	private void updateLayout() {
		int m = ScreenMetrics.margin;

		nameLabel.setWidth(getWidth());
		// The picture fills what the label leaves, less one margin. For example, a 100x120 cell
		// with a 20-high label and margin 10 gives a 90x90 image at (5,5).
		image.setSize(this.getWidth() - m, this.getHeight() - nameLabel.getHeight() - m);

		image.setPosition(m / 2, m / 2);
		nameLabel.setPosition(0, this.getHeight() - nameLabel.getHeight());
	}
}
