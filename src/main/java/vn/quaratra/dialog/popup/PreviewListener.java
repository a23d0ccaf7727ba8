/*
 * Loader callback for AmountDialog's preview. onShow shows the delivered region and onHide
 * restores the placeholder, and both act only while regionId equals id, meaning the preview opened
 * by open was still loading.
 */
package vn.quaratra.dialog.popup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

/**
 * Picture loader callback for preview image.
 */
class PreviewListener implements VisibilityListener {
	final AmountDialog outer;

	PreviewListener(AmountDialog dialog) {
		outer = dialog;
	}

	@Override
	public void onShow(Object newItem) {
		if (outer.regionId == outer.id)
			outer.setPreview((TextureRegion) newItem);
	}

	@Override
	public void onHide(Object oldItem) {
		if (outer.regionId == outer.id)
			outer.setPreview(ImageService.getPlaceholderRegion());
	}
}
