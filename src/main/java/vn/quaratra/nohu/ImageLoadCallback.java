/*
 * Passes image-loading results back to an AvatarBadge. onShow with a TextureRegion installs it as
 * the avatar and ignores any other data; onHide with non-null data restores the default avatar.
 */
package vn.quaratra.nohu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class ImageLoadCallback implements VisibilityListener {
	final AvatarBadge owner;
	ImageLoadCallback(AvatarBadge owner){
		this.owner = owner;
	}

	@Override
	public void onShow(Object data) {
		if (data instanceof TextureRegion) {
			TextureRegion image = (TextureRegion) data;
			owner.setAvatarRegion(image);
		}
	}

	@Override
	public void onHide(Object data) {
		if (data != null) {
			owner.resetAvatar();
		}
	}
}
