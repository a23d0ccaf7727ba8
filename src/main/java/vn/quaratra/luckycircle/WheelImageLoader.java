/*
 * Receives an image loaded for the wheel background: onShow, given a TextureRegion, applies linear
 * filtering and adds it as a full-size image over the wheel group's current contents; other
 * objects and onHide are ignored.
 */
package vn.quaratra.luckycircle;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import vn.me.a.screen.VisibilityListener;

class WheelImageLoader implements VisibilityListener {

    final LuckyCircleWidget owner;

    WheelImageLoader(LuckyCircleWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(Object object) {
        if (object instanceof TextureRegion) {
            TextureRegion region = (TextureRegion) object;
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            Image image = new Image(region);
            image.setSize(owner.wheelGroup.getWidth(), owner.wheelGroup.getHeight());
            image.setPosition(0.0f, 0.0f);
            owner.wheelGroup.addActor(image);
        }
    }

    @Override
    public void onHide(Object object) {
    }
}
