/*
 * Listener that ImageService.getGameCenterAvatar passes to GameCenter.loadAvatar, carrying the
 * request's hash key. When a region arrives it becomes ImageService's shared currentRegion, is
 * cached under the key, and goes to whichever gameCenterCallback is set at that moment.
 */
package vn.quaratra.services;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

/**
 * Caches the received Game Center avatar region and forwards it to the waiting callback.
 */
final class TextureRegionCallback implements VisibilityListener {
    final String key;

    TextureRegionCallback(String key) {
        this.key = key;
    }

    @Override
    public void onShow(Object extra) {
        // A null argument is ignored, so the waiting callback is not called.
        if (extra != null) {
            ImageService.currentRegion = (TextureRegion)extra;
            ImageService.cacheRegion(key, ImageService.currentRegion);
            ImageService.gameCenterCallback.onShow(ImageService.currentRegion);
        }
    }

    @Override
    public void onHide(Object extra) {
        if (extra != null) {
            ImageService.currentRegion = (TextureRegion)extra;
            ImageService.cacheRegion(key, ImageService.currentRegion);
            ImageService.gameCenterCallback.onHide(ImageService.currentRegion);
        }
    }
}
