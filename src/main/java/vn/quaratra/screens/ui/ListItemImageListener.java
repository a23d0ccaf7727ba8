/*
 * Receives loaded avatar images for a ListItem: onShow casts the object to a TextureRegion and
 * sets it as the row icon; onHide does nothing.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class ListItemImageListener implements VisibilityListener {
    final ListItem listItem;

    ListItemImageListener(ListItem listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onShow(Object imageTexture) {
        listItem.setIcon((TextureRegion) imageTexture);
    }

    @Override
    public void onHide(Object image) {
    }
}
