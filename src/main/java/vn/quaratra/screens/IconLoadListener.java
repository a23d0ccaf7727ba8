/*
 * Receives a web image loaded for a more-apps cell. When a TextureRegion arrives, it replaces the
 * button's icon drawable, and any other value, including null, is ignored. Hiding the image needs
 * no action.
 */
package vn.quaratra.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.quaratra.screens.ui.ImageLabelButton;
import vn.me.a.screen.VisibilityListener;

class IconLoadListener implements VisibilityListener {
	final MoreAppsScreen screen;
	final ImageLabelButton button;
	IconLoadListener(MoreAppsScreen screen, ImageLabelButton button) {
		this.screen = screen;
		this.button = button;
	}
	@Override
	public void onShow(Object image) {
		if (image != null && image instanceof TextureRegion) {
			TextureRegionDrawable icon = new TextureRegionDrawable(
					(TextureRegion) image);
			button.setDrawables(icon, null, null);
		}
	}

	@Override
	public void onHide(Object image) {
	}
}
