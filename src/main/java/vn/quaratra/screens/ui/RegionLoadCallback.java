/*
 * Listener used for the appleId avatar request. On both show and hide it applies the delivered
 * region to the owner, but only while the owner still has a user name. Results arriving after
 * setAvatarUrl or setAvatarByIndex cleared the name are ignored.
 */
package vn.quaratra.screens.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;
import vn.me.util.Utils;

class RegionLoadCallback implements VisibilityListener {
	final CircularAvatarActor owner;

	RegionLoadCallback(CircularAvatarActor owner){
		this.owner = owner;
	}
	@Override
	public void onShow(Object result) {
		if (!Utils.isEmpty(owner.userName) && result != null) {
			// The result is cast without a type check, so any non-null result must be a
			// TextureRegion.
			TextureRegion region = (TextureRegion) result;
			owner.setRegion(region);
		}
	}
	@Override
	public void onHide(Object result) {
		if (!Utils.isEmpty(owner.userName) && result != null) {
			TextureRegion region = (TextureRegion) result;
			owner.setRegion(region);
		}
	}
}
