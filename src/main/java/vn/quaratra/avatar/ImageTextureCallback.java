/*
 * Applies a loaded texture region to a group of images when onShow fires; onHide does nothing.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import vn.me.a.screen.VisibilityListener;

class ImageTextureCallback implements VisibilityListener {

    final GameScreen screen;
    final Image[] images;

    ImageTextureCallback(GameScreen screen, Image[] images) {
        this.screen = screen;
        this.images = images;
    }

    @Override
    public void onHide(Object extras) {
    }

    @Override
    public void onShow(Object data) {
        for (int i = images.length - 1; i >= 0; i--) {
            // Each image gets its own new drawable built from the same region passed as data,
            // which must be a TextureRegion. Each image is then sized to the region's natural
            // size.
            final TextureRegionDrawable drawable = new TextureRegionDrawable((TextureRegion) data);
            images[i].setDrawable(drawable);
            images[i].setSize(drawable.getMinWidth(), drawable.getMinHeight());
        }
    }
}
