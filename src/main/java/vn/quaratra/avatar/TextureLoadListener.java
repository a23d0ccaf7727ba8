/*
 * Visibility listener that, on show, installs the TextureRegion passed as data into the image and
 * resizes and lays out the image to match. Hiding does nothing.
 */
package vn.quaratra.avatar;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import vn.me.a.screen.VisibilityListener;

final class TextureLoadListener implements VisibilityListener {
    final Image image;

    TextureLoadListener(Image image) {
        this.image = image;
    }

    @Override
    public void onHide(Object data) {
    }

    @Override
    public void onShow(Object data) {
        // The data must be a TextureRegion, because the cast throws for anything else.
        image.setDrawable(new TextureRegionDrawable((TextureRegion) data));
        // pack sizes the image to the new region's preferred size before validate lays it out.
        image.pack();
        image.validate();
    }
}
