/*
 * Passes image-loading visibility events to the card window: a loaded TextureRegion becomes its
 * icon, and any non-null hide parameter resets it.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class ImageLoadCallback implements VisibilityListener {

	final TopupCardWindow2 window;

	ImageLoadCallback(TopupCardWindow2 window) {
		this.window = window;
	}

	@Override
	public void onShow(Object param) {
		if (param instanceof TextureRegion) {
			TextureRegion region = (TextureRegion) param;
			window.setIconRegion(region);
		}
	}

	@Override
	public void onHide(Object param) {
		if (param != null) {
			window.resetIcon();
		}
	}

}
