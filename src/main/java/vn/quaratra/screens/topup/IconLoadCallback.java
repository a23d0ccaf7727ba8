/*
 * Passes image-load results to a PaymentItem. A TextureRegion passed to onShow becomes the item's
 * icon and lays the item out again. Any non-null value passed to onHide puts back the default icon
 * without a new layout.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import vn.me.a.screen.VisibilityListener;

class IconLoadCallback implements VisibilityListener {
    final PaymentItem owner;
    IconLoadCallback(PaymentItem owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(Object value) {
        if (value instanceof TextureRegion) {
            TextureRegion icon = (TextureRegion) value;
            owner.setIconRegion(icon);
        }
    }

    @Override
    public void onHide(Object value) {
        if (value != null) {
            owner.resetIcon();
        }
    }
}
