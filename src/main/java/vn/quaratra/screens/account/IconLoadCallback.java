/*
 * Puts a loaded icon texture into the owning GameSlotPanel's decor image and sizes the image to
 * the region's pixel width and height. Data that is not a TextureRegion is ignored, and hiding
 * does nothing.
 */
package vn.quaratra.screens.account;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.VisibilityListener;

class IconLoadCallback implements VisibilityListener {
	final GameSlotPanel owner;

	IconLoadCallback(GameSlotPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onShow(Object data) {
		if (data instanceof TextureRegion) {
			owner.decor.setDrawable(new TextureRegionDrawable((TextureRegion) data));
			owner.decor.setSize(((TextureRegion) data).getRegionWidth(),
				((TextureRegion) data).getRegionHeight());
			owner.decor.layout();
			// Centers the decor over the button's minimum width and puts its vertical middle on
			// the icon's top edge. For example, a 40-wide up drawable with a 20-wide decor gives x
			// = icon x + 10.
			owner.decor.setPosition(owner.iconImage.getX() + (owner.style.up.getMinWidth() - owner.decor.getWidth()) / 2,
				owner.iconImage.getY() + owner.iconImage.getHeight() - owner.decor.getHeight() / 2);
		}
	}

	@Override
	public void onHide(Object data) {
	}
}
