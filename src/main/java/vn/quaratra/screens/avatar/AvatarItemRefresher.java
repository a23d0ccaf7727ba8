/*
 * Rebinds an avatar cell from its stored user object on either visibility callback, which
 * refreshes every field and fetches the picture again.
 */
package vn.quaratra.screens.avatar;

import iwin.vn.json.message.avatar.Avatar;

import vn.me.a.screen.VisibilityListener;

class AvatarItemRefresher implements VisibilityListener {
	final AvatarItem item;
	
	AvatarItemRefresher(AvatarItem item) {
		this.item = item;
	}

	@Override
	public void onShow(Object data) {
		item.bind((Avatar) item.getUserObject());
	}

	@Override
	public void onHide(Object data) {
		item.bind((Avatar) item.getUserObject());
	}
}
