/*
 * Carries ImageService's load result back to an AsyncRegionImage. onShow casts the delivered data
 * to a TextureRegion and hands it to setRegion, which also clears the loading spinner. onHide does
 * nothing.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class TextureLoadCallback implements VisibilityListener {
	final AsyncRegionImage owner;

	TextureLoadCallback(AsyncRegionImage owner) {
		this.owner = owner;
	}

	public void onShow(Object data) {
		this.owner.setRegion((TextureRegion) data);
	}

	public void onHide(Object data) {
	}
}
