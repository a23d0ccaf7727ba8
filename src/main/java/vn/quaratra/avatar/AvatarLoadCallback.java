/*
 * Swaps the gift icon for an image that arrives through a visibility callback. onShow casts its
 * data to a TextureRegion and wraps it for the owner's giftIcon, and onHide does nothing.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.VisibilityListener;

class AvatarLoadCallback implements VisibilityListener {

	final AvatarView owner;

	AvatarLoadCallback(AvatarView p) {
		this.owner = p;
	}

	@Override
	public void onShow(Object data) {
		// Data must be a TextureRegion, or the cast throws.
		TextureRegionDrawable d = new TextureRegionDrawable((TextureRegion) data);
		owner.giftIcon.setDrawable(d);
	}

	@Override
	public void onHide(Object data) {
	}
}
