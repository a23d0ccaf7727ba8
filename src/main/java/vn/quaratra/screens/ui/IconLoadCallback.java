/*
 * Visibility listener for RemoteImage loads. When shown, it reloads from the image's stored
 * fields: by key if set, else by URL, else by a nonnegative id. When hidden, it falls back to the
 * placeholder region.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

class IconLoadCallback implements VisibilityListener {
    IconLoadCallback(final RemoteImage image) {
        this.image = image;
    }

    final RemoteImage image;

    @Override
    public void onShow(Object newRegion) {
        if (!Utils.isEmpty(image.imageKey)) {
            image.loadByKey(image.imageKey, image.imageId);
        } else if (!Utils.isEmpty(image.imageUrl)) {
            image.loadByUrl(image.imageUrl);
        } else if (image.imageId >= 0) {
            image.loadById(image.imageId);
        }
    }

    @Override
    public void onHide(Object hidden) {
        image.currentRegion = image.placeholderRegion;
    }
}
