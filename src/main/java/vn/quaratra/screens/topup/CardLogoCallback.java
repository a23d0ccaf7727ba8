/*
 * Puts a TextureRegion given to onShow into the owning PaymentCardItem's icon and ignores other
 * data. On onHide with any non-null data, it switches the item back to its default icon.
 */
package vn.quaratra.screens.topup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import vn.me.a.screen.VisibilityListener;

class CardLogoCallback implements VisibilityListener {
	final PaymentCardItem owner;

	CardLogoCallback(PaymentCardItem owner) {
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
