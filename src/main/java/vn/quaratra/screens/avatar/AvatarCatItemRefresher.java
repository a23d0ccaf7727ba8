/*
 * Rebinds a category cell from its stored user object on either visibility callback, so its name
 * and picture are fetched again.
 */
package vn.quaratra.screens.avatar;

import iwin.vn.json.message.avatar.AvatarCat;

import vn.me.a.screen.VisibilityListener;

class AvatarCatItemRefresher implements VisibilityListener {
	final AvatarCatItem item;
	
	AvatarCatItemRefresher(AvatarCatItem item) {
		this.item = item;
	}

	@Override
	public void onShow(Object data) {
		item.bind((AvatarCat) item.getUserObject());
	}

	@Override
	public void onHide(Object data) {
		item.bind((AvatarCat) item.getUserObject());
	}
}
