/*
 * Receives the result of an asynchronous web image load for a MoonItemActor. onShow shows the
 * delivered TextureRegion, and onHide falls back to the placeholder region.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;

import vn.quaratra.services.ImageService;
import vn.me.a.screen.VisibilityListener;

class ItemImageCallback implements VisibilityListener {
    final MoonItemActor owner;

    ItemImageCallback(MoonItemActor owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(Object userData) {
        applyRegion((TextureRegion) userData);
    }

    @Override
    public void onHide(Object userData) {
        applyRegion(ImageService.getPlaceholderRegion());
    }

    /**
     * In both cases the icon is shown unscaled and re-laid out. Setting loading to false lets
     * MoonItemActor.act resume its paused actions.
     */
    private void applyRegion(TextureRegion region) {
        owner.icon.setDrawable(new TextureRegionDrawable(region));
        owner.icon.setScaling(Scaling.none);
        owner.layoutIcon();
        owner.loading = false;
    }
}
