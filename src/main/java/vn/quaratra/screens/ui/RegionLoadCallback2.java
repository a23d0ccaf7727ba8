/*
 * Visibility listener used in the appleId login case of RemoteImage.loadByKey. When shown, it
 * adopts the delivered region only when the image has a key and the region is not null; when
 * hidden, it reverts to the placeholder.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

class RegionLoadCallback2 implements VisibilityListener
{
    final RemoteImage image;

    RegionLoadCallback2(final RemoteImage image)
    {
        this.image = image;
    }

    @Override public void onShow(Object newRegionObj)
    {
        if (!Utils.isEmpty(image.imageKey) && newRegionObj != null)
        {
            TextureRegion r = (TextureRegion) newRegionObj;
            image.currentRegion =  r;
        }
    }

    @Override public void onHide(Object hidden)
    {
        image.currentRegion = image.placeholderRegion;
    }
}
