/*
 * Sets the row's icon when an avatar load reports a TextureRegion through onShow; any other info,
 * and every onHide, are ignored.
 */
package vn.quaratra.screens.tree;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class ItemImageCallback implements VisibilityListener {
	final SelectableItem item;
	
	ItemImageCallback(SelectableItem i) {
		item = i;
	}

	@Override
	public void onShow(Object info) {
		if (info instanceof TextureRegion) {
			this.item.setIcon((TextureRegion) info);
		}
	}

	@Override
	public void onHide(Object info) {
	}
}
