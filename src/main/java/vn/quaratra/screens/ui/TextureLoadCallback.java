package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class TextureLoadCallback implements VisibilityListener {
	final AsyncRegionImage owner;

	TextureLoadCallback(AsyncRegionImage paramAsyncRegionImage) {
		this.owner = paramAsyncRegionImage;
	}

	/**
	 * Expects a TextureRegion. Installing it also stops the spinner.
	 */
	public void onShow(Object paramObject) {
		this.owner.setRegion((TextureRegion) paramObject);
	}

	public void onHide(Object paramObject) {
	}
}
