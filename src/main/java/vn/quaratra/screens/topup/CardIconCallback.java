/*
 * Passes an image given to onShow, when it is a TextureRegion, to the owning PaymentCardItem's
 * icon. On onHide with non-null data, it restores that item's default icon.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class CardIconCallback implements VisibilityListener {
	final PaymentCardItem owner;

	CardIconCallback(PaymentCardItem owner) {
		this.owner = owner;
	}

	@Override
	public void onShow(Object data) {
		if (data instanceof TextureRegion) {
			TextureRegion region = (TextureRegion) data;
			owner.setIconRegion(region);
		}
	}

	@Override
	public void onHide(Object data) {
		if (data != null) owner.showDefaultIcon();
	}
}
