/*
 * Reload listener for a CircularAvatarActor. On show it re-requests the avatar from whichever
 * source is recorded, checking the user name first, then the URL, then the index. On hide it
 * resets the actor to its default region.
 */
package vn.quaratra.screens.ui;

import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

class AvatarLoadCallback implements VisibilityListener {
	final CircularAvatarActor owner;

	AvatarLoadCallback(CircularAvatarActor owner){
		this.owner = owner;
	}
	@Override
	public void onShow(Object result) {
		if (!Utils.isEmpty(owner.userName)) {
			
			owner.setAvatar(owner.userName, owner.avatarIndex);
		} else if (!Utils.isEmpty(owner.avatarUrl)) {
			owner.setAvatarUrl(owner.avatarUrl);
		} else if (owner.avatarIndex >= 0){
			owner.setAvatarByIndex(owner.avatarIndex);
		}
	}
	@Override
	public void onHide(Object result) {
		owner.setRegion(owner.defaultRegion);
	}
}
