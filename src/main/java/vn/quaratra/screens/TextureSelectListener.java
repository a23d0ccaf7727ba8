/*
 * Visibility listener that sets the login screen's title image when shown with a TextureRegion,
 * and refreshes it when hidden with any non-null object.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class TextureSelectListener implements VisibilityListener {
	TextureSelectListener(LoginScreen screen) {
		this.screen = screen;
	}

	final LoginScreen screen;

	@Override
	public void onShow(Object object) {
		// Other object types, and null, are ignored on show.
		if (object instanceof TextureRegion) {
			TextureRegion region = (TextureRegion) object;
			screen.setTitleImage(region);
		}
	}

	@Override
	public void onHide(Object object) {
		if (object != null) {
			screen.refreshTitleImage();
		}
	}
}
