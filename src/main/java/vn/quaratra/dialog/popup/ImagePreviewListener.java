/*
 * Loader callback for ImageDialog. onShow puts the delivered region into the image and onHide
 * restores the placeholder, and both act only while selectedIndex equals index, meaning the
 * current content was still waiting for its image.
 */
package vn.quaratra.dialog.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

/**
 * Picture loader callback for image preview.
 */
class ImagePreviewListener implements VisibilityListener {
	final ImageDialog outer;

	ImagePreviewListener(ImageDialog dialog) {
		outer = dialog;
	}

	@Override
	public void onShow(Object newItem) {
		if (outer.selectedIndex == outer.index)
			outer.setPreview((TextureRegion) newItem);
	}

	@Override
	public void onHide(Object oldItem) {
		if (outer.selectedIndex == outer.index)
			outer.setPreview(ImageService.getPlaceholderRegion());
	}
}
